/*
 * Supplies one fragment per page in a category pager, where page 0 is a fixed latest-posts page
 * and each later page shows one category.
 */
package com.elbevia.app.oc.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.elbevia.app.oc.model.Category;
import com.elbevia.app.oc.ui.fragment.LatestPostsFragment;
import com.elbevia.app.oc.ui.fragment.PostListFragment;

public class PostCategoryPagerAdapter extends FragmentPagerAdapter {

    private Category[] categories;

    public PostCategoryPagerAdapter(FragmentManager fragmentManager, Category[] categories) {
        super(fragmentManager);
        this.categories = categories;
    }

    @Override
    public Fragment getItem(int position) {
        //the position represents the category position
        if (position == 0) {
            return LatestPostsFragment.newInstance();
        }

        // Pages are shifted by one for the latest page: with three categories there are four
        // pages, and page 2 shows categories[1].
        return PostListFragment.newInstance(categories[position - 1]);
    }

    @Override
    public int getCount() {
        return categories.length + 1; //this represents Latest
    }

}
