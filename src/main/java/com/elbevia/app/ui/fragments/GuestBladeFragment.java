/*
 * Shows a product's detail content inside a scroll view and turns vertical scrolling into effects
 * on the hosting blades activity. onCreate injects the product use case, onViewCreated loads the
 * product by its "product_id" argument, and init then embeds a BladeInfoFragment and hooks up the
 * scroll and touch listeners. onScrolled stores the scroll position in yScrollPosition, and the
 * touch listener reads it on release to snap back to the top. The host activity is also registered
 * as a scroll listener when it implements the listener interface.
 */
package com.elbevia.app.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.elbevia.app.App;
import com.elbevia.app.data.entity.products.Product;
import com.elbevia.app.di.component.funnel.DaggerBladesComponent;
import com.elbevia.app.di.module.AccountModule;
import com.elbevia.app.di.module.ReviewsModule;
import com.elbevia.app.di.module.funnel.BladesModule;
import com.elbevia.app.di.module.store.BoxModule;
import com.elbevia.app.di.module.store.BrandModule;
import com.elbevia.app.di.module.store.ChangeBoxItemsModule;
import com.elbevia.app.di.module.store.UserInfoModule;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.ui.BaseFragment;
import com.elbevia.app.ui.activities.BaseBladesActivity;
import com.elbevia.app.ui.views.ScrollViewWithListener;
import com.elbevia.app.utils.UIUtils;

import javax.inject.Inject;

import timber.log.Timber;

import com.elbevia.app.R;

public class GuestBladeFragment extends BaseFragment implements ScrollViewWithListener.OnScrollListener {
    protected @BindView(R.id.contentContainer) ViewGroup contentContainer;
    @Inject
    protected ProductUseCase productUseCase;
    private Product product;
    @BindView(R.id.scrollView)
    protected ScrollViewWithListener scrollView;
    /**
     * Releasing above this offset snaps the view back to the top, and twice this value (300) is
     * the span over which hideBladesBy receives a fraction.
     */
    private static int SCROLL_BACK_THRESHOLD = 150;
    /**
     * Last vertical offset reported to onScrolled.
     */
    private int yScrollPosition = 0;
    /**
     * Stays null unless the attached activity implements the scroll listener interface.
     */
    private ScrollViewWithListener.OnScrollListener bladePageScrollListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ScrollViewWithListener.OnScrollListener) {
            bladePageScrollListener = (ScrollViewWithListener.OnScrollListener) activity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to run here, before onViewCreated uses productUseCase.
        DaggerBladesComponent.builder()
                .dataLayerComponent(((App) getActivity().getApplication()).getDataLayerComponent())
                .bladesModule(new BladesModule())
                .boxModule(new BoxModule())
                .userInfoModule(new UserInfoModule())
                .reviewsModule(new ReviewsModule())
                .accountModule(new AccountModule())
                .brandModule(new BrandModule())
                .changeBoxItemsModule(new ChangeBoxItemsModule())
                .build()
                .inject(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Errors are only logged, so if loading fails, init never runs and the content container
        // stays empty.
        productUseCase.getProduct(getArguments().getLong("product_id"))
                .subscribe(this::init, e -> Timber.d(e.getMessage()));
    }

    private void init(Product product) {
        this.product = product;

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The child fragment replaces whatever was in contentContainer.
        BladeInfoFragment bladeInfoFragment = BladeInfoFragment.newInstance(product.getProductId());
        transaction.replace(R.id.contentContainer, bladeInfoFragment);
        transaction.commit();

        // On a reviews click, scrolls to the bottom of reviewsContainer plus half the screen
        // height; for example, a bottom at 1200 on a 1920-high screen gives 1200 + 960 = 2160. The
        // lambda returns null to satisfy its callback's return type.
        bladeInfoFragment.setReviewsClickedListener(() -> {
            scrollView.smoothScrollTo(contentContainer.findViewById(R.id.reviewsContainer).getBottom() + UIUtils.getScreenHeight(contentContainer.getContext()) / 2);
            return null;
        });

        scrollView.addScrollListener(this);
        scrollView.addScrollListener(bladePageScrollListener);
        // Returning false leaves the touch event to the scroll view, so normal scrolling still
        // works.
        scrollView.setOnTouchListener((v, event) -> {
            // With the threshold at 150, a release at y=120 scrolls back to 0, while a release at
            // y=150 stays where it is.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // snap back to the top when released close to it
                if (yScrollPosition < SCROLL_BACK_THRESHOLD) {
                    scrollView.postDelayed(() -> scrollView.smoothScrollTo(0, 0), 10);
                }
            }
            return false;
        });
    }

    @Override
    public void onScrolled(int xScrollPosition, int yScrollPosition) {
        this.yScrollPosition = yScrollPosition;
        if (getActivity() != null && getActivity() instanceof BaseBladesActivity) {
            ((BaseBladesActivity) getActivity()).setViewPagerEnabled(yScrollPosition == 0);
            // hide blades container when scrolling
            if (yScrollPosition < SCROLL_BACK_THRESHOLD * 2) {
                ((BaseBladesActivity) getActivity()).hideBladesBy(((float) yScrollPosition) / (SCROLL_BACK_THRESHOLD * 2));
            }
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_guest_blade;
    }
}
