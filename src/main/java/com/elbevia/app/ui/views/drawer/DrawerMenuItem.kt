/*
 * Supplies the menu-row layout and selector background to DrawerItem, which reads both while
 * constructing. The four constructors mirror the base ones so the view can be built from code or
 * XML.
 */
package com.elbevia.app.ui.views.drawer

import android.content.Context
import android.util.AttributeSet

import com.elbevia.app.R

class DrawerMenuItem : DrawerItem {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    override val layoutResId: Int
        get() = R.layout.view_drawer_menu_item

    override val backgroundResId: Int
        get() = R.drawable.drawer_item_selector
}
