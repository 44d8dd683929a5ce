/*
 * Activity that lets the user replace their stored payment method with either a credit card or a
 * PayPal billing agreement. onCreate injects the use cases, builds a two-option chooser and
 * fetches a Braintree token to create the BraintreeFragment, which reports PayPal results back
 * through this class's listener methods. The card path starts in topActionClicked: it validates
 * BillingView2, picks the billing address, and then either creates an Adyen payment method or
 * sends a PaymentAddressEntity. An HTTP 412 reply from the Adyen path goes to handleAdyenAction,
 * where a single Adyen3DS2Component runs the 3DS2 step and posts its details back through
 * customerUseCase.
 */
package com.elbevia.app.ui.activities.modals.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.adyen.checkout.adyen3ds2.Adyen3DS2Component;
import com.adyen.checkout.base.model.payments.response.Action;
import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.PayPal;
import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.interfaces.BraintreeCancelListener;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.PayPalAccountNonce;
import com.braintreepayments.api.models.PayPalRequest;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.elbevia.app.App;
import com.elbevia.app.R;
import com.elbevia.app.adyen.AdyenErrorUtil;
import com.elbevia.app.analytics.AnalyticsManager;
import com.elbevia.app.config.ApplicationPreferences;
import com.elbevia.app.data.entity.users.OutPaymentMethodEntity;
import com.elbevia.app.data.entity.users.PaymentAddressEntity;
import com.elbevia.app.data.redwood.entity.adyen.AdyenClientInfo;
import com.elbevia.app.data.redwood.entity.payment.PaymentMethodData;
import com.elbevia.app.data.redwood.entity.payment.PaymentMethodDetails;
import com.elbevia.app.di.component.account.DaggerUpdateShippingAndBillingComponent;
import com.elbevia.app.di.module.store.UserInfoModule;
import com.elbevia.app.domain.entity.users.Address;
import com.elbevia.app.domain.entity.users.InPayPalPaymentMethod;
import com.elbevia.app.domain.entity.users.mapper.AddressMapper;
import com.elbevia.app.domain.interactors.SetupPayPalUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.domain.interactors.users.user_info.UpdateUserInfoUseCase;
import com.elbevia.app.network.RetrofitException;
import com.elbevia.app.shop.DSCShop;
import com.elbevia.app.ui.activities.modals.BaseModalActivity;
import com.elbevia.app.ui.views.BillingView2;
import com.elbevia.app.ui.views.gift_checkout.widget.CheckoutChoiceOptionView;
import com.elbevia.app.ui.views.gift_checkout.widget.CheckoutChoiceView;
import com.elbevia.app.utils.StringExtKt;
import com.elbevia.ketone.Ketone;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.Pair;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Besides being the modal screen, the class is the Braintree listener for cancel, error and nonce
 * events, because onCreate registers it with addListener on the fragment.
 */
