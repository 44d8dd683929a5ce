/*
 * Shows the checkout screen for the standalone cart and places the order. onCreate injects
 * dependencies and starts a shopper fingerprint while a loader is shown. It then reads the launch
 * mode and loads the cart. A loaded cart fills the price ledger through initLedger and then
 * triggers initUserInfo, which fills the address and payment lines. placeOrder fetches the
 * customer and purchases the cart with the customer's payment and shipping ids plus client screen
 * info, then tracks analytics for the stored mode and opens the post-purchase screen. The cart,
 * user info, order and gift card subscriptions are held in one CompositeDisposable, which
 * onDestroy clears.
 */
package com.elbevia.app.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Stream;
import com.elbevia.app.App;
import com.elbevia.app.R;
import com.elbevia.app.adyen.AdyenShopperDNAFingerprint;
import com.elbevia.app.analytics.AnalyticsManager;
import com.elbevia.app.analytics.PurchaseType;
import com.elbevia.app.config.ApplicationPreferences;
import com.elbevia.app.data.entity.users.OutPaymentMethodEntity;
import com.elbevia.app.data.redwood.entity.adyen.AdyenClientInfo;
import com.elbevia.app.di.component.DaggerCheckoutComponent;
import com.elbevia.app.domain.entity.boxes.Box;
import com.elbevia.app.domain.entity.subscription.Subscription;
import com.elbevia.app.domain.entity.users.OutPaymentMethod;
import com.elbevia.app.domain.entity.users.UserInfo;
import com.elbevia.app.domain.interactors.boxes.BoxHistoryUseCase;
import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase;
import com.elbevia.app.domain.interactors.gifting.RedeemGiftCardUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.OrderUseCase;
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase;
import com.elbevia.app.domain.interactors.users.subscription.NewPurchaseUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.model.ShippingAddress;
import com.elbevia.app.network.RetrofitException;
import com.elbevia.app.network.response.errors.RedwoodErrorResponse;
import com.elbevia.app.presentation.AddressModelMapper;
import com.elbevia.app.profile.usecase.MPAnnounceUseCase;
import com.elbevia.app.shop.DSCShop;
import com.elbevia.app.ui.ModalFactory;
import com.elbevia.app.ui.activities.modals.CheckoutBillingModal;
import com.elbevia.app.ui.activities.modals.CheckoutShippingModal;
import com.elbevia.app.ui.activities.post_purchase.NSRQPostPurchaseActivity;
import com.elbevia.app.ui.fragments.PromoCodeView;
import com.elbevia.app.ui.views.PriceView;
import com.elbevia.app.utils.ProductUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

import timber.log.Timber;

