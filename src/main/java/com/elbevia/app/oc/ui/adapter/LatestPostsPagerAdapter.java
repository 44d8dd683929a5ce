/*
 * Pages a fixed list of prebuilt views in a ViewPager, attaching each view when its page is
 * instantiated and detaching it when the page is destroyed.
 */
package com.elbevia.app.oc.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class LatestPostsPagerAdapter extends PagerAdapter {

    private List<ViewGroup> views;

    public LatestPostsPagerAdapter(List<ViewGroup> views) {
        this.views = views;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // The same view object is attached and returned as the page key, so isViewFromObject can
        // match by identity, and the views are reused rather than recreated.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
