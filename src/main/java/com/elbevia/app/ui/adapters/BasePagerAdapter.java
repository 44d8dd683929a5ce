/*
 * Turns a position-indexed data source into ViewPager pages: instantiateItem asks the subclass for
 * the item and a fresh view, adds that view to the container and records it by position, and the
 * view itself serves as the page object. getItemPosition and destroyItem later look pages up
 * through that record.
 */
package com.elbevia.app.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/****************************************
 * A PagerAdapter which is backed solely by
 * abstract getItem() and getView() methods.
 *
 ****************************************/
public abstract class BasePagerAdapter extends PagerAdapter {

    /**
     * Position-to-view record of the pages currently in the container; insertion order is kept, so
     * getItemPosition scans the oldest first.
     */
    private HashMap<Integer, View> attachedViews = new LinkedHashMap<>();

    public BasePagerAdapter() { }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = getItem(position);
        View view = getView(item, null, container);
        container.addView(view);
        attachedViews.put(position, view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        for(Map.Entry<Integer, View> entry : attachedViews.entrySet()) {
            if(object == entry.getValue()) {
                return entry.getKey();
            }
        }
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(attachedViews.get(position));
        attachedViews.remove(position);
    }

    abstract protected Object getItem(int position);

    abstract protected View getView(Object object, View convertView, ViewGroup parent);
}
