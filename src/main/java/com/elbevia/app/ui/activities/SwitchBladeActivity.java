/*
 * Lets a member page through the available blades and make the blade on screen the subscription's
 * blade. onCreate injects the presenter, sets up the toolbar and modal, and only then binds the
 * presenter to this view. showBlades fills the pager and picks the starting page, and
 * onPageSelected records chosenBlade and updates the switch button to match. A switch click hands
 * chosenBlade to presenter.switchRazor. Confirming the modal shown by showSwitchConfirmation
 * passes the same blade to presenter.switchBlade, and onBladeSwitched ends the activity with
 * RESULT_OK. Back, the close icon and cancelSwitch record RESULT_CANCELED.
 */
package com.elbevia.app.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevia.app.App;
import com.elbevia.app.R;
import com.elbevia.app.data.entity.products.Product;
import com.elbevia.app.di.component.funnel.DaggerBladesComponent;
import com.elbevia.app.presentation.blades.BaseBladesPresenter;
import com.elbevia.app.profile.ui.adapter.BasicViewPagerAdapter;
import com.elbevia.app.ui.presenters.SwitchBladePresenter;
import com.elbevia.app.ui.views.SelectButton;
import com.elbevia.app.ui.views.SwitchBladeView;
import com.elbevia.app.ui.views.modal.SwitchBladeModal;
import com.elbevia.app.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

import kotlin.Pair;

/**
 * Deprecated. The pager shows the blades; the switch button asks to confirm the blade shown, and a
 * confirmed blade becomes the subscription's blade. Page scroll state and box size are no-ops.
 */
@Deprecated
public class SwitchBladeActivity extends BaseBladesActivity implements SwitchBladeView, SwitchBladeModal.SwitchViewListener {

    /**
     * Filled by the Dagger injection in onCreate, which runs before bindView. The presenter()
     * method also hands it to the base class.
     */
    @Inject
    protected SwitchBladePresenter presenter;

    @BindView(R.id.wood_bg_image_view)
    protected SimpleDraweeView woodBgImageView;

    @BindView(R.id.switch_confirmation)
    protected SwitchBladeModal switchBladeModal;

    @BindView(R.id.toolbar_title)
    protected TextView toolbarTitleTextView;

    @BindView(R.id.switch_button)
    protected SelectButton switchButton;

    @BindView(R.id.blades_pager)
    protected ViewPager bladesPager;

    /**
     * Replaced by showBlades. Each index matches the pager page at the same position, which
     * onPageSelected relies on.
     */
    private List<Product> blades = new ArrayList<>();

    /**
     * The member's current blade. It is compared with equals, so it matches a blade in the list by
     * value.
     */
    private Product yourBlade;

    /**
     * Null until the first page is selected. It is the blade sent to both switchRazor and
     * switchBlade.
     */
    private Product chosenBlade;

    @Override
    public void onPageScrollStateChanged(int state) {
        // No-op.
    }

    @Override
    public void updateCurrentBoxSize(int boxSize) {
        // No-op.
    }

    /**
     * Callers match request code 200 in onActivityResult: RESULT_OK once a blade is switched,
     * RESULT_CANCELED otherwise.
     */
    public static void start(Activity activity) {
        final Intent intent = new Intent(activity, SwitchBladeActivity.class);
        activity.startActivityForResult(intent, 200);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs after super.onCreate and before the first use of presenter, which is the
        // bindView call at the end of this method.
        DaggerBladesComponent.builder()
                .dataLayerComponent(((App) getApplication()).getDataLayerComponent())
                .build()
                .inject(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The close icon replaces the up arrow; a tap on it is handled in
            // onOptionsItemSelected as a cancel.
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_x);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbarTitleTextView.setVisibility(View.VISIBLE);
        toolbarTitleTextView.setText(R.string.switch_blade_title);
        switchBladeModal.setListener(this);
        // The button starts in the selected state, the state used when the page shown is the
        // member's own blade, until showBlades chooses a page.
        switchButton.setSelectedState();
        navDrawerFrag.updateSelection("blades");
        this.woodBgImageView.setImageURI(Utils.getWoodBackgroundUri("blades"));
        // Binding comes last, so that the modal listener and the views are ready before the
        // presenter can call back into this view.
        presenter.bindView(this);
    }

    @Override
    protected void onDestroy() {
        presenter.onViewDestroyed();
        super.onDestroy();
    }

    /**
     * One page a blade, starting at the member's blade when it is among them.
     */
    @Override
    public void showBlades(Pair<? extends List<Product>, Product> info) {
        blades = info.getFirst();
        yourBlade = info.getSecond();
        List<View> pages = new ArrayList<>();
        for (Product blade : blades) {
            TextView page = new TextView(this);
            page.setText(blade.getName());
            page.setGravity(Gravity.CENTER);
            pages.add(page);
        }
        bladesPager.setAdapter(new BasicViewPagerAdapter(pages));
        bladesPager.addOnPageChangeListener(this);
        // indexOf gives -1 when yourBlade is absent or null, and ViewPager clamps that to the
        // first page.
        bladesPager.setCurrentItem(blades.indexOf(yourBlade));
        // ViewPager reports a selection only when the page changes. For example, if yourBlade is
        // at index 0, no event fires, so this explicit call is what sets chosenBlade. The guard
        // avoids calling blades.get(0) on an empty list.
        if (!blades.isEmpty()) {
            onPageSelected(bladesPager.getCurrentItem());
        }
    }

    @Override
    public void onPageSelected(int position) {
        chosenBlade = blades.get(position);
        // Selected means the blade shown is already the member's blade, so there is nothing to
        // switch. Any other blade leaves the button unselected and ready to tap.
        if (chosenBlade.equals(yourBlade)) {
            switchButton.setSelectedState();
        } else {
            switchButton.setUnselectedState();
        }
    }

    @OnClick(R.id.switch_button)
    protected void switchRazor() {
        // Does nothing before a page has been selected, or while the member's own blade is shown.
        if (chosenBlade != null && !chosenBlade.equals(yourBlade)) {
            presenter.switchRazor(chosenBlade);
        }
    }

    @Override
    public void showSwitchConfirmation(String bladeName, String shipDate) {
        // The ship date is inserted into the next_box_date text shown under the blade name.
        switchBladeModal.setUp(bladeName, getString(R.string.next_box_date, shipDate));
        switchBladeModal.show();
    }

    @Override
    public void switchBladeConfirmed() {
        switchBladeModal.hide();
        // Reads chosenBlade at confirmation time, so the blade sent is the page that was selected
        // when the user confirmed.
        presenter.switchBlade(chosenBlade);
    }

    @Override
    public void onBladeSwitched() {
        // Tells the caller of start, which is waiting on request code 200, that the blade was
        // switched.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void cancelSwitch() {
        // Hides the modal and marks the result canceled but leaves the activity open, offering the
        // blade again.
        switchBladeModal.hide();
        // Unselected matches the state used for a blade other than the member's own, so the same
        // blade can be confirmed again.
        switchButton.setUnselectedState();
        setResult(RESULT_CANCELED);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The close icon ends the screen as canceled. The item is still passed to super
            // afterwards.
            case android.R.id.home:
                setResult(RESULT_CANCELED);
                finish();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        // While the modal is open, back cancels the switch and keeps the activity open instead of
        // leaving it.
        if (switchBladeModal.isShowing()) {
            cancelSwitch();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected BaseBladesPresenter presenter() {
        return presenter;
    }

    @Override
    protected int getNavDrawerContentViewId() {
        // The content layout this activity supplies to the base class.
        return R.layout.activity_switch_blade;
    }
}
