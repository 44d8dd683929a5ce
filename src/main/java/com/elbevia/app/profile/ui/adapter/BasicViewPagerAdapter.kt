/*
 * Shows a fixed list of views as the pages of a pager. Each page's key object is the view itself,
 * which is why a plain identity check can match a page to its view. Every view must implement
 * BasicPageTitle, or asking for a page title fails the cast.
 */
package com.elbevia.app.profile.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class BasicViewPagerAdapter(var views: List<View>) : PagerAdapter() {
    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        // The same view instance is attached each time its page is created, so it must not already
        // have another parent.
        collection.addView(views[position])
        return views[position]
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getCount(): Int = views.size

    override fun getPageTitle(position: Int): CharSequence {
        return (views[position] as BasicPageTitle).getPageTitle()
    }

    override fun isViewFromObject(view: View, objects: Any): Boolean {
        return (view === objects)
    }

    interface BasicPageTitle {
        fun getPageTitle():CharSequence
    }
}
