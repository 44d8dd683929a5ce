/*
 * The original-content home screen: a TabLayout over a ViewPager, with a leading Latest tab
 * followed by one tab per Category. Tabs and pager stay in step both ways: a tab tap sets the
 * pager item, and TabLayoutOnPageChangeListener moves the selected tab on a swipe. Each page
 * selection, and each time the window becomes visible, is reported to AnalyticsManager. Index 0 is
 * Latest, so category i sits at index i + 1 throughout.
 */
package com.elbevia.app.oc.ui.screen;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbevia.app.R;
import com.elbevia.app.analytics.AnalyticsManager;
import com.elbevia.app.oc.model.Category;
import com.elbevia.app.oc.ui.adapter.PostCategoryPagerAdapter;
import com.elbevia.app.oc.view.OriginalContentView;
import com.google.android.material.tabs.TabLayout;

public class OCView extends FrameLayout implements OriginalContentView,
        TabLayout.OnTabSelectedListener {

    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @BindView(R.id.pager)
    ViewPager viewPager;

    @BindView(R.id.toolbar_shadow)
    View toolbarShadow;

    public OCView(Context context) {
        super(context);
        initViews(context);
    }

    public OCView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public OCView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_oc, this);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Fires each time the window becomes visible again, so the page is tracked on every return
        // to the screen.
        if (visibility == VISIBLE) {
            AnalyticsManager.trackPage("content_home");
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // Below Lollipop, where view elevation is not available, the shadow view is made visible.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            toolbarShadow.setVisibility(View.VISIBLE);
        }
        // Read once and shared by the tabs, the pager adapter and the analytics listener, so their
        // indexes line up.
        Category[] categories = Category.get();
        addTabs(categories);
        tabLayout.addOnTabSelectedListener(this);
        // In the layout editor the pager setup is skipped, since it needs an AppCompatActivity
        // context.
        if (isInEditMode()) return;
        // Throws ClassCastException unless the context is an AppCompatActivity.
        viewPager.setAdapter(new PostCategoryPagerAdapter(((AppCompatActivity)
                getContext()).getSupportFragmentManager(), categories));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                String category;
                // Index 0 is the Latest tab that addTabs adds first. For example, position 2 maps
                // to categories[1].
                if (position == 0) {
                    category = "latest";
                } else {
                    Category cat = categories[position - 1];
                    category = cat.getCategoryName();
                }
                AnalyticsManager.trackApplicationEvent(
                        AnalyticsManager.ApplicationEvent.OC_TOP_CATEGORY,
                        category);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(listener);
        // Reports the page shown at start, which appears without a page change event.
        listener.onPageSelected(0);
    }

    private void addTabs(Category[] categories) {
        LayoutInflater inf = LayoutInflater.from(getContext());
        View tabView;
        // Inflates without attaching to tabLayout; addTab attaches the view through the new tab
        // instead.
        tabView = inf.inflate(R.layout.oc_tab, tabLayout, false);
        ((TextView) tabView.findViewById(R.id.tab_text)).setText(R.string.latest_posts);
        tabLayout.addTab(tabLayout.newTab().setCustomView(tabView));
        for (Category category : categories) {
            tabView = inf.inflate(R.layout.oc_tab, tabLayout, false);
            ((TextView) tabView.findViewById(R.id.tab_text)).setText(category.getCategoryName());
            tabLayout.addTab(tabLayout.newTab().setCustomView(tabView));
        }
    }

    /**
     * Compares names ignoring case and selects index i + 1 to skip Latest, so the second category
     * selects page 2. An unknown name leaves the page unchanged.
     */
    public void setSelectedCategory(String category) {
        Category[] categories = Category.get();
        for (int i = 0; i < categories.length; i++) {
            if (categories[i].getCategoryName().equalsIgnoreCase(category)) {
                viewPager.setCurrentItem(i + 1);
                break;
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Uses the tab position directly as the pager index.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showError(int errorMsg) {
    }

    @Override
    public void showError(Throwable error) {
    }

    @Override
    public void showLoader() {
    }
}
