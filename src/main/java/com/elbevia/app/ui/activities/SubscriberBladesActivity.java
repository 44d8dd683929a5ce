/*
 * Shows a subscriber's blade, handle and blade pack with add buttons, a brand spinner, a box
 * counter and a zoomed image mode. Dagger fills the two presenters in onCreate.
 * SubscriberBladesPresenter then pushes a view model into setViewModel and brands into
 * setupSpinner, and add clicks return through addExtraProduct. The helper and the box count
 * presenter carry the add-to-box flow and report back through onSuccessfulAddToBox and
 * updateCurrentBoxSize. Zoom state is held by whether closeZoom is visible. The blocker's opacity
 * follows the scroll position and is restored after zooming out.
 */
package com.elbevia.app.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevia.app.App;
import com.elbevia.app.R;
import com.elbevia.app.analytics.AnalyticsManager;
import com.elbevia.app.data.entity.products.Product;
import com.elbevia.app.data.entity.storefront.StorefrontPageSection;
import com.elbevia.app.di.component.funnel.DaggerBladesComponent;
import com.elbevia.app.domain.entity.boxes.BoxItem;
import com.elbevia.app.presentation.boxes.presenters.ChangeBoxItemCountWithOtherPresenter;
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountView;
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountWithOtherHelper;
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountWithOtherView;
import com.elbevia.app.ui.BaseActivity;
import com.elbevia.app.ui.DialogFactory;
import com.elbevia.app.ui.ModalFactory;
import com.elbevia.app.ui.fragments.BladeInfoFragment;
import com.elbevia.app.ui.presenters.SubscriberBladesPresenter;
import com.elbevia.app.ui.viewmodel.SubscriberBladeViewModel;
import com.elbevia.app.ui.views.AddButtonWithPrice;
import com.elbevia.app.ui.views.BoxCircleView;
import com.elbevia.app.ui.views.ScrollViewWithListener;
import com.elbevia.app.ui.views.SubscriberBladesView;
import com.elbevia.app.ui.views.modal.MemberBoxConfirmationModal;
import com.elbevia.app.ui.views.modal.SpinnerModal;
import com.elbevia.app.utils.ContextExtKt;
import com.elbevia.app.utils.UIUtils;
import com.elbevia.app.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

