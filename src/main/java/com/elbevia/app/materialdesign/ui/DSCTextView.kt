/*
 * Text view that can swap its XML text for a translated UI string. Construction reads a
 * translation group and key from the styled attributes and, when both are present, asks
 * ContentfulTranslations for the text. The layout editor preview skips that lookup.
 */
package com.elbevia.app.materialdesign.ui

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.elbevia.app.R
import com.elbevia.app.contentful.ContentfulTranslations

class DSCTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatTextView(context, attrs, defStyleAttr) {

    private var translationGroup: String? = null
    private var translationKey: String? = null

    /**
     * Runs after the property initializers above, so the values assigned in init are not reset to
     * null.
     */
    init {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DSCTextView, defStyleAttr, 0)
            translationGroup = typedArray.getString(R.styleable.DSCTextView_translation_group)
            translationKey = typedArray.getString(R.styleable.DSCTextView_translation_key)
            // Recycled once both strings are read; the typed array must not be used after this.
            typedArray.recycle()
        }
        if (!isInEditMode) {
            setTranslation()
        }
    }

    private fun setTranslation() {
        val group = translationGroup
        val key = translationKey
        // If either attribute is missing, the text from XML stays as it is.
        if (group != null && key != null) {
            text = ContentfulTranslations.getUIStringTranslation(group, key)
        }
    }

}
