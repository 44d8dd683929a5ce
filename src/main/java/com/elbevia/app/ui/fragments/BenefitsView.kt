/*
 * Shows a product's value props, spec list and image gallery inside a FrameLayout inflated from
 * benefits_view. The setters push data into the inflated child views and do nothing when given
 * null. Assigning product builds a horizontal gallery of image thumbnails, and a tap opens
 * GalleryActivity with the tapped index and the stored storefrontPageSection. Because that section
 * is lateinit, setProduct has to run before any thumbnail can be tapped, since it sets the section
 * first.
 */
package com.elbevia.app.ui.fragments

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elbevia.app.R
import com.elbevia.app.data.entity.products.GalleryItemType
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.entity.products.ValueProp
import com.elbevia.app.data.entity.storefront.StorefrontPageSection
import com.elbevia.app.ui.activities.GalleryActivity
import com.elbevia.app.ui.adapters.GalleryRecyclerAdapter
import com.elbevia.app.ui.views.LinearPagingSnapHelper
import com.elbevia.app.ui.views.SpecsView
import com.elbevia.app.utils.action
import com.elbevia.app.utils.ImageUtil
import kotlinx.android.synthetic.main.benefits_view.view.*

class BenefitsView : FrameLayout {

    private var specs: List<String>? = null

    private lateinit var storefrontPageSection: StorefrontPageSection

    var valueProps: List<ValueProp>? = null
        set(valueProps) {
            field = valueProps
            // A null list only updates the field, so valuePropsView keeps whatever props it last
            // showed.
            if (valueProps != null) {
                valuePropsView.setValueProps(valueProps)
            }
        }

    var product: Product? = null

        set(product) {
            field = product
            // With a null product or an empty gallery, galleryRecycler is left exactly as the
            // layout or an earlier call set it.
            if (product != null && product.galleryItems.isNotEmpty()) {
                galleryRecycler.layoutManager =
                        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

                LinearPagingSnapHelper().attachToRecyclerView(galleryRecycler)

                // Only IMAGE items become thumbnails, so the index i counts images alone: for
                // gallery [VIDEO, IMAGE, IMAGE], tapping the second thumbnail passes i = 1.
                val adapter = GalleryRecyclerAdapter(product
                        .galleryItems
                        .filter { it.type == GalleryItemType.IMAGE }
                        .map({ ImageUtil.getGalleryThumbnailsImageUriWithFallback(resources, it) }),
                        action { i ->
                            // Reads the current product at click time, not the one captured here
                            this@BenefitsView.product?.let {
                                // The host context must be an Activity for the transition override
                                // that follows.
                                GalleryActivity.start(context, it, i, storefrontPageSection)
                                (context as Activity).overridePendingTransition(
                                        R.anim.push_up_in_fast, R.anim.blank)
                            }
                        })

                galleryRecycler.adapter = adapter

                // The gallery is shown only once it has an adapter.
                galleryRecycler.visibility = VISIBLE
            }
        }

    constructor(context: Context) : super(context) {
        // Every constructor inflates the same layout into this view, so the synthetic child
        // references resolve however the view is created.
        inflate(context, R.layout.benefits_view, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.benefits_view, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.benefits_view, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        inflate(context, R.layout.benefits_view, this)
    }

    // JvmOverloads lets Java callers omit mode, which defaults to CHECKMARK.
    @JvmOverloads
    fun setSpecs(specs: List<String>?, mode: SpecsView.Mode = SpecsView.Mode.CHECKMARK) {
        this.specs = specs

        // Null specs leave specsView showing its previous content.
        if (specs != null) {
            specsView.setSpecs(specs, mode)
        }
    }

    fun setProduct(p: Product, storefrontPageSection: StorefrontPageSection) {
        // The section is assigned before the product because the click handler built in the
        // product setter reads it.
        this.storefrontPageSection = storefrontPageSection
        product = p
    }
}
