package com.elbevia.app.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevia.app.App;
import com.elbevia.app.R;
import com.elbevia.app.di.component.funnel.DaggerBladesComponent;
import com.elbevia.app.presentation.blades.BaseBladesPresenter;
import com.elbevia.app.ui.presenters.SwitchBladePresenter;
import com.elbevia.app.ui.views.SelectButton;
import com.elbevia.app.ui.views.SwitchBladeView;
import com.elbevia.app.ui.views.modal.SwitchBladeModal;
import com.elbevia.app.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Deprecated. Paging, box size, switchRazor and switchBladeConfirmed are all no-ops. Only cancel
 * and navigation do anything.
 */
@Deprecated
public class SwitchBladeActivity extends BaseBladesActivity implements SwitchBladeView, SwitchBladeModal.SwitchViewListener {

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

    @Override
    public void onPageScrollStateChanged(int state) {
        // No-op.
    }

    @Override
    public void updateCurrentBoxSize(int boxSize) {
        // No-op.
    }

    /**
     * Callers match request code 200 in onActivityResult. The result codes this class sets are all
     * RESULT_CANCELED.
     */
    public static void start(Activity activity) {
        final Intent intent = new Intent(activity, SwitchBladeActivity.class);
        activity.startActivityForResult(intent, 200);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to happen before presenter.bindView below, or presenter would still be
        // null.
        DaggerBladesComponent.builder()
                .dataLayerComponent(((App) getApplication()).getDataLayerComponent())
                .build()
                .inject(this);

        setSupportActionBar(toolbar);
        // getSupportActionBar() can return null, so the toolbar setup is skipped in that case.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(2131231164);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbarTitleTextView.setVisibility(View.VISIBLE);
        toolbarTitleTextView.setText(2131887399);
        switchBladeModal.setListener(this);
        switchButton.setSelectedState();
        navDrawerFrag.updateSelection("blades");
        this.woodBgImageView.setImageURI(Utils.getWoodBackgroundUri("blades"));
        // The presenter is bound last so its callbacks find the views, listener and background
        // already set.
        presenter.bindView(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity tears down, so it stops calling into a
        // dying view.
        presenter.onViewDestroyed();
        super.onDestroy();
    }

    @OnClick(R.id.switch_button)
    protected void switchRazor() {
        // No-op.
    }

    @Override
    public void switchBladeConfirmed() {
        // No-op.
    }

    @Override
    public void cancelSwitch() {
        // Hides the modal and marks the result canceled but leaves the activity open.
        switchBladeModal.hide();
        setResult(RESULT_CANCELED);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Up navigation cancels and finishes, then still passes the item to the superclass.
        switch (menuItem.getItemId()) {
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
        // Back closes an open switch modal first. It leaves the screen only when no modal is
        // showing.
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
        return 2131558477;
    }
}