public class UpdateBillingModal extends BaseModalActivity implements
    BraintreeCancelListener,
    BraintreeErrorListener,
    PaymentMethodNonceCreatedListener {

    @BindView(R.id.billingView) protected BillingView2 billingView;
    @BindView(R.id.methodChoiceView) protected CheckoutChoiceView methodChoiceView;
    @BindView(R.id.billingViewContainer) protected View billingViewContainer;
    @BindView(R.id.paypalButtonContainer) protected View paypalButtonContainer;

    @BindView(R.id.paypalBtn) protected View paypalBtn;
    @BindView(R.id.paypal_change) protected View paypalChangeButton;
    @BindView(R.id.paypal_linked_container) protected View paypalLinked;
    @BindView(R.id.express_checkout_email_tile) protected LinearLayout express_checkout_email_tile;
    @BindView(R.id.express_checkout_email_separator) protected View express_checkout_email_separator;
    @BindView(R.id.express_checkout_pwd_tile) protected LinearLayout express_checkout_pwd_tile;
    @BindView(R.id.express_checkout_pwd_separator) protected View express_checkout_pwd_separator;

    /**
     * These stay null until UpdateBillingModal_MembersInjector runs during inject in onCreate, so
     * no use case may be touched before that call.
     */
    protected GetUserInfoUseCase getUserInfoUseCase;
    protected UpdateUserInfoUseCase updateUserInfoUseCase;
    protected SetupPayPalUseCase payPalUseCase;
    protected CustomerUseCase customerUseCase;
    protected ApplicationPreferences preferences;

    /**
     * This stays null until the token fetch succeeds and newInstance does not throw; startPayPal
     * checks it before every PayPal request.
     */
    private BraintreeFragment braintreeFragment;
    /**
     * Created on the first handleAdyenAction call and reused afterwards, so its observer is
     * registered only once.
     */
    private Adyen3DS2Component component;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * A LinkedHashMap keeps insertion order, so the chooser lists credit card first and PayPal
     * second; the same Option objects are later compared with equals to work out which method was
     * picked.
     */
    private LinkedHashMap<OutPaymentMethodEntity.PaymentMethodType, CheckoutChoiceOptionView.Option> methods = new LinkedHashMap<>();
    /**
     * Set by every handleAdyenAction call; the 3DS2 observer sends details only while this is
     * non-null.
     */
    private String cachedPaymentMethodId = null;

    /**
     * Opens this modal through the base class with request code 114, so the caller gets the result
     * in its onActivityResult under that code.
     */
    public static void expandForResult(Activity from) {
        BaseModalActivity.expandForResult(from, UpdateBillingModal.class, 114);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.modal_update_billing;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.toolbar_modal;
    }


    @Override
    public Toolbar getResizedToolbar() {
        return this.toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before the token fetch below, because that fetch dereferences
        // payPalUseCase right away.
        DaggerUpdateShippingAndBillingComponent
            .builder()
            .dataLayerComponent(((App) getApplication()).getDataLayerComponent())
            .userInfoModule(new UserInfoModule())
            .build()
            .inject(this);

        initPaymentMethodOptionsView();

        // The loader covers the token request; on success the fragment is bound to this activity
        // with the fetched token.
        this.compositeDisposable.add(payPalUseCase
                .fetchToken()
                .doOnSubscribe((s) -> showLoader())
                .doAfterTerminate(this::hideLoader)
                .subscribe(
                        token -> {
                            try {
                                this.braintreeFragment = BraintreeFragment.newInstance(UpdateBillingModal.this, token);
                            } catch (InvalidArgumentException iae) {
                                Timber.e("Error while initializing BrainTreeFragment. activity=" + this);
                            }
                            if (braintreeFragment != null) {
                                braintreeFragment.addListener(this);
                            }
                        }
                        ,
                        error -> {
                            // Ignored; startPayPal reports a missing Braintree fragment
                        }
                ));

        modalTitle.setText(getString(R.string.update_payment_title));
        // The save action stays disabled until the card form reports valid input through the
        // change listener below.
        toolbarActionButton.setEnabled(false);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.BILLING_SHOWED);

        // The listener re-checks validity on every form change; it returns null because the
        // listener type expects a return value.
        billingView.setBillingChangeListener(() -> {
            toolbarActionButton.setEnabled(billingView.isValid());
            return null;
        });

        // Both the first-time PayPal button and the change button run the same billing-agreement
        // flow.
        paypalBtn.setOnClickListener((view) -> startPayPal());

        paypalChangeButton.setOnClickListener((view) -> startPayPal());
    }

    private void startPayPal() {
        if (braintreeFragment == null) {
            showError(getString(R.string.paypal_error));
        } else {
            // Nothing in startPayPal hides the loader; onCancel, onError or the nonce update's
            // doAfterTerminate do that later.
            showLoader();
            // The locale is sent as a BCP 47 tag taken from the shop locale, for example "en-US".
            PayPalRequest request = new PayPalRequest()
                    .localeCode(DSCShop.getShopLocale().getLocale().toLanguageTag());
            PayPal.requestBillingAgreement(braintreeFragment, request);
        }
    }


    /**
     * Fills the method map and wires the chooser so that picking an option toggles between the
     * card form and the PayPal views.
     */
    private void initPaymentMethodOptionsView() {
        methods.put(OutPaymentMethodEntity.PaymentMethodType.CREDIT_CARD,
                new CheckoutChoiceOptionView.Option(getString(R.string.credit_card), R.drawable.option_credit_card));
        methods.put(OutPaymentMethodEntity.PaymentMethodType.PAYPAL,
                new CheckoutChoiceOptionView.Option(getString(R.string.paypal), R.drawable.option_paypal));

        this.methodChoiceView.setOptions(new ArrayList<>(methods.values()), CheckoutChoiceView.Mode.BILLING);

        methodChoiceView.setListener(option -> {
            // Only the credit-card Option counts as the card branch; any other selection is
            // treated as PayPal.
            if(methods.get(OutPaymentMethodEntity.PaymentMethodType.CREDIT_CARD).equals(option)) {
                billingViewContainer.setVisibility(View.VISIBLE);
                    hidePaypalView();
                // The form keeps what was typed before, so the save button is set again from its
                // current validity.
                toolbarActionButton.setEnabled(billingView.isValid());
            } else {
                hideKeyboard();
                billingViewContainer.setVisibility(View.GONE);
                    showPaypalView();
                // PayPal has no save step from the toolbar; it is stored when
                // onPaymentMethodNonceCreated fires.
                toolbarActionButton.setEnabled(false);
            }
        });

    }

    /**
     * Reads the stored payment method to choose between the "linked" panel and the "connect
     * PayPal" button.
     */
    private void showPaypalView() {
        this.compositeDisposable.add(getUserInfoUseCase.getPaymentMethod()
                .subscribe(inPaymentMethodEntity -> {
                    // The selection is checked again because the lookup can finish after the user
                    // has switched back to credit card.
                    if(methods.get(OutPaymentMethodEntity.PaymentMethodType.PAYPAL).equals(methodChoiceView.getSelectedOption())) {
                            // Any stored method that exists and is not a credit card is shown as a
                            // linked PayPal account.
                            if (inPaymentMethodEntity != null && inPaymentMethodEntity.getType() != OutPaymentMethodEntity.PaymentMethodType.CREDIT_CARD) {
                            this.paypalButtonContainer.setVisibility(View.GONE);
                            this.paypalLinked.setVisibility(View.VISIBLE);
                        } else {
                            // paypal not setup, show the pay pal button
                            this.paypalButtonContainer.setVisibility(View.VISIBLE);
                            this.paypalLinked.setVisibility(View.GONE);
                        }
                    }
                }, (error) -> {
                    Timber.e(error, "Error from Rx Subscription");
                }));
    }

    private void hidePaypalView() {
        this.paypalButtonContainer.setVisibility(View.GONE);
        this.paypalLinked.setVisibility(View.GONE);
    }

    @Override
    public void onCancel(int requestCode) {
        if (isLive()) {
            hideLoader();
        }
    }

    @Override
    public void onError(Exception error) {
        Timber.e(error, "Error from Rx Subscription");
        if (isLive()) {
            hideLoader();
            showError(getString(R.string.paypal_error));
        }
    }

    @Override
    public void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce) {
        if (isLive()) {
            this.compositeDisposable.add(updateUserInfoUseCase
                    .updatePaymentMethod(new InPayPalPaymentMethod(paymentMethodNonce.getNonce(), ((PayPalAccountNonce) paymentMethodNonce).getEmail()))
                    .doOnSubscribe((s) -> showLoader())
                    .doAfterTerminate(this::hideLoader)
                    .subscribe(
                            () -> {
                                // isLive is checked again because the activity may be finishing by
                                // the time the update completes.
                                if (isLive()) {
                                    showConfirmation(R.string.payment_updated);
                                    paypalLinked.setVisibility(View.VISIBLE);
                                    paypalButtonContainer.setVisibility(View.GONE);
                                    billingViewContainer.setVisibility(View.GONE);
                                }
                            }
                            ,
                            error -> {
                                Timber.e(error, "Error from Rx Subscription");
                                if (isLive()) {
                                    showError(R.string.error_update_payment);
                                    // Result code -20 is set so the launching activity receives it
                                    // when this modal closes.
                                    setResult(-20);
                                }
                            }
                    ));
        }
    }

    /**
     * Saves a credit card; the subscription is not added to compositeDisposable, which is why
     * CheckResult is suppressed.
     */
    @SuppressLint("CheckResult")
    @OnClick(R.id.topActionButton)
    public void topActionClicked() {
        if (!billingView.isValid()){
            return;
        }
        showLoader();
        // The card is saved first, and the expiration pair is then read from Ketone for the
        // PaymentAddressEntity branch.
        billingView.creditCardView().saveCard();
        Pair<String, String> expDate = Ketone.getCardExpirationDate();
        getUserInfoUseCase.getUserInfo()
                .map(userInfo -> {
                    // When "same as shipping" is ticked, the user's stored shipping address is
                    // used; otherwise the address typed in the form is used. Both the flag and the
                    // address go on as a pair.
                    boolean isSame = billingView.isBillingAddressSameAsShipping();
                    Address billingAddress = isSame ? userInfo.getShippingAddress() : billingView.getBillingAddress();
                    return androidx.core.util.Pair.create(isSame, billingAddress);
                })
                .flatMapCompletable(sameAsShippingAndAddress -> {
                    // The Adyen branch sends the card type, the encrypted card, the method name
                    // "adyen-credit-card" and the client info. ignoreElement drops the returned
                    // value, so only completion or error matters.
                    if (DSCShop.isAdyenEnable()) {
                        return this.customerUseCase.createPaymentMethod(sameAsShippingAndAddress.second, sameAsShippingAndAddress.first, billingView.creditCardView().getCreditCardType(), billingView.creditCardView().getEncryptedCard(!StringExtKt.equalsAny("store", "production", "store")), "adyen-credit-card", getAdyenClientInfo()).ignoreElement();
                    }
                    // The non-Adyen branch sends a PaymentAddressEntity made of null, the mapped
                    // address, the same-as-shipping flag and the two halves of the Ketone
                    // expiration pair.
                    return updateUserInfoUseCase.updatePaymentMethod(new PaymentAddressEntity(null, AddressMapper.fromAddress(sameAsShippingAndAddress.second), sameAsShippingAndAddress.first, expDate.getFirst(), expDate.getSecond()));
                })
                .doAfterTerminate(this::hideLoader)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> showConfirmation(R.string.payment_updated),
                        error -> {
                            // An HTTP 412 reply carries an Adyen action and a payment method id,
                            // which are handed to the 3DS2 flow instead of showing an error; every
                            // other failure shows the error and sets result -20.
                            if(error instanceof RetrofitException) {
                                RetrofitException retrofitException = (RetrofitException) error;
                                if (retrofitException.getResponse() != null && retrofitException.getResponse().code() == 412) {
                                    Timber.w("Received 412, handle challenge");
                                    Pair<Action, String> pair = AdyenErrorUtil.parseAdyenActionAndPaymentId(retrofitException);
                                    handleAdyenAction(pair.getFirst(), pair.getSecond());
                                    return;
                                }
                            }
                            showError(error);
                            setResult(-20);
                            Timber.e(error, "Error from Rx Subscription");
                        }
                );
    }

    /**
     * Stores the payment method id, then on the UI thread creates the component and its observer
     * once and passes each new action to handleAction.
     */
    private void handleAdyenAction(Action action, String paymentMethodId) {
        cachedPaymentMethodId = paymentMethodId;
        runOnUiThread(() -> {
            if (component == null) {
                component = Adyen3DS2Component.PROVIDER.get(this);
                component.observe(this, actionComponentData -> {
                    JSONObject data = actionComponentData.getDetails();
                    if (data != null) {
                        PaymentMethodDetails paymentMethodDetails = null;

                        try {
                            // The details hold either a fingerprint, which fills the first
                            // PaymentMethodDetails argument, or a challenge result, which fills
                            // the second; with neither, nothing is sent.
                            if (data.has("threeds2.fingerprint")) {
                                paymentMethodDetails = new PaymentMethodDetails(data.getString("threeds2.fingerprint"), null);
                            } else if (data.has("threeds2.challengeResult")) {
                                paymentMethodDetails = new PaymentMethodDetails(null, data.getString("threeds2.challengeResult"));
                            }
                        } catch (Exception e) {
                            // A JSON read failure is only logged, which leaves
                            // paymentMethodDetails null so that no update is sent.
                            Timber.e(e);
                        }

                        if (paymentMethodDetails != null && cachedPaymentMethodId != null) {
                            this.compositeDisposable.add(
                                    customerUseCase
                                            .updatePaymentMethod(new PaymentMethodData(paymentMethodDetails, actionComponentData.getPaymentData()), paymentMethodId)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .ignoreElement()
                                            .subscribe(
                                                    () -> showConfirmation(R.string.payment_updated),
                                                    error -> {
                                                        // A further 412 calls handleAdyenAction again with
                                                        // the new action, so a fingerprint step can be
                                                        // followed by a challenge step on the same
                                                        // component.
                                                        if(error instanceof RetrofitException) {
                                                            RetrofitException retrofitException = (RetrofitException) error;
                                                            if (retrofitException.getResponse() != null && retrofitException.getResponse().code() == 412) {
                                                                Timber.w("Received 412, handle challenge");
                                                                Pair<Action, String> pair = AdyenErrorUtil.parseAdyenActionAndPaymentId(retrofitException);
                                                                handleAdyenAction(pair.getFirst(), pair.getSecond());
                                                                return;
                                                            }
                                                        }
                                                            showError(error);
                                                            setResult(-20);
                                                            Timber.e(error, "Error while updating payment method");
                                                    }
                                            )
                            );

                        }
                    }
                });

            }
            component.handleAction(this, action);

        });
    }

    /**
     * Builds the client info from the stored shopper fingerprint and the full display size,
     * passing height before width: a 1080×2340 screen gives 2340, then 1080.
     */
    private AdyenClientInfo getAdyenClientInfo() {
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(size); // or getSize(size) for Android < 4.2
        return new AdyenClientInfo(preferences.getAdyenShopperDNAFingerprint(), size.y, size.x);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the base class; the PayPal and 3DS2 results arrive through listeners,
        // not through this method.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before teardown so the fragment stops calling into this
        // destroyed activity.
        if (this.braintreeFragment != null) {
            this.braintreeFragment.removeListener(this);
        }
        super.onDestroy();
        // Clearing disposes the token, PayPal and 3DS2 subscriptions, so their callbacks no longer
        // reach this activity.
        this.compositeDisposable.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Every time the screen becomes visible, the page view is logged under the name
        // "account_edit_billing".
        AnalyticsManager.trackPage("account_edit_billing");
    }
}
