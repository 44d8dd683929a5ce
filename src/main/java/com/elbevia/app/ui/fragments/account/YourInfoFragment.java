/*
 * Shows the user's email, first shipping address line and payment method, and forwards edit
 * requests to the parent fragment. Dependencies are injected in onCreate, onAttach requires the
 * parent to be a UserInfoChangeListener, and each onResume starts two loads whose subscriptions
 * onPause clears. When MFA is on, email and password edits first check the stored token; a missing
 * or expired token is removed, a code is requested and the parent is then asked to update email or
 * password. The parent toggles error and active button styling through the public methods.
 */
package com.elbevia.app.ui.fragments.account;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevia.app.App;
import com.elbevia.app.R;
import com.elbevia.app.analytics.AnalyticsManager;
import com.elbevia.app.config.ApplicationPreferences;
import com.elbevia.app.data.entity.users.OutPaymentMethodEntity;
import com.elbevia.app.di.component.account.DaggerAccountComponent;
import com.elbevia.app.domain.interactors.IdentityValidationUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.network.RetrofitException;
import com.elbevia.app.shop.DSCShop;
import com.elbevia.ketone.entity.CardType;

import javax.inject.Inject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class YourInfoFragment extends BaseAccountFragment {

    /**
     * Set in onAttach to the parent fragment; every edit button and the MFA flow report through
     * it.
     */
    private UserInfoChangeListener userInfoChangeListener;

    /**
     * Cleared rather than disposed in onPause, so it can still accept new subscriptions on the
     * next onResume.
     */
    private final CompositeDisposable userDataDisposables = new CompositeDisposable();

    /**
     * The change methods open edit flows directly, while updateEmail and updatePassword are called
     * with the user's email after an MFA code request.
     */
    public interface UserInfoChangeListener {
        void changeEmail();

        void changePassword();

        void changeShipping();

        void changeBilling();

        void updateEmail(String email);
        void updatePassword(String email);
    }

    @BindView(R.id.email)
    protected TextView email;
    @BindView(R.id.edit_email)
    protected Button editEmail;
    @BindView(R.id.edit_password)
    protected Button editPassword;
    @BindView(R.id.shipping_address)
    protected TextView shippingAddress;
    @BindView(R.id.edit_shipping)
    protected Button editShipping;
    @BindView(R.id.payment_method_info)
    protected TextView paymentMethodInfo;
    @BindView(R.id.edit_billing)
    protected Button editBilling;
    @BindView(R.id.account_card_icon)
    protected ImageView cardIcon;
    @Inject
    protected GetUserInfoUseCase getUserInfoUseCase;
    @Inject
    protected CustomerUseCase customerUseCase;
    @Inject
    protected PlanUseCase planUseCase;
    @Inject
    protected IdentityValidationUseCase identityValidationUseCase;
    @Inject
    protected ApplicationPreferences prefs;

    /**
     * Injection must finish here, before initUserData in onResume reads the use cases; the
     * component is built from the application's data layer component.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerAccountComponent.builder()
                .dataLayerComponent(((App) getActivity().getApplication()).getDataLayerComponent())
                .build()
                .inject(this);
    }

    /**
     * Throws ClassCastException when the parent does not implement UserInfoChangeListener,
     * including when the fragment is added straight to an activity, since getParentFragment is
     * then null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof UserInfoChangeListener) {
            userInfoChangeListener = (UserInfoChangeListener) getParentFragment();
        } else {
            throw new ClassCastException("Parent fragment can't be casted to UserInfoChangeListener");
        }
    }

    /**
     * Each call adds two new subscriptions, and because onPause clears them, every resume after a
     * pause reloads both the profile and the payment method.
     */
    @Override
    public void initUserData() {
        super.initUserData();

        userDataDisposables.add(getUserInfoUseCase.getUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfo -> {
                            email.setText(userInfo.getEmail());

                            // A null shipping address leaves whatever text the view already had.
                            if (userInfo.getShippingAddress() != null){
                                shippingAddress.setText(userInfo.getShippingAddress().getAddressLine1());
                            }
                        },
                        e -> showError(e)));

        // The lookup runs on the io scheduler and its result comes back to the main thread before
        // any view is touched.
        userDataDisposables.add(customerUseCase.getPaymentMethod()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(paymentMethod -> {
                            if (paymentMethod != null) {
                                // Both card types share one display: the string resource formatted
                                // with card type and number, plus the icon CardType picks for that
                                // type name. A type matching neither branch leaves text and icon
                                // unchanged.
                                if (paymentMethod.getType() == OutPaymentMethodEntity.PaymentMethodType.CREDIT_CARD
                                        || paymentMethod.getType() == OutPaymentMethodEntity.PaymentMethodType.ADYEN_CREDIT_CARD) {
                                    paymentMethodInfo.setText(String.format(getString(R.string.card_number_string),
                                            paymentMethod.getCreditCard().getCard().getType(),
                                            paymentMethod.getCreditCard().getCard().getNumber()));

                                    cardIcon.setImageResource(CardType.fromString(paymentMethod.getCreditCard().getCard().getType()).getAccountImage());
                                } else if (paymentMethod.getType() == OutPaymentMethodEntity.PaymentMethodType.PAYPAL) {
                                    paymentMethodInfo.setText(R.string.paypal_name);
                                    cardIcon.setImageResource(R.drawable.ic_paypal);
                                }
                            } else {
                                paymentMethodInfo.setText(R.string.no_payment_method_set);
                            }
                        },
                        throwable -> {
                            // A 404 means the customer has no payment method yet
                            if (throwable instanceof RetrofitException) {
                                // Any other status, such as 500, and any error that is not a
                                // RetrofitException go to showError.
                                if (((RetrofitException) throwable).getResponse().code() == 404) {
                                    paymentMethodInfo.setText(R.string.no_payment_method_set);
                                } else {
                                    showError(throwable);
                                }
                            } else {
                                showError(throwable);
                            }

                        }));
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsManager.trackPage("account_overview");
    }

    @Override
    public void onResume() {
        super.onResume();
        initUserData();
    }

    /**
     * Clearing before super.onPause stops pending results from writing to the views while the
     * fragment is paused.
     */
    @Override
    public void onPause() {
        userDataDisposables.clear();
        super.onPause();
    }

    /**
     * With MFA on and the token missing or expired, the stale token is removed and a code is
     * requested instead of opening the edit flow; otherwise the parent opens it at once.
     */
    @OnClick(R.id.edit_email)
    protected void editEmail() {
        if (DSCShop.isMfaEnabled() && isMfaTokenExpired()) {
            prefs.removeMfaAccessToken();
            requestMfaCode("update_email_req");
        } else {
            userInfoChangeListener.changeEmail();
        }
    }

    /**
     * Uses the same check as editEmail, but passes the password action string so the MFA flow ends
     * in updatePassword.
     */
    @OnClick(R.id.edit_password)
    protected void editPassword() {
        if (DSCShop.isMfaEnabled() && isMfaTokenExpired()) {
            prefs.removeMfaAccessToken();
            requestMfaCode("update_password_req");
        } else {
            userInfoChangeListener.changePassword();
        }
    }

    /**
     * A token counts as expired when none is stored or when the current second has reached the
     * stored expiry: with an expiry of 1000, a time of 1000 is expired and 999 is not.
     */
    private boolean isMfaTokenExpired() {
        return prefs.getMfaAccessToken().equals("") || Long.compare(currentTimeStamp(), prefs.getMfaAccessExpiresAt()) >= 0;
    }

    // Current time in seconds
    private long currentTimeStamp() {
        // Integer division truncates, so 1500 ms becomes second 1, the unit the stored expiry is
        // compared in.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Loads the user, requests a code for that email, then calls updateEmail for the exact string
     * update_email_req and updatePassword for any other action. doAfterTerminate sits before
     * onErrorComplete, so the parent is notified whether or not the code request fails, and that
     * failure is swallowed. Only a failed user lookup reaches showError, and neither subscription
     * goes into userDataDisposables.
     */
    private void requestMfaCode(String action) {
        getUserInfoUseCase.getUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfo -> {
                    identityValidationUseCase.requestCode(userInfo.getEmail(), true)
                            .doAfterTerminate(() -> {
                                if (action.equals("update_email_req")) {
                                    userInfoChangeListener.updateEmail(userInfo.getEmail());
                                } else {
                                    userInfoChangeListener.updatePassword(userInfo.getEmail());
                                }

                            })
                            .onErrorComplete()
                            .subscribe();
                }, e -> showError(e));
    }

    /**
     * Turns the payment text and billing button red and relabels the button; discardBillingError
     * restores the black_two colour, plain background and edit label. Like the other styling
     * methods, it needs an attached activity.
     */
    public void showBillingError() {
        paymentMethodInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.not_a_color_more_red));
        editBilling.setTextColor(ContextCompat.getColor(getActivity(), R.color.not_a_color_more_red));
        editBilling.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.round_corner_bg_red));
        editBilling.setText(getString(R.string.fix));
    }

    public void showShippingError() {
        shippingAddress.setTextColor(ContextCompat.getColor(getActivity(), R.color.not_a_color_more_red));
        editShipping.setTextColor(ContextCompat.getColor(getActivity(), R.color.not_a_color_more_red));
        editShipping.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.round_corner_bg_red));
        editShipping.setText(getString(R.string.fix));
    }

    public void discardBillingError() {
        paymentMethodInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_two));
        editBilling.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_two));
        editBilling.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.round_corner_bg));
        editBilling.setText(getString(R.string.edit));
    }

    public void discardShippingError() {
        shippingAddress.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_two));
        editShipping.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_two));
        editShipping.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.round_corner_bg));
        editShipping.setText(getString(R.string.edit));
    }

    @OnClick(R.id.edit_shipping)
    protected void editShipping() {
        userInfoChangeListener.changeShipping();
    }

    @OnClick(R.id.edit_billing)
    protected void editBilling() {
        userInfoChangeListener.changeBilling();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_account_info;
    }

    /**
     * Active and paused accounts both get the gold buttons, and only cancelAccount takes the other
     * path.
     */
    @Override
    public void activateAccount() {
        activateViews();
    }

    @Override
    public void pauseAccount() {
        activateViews();
    }

    @Override
    public void cancelAccount() {
        deactivateViews();
    }

    private void activateViews() {
        editEmail.setBackgroundResource(R.drawable.round_corner_bg_gold);
        editPassword.setBackgroundResource(R.drawable.round_corner_bg_gold);
        editShipping.setBackgroundResource(R.drawable.round_corner_bg_gold);
        editBilling.setBackgroundResource(R.drawable.round_corner_bg_gold);
        // The theme's button tint would turn the gold background navy under the dark words.
        editEmail.setBackgroundTintList(null);
        editPassword.setBackgroundTintList(null);
        editShipping.setBackgroundTintList(null);
        editBilling.setBackgroundTintList(null);

        editEmail.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_two));
        editPassword.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_two));
        editShipping.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_two));
        editBilling.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_two));
    }

    private void deactivateViews() {
    }
}
