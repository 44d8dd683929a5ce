/*
 * MaterialButton whose three constructors each call init, an empty hook that subclasses can
 * override.
 */
package com.elbevia.base.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

open class DSCButton : MaterialButton {

    constructor(context: Context) : super(context){
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        init()
    }

    /**
     * Runs during construction, before a subclass's own property initializers, so overrides must
     * not rely on those properties.
     */
    open fun init(){

    }
}
