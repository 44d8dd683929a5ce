/*
 * Builds SpannableStringBuilder text in two ways. The first marks given substrings of plain text
 * as clickable, colored links, in the futura_medium typeface when a context is given. The second
 * parses HTML and swaps each URLSpan for a clickable span that opens the URL in
 * SimpleWebViewActivity. The single-link overload forwards to the vararg one, and
 * parseHtmlToSpannable hands each URLSpan to makeLinksOpenInApp. A null context drops only the
 * typeface, and for HTML also the link color, while links stay clickable.
 */
package com.elbevia.app.utils

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.elbevia.app.R
import com.elbevia.app.ui.activities.webview.SimpleWebViewActivity
import com.elbevia.app.ui.views.CustomTypefaceSpan

class SpannableUtils {
    companion object{

        fun getSpannable(
            context: Context?,
            text: String,
            link: String,
            color: Int,
            clickListener: () -> Unit
        ): SpannableStringBuilder {
            // Wraps the single link text and listener into one Pair for the vararg overload.
            return getSpannable(context, text, color, Pair(link, clickListener))
        }

        fun getSpannable(
            context: Context?,
            text: String,
            color: Int,
            vararg links: Pair<String, () -> Unit>
        ): SpannableStringBuilder {
            val spannableStringBuilder = SpannableStringBuilder(text)

            for (link in links) {
                val (linkText, clickListener) = link

                // Only the last occurrence is styled: for text "Terms and Terms" with link
                // "Terms", the span covers 10 to 15. A missing link gives -1, and an empty link
                // text gives a zero-length span at the end.
                val indexOfLink = text.lastIndexOf(linkText)
                val endIndexOfLink = indexOfLink + linkText.length

                // In practice this rejects only the -1 of a link text that was not found, since a
                // found match always lies inside the text.
                if (indexOfLink >= 0 && indexOfLink <= text.length && endIndexOfLink >= 0 && endIndexOfLink <= text.length) {

                    spannableStringBuilder.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            clickListener()
                            // Redraws the view so the span's drawn state is refreshed after the
                            // click.
                            widget.invalidate()
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            // super is not called, so the ClickableSpan default underline and link
                            // color are not applied; only the given color is.
                            ds.color = color
                        }
                    }, indexOfLink, endIndexOfLink, 0)

                    // The font is looked up again for every link that is found.
                    context?.let {
                        spannableStringBuilder.setSpan(
                            CustomTypefaceSpan(ResourcesCompat.getFont(it, R.font.futura_medium)),
                            indexOfLink,
                            endIndexOfLink,
                            0
                        )
                    }
                }
            }

            return spannableStringBuilder
        }

        fun parseHtmlToSpannable(
            html: String,
            linksOpenInApp: Boolean = true,
            context: Context?
        ): SpannableStringBuilder {
            // Legacy mode separates block-level elements with blank lines.
            val text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
            val spannableStringBuilder = SpannableStringBuilder(text)

            // When false, the URLSpans are left in place and keep their default handling.
            if (linksOpenInApp) {
                // The builder holds the same characters as text, so this range covers the whole
                // string.
                val urlSpans =
                    spannableStringBuilder.getSpans(0, text.length, URLSpan::class.java)
                for (span in urlSpans) {
                    // The font and the gray color are resolved again for each URL span.
                    val boldSpan = context?.let {
                        CustomTypefaceSpan(
                            ResourcesCompat.getFont(
                                it,
                                R.font.futura_medium
                            )
                        )
                    }
                    val linkColor = context?.let {
                        ContextCompat.getColor(it, R.color.gray_regular)
                    }
                    makeLinksOpenInApp(
                        spannableStringBuilder,
                        span,
                        boldSpan,
                        linkColor
                    )
                }
            }

            return spannableStringBuilder
        }

        private fun makeLinksOpenInApp(
            spannableStringBuilder: SpannableStringBuilder,
            span: URLSpan,
            boldSpan: CustomTypefaceSpan?,
            linkColor: Int?
        ) {
            // The replacement spans reuse the original range and flags, so they cover exactly the
            // same linked text.
            val start = spannableStringBuilder.getSpanStart(span)
            val end = spannableStringBuilder.getSpanEnd(span)
            val flags = spannableStringBuilder.getSpanFlags(span)
            val length = end - start
            val linkChars = CharArray(length)
            //Retrieve the characters of the text for the URL Span and store it
            spannableStringBuilder.getChars(start, end, linkChars, 0)
            val optimizelyLinkHtmlText = StringBuilder()
            for (i in 0 until length) {
                optimizelyLinkHtmlText.append(linkChars[i])
            }
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val context = widget.context
                    SimpleWebViewActivity.startActivity(
                        context,
                        span.url,
                        ""
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    // A null color leaves the paint color unchanged, and, as above, no underline
                    // is added.
                    linkColor?.let {
                        ds.color = it
                    }
                }
            }
            spannableStringBuilder.setSpan(clickableSpan, start, end, flags)
            boldSpan?.let {
                spannableStringBuilder.setSpan(it, start, end, flags)
            }

            // The original URLSpan is removed so that only the in-app handler reacts to clicks.
            // This is safe inside the caller's loop because getSpans returned a separate array.
            spannableStringBuilder.removeSpan(span)
        }
    }
}
