/*
 * Provides a horizontal, full-width drawer row whose layout and background come from resource ids
 * supplied by subclasses. Every constructor goes through init, which inflates the layout and
 * applies the background. When XML attributes are present, init also fills the title, the
 * new-badge visibility and the title color from the DrawerItem styleable.
 */
package com.elbevia.app.ui.views.drawer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.elbevia.app.R
import com.elbevia.app.utils.setVisible

import javax.annotation.Resource

abstract class DrawerItem : LinearLayout {

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init(attrs)
    }

    /**
     * Runs during construction, before subclass properties are initialized, so layoutResId and
     * backgroundResId must be overrides that return constants rather than read subclass state.
     */
    private fun init(attrs: AttributeSet?) {
        inflate(context, layoutResId, this)
        val resId = backgroundResId
        orientation = HORIZONTAL
        setBackgroundResource(resId)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        gravity = Gravity.CENTER_VERTICAL

        attrs?.let {
            val arr = context.obtainStyledAttributes(attrs, R.styleable.DrawerItem)

            findViewById<TextView>(R.id.itemTitle).text = arr.getString(R.styleable.DrawerItem_drawer_title)
            // The badge is hidden unless the attribute is true.
            findViewById<ImageView>(R.id.newBadge).setVisible(arr.getBoolean(R.styleable.DrawerItem_drawer_show_new, false))
            // Falls back to the drawer_menu_item color when the attribute is absent.
            findViewById<TextView>(R.id.itemTitle).setTextColor(
                arr.getColor(
                    R.styleable.DrawerItem_drawer_title_color,
                    ContextCompat.getColor(context, R.color.drawer_menu_item)
                )
            )

            // Recycling hands the TypedArray back for reuse, so no attribute may be read from it
            // after this line.
            arr.recycle()
        }
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.itemTitle).text = title
    }

    protected abstract val layoutResId: Int
    @get:Resource
    protected abstract val backgroundResId: Int
}
