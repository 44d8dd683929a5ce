/*
 * Shows a product's primary image above a horizontal strip of thumbnails. Tapping a thumbnail
 * swaps the primary image, and tapping the primary image emits the selected index together with
 * the square gallery image URIs. setProduct fills the strip and subscribes to adapter clicks, and
 * onDetachedFromWindow disposes that subscription. onAttachedToWindow wires the strip's layout
 * manager and adapter, plus an edge effect that drags the thumbnails while the user overscrolls
 * and animates them on release.
 */
package com.elbevia.base.ui

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.EdgeEffect
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.R
import com.elbevia.app.data.entity.products.GalleryItem
import com.elbevia.app.data.entity.products.GalleryItemType
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.utils.ImageUtil
import com.elbevia.base.ui.adapters.ImageRecyclerAdapter
import com.elbevia.base.ui.adapters.ImageViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.jakewharton.rxbinding4.view.clicks

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

import timber.log.Timber

class ImageWithThumbnailsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    companion object

    private val adapter: ImageRecyclerAdapter = ImageRecyclerAdapter(R.layout.item_image_simple)
    /**
     * Thumbnail URIs in adapter order; once any gallery image exists, index 0 is the product's
     * cell image, so index i > 0 matches galleryItems[i - 1].
     */
    private val thumbnails: MutableList<Uri> = mutableListOf()
    private val galleryItems: MutableList<GalleryItem> = mutableListOf()
    /**
     * Last tapped thumbnail index, reported by primaryImageClicks; 0 stands for the product's main
     * image.
     */
    private var selectedPosition: Int = 0
    private var product: Product? = null

    private var disposable: Disposable? = null

    init {
        LinearLayout.inflate(context, R.layout.image_with_thumbnails_view, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val llm = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val recyclerView = findViewById<RecyclerView>(R.id.thumbnail_recycler_view)
        recyclerView.layoutManager = llm
        recyclerView.adapter = this.adapter

        // Each edge effect keeps the default behaviour through the super calls and also moves
        // every visible thumbnail, so overscroll reads as a stretch of the strip.
        recyclerView.edgeEffectFactory = object: RecyclerView.EdgeEffectFactory() {
            override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect {
                    return object: EdgeEffect(view.context) {
                        override fun onPull(deltaDistance: Float) {
                            super.onPull(deltaDistance)
                            handlePull(deltaDistance)
                        }

                        override fun onPull(deltaDistance: Float, displacement: Float) {
                            super.onPull(deltaDistance, displacement)
                            handlePull(deltaDistance)
                        }

                        private fun handlePull(deltaDistance: Float) {
                            // This is called on every touch event while fingers are interacting with the
                            // edge of the list.
                            val sign = if (direction == DIRECTION_RIGHT) -1 else 1
                            // Example: a pull of 0.1 on a 1000-pixel-wide list shifts every child
                            // by 20 pixels, leftward at the right edge because of the negative
                            // sign.
                            val translationXDelta = sign * view.width * deltaDistance * 0.2F
                            for (i in 0 until view.childCount) {
                                val child = view.getChildAt(i)
                                val holder = view.getChildViewHolder(child) as ImageViewHolder
                                // Cancels the holder's translation animation so the finger drives
                                // the offset directly during the pull.
                                holder.translationX.cancel()
                                holder.itemView.translationX = holder.itemView.translationX + translationXDelta
                            }
                        }
                        override fun onRelease() {
                            super.onRelease()
                            for (i in 0 until view.childCount) {
                                val child = view.getChildAt(i)
                                val holder = view.getChildViewHolder(child) as ImageViewHolder
                                // Once the finger lets go, each child is handed back to its
                                // translation animation to move away from the offset built up
                                // while pulling.
                                holder.translationX.start()
                            }
                        }

                        override fun onAbsorb(velocity: Int) {
                            super.onAbsorb(velocity)

                            val sign = if (direction == DIRECTION_RIGHT) -1 else 1
                            // A fling hitting the edge kicks the children with half its velocity,
                            // negated at the right edge; a velocity of 4000 becomes -2000.
                            val translationVelocity = sign * velocity * 0.5F

                            for (i in 0 until view.childCount) {
                                val child = view.getChildAt(i)
                                val holder = view.getChildViewHolder(child) as ImageViewHolder
                                holder
                                    .translationX
                                    .setStartVelocity(translationVelocity)
                                    .start()
                            }
                        }
                    }

            }
        }

        if (isInEditMode) {
            val list = mutableListOf<Uri>()
            for (i in 0 until 5) {
            }
            adapter.addAll(list)
        }
    }

    fun setProduct(product: Product) {
        this.product = product

        // Only IMAGE gallery items are used, and the cell image is put first only when at least
        // one such item exists, so a product with none gets an empty strip.
        val items = product.galleryItems.filter { it.type == GalleryItemType.IMAGE }
        galleryItems.addAll(items)
        val thumbs = items.map { ImageUtil.getGalleryThumbnailsImageUriWithFallback(resources, it) }
        thumbnails.addAll(thumbs)

        if (thumbnails.isNotEmpty()) {
            thumbnails.add(0, ImageUtil.getCellImageWithFallback(product))
        }

        findViewById<SimpleDraweeView>(R.id.primary_image_view).setImageURI(ImageUtil.getDetailImageWithFallback(product))

        adapter.addAll(thumbnails)
        findViewById<RecyclerView>(R.id.thumbnail_recycler_view).visibility = VISIBLE

        // Clicks are observed on the main thread so the image view updates happen there wherever
        // the adapter emits.
        disposable = adapter.clicks
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                selectedPosition = it
                // Index 0 shows the detail image rather than the cell thumbnail stored at that
                // slot; other indexes show the thumbnail URI itself in the primary view.
                val imageUri = if (it == 0) {
                    ImageUtil.getDetailImageWithFallback(product)
                } else {
                    thumbnails[it]
                }
                findViewById<SimpleDraweeView>(R.id.primary_image_view).setImageURI(imageUri)
                findViewById<SimpleDraweeView>(R.id.primary_image_view).invalidate()
            }, { error ->
                Timber.e(error)
            })

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Ends the click subscription so the adapter no longer updates this view after it leaves
        // the window.
        disposable?.dispose()
        disposable = null
    }

    fun primaryImageClicks(): Observable<Pair<Int, List<Uri>>> {
        return findViewById<SimpleDraweeView>(R.id.primary_image_view).clicks().map {
            // The URIs are rebuilt on each click, with the square detail image at index 0, so the
            // list lines up with thumbnail indexes and selectedPosition can serve as the start
            // position of a gallery.
            val galleryUris = galleryItems.map { ImageUtil.getSquareGalleryImageUri(resources, it) }.toMutableList()
            galleryUris.add(0, ImageUtil.getSquareGalleryImageUri(resources, product?.masterAssets?.detailImage))
            Pair(selectedPosition, galleryUris)
        }
    }

}
