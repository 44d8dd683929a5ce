/*
 * Shows one storefront page section as a full-width row of fixed height, with header, subheader
 * and teaser text over a background image, all in one text colour taken from the section. bind
 * fills the views and sets a click that hands the section's identifier to a caller-supplied
 * action. It returns this view, so the result can be added straight to a parent.
 */
package com.elbevia.app.ui.views

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView

import com.elbevia.app.R
import com.elbevia.app.data.entity.products.response.contentful.ContentfulMediaDetail
import com.elbevia.app.data.entity.storefront.StorefrontPageSection
import com.elbevia.app.utils.ImageUtil
import com.elbevia.app.utils.Utils
import com.facebook.drawee.view.SimpleDraweeView

import org.jetbrains.anko.textColor

class StorefrontPageSectionView : RelativeLayout {
    /**
     * The only constructor inflates the layout, then sets match-parent width and a height from the
     * storefront_page_section_header_height dimension.
     */
    constructor(context: Context?) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_storefront_page_section, this)
        this.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.storefront_page_section_header_height))
    }

    fun bind(storefrontPageSection: StorefrontPageSection, onclickAction: (String) -> Unit): StorefrontPageSectionView {
        val header = findViewById<TextView>(R.id.storefront_page_section_header).apply {
            text = storefrontPageSection.header
        }

        val subheader = findViewById<TextView>(R.id.storefront_page_section_subheader).apply {
            text = storefrontPageSection.subheader
        }

        val teaser = findViewById<TextView>(R.id.storefront_page_section_teaser).apply {
            // A null teaser becomes an empty string, so the field shows nothing.
            text = storefrontPageSection.teaser ?: ""
        }

        // Color.parseColor throws IllegalArgumentException when the string is not a colour format
        // it recognises.
        Color.parseColor(storefrontPageSection.pageTextColor()).apply {
            subheader.textColor = this
            header.textColor = this
            teaser.textColor = this
        }
        setBackground(storefrontPageSection.identifier, storefrontPageSection.masterImage)

        this.setOnClickListener { _ ->
            onclickAction(storefrontPageSection.identifier)
        }

        return this
    }

    /**
     * Pins the image focus point to the horizontal centre and the top edge, so any crop keeps the
     * top of the image. The URI comes from ImageUtil.prepareStorefrontImageUri, given the media
     * file URL and an asset URI built from the section id. The URL is null when either detail or
     * its file is missing.
     */
    fun setBackground(storefrontPageSectionId: String, detail: ContentfulMediaDetail?): Unit {
        val background = findViewById<SimpleDraweeView>(R.id.store_front_page_section_background)
        background.hierarchy.setActualImageFocusPoint(PointF(0.5f, 0f))
        val storefrontAssetImageUri = Utils.getStorefrontAssetImageUri(storefrontPageSectionId)
        background.setImageURI(ImageUtil.prepareStorefrontImageUri(resources, detail?.file?.url, storefrontAssetImageUri))
    }
}