public class CheckoutActivity extends BaseDrawerActivity {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.credits_title)
    protected TextView creditsTitle;

    @BindView(R.id.toolbarTitleTextView)
    protected TextView toolbarTitleTextView;

    @BindView(R.id.subtotalTitle)
    protected TextView subtotalTitle;

    @BindView(R.id.price)
    protected PriceView price;

    @BindView(R.id.shippingAddress)
    protected TextView address;

    @BindView(R.id.card_number)
    protected TextView cardNumber;

    @BindView(R.id.edit_shipping)
    protected Button editShipping;

    @BindView(R.id.edit_billing)
    protected Button editBilling;

    @BindView(R.id.shippingTile)
    protected RelativeLayout shippingTile;

    @BindView(R.id.totalTile)
    protected RelativeLayout totalTile;

    @BindView(R.id.discountTile)
    protected RelativeLayout discountTile;

    @BindView(R.id.couponTile)
    protected RelativeLayout couponTile;

    @BindView(R.id.creditsTile)
    protected RelativeLayout creditsTile;

    @BindView(R.id.balanceTile)
    protected RelativeLayout balanceTile;

    @BindView(R.id.taxTile)
    protected RelativeLayout taxTile;

    @BindView(R.id.shippingValue)
    protected TextView shippingValue;

    @BindView(R.id.subtotalValue)
    protected TextView subtotalValue;

    @BindView(R.id.taxValue)
    protected TextView taxValue;

    @BindView(R.id.taxCurrency)
    protected TextView taxCurrency;

    @BindView(R.id.extraTaxValue)
    protected TextView extraTaxValue;

    @BindView(R.id.extraTaxCurrency)
    protected TextView extraTaxCurrency;

    @BindView(R.id.creditsValue)
    protected TextView creditsValue;

    @BindView(R.id.balanceValue)
    protected TextView balanceValue;

    @BindView(R.id.discountValue)
    protected TextView discountValue;

    @BindView(R.id.couponValue)
    protected TextView couponValue;

    @BindView(R.id.discountTitle)
    protected TextView discountTitle;

    @BindView(R.id.totalValue)
    protected TextView totalValue;

    @BindView(R.id.balanceDivider)
    protected View balanceDivider;

    @BindView(R.id.giftCode_tv)
    protected TextView giftCodeTv;

    @Inject
    protected GetUserInfoUseCase getUserInfoUseCase;

    @Inject
    protected MPAnnounceUseCase mpAnnounceUseCase;

    @Inject
    protected StandaloneCartUseCase standaloneCartUseCase;

    @Inject
    protected RedeemGiftCardUseCase redeemGiftCardUseCase;

    @Inject
    protected BoxHistoryUseCase boxHistoryUseCase;

    @Inject
    protected CustomerUseCase customerUseCase;

    @Inject
    protected NewPurchaseUseCase newPurchaseUseCase;

    @Inject
    protected OrderUseCase orderUseCase;

    @Inject
    protected GetSelectedBladeUseCase selectedBladeUseCase;

    @Inject
    protected ApplicationPreferences applicationPreferences;

    /**
     * Launch mode from the "mode" extra; trackPurchase compares it with "checkout_new" and
     * "checkout_subs" to pick the analytics events.
     */
    private String currentMode;
    /**
     * Holds the cart, user info, order and gift card redemption subscriptions so onDestroy can
     * dispose them together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Launches the screen with the given mode in the "mode" extra; onCreate finishes the activity
     * when that extra is absent.
     */
    public static void start(Context context, String mode) {
        Intent intent = new Intent(context, CheckoutActivity.class);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run before anything below uses the use cases or preferences; the
        // component is built on the application's data layer component.
        DaggerCheckoutComponent.builder().dataLayerComponent(((App) getApplication()).getDataLayerComponent()).build()
                .inject(this);
        setSupportActionBar(toolbar);

        // The loader stays up until the fingerprint callback fires; the callback hops to the UI
        // thread because hideLoader touches views, and returns Unit.INSTANCE for the Kotlin
        // callback.
        showLoader();
        AdyenShopperDNAFingerprint.generate(this, () -> {
            runOnUiThread(this::hideLoader);
            return Unit.INSTANCE;
        });

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_x);
        }

        if (getIntent().hasExtra("mode")) {
            currentMode = getIntent().getStringExtra("mode");
        } else {
            finish();
        }

        // The gift code link is shown only when the shop has the e_gift_cards feature.
        giftCodeTv.setVisibility(DSCShop.hasFeature("e_gift_cards") ? View.VISIBLE : View.GONE);
        toolbarTitleTextView.setText(getString(R.string.check_out));

        // User info is requested only after the cart loads, so the address and payment lines stay
        // empty if the cart call fails; that failure is only logged.
        compositeDisposable.add(standaloneCartUseCase.getMappedStandaloneCart()
                .subscribe(box -> {
                    initLedger(box);
                    initUserInfo();
                }, e -> Timber.e(e, "Error while getting data for the checkout ")));

        navDrawerFrag.updateSelection("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear() disposes every held subscription, so their callbacks no longer run against this
        // destroyed activity.
        compositeDisposable.clear();
    }

    private void initUserInfo() {
        compositeDisposable.add(
                getUserInfoUseCase.getUserInfo()
                        .doOnSuccess(userInfo -> {
                            if (userInfo.getShippingAddress() != null) {
                                address.setText(userInfo.getShippingAddress().getAddressLine1());
                            }
                        })
                        .flatMap(userInfo -> {
                            if (DSCShop.isAdyenEnable())
                                return customerUseCase.getPaymentMethod();
                            return getUserInfoUseCase.getPaymentMethod();
                        })
                        .zipWith(getUserInfoUseCase.getSubscription(), Pair::new)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(pair -> {
                            OutPaymentMethod paymentMethod = pair.first;
                            Subscription subscription = pair.second;

                            // The payment line is left as it was when there is no payment method
                            // or the subscription is suspended; payment types other than the three
                            // checked below also leave it unchanged.
                            if (paymentMethod != null && !subscription.isSuspended()) {
                                if (paymentMethod.getType() == OutPaymentMethodEntity.PaymentMethodType.CREDIT_CARD ||
                                        paymentMethod.getType() == OutPaymentMethodEntity.PaymentMethodType.ADYEN_CREDIT_CARD) {
                                    // Both card types fill the same template with the card type
                                    // and number.
                                    cardNumber.setText(String.format(
                                            getString(R.string.pp_payment_type_card_template),
                                            paymentMethod.getCreditCard().getCard().getType(),
                                            paymentMethod.getCreditCard().getCard().getNumber()));
                                } else if (paymentMethod.getType() == OutPaymentMethodEntity.PaymentMethodType.PAYPAL) {
                                    // PayPal shows a fixed account string with no card details.
                                    cardNumber.setText(getString(R.string.pp_payment_paypal_account));
                                }
                            }
                        }, e -> {
                            Timber.e(e);
                            showError(e);
                        })
        );
    }

    @OnClick(R.id.edit_billing)
    protected void onEditBilling() {
        // Request code 100 is matched in onActivityResult, which reloads the payment and address
        // lines on RESULT_OK.
        CheckoutBillingModal.expandForResult(this, 100);
    }

    @OnClick(R.id.edit_shipping)
    protected void onEditShipping() {
        // Request code 101 is matched in onActivityResult alongside 100 from the billing modal.
        CheckoutShippingModal.expandForResult(this, 101);
    }

    /**
     * Writes every ledger row from the cart's wallet. Rows with a zero amount are hidden, but
     * their text is still set. Called on first load and again after a gift card redemption, so the
     * rows reflect whichever cart was passed last.
     */
    private void initLedger(Box box) {
        // shipping
        String shippingPrice = (box.getWallet().getShipping() == 0f) ? "0" : ProductUtils.formatPrice(box.getWallet().getShipping());
        // A zero shipping cost bypasses formatPrice and shows as the plain string "0".
        shippingValue.setText(getString(R.string.cart_price, DSCShop.getShopCurrencySymbol(), shippingPrice));

        // discount
        discountTile.setVisibility(box.getWallet().getDiscount() == 0 ? View.GONE : View.VISIBLE);
        discountValue.setText(getString(R.string.myaccount_credit_value_hint2, DSCShop.getShopCurrencySymbol(), ProductUtils.formatPrice(box.getWallet().getDiscount())));
        // The fraction is scaled to a whole percent and truncated by the int cast, e.g. 0.25 shows
        // 25 and 0.255 also shows 25.
        discountTitle.setText(getString(R.string.myaccount_discount, (int) (box.getWallet().getDiscountPercentage() * 100)));
        // coupon credits
        couponTile.setVisibility(box.getWallet().getCouponApplied() == 0f ? View.GONE : View.VISIBLE);
        couponValue.setText(getString(R.string.myaccount_credit_value_hint2, DSCShop.getShopCurrencySymbol(), ProductUtils.formatPrice(box.getWallet().getCouponApplied())));

        // credits from last box
        creditsTile.setVisibility(Float.compare(box.getWallet().getCredits(), 0.00f) == 0 ? View.GONE : View.VISIBLE);
        // The credits tile, balance divider and balance tile share one test, so all three show or
        // hide together; Float.compare treats only exactly 0.0 as zero.
        balanceDivider.setVisibility(Float.compare(box.getWallet().getCredits(), 0.00f) == 0 ? View.GONE : View.VISIBLE);
        balanceTile.setVisibility(Float.compare(box.getWallet().getCredits(), 0.00f) == 0 ? View.GONE : View.VISIBLE);
        creditsValue.setText(getString(R.string.myaccount_credit_value_hint2, DSCShop.getShopCurrencySymbol(), ProductUtils.formatPrice(box.getWallet().getCredits())));
        // total after the credit balance is applied
        balanceValue.setText(getString(R.string.cart_price, DSCShop.getShopCurrencySymbol(), ProductUtils.formatPrice(box.getWallet().getTotalWithBalanceApplied())));

        // tax

        if (DSCShop.getShopConfig().getShowTaxLineItem() && !DSCShop.getShopCode().equals("au")) {
            // The tax row shows only when the shop config asks for a tax line item and the shop
            // code is not "au".
            taxTile.setVisibility(View.VISIBLE);
        } else {
            taxTile.setVisibility(View.GONE);
        }

        // For shop "ca" the row shows PST in taxValue and HST/GST in extraTaxValue; a zero amount
        // leaves its value text alone and puts the checkout_steps_total string in its currency
        // label instead.
        if (DSCShop.getShopCode().equals("ca")) {
            if (Float.compare(box.getWallet().getPstTax(), 0f) == 0) {
                taxCurrency.setText(R.string.checkout_steps_total);
            } else {
                taxValue.setText(getString(R.string.cart_price, DSCShop.getShopCurrencySymbol(), ProductUtils.formatPrice(box.getWallet().getPstTax())));
            }

            if (Float.compare(box.getWallet().getHstGstTax(), 0f) == 0) {
                extraTaxCurrency.setText(R.string.checkout_steps_total);
            } else {
                extraTaxValue.setText(getString(R.string.cart_price, DSCShop.getShopCurrencySymbol(), ProductUtils.formatPrice(box.getWallet().getHstGstTax())));
            }
        } else {
            // Every other shop shows a single tax amount.
            taxValue.setText(getString(R.string.cart_price, DSCShop.getShopCurrencySymbol(), ProductUtils.formatPrice(box.getWallet().getTax())));
        }
        subtotalValue.setText(getString(R.string.cart_price, DSCShop.getShopCurrencySymbol(), ProductUtils.formatPrice(box.getWallet().getSubtotal())));

        // The large price view shows the total after the credit balance is applied, while
        // totalValue below shows the total before it.
        price.setPrice(box.getWallet().getTotalWithBalanceApplied());

        int count = box.getItems().size();
        // The plural form is picked by item count and filled with that count, e.g. 3 items selects
        // the form for 3; an empty cart uses count 0.
        String description = getResources().getQuantityString(R.plurals.number_of_products_in_cart, count, count);

        // Joins the subtotal label and the quantity text as "label (quantity)".
        subtotalTitle.setText(String.format("%s (%s)", getString(R.string.checkout_subtotal), description));
        totalValue.setText(getString(R.string.cart_price, DSCShop.getShopCurrencySymbol(), ProductUtils.formatPrice(box.getWallet().getTotal())));

    }

    @Override
    protected int getNavDrawerContentViewId() {
        return R.layout.activity_checkout;
    }

    /**
     * Fetches the customer on the io scheduler. The display's real size is read there and packed
     * with the stored Adyen shopper fingerprint into AdyenClientInfo. purchaseCart is then called
     * with the customer's payment method and shipping address ids, and only the first element of
     * the returned pair, the purchased box, is kept.
     */
    @OnClick(R.id.placeOrderBtn)
    protected void placeOrder() {
        Maybe<Box> placeOrderMaybe = customerUseCase.getCustomer()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(customer -> {
                    Point point = new Point();
                    getWindowManager().getDefaultDisplay().getRealSize(point);
                    // Height goes before width: point.y is the real display height and point.x its
                    // width, e.g. a 1080 by 2340 portrait screen passes 2340 then 1080.
                    AdyenClientInfo adyenClientInfo = new AdyenClientInfo(applicationPreferences.getAdyenShopperDNAFingerprint(), point.y, point.x);
                    return standaloneCartUseCase.purchaseCart(customer.getPaymentMethodId(), customer.getShippingAddressId(), adyenClientInfo)
                            .map(kotlin.Pair::getFirst);
                }).toMaybe();

        compositeDisposable.add(placeOrderMaybe
                .doOnSubscribe(disposable -> showLoader())
                .doAfterTerminate(this::hideLoader)
                .subscribe(box -> {
                    // On success, analytics are tracked, the announcement flag is enabled and the
                    // purchase is recorded; then the post-purchase screen opens and this screen
                    // closes.
                    trackPurchase(box);
                    mpAnnounceUseCase.enableAnnouncement(true);
                    newPurchaseUseCase.purchaseCompleted();
                    NSRQPostPurchaseActivity.start(CheckoutActivity.this);
                    finish();
                }, e -> {
                    // If e is not a RetrofitException the cast throws, the exception is logged at
                    // debug level and error stays null.
                    RedwoodErrorResponse error = null;
                    try {
                        error = RedwoodErrorResponse.Companion.toRedwoodError((RetrofitException) e);
                    } catch (Exception exc) {
                        Timber.d(exc, "unable to parse redwood api error");
                    }
                    // Only a 400 whose message is exactly "Failed To Process Payment" shows the
                    // purchase-failed message; every other error is only logged.
                    if (error != null && error.getError().getCode() == 400 && error.getError().getMessage().equals("Failed To Process Payment"))
                        showError(getString(R.string.checkout_purchase_failed));

                    Timber.e(e, "error placing order");

                }));
    }

    /**
     * Refreshes user info, zips it with the subscription and sends analytics chosen by
     * currentMode; a failure is logged and shown.
     */
    private void trackPurchase(Box box) {
        Single.zip(getUserInfoUseCase.updateAndGetUserInfo(), getUserInfoUseCase.getSubscription(), Pair::create)
                .subscribe(
                        userInfoSubscriptionPair -> {
                            // checkout_new reports a completed subscription when a blade is
                            // selected and a completed NSRQ order otherwise; checkout_subs sends
                            // no application event, only the BOX payment and purchase events; any
                            // other mode sends nothing.
                            switch (currentMode) {
                                case "checkout_new":
                                    if (selectedBladeUseCase.getSelectedBlade() != null) {
                                        Timber.d("subscription purchased");
                                        runAnalytics(AnalyticsManager.ApplicationEvent.SUBSCRIPTION_COMPLETED, AnalyticsManager.PaymentScreen.SUBSCRIPTION, userInfoSubscriptionPair, box);
                                    } else {
                                        Timber.d("product purchased");
                                        runAnalytics(AnalyticsManager.ApplicationEvent.NSRQ_ORDER_COMPLETED, AnalyticsManager.PaymentScreen.NSRQ, userInfoSubscriptionPair, box);
                                    }
                                    break;
                                case "checkout_subs":
                                    Timber.d("box purchased");
                                    runAnalytics(null, AnalyticsManager.PaymentScreen.BOX, userInfoSubscriptionPair, box);
                                    break;

                                default:
                                    break;
                            }
                        }, e -> {
                            Timber.e(e, "error in track purchase");
                            showError(e);
                        });
    }

    /**
     * Sends the application event with the subscription status when one is given, then the payment
     * and purchase events for a non-null box; the purchase event carries the user's credits and
     * the SHIP_NOW type.
     */
    private void runAnalytics(AnalyticsManager.ApplicationEvent applicationEvent, AnalyticsManager.PaymentScreen paymentScreen, Pair<UserInfo, Subscription> userInfoSubscriptionPair, Box nextBox) {
        final UserInfo userInfo = userInfoSubscriptionPair.first;
        // The address is mapped from user info together with the user id for the payment event.
        ShippingAddress shippingAddress = AddressModelMapper.toShippingAddressModel(userInfo.getShippingAddress(), userInfo.getUserId());
        if (applicationEvent != null) {
            AnalyticsManager.trackApplicationEvent(applicationEvent, userInfoSubscriptionPair.second.getStatus().toString());
        }

        if (nextBox != null) {
            AnalyticsManager.trackPaymentEvent(paymentScreen, nextBox, shippingAddress, nextBox.getItems());
            AnalyticsManager.trackPurchaseEvent(nextBox, userInfo.getCredits(), PurchaseType.SHIP_NOW);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // The home button carries the close icon set in onCreate and acts as back; the item is
        // still passed to super.
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the promo code modal in mode 1. Each code it emits is redeemed, then the cart is
     * reloaded, initLedger rebuilds the totals and the modal closes. On failure the modal stays
     * open and the gift-card-unavailable message is shown. The payment and address lines are not
     * reloaded.
     */
    @OnClick(R.id.giftCode_tv)
    protected void giftCode() {
        final PromoCodeView promoCodeView = ModalFactory.getPromoCodeModal();
        promoCodeView.setMode(1);
        promoCodeView.observeCodeRedeem()
                .subscribe(s -> {
                    showLoader();
                    compositeDisposable.add(redeemGiftCardUseCase.redeemGiftCard(s)
                            .flatMapSingle(giftCard -> standaloneCartUseCase.getMappedStandaloneCart())
                            .doAfterTerminate(this::hideLoader)
                            .subscribe(box -> {
                                        promoCodeView.dismiss();
                                        initLedger(box);
                                    }, e -> showError(getString(R.string.myaccount_giftcard_not_available)))

                    );
                });
        promoCodeView.show(getSupportFragmentManager(), promoCodeView.getTag());

    }

    /**
     * Request codes 100 and 101 come from the billing and shipping modals; RESULT_OK for either
     * reloads user info and is not passed on. Any other result is forwarded to each non-null
     * fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && (requestCode == 100 || requestCode == 101)) {
            initUserInfo();
            return;
        }

        if (getSupportFragmentManager().getFragments() != null) {
            Stream.of(getSupportFragmentManager().getFragments())
                    .filter(value -> value != null)
                    .forEach(value -> value.onActivityResult(requestCode, resultCode, data));
        }
    }

    /**
     * Forwards the permission result only to the last fragment in the manager's list.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            List<Fragment> fragmentList = fragmentManager.getFragments();
            Fragment fragment = fragmentList.get(fragmentList.size() - 1);
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