@Deprecated
public class SubscriberBladesActivity extends BaseDrawerActivity implements
        ChangeBoxItemCountWithOtherHelper.HelperListener,
        BaseActivity.ToolbarProvider,
        ScrollViewWithListener.OnScrollListener,
        SubscriberBladesView, SpinnerModal.SpinnerSelectionListener {

    @BindView(R.id.appBarLayout)
    protected AppBarLayout appBarLayout;
    @BindView(R.id.scrollview)
    protected ScrollViewWithListener scrollView;

    @BindView(R.id.razors_copy)
    protected TextView bladePackSentense;

    @BindView(R.id.handle_image)
    protected SimpleDraweeView handleImage;
    @BindView(R.id.razors_image)
    protected SimpleDraweeView packImage;

    @BindView(R.id.copy_title)
    protected TextView copyTitle;
    @BindView(R.id.handle_copy)
    protected TextView handleSentense;

    @BindView(R.id.addRazorsButton)
    protected AddButtonWithPrice addRazor;

    @BindView(R.id.addHandleButton)
    protected AddButtonWithPrice addHandle;

    @BindView(R.id.zoom_btn)
    protected ImageView zoomBtn;

    @BindView(R.id.blade_image)
    protected SimpleDraweeView bladeImage;

    @BindView(R.id.toolbar_shadow)
    protected View toolbarShadow;

    @BindView(R.id.bladeInfoContainer)
    protected ViewGroup bladeInfoContainer;

    /**
     * Both presenters are assigned by the members injector during onCreate and are null before
     * that.
     */
    protected SubscriberBladesPresenter presenter;
    protected ChangeBoxItemCountWithOtherPresenter boxItemCountPresenter;

    private ChangeBoxItemCountWithOtherHelper boxItemCountHelper;
    @BindView(R.id.content_container)
    protected RelativeLayout contentContainer;

    @BindView(R.id.zoom_out)
    protected ImageView closeZoom;
    @BindView(R.id.frag_product_blocker)
    protected View blocker;

    @BindView(R.id.blade_shadow)
    protected SimpleDraweeView bladeShadow;

    /**
     * Last blocker opacity computed from the scroll position, from 0 to 1; zoomOut fades the
     * blocker back to this value.
     */
    private float alpha;

    @BindView(R.id.spinner_modal)
    protected SpinnerModal spinnerModal;

    @BindView(R.id.spinner_text)
    protected TextView spinnerText;

    @BindView(R.id.wood_bg_image_view)
    protected SimpleDraweeView woodBgImageView;

    @BindView(R.id.box_count)
    protected BoxCircleView boxView;

    /**
     * Loaded once in onCreate; slideFromBottom's end listener finishes restoring the views that
     * zoomIn hid.
     */
    private Animation slideToDown;
    private Animation slideFromBottom;

    @Override
    protected void onCreate(final Bundle instance) {
        super.onCreate(instance);

        // Injection must come before the presenter and boxItemCountPresenter calls later in this
        // method, which would otherwise hit null fields.
        DaggerBladesComponent.builder()
                .dataLayerComponent(((App) getApplication()).getDataLayerComponent())
                .build()
                .inject(this);

        AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.YOUR_BLADE_SHOWED);

        colorizeActionBar(this, ContextCompat.getColor(this, R.color.dsc_background_overlay), ContextCompat.getColor(this, R.color.dsc_darkish_blue_40), spinnerModal.getBrandContainer());

        slideToDown = AnimationUtils.loadAnimation(this, R.anim.slide_down);

        slideFromBottom = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        // zoomBtn and toolbarShadow reappear only once the content has finished sliding back in,
        // not when zoomOut starts.
        slideFromBottom.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {

            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                zoomBtn.setVisibility(View.VISIBLE);
                toolbarShadow.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {

            }
        });

        scrollView.addScrollListener(this);
        spinnerText.setText(getString(R.string.spinner_title_razorpack));
        spinnerModal.setSelectionListener(this);
        navDrawerFrag.updateSelection("blades");
        // The helper is bound as the box count presenter's view and marked alive; onDestroy
        // reverses these steps so late results are not delivered to a destroyed activity.
        boxItemCountHelper = new ChangeBoxItemCountWithOtherHelper(this, boxItemCountPresenter, getSupportFragmentManager());
        boxItemCountPresenter.bindView(boxItemCountHelper);
        boxItemCountHelper.setListener(this);
        boxItemCountHelper.setAlive(true);

        woodBgImageView.setImageURI(Utils.getWoodBackgroundUri("blades"));

        // The presenter is bound last, so everything it may call on this view is already set up.
        presenter.bindView(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        presenter.onStart();
    }

    @Override
    protected void onDestroy() {
        presenter.onViewDestroyed();
        boxItemCountHelper.setListener(null);
        boxItemCountPresenter.onViewDestroyed();
        boxItemCountHelper.setAlive(false);
        presenter.onViewDestroyed();
        super.onDestroy();
    }


    @Override
    public void setViewModel(final SubscriberBladeViewModel subscriberBladeViewModel) {

        // The transaction commits asynchronously, so the fragment's view exists only later, when
        // the reviews listener can run.
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        BladeInfoFragment fragment = BladeInfoFragment.newInstance(subscriberBladeViewModel.getProductId());

        transaction.replace(R.id.bladeInfoContainer, fragment);
        transaction.commit();

        fragment.setReviewsClickedListener(() -> {
            // Scroll target is the reviews header's y inside the fragment, plus the container's y,
            // plus 30dp, plus half the screen height, each truncated separately. With header 400,
            // container 1200, 30dp as 60px and a 1920px screen: 400 + 1200 + 60 + 960 = 2620.
            int reviewsViewY = (int) fragment.getView().findViewById(R.id.reviews_header).getY() + (int) bladeInfoContainer.getY() + (int) UIUtils.pxFromDp(SubscriberBladesActivity.this, 30) + UIUtils.getScreenHeight(SubscriberBladesActivity.this) / 2;
            scrollView.smoothScrollTo(reviewsViewY);
            // The listener's function type returns a value, so null is returned.
            return null;
        });


        copyTitle.setText(subscriberBladeViewModel.getTitle());
        bladeImage.setImageURI(subscriberBladeViewModel.getBladeImage());
        handleImage.setImageURI(subscriberBladeViewModel.getHandleImage());
        packImage.setImageURI(subscriberBladeViewModel.getRazorsImage());
        addHandle.setPrice(subscriberBladeViewModel.getHandlePrice());
        addRazor.setPrice(subscriberBladeViewModel.getRazorPrice());
        handleSentense.setText(subscriberBladeViewModel.getHandleSentense());
        bladePackSentense.setText(subscriberBladeViewModel.getRazorSentense());
        bladeShadow.setImageURI(subscriberBladeViewModel.getShadowUri());
    }

    @Override
    public void showPaymentProblemMessage() {
        DialogFactory.showTopInfoDialog(this, R.string.member_box_payment_fixed_msg);
    }

    @Override
    public void setupSpinner(final List<StorefrontPageSection> brands) {
        spinnerModal.setBrands(brands);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The blade is reloaded only when request code 200 comes back with RESULT_OK; other
        // results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 200) {
                presenter.onBladeSwitched();
            }
        }
    }

    @OnClick({R.id.spinner_text, R.id.spinner_carrot})
    protected void spinnerClick() {
        // The margin is fixed before the modal is toggled, because the toolbar's height is known
        // only after layout.
        adjustSpinnerMargins();
        if (spinnerModal.isShowing()) {
            spinnerModal.hide();
        } else {
            spinnerModal.show();
        }
    }

    @OnClick(R.id.zoom_btn)
    public void zoomIn() {
        final Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up_no_delay);
        // Entering zoom fades the blocker out over 100 ms, slides the app bar and content away,
        // and swaps the zoom button for closeZoom, whose visibility marks the zoom state.
        blocker.animate().alpha(0.0f).setDuration(100L).start();
        appBarLayout.startAnimation(slideUp);
        toolbarShadow.setVisibility(View.INVISIBLE);
        contentContainer.startAnimation(slideToDown);
        appBarLayout.setVisibility(View.GONE);
        contentContainer.setVisibility(View.GONE);
        zoomBtn.setVisibility(View.GONE);
        closeZoom.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.zoom_out)
    public void zoomOut() {
        final Animation slideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down_no_delay);
        appBarLayout.startAnimation(slideDown);
        contentContainer.startAnimation(slideFromBottom);
        appBarLayout.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.VISIBLE);
        closeZoom.setVisibility(View.GONE);
        // Waits 500 ms, then fades the blocker over 100 ms back to the opacity of the current
        // scroll position rather than to a fixed value.
        blocker.postDelayed(
                () -> blocker.animate()
                        .alpha(alpha)
                        .setDuration(100L)
                        .start(), 500);
    }

    @OnClick(R.id.box_count)
    void onBoxClick() {
        BoxActivity.start(this);
    }

    @Override
    public void onSpinnerItemSelected(StorefrontPageSection selected) {
        BrandActivity.Companion.start(this, selected.getIdentifier());
    }

    @Override
    public void onBackPressed() {
        // While zoomed, back leaves zoom mode instead of closing the activity.
        if (closeZoom.getVisibility() == View.VISIBLE) {
            zoomOut();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home button goes through onBackPressed so it also exits zoom first; super still
            // runs and its result is returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.addHandleButton)
    protected void addHandle() {
        presenter.onHandleAddClick();
    }

    @OnClick(R.id.addRazorsButton)
    protected void addBladePack() {
        presenter.onRazorsAddClick();
    }

    @Override
    public void addExtraProduct(final Product product) {
        // Without a network the product is not sent to the presenter; a generic error dialog is
        // shown instead.
        if (ContextExtKt.isNetworkAvailable(this)) {
            boxItemCountPresenter.addToBox(product);
        } else {
            DialogFactory.showErrorDialog(getSupportFragmentManager(), getString(R.string.error_generic));
        }
    }

    @Override
    protected int getNavDrawerContentViewId() {
        return R.layout.your_bundle_content_new;
    }

    // Keeps the spinner dropdown below the toolbar instead of overlapping it.
    private void adjustSpinnerMargins() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) spinnerModal.getLayoutParams();

        // The margin only grows, so once the top margin reaches the toolbar's height later calls
        // change nothing.
        if (layoutParams.topMargin < toolbar.getHeight()) {
            layoutParams.setMargins(0, toolbar.getHeight(), 0, 0);
            spinnerModal.setLayoutParams(layoutParams);
            spinnerModal.requestLayout();
        }
    }

    @Override
    public Toolbar getResizedToolbar() {
        // The tag marks the toolbar as already resized, so repeat calls do not add the status bar
        // height again. For example, a 168px toolbar with a 72px status bar becomes 240px with
        // 72px of top padding exactly once.
        if (toolbar.getTag() == null) {
            AppBarLayout.LayoutParams toolbarParams = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
            toolbarParams.height += UIUtils.getStatusBarHeight(this);
            toolbar.setLayoutParams(toolbarParams);
            toolbar.setPadding(0, UIUtils.getStatusBarHeight(this), 0, 0);
            toolbar.requestLayout();
            toolbar.setTag(new Object());

            RelativeLayout.LayoutParams closeParams = (RelativeLayout.LayoutParams) closeZoom.getLayoutParams();
            // closeZoom is pushed down by the same status bar height so it is not drawn under the
            // status bar.
            closeParams.setMargins(closeParams.leftMargin, closeParams.topMargin + UIUtils.getStatusBarHeight(getBaseContext()), closeParams.rightMargin, closeParams.bottomMargin);
            closeZoom.setLayoutParams(closeParams);
            closeZoom.requestLayout();

        }

        return toolbar;
    }

    @Override
    public void onScrolled(final int x, final int y) {

        // Opacity rises linearly with scroll up to blade_offset and then stays at 1. With
        // blade_offset 300, y = 150 gives 0.5 and y = 600 gives 1.
        final float total = getResources().getDimensionPixelSize(R.dimen.blade_offset);
        final float current = Math.min(y, total);

        alpha = current / total;
        blocker.setAlpha(alpha);
    }

    @Override
    public void onSuccessfulAddToBox(ChangeBoxItemCountView.BoxType type, BoxItem boxItem,
        ChangeBoxItemCountWithOtherView.SuccessAction successAction, boolean nowBoxEmpty) {

        AnalyticsManager.trackAddToBoxEvent(AnalyticsManager.AddButtonClick.YOUR_BLADE, boxItem.getProduct(), boxItem.getQuantity());

        // Only the VIEW_BOX_OR_CHECKOUT action opens the confirmation modal; any other success
        // action just records the analytics event.
        if (successAction == ChangeBoxItemCountWithOtherView.SuccessAction.VIEW_BOX_OR_CHECKOUT) {
            final MemberBoxConfirmationModal modal = ModalFactory.getMemberBoxConfirmationModal();

            modal.observeButtonsClick()
                    .subscribe(event -> {
                                modal.dismissAllowingStateLoss();
                                if (event.getType() == MemberBoxConfirmationModal.MemberBoxConfirmationEvent.TYPE_VIEW_BOX) {
                                    BoxActivity.start(this);
                                } else if (event.getType() == MemberBoxConfirmationModal.MemberBoxConfirmationEvent.TYPE_CHECKOUT) {
                                    CheckoutActivity.start(this, "checkout_subs");
                                }
                            }, error -> {
                                modal.dismissAllowingStateLoss();
                            });
            modal.show(getSupportFragmentManager(), "confirm");
        }
    }

    @Override
    public void updateCurrentBoxSize(int count) {
        boxView.setCount(count);
    }

}
