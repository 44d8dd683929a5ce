// Stand-in for Anko (org.jetbrains.anko), which no registry serves: view attributes as properties,
// written through the framework setters.
package org.jetbrains.anko

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT

var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color ?: 0
    set(value) = setBackgroundColor(value)

/** Write-only, like Anko's: a view does not remember the resource its background came from. */
var View.backgroundResource: Int
    @Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR)
    get() = throw UnsupportedOperationException("'backgroundResource' property does not have a getter")
    set(value) = setBackgroundResource(value)

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

/** Write-only, like Anko's: a text view does not remember its text appearance style. */
var TextView.textAppearance: Int
    @Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR)
    get() = throw UnsupportedOperationException("'textAppearance' property does not have a getter")
    set(value) = setTextAppearance(value)
