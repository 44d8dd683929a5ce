/*
 * Lets the user edit the shipping address in a modal. onCreate injects the use cases, enables the
 * toolbar action only while the address view reports valid input, and prefills the view from
 * getUserInfo. updateShippingInfo maps the entered address back to the domain model and sends it.
 * It then reports the outcome through the toolbar action and the base class's confirmation or
 * error display. onDestroy releases the profile load through its Disposable.
 */
package com.elbevia.app.ui.activities.modals.account;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import javax.inject.Inject;

import io.reactivex.rxjava3.disposables.Disposable;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevia.app.App;
import com.elbevia.app.R;
import com.elbevia.app.analytics.AnalyticsManager;
import com.elbevia.app.di.component.account.DaggerUpdateShippingAndBillingComponent;
import com.elbevia.app.di.module.store.UserInfoModule;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.domain.interactors.users.user_info.UpdateUserInfoUseCase;
import com.elbevia.app.presentation.AddressModelMapper;
import com.elbevia.app.ui.activities.modals.BaseModalActivity;
import com.elbevia.app.ui.views.AddressView;

public class UpdateShippingModal extends BaseModalActivity {

    @BindView(R.id.shippingView) AddressView shippingView;

    @Inject protected UpdateUserInfoUseCase updateUserInfoUseCase;
    @Inject protected GetUserInfoUseCase getUserInfoUseCase;

    private Disposable userInfoDisposable;

    /**
     * Opens this modal through the base class overload, passing this class and the constant 113.
     */
    public static void expandForResult(Activity activity) {
        expandForResult(activity, UpdateShippingModal.class, 113);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerUpdateShippingAndBillingComponent.builder()
                .dataLayerComponent(((App) getApplication()).getDataLayerComponent())
                .userInfoModule(new UserInfoModule())
                .build()
                .inject(UpdateShippingModal.this);
        modalTitle.setText(getString(R.string.update_shipping_title));
        AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.ACCOUNT_SHIPPING_SHOWED);
        // Each address change re-checks shippingView.isValid() to toggle the action, and the
        // callback returns null as its result.
        shippingView.setOnAddressChangeListener(() -> {
            toolbarActionButton.setEnabled(shippingView.isValid());
            return null;
        });

        // If the profile has no shipping address, the view is left as it is. Load errors go to
        // showError.
        userInfoDisposable = getUserInfoUseCase.getUserInfo().subscribe(userInfo -> {
            if(userInfo.getShippingAddress() != null) {
                shippingView.setAddress(AddressModelMapper.INSTANCE.toAddressViewModel(userInfo.getShippingAddress()));
            }
        }, this::showError);
    }

    @OnClick(R.id.update)
    public void updateShippingInfo() {
        showLoader();
        updateUserInfoUseCase.changeShippingAddress(AddressModelMapper.INSTANCE
                .fromAddressViewModel(shippingView.getConstructedAddress()))
                .doAfterTerminate(() -> hideLoader())
                .subscribe(() -> {
                    toolbarActionButton.setActionCompleted(true);
                    showConfirmation(R.string.shipping_updated);
                }, e -> {
                    // On failure, the error is shown, the action is marked not completed, and the
                    // activity result becomes -20.
                    showError(e);
                    toolbarActionButton.setActionCompleted(false);
                    setResult(-20);
                });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.modal_update_shipping;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.toolbar_modal;
    }

    @Override
    public Toolbar getResizedToolbar() {
        return toolbar;
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsManager.trackPage("account_edit_shipping");
    }

    @Override
    protected void onDestroy() {
        // The Disposable is null until onCreate reaches the subscribe call. Disposing it before
        // super.onDestroy stops the profile callback from running afterwards.
        if (userInfoDisposable != null) {
            userInfoDisposable.dispose();
        }
        super.onDestroy();
    }

}
