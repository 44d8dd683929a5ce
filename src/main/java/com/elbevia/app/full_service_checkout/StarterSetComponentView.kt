/*
 * LinearLayout that can only be built from code, since its single constructor takes just a
 * context. It inflates starter_set_component into itself, and setUpView writes the given name into
 * the name text view, replacing any earlier name.
 */
package com.elbevia.app.full_service_checkout

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import com.elbevia.app.R

import kotlinx.android.synthetic.main.starter_set_component.view.*

class StarterSetComponentView(context: Context?) : LinearLayout(context) {

    init {
        View.inflate(context, R.layout.starter_set_component, this)
    }


    fun setUpView(componentName: String) {
        starterSetComponentName.text = componentName
    }
}
