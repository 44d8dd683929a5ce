package com.elbevia.app.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar

/**
 * Screen, bar and unit helpers for views. Sizes are in pixels unless a name says otherwise.
 */
object UIUtils {

    @JvmStatic
    fun pxFromDp(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = systemDimension(context, "status_bar_height")

    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int = systemDimension(context, "navigation_bar_height")

    /** The theme's action bar size. */
    @JvmStatic
    fun getToolbarHeight(context: Context): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true))
            TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics)
        else 0
    }

    /** The height of a toolbar drawn under the status bar: the toolbar plus the status bar. */
    @JvmStatic
    fun getResizedToolbarHeight(context: Context): Int = getToolbarHeight(context) + getStatusBarHeight(context)

    /** The button that shows the toolbar's navigation icon, or null when it has none. */
    @JvmStatic
    fun getToolbarNavigationIcon(toolbar: Toolbar?): View? {
        if (toolbar?.navigationIcon == null) return null
        return (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .firstOrNull { it is ImageButton && it.drawable === toolbar.navigationIcon }
    }

    /** The Activity a view lives in, or null when its context wraps none. */
    @JvmStatic
    fun getActivity(view: View): Activity? {
        var context = view.context
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

    /** The id of the app drawable with this name, or 0 when there is none. */
    @JvmStatic
    fun getDrawableResByName(context: Context, name: String): Int =
        context.resources.getIdentifier(name, "drawable", context.packageName)

    @JvmStatic
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun systemDimension(context: Context, name: String): Int {
        val id = context.resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
