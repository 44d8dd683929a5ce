/*
 * Shows a full-screen pager of images passed as Uri extras, starting at a chosen position, with a
 * tab strip of dots kept in sync with the pager and a close button. With no images it closes at
 * once. Callers open it through start, which stores the Uris as a parcelable array that onCreate
 * reads back and casts to Uri.
 */
package com.elbevia.base.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager2.widget.ViewPager2

import com.elbevia.app.R
import com.elbevia.base.ui.adapters.ImageRecyclerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class ImageGalleryActivity : BaseActivity() {

    companion object {
        fun start(context: Context, imageUris: List<Uri>, currentSelectedPosition: Int) {
            val intent = Intent(context, ImageGalleryActivity::class.java)
            intent.putExtra("image_uris", imageUris.map { it }.toTypedArray())
            intent.putExtra("current_selection", currentSelectedPosition)
            context.startActivity(intent)
        }
    }

    override val contentViewId = R.layout.activity_image_gallery

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val imageUris = intent.extras?.getParcelableArray("image_uris")?.map { it as Uri } ?: emptyList()
        if (imageUris.isNotEmpty()) {
            val adapter = ImageRecyclerAdapter(R.layout.gallery_pager_item_layout)
            adapter.enableItemClicks(false)
            findViewById<ViewPager2>(R.id.img_gallery_view_pager).adapter = adapter

            // The mediator creates one tab per pager item and leaves each tab unconfigured, so the
            // tab layout's own styling draws the dots.
            TabLayoutMediator(findViewById(R.id.img_gallery_tab_layout), findViewById(R.id.img_gallery_view_pager)) { tab, position -> }.attach()

            adapter.addAll(imageUris.toList())

            // Jumps straight to the requested page without animation; with no extras at all it
            // falls back to the first page.
            findViewById<ViewPager2>(R.id.img_gallery_view_pager).setCurrentItem(intent.extras?.getInt("current_selection") ?: 0, false)

            // Add Margin between dots on tab layout
            for (i in 0 until findViewById<TabLayout>(R.id.img_gallery_tab_layout).tabCount) {
                // The TabLayout's first child holds one view per tab, so each tab view is fetched
                // by index to give it 15 pixel margins on the left and right.
                val tab = (findViewById<TabLayout>(R.id.img_gallery_tab_layout).getChildAt(0) as ViewGroup).getChildAt(i)
                val lp = tab.layoutParams as ViewGroup.MarginLayoutParams
                lp.setMargins(15, 0, 15, 0)
                tab.requestLayout()
            }

            lightenStatusBarIcons(true)

            findViewById<ImageView>(R.id.img_gallery_close).setOnClickListener {
                finish()
            }
        } else {
            finish()
        }
    }
}
