/*
 * Builds the account screen: a status header and a pager of child account pages, and answers the
 * callbacks those pages and the frequency modal raise. onCreate injects the use cases.
 * onViewCreated then picks the pages from the current subscription and fills the header from its
 * status. Pause, resume, skip and change-frequency actions run through modals, and their results
 * rebuild the header and make each page reload through initUserData. Results from screens started
 * for a result arrive in onActivityResult, keyed by request code. Every Rx subscription goes into
 * one CompositeDisposable that is cleared when the view is destroyed.
 */
package com.elbevia.app.ui.fragments.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Stream;
import com.elbevia.app.App;
import com.elbevia.app.R;
import com.elbevia.app.analytics.AnalyticsManager;
import com.elbevia.app.data.entity.products.Product;
import com.elbevia.app.di.component.account.DaggerAccountComponent;
import com.elbevia.app.domain.entity.subscription.Subscription;
import com.elbevia.app.domain.interactors.IdentityValidationUseCase;
import com.elbevia.app.domain.interactors.RefreshDataUseCase;
import com.elbevia.app.domain.interactors.SkipMonthUseCase;
import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase;
import com.elbevia.app.domain.interactors.boxes.SubscriptionBoxUseCase;
import com.elbevia.app.domain.interactors.users.subscription.ManageSubscriptionUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.full_service_checkout.StarterSetSelectionActivity;
import com.elbevia.app.ui.BaseFragment;
import com.elbevia.app.ui.DialogFactory;
import com.elbevia.app.ui.activities.BaseDrawerActivity;
import com.elbevia.app.ui.activities.SwitchBladeActivity;
import com.elbevia.app.ui.activities.modals.account.UpdateBillingModal;
import com.elbevia.app.ui.activities.modals.account.UpdateEmailModal;
import com.elbevia.app.ui.activities.modals.account.UpdatePasswordModal;
import com.elbevia.app.ui.activities.modals.account.UpdateShippingModal;
import com.elbevia.app.ui.activities.modals.mfa.VerifyIdentityModal;
import com.elbevia.app.ui.adapters.AccountPagerAdapter;
import com.elbevia.app.ui.fragments.StorefrontFragment;
import com.elbevia.app.ui.views.CustomViewPager;
import com.elbevia.app.ui.views.modal.ChangeFrequencyModal;
import com.elbevia.app.ui.views.modal.manage_subscription.ConfirmViewModel;
import com.elbevia.app.ui.views.modal.manage_subscription.ManageSubscriptionEvent;
import com.elbevia.app.ui.views.modal.manage_subscription.PauseSubscriptionModal;
import com.elbevia.app.ui.views.modal.manage_subscription.ResumeSubscriptionModal;
import com.elbevia.app.ui.views.modal.manage_subscription.SubscriptionSettingsConfirmationModal;
import com.elbevia.app.utils.DateUtils;
import com.elbevia.app.utils.UIUtils;
import com.elbevia.app.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.Period;

import timber.log.Timber;

/**
 * This fragment manages most of the views on the Account Tab.
 */
@Deprecated
public class AccountFragment extends BaseFragment implements MembershipFragment.MembershipChangeListener,
        YourInfoFragment.UserInfoChangeListener, ChangeFrequencyModal.ChangeFrequencyListener, TabLayout.OnTabSelectedListener {

    /**
     * The injected use cases are filled by the Dagger component in onCreate, so none of them can
     * be used before that call has run.
     */
    @Inject
    GetUserInfoUseCase getUserInfoUseCase;
    @Inject
    SubscriptionBoxUseCase subscriptionBoxUseCase;
    @Inject
    RefreshDataUseCase refreshDataUseCase;
    @Inject
    ManageSubscriptionUseCase manageSubscriptionUseCase;
    @Inject
    IdentityValidationUseCase identityValidationUseCase;
    @Inject
    SkipMonthUseCase skipMonthUseCase;
    @Inject
    GetSelectedBladeUseCase selectedBladeUseCase;

    @BindView(R.id.no_blade_header)
    LinearLayout freeMonthUpsell;
    /**
     * The status views switch between two layouts in setupHeader's branches: centered with
     * greeting and member-since (active, suspended, stopped), or start-aligned with a 16dp inset
     * and the change button shown (paused, cancelled).
     */
    @BindView(R.id.account_status)
    TextView accountStatus;
    @BindView(R.id.account_status_layout)
    LinearLayout accountStatusLayout;
    @BindView(R.id.change_status_button)
    Button changeStatusButton;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    CustomViewPager pager;
    @BindView(R.id.blade_container)
    RelativeLayout bladeContainer;
    @BindView(R.id.tabLayout_divider_2)
    View tabLayoutDivider2;
    @BindView(R.id.header)
    LinearLayout header;
    @BindView(R.id.blade)
    SimpleDraweeView bladeImage;
    /**
     * The frequency modal is a view inside this layout, not a dialog fragment, so hideAllModals
     * can close it by checking its visibility.
     */
    @BindView(R.id.change_frequency_view)
    ChangeFrequencyModal frequencyModal;
    @BindView(R.id.user_greeting)
    TextView userGreeting;
    @BindView(R.id.member_since)
    TextView memberSince;

    /**
     * Ordered page list, rebuilt by setupFragments, handed to AccountPagerAdapter and walked by
     * each bulk initUserData call; when it holds two entries the membership page is always first,
     * which matches the fixed tab labels.
     */
    private final List<BaseAccountFragment> accountFragments = new ArrayList<>();

    /**
     * Holds every subscription this fragment starts, so onDestroyView can stop callbacks that
     * would touch views after they are gone.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection needs the Application's data-layer component, so the fragment must already be
        // attached to an activity when this runs.
        DaggerAccountComponent.builder()
                .dataLayerComponent(((App) getActivity().getApplication()).getDataLayerComponent())
                .build()
                .inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(R.string.tab_account);
        setStatusBarColor(R.color.toolbar_color);
        // The page list is built before the adapter is created, and the adapter is handed that
        // same list instance.
        setupFragments();
        setupHeader();
        AccountPagerAdapter adapter = new AccountPagerAdapter(getChildFragmentManager(), accountFragments);
        pager.setAdapter(adapter);
        // Swipes move the tab selection through this listener, and tab clicks move the pager back
        // through onTabSelected, so the strip and the pager stay in step both ways.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    @Override
    public void onDestroyView() {
        // clear, rather than dispose, cancels the pending work but leaves the container usable if
        // the view is created again.
        compositeDisposable.clear();
        super.onDestroyView();
    }

    private void setupFragments() {
        // Clearing first keeps a rerun, as after request 112, from stacking duplicate pages.
        accountFragments.clear();
        compositeDisposable.add(getUserInfoUseCase.getSubscription()
                .doAfterTerminate(this::setupTabs)
                .subscribe(subscription -> {
                    // Cancelled, suspended, timed-out or status-less accounts get only the info
                    // page when no blade is selected, and both pages otherwise. Subscribers get
                    // both pages and pending accounts get only info. A subscription that matches
                    // none of these leaves the list empty.
                    if ((subscription.isCancelled() || subscription.isSuspended() || subscription.isSuspendedTimeout())
                            || subscription.getStatus() == Subscription.Status.NONE) {
                        if (subscription.isSuspended()) {
                            DialogFactory.showTopInfoDialog(getActivity(), R.string.notification_blade_is_suspended);
                        }
                        if (selectedBladeUseCase.getSelectedBlade() == null) {
                            accountFragments.add(new YourInfoFragment());
                        } else {
                            accountFragments.add(new MembershipFragment());
                            accountFragments.add(new YourInfoFragment());
                        }
                    } else if (subscription.isSubscriber()) {
                        accountFragments.add(new MembershipFragment());
                        accountFragments.add(new YourInfoFragment());
                    } else if (subscription.isPending()) {
                        accountFragments.add(new YourInfoFragment());
                    }
                }, e -> {
                    Timber.e(e, "error account fragment");
                    showError(e);
                }));
    }

    private void setupTabs() {
        // With a single page or none, the tab strip and its divider are hidden and that page is
        // shown alone.
        tabLayout.removeAllTabs();
        if (accountFragments.size() <= 1) {
            tabLayout.setVisibility(View.GONE);
            tabLayoutDivider2.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayoutDivider2.setVisibility(View.VISIBLE);
            LayoutInflater inflater = LayoutInflater.from(getActivity());

            // Set a fixed text size for the first tab
            View firstTabView = inflater.inflate(R.layout.tab_layout_item, tabLayout, false);
            TextView firstTabText = firstTabView.findViewById(R.id.tab_text);
            firstTabText.setTextSize(14);
            firstTabText.setTextColor(ContextCompat.getColor(getContext(), R.color.graphite));
            firstTabText.setText(getString(R.string.account_membership_tab));
            // The two labels are fixed, whatever the list holds; this works because a list of two
            // is always membership then info.
            tabLayout.addTab(tabLayout.newTab().setCustomView(firstTabView), 0);

            // Set a fixed text size for the second tab
            View secondTabView = inflater.inflate(R.layout.tab_layout_item, tabLayout, false);
            TextView secondTabText = secondTabView.findViewById(R.id.tab_text);
            secondTabText.setText(getString(R.string.your_info_tab));
            secondTabText.setTextSize(14);
            secondTabText.setTextColor(ContextCompat.getColor(getContext(), R.color.graphite));
            tabLayout.addTab(tabLayout.newTab().setCustomView(secondTabView), 1);

            // The listener is registered only when the strip is shown, since with one page there
            // is nothing to switch between.
            tabLayout.setOnTabSelectedListener(this);
        }
    }

    private void setupRazorImage(Subscription subscription) {
        Product selectedBlade = selectedBladeUseCase.getSelectedBlade();
        // The selected blade must be non-null here, and setupHeader checks that before calling;
        // the second argument is true for any subscription that is not cancelled.
        bladeImage.setImageURI(Utils.getAccountImageUri(selectedBlade.getSku(), !subscription.isCancelled()));
    }

    /**
     * Restores the centered layout and zero padding that the paused and cancelled branches change.
     * A first name is shown as is; a null or empty first name falls back to the profile greeting
     * formatted with the guest word.
     */
    private void makeActiveAccount() {
        compositeDisposable.add(getUserInfoUseCase.getUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfo -> {
                    userGreeting.setVisibility(View.VISIBLE);
                    memberSince.setVisibility(View.VISIBLE);
                    changeStatusButton.setVisibility(View.GONE);
                    accountStatusLayout.setGravity(Gravity.CENTER);
                    accountStatus.setPadding(0, 0, 0, 0);
                    accountStatus.setGravity(Gravity.CENTER);

                    if (!TextUtils.isEmpty(userInfo.getFirstName())) {
                        userGreeting.setText(userInfo.getFirstName());
                    } else {
                        userGreeting.setText(String.format(getString(R.string.profile_greeting),
                                getString(R.string.guest)));
                    }
                    memberSince.setText(String.format(getString(R.string.member_since_date), userInfo.getMemberSinceYear()));
                }, e -> {
                    Timber.e(e, "error account fragment");
                    showError(e);
                }));
    }

    private void setupHeader() {
        compositeDisposable.add(getUserInfoUseCase.getSubscription()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscription -> {
                    // Header and free-month upsell are always opposite: subscribers see the
                    // header, everyone else the upsell.
                    header.setVisibility(subscription.isSubscriber() ? View.VISIBLE : View.GONE);
                    freeMonthUpsell.setVisibility(!subscription.isSubscriber() ? View.VISIBLE : View.GONE);

                    if (subscription.isSubscriber() && selectedBladeUseCase.getSelectedBlade() != null) {
                        setupRazorImage(subscription);
                    }
                    // Statuses without a case here, such as NONE, leave the status text and layout
                    // as they were.
                    switch (subscription.getStatus()) {
                        case ACTIVE:
                            // The active branch reads the selected blade's name, so an active
                            // subscription is expected to have a blade selected. The month name is
                            // always English; a next bill date of March 5 fills the string with
                            // "March" and 5.
                            DateTime nextBillDate = new DateTime(subscription.getNextBillDate());
                            accountStatus.setText(String.format(getString(R.string.account_status_active),
                                    selectedBladeUseCase.getSelectedBlade().getName(),
                                    nextBillDate.monthOfYear().getAsText(Locale.US),
                                    nextBillDate.getDayOfMonth()));
                            // The status text is set first, then the user info is fetched and the
                            // layout is centered.
                            makeActiveAccount();
                            break;
                        case SUSPENDED:
                            showSuspendedAccount();
                            break;
                        case PAUSED:
                            makePausedAccount(subscription);
                            break;
                        case CANCELLED:
                            makeCancelledAccount();
                            break;
                        case SUSPENDED_TIMEOUT:
                            showStoppedAccount();
                            break;
                    }
                }, e -> {
                    Timber.e(e, "error account fragment");
                    showError(e);
                }));
    }

    private void makePausedAccount(Subscription subscription) {
        DateTime nextBillDate = new DateTime(subscription.getNextBillDate());
        DateTime nextCycleDate = new DateTime(subscription.getNextCycleDate());
        // abs makes the order of the two dates irrelevant. Bill Jan 10 and cycle Feb 10 give 1 and
        // the one-month text; Jan 10 to Apr 10 give 3 and the multi-month text. Any count other
        // than 1, including 0, takes the multi-month text, and getMonths reads only the month
        // field of the period, with whole years kept separately.
        int differentInMonths = Math.abs(new Period(nextBillDate, nextCycleDate).getMonths());
        int textRes;
        if (differentInMonths == 1) {
            textRes = R.string.account_status_paused_one_month;
        } else {
            // Account paused
            textRes = R.string.account_status_paused_multi_month;
        }
        accountStatus.setText(getString(textRes));
        userGreeting.setVisibility(View.GONE);
        memberSince.setVisibility(View.GONE);
        changeStatusButton.setText(getString(R.string.account_status_manage));
        changeStatusButton.setVisibility(View.VISIBLE);
        accountStatusLayout.setGravity(Gravity.START);
        // The 16dp start inset is converted to pixels for the current screen density.
        accountStatus.setPadding((int) UIUtils.pxFromDp(getContext(), 16), 0, 0, 0);
        accountStatus.setGravity(Gravity.START);
    }

    /**
     * Unlike the stopped branch, this hides the blade container and fetches no user info; it only
     * switches to the start-aligned layout with the cancelled button text.
     */
    private void makeCancelledAccount() {
        accountStatus.setText(getString(R.string.account_status_cancelled));
        changeStatusButton.setText(getString(R.string.account_status_cancelled_button));
        bladeContainer.setVisibility(View.GONE);
        userGreeting.setVisibility(View.GONE);
        memberSince.setVisibility(View.GONE);
        changeStatusButton.setVisibility(View.VISIBLE);
        accountStatusLayout.setGravity(Gravity.START);
        accountStatus.setPadding((int) UIUtils.pxFromDp(getContext(), 16), 0, 0, 0);
        accountStatus.setGravity(Gravity.START);
    }

    private void showSuspendedAccount() {
        // The text needs the last box's ship date, so it waits for that value, then reuses
        // makeActiveAccount for the greeting and centered layout.
        compositeDisposable.add(subscriptionBoxUseCase.lastSubscriptionBoxShippedDate().subscribe(date -> {
            accountStatus.setText(String.format(getString(R.string.account_status_suspended),
                    selectedBladeUseCase.getSelectedBlade().getName(), DateUtils.getShortDate(date)));
            makeActiveAccount();
        }, e -> {
            Timber.e(e, "error account fragment");
            showError(e);
        }));
    }

    /**
     * Matches makeActiveAccount except for the stopped text, and it shows the blade container
     * again, which the cancelled branch hides.
     */
    private void showStoppedAccount() {
        compositeDisposable.add(getUserInfoUseCase.getUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfo -> {
                    userGreeting.setVisibility(View.VISIBLE);
                    memberSince.setVisibility(View.VISIBLE);
                    accountStatus.setText(getString(R.string.account_status_subscription_stopped));
                    bladeContainer.setVisibility(View.VISIBLE);
                    changeStatusButton.setVisibility(View.GONE);
                    accountStatusLayout.setGravity(Gravity.CENTER);
                    accountStatus.setPadding(0, 0, 0, 0);
                    accountStatus.setGravity(Gravity.CENTER);
                    if (!TextUtils.isEmpty(userInfo.getFirstName())) {
                        userGreeting.setText(userInfo.getFirstName());
                    } else {
                        userGreeting.setText(String.format(getString(R.string.profile_greeting),
                                getString(R.string.guest)));
                    }
                    memberSince.setText(String.format(getString(R.string.member_since_date), userInfo.getMemberSinceYear()));
                }, e -> {
                    Timber.e(e, "error when pulling the User Information");
                    showError(e);
                }));
    }

    /**
     * The change button is visible only in the paused and cancelled layouts, and it always leads
     * to manageSubscription.
     */
    @OnClick(R.id.change_status_button)
    protected void changeStatus() {
        manageSubscription();
    }

    @OnClick(R.id.learn_more_button)
    public void onLearnMoreClicked() {
        compositeDisposable.add(getUserInfoUseCase.getSubscription()
                .subscribe(subscription -> {
                    // Cancelled accounts go to the storefront in the main container; others open
                    // starter set selection, but only while the fragment still has an activity.
                    if (subscription.isCancelled()) {
                        loadFragment(new StorefrontFragment());
                    } else if (getActivity() != null) {
                        StarterSetSelectionActivity.start(getActivity());
                    }
                }, e -> {
                    Timber.e(e, "error account fragment");
                    showError(e);
                }));
    }


    private void loadFragment(Fragment fragmentToLoad) {
        Fragment currentFragment = getFragmentManager().findFragmentById(R.id.container);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // When the container already holds a fragment of the same class, nothing is replaced; a
        // StorefrontFragment there is invalidated so it refreshes in place.
        if (currentFragment != null && currentFragment.getClass().equals(fragmentToLoad.getClass())) {
            if (StorefrontFragment.class.equals(currentFragment.getClass())) {
                ((StorefrontFragment) currentFragment).invalidate();
            }
        } else {
            // The replacement runs in its own newly begun transaction.
            getFragmentManager().beginTransaction().replace(R.id.container, fragmentToLoad).commit();
        }

        fragmentTransaction.commit();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_account_layout;
    }

    @Override
    public void switchRazor() {
        AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.ACCOUNT_SWITCH_CLICK);
        compositeDisposable.add(getUserInfoUseCase.getSubscription()
                .subscribe(subscription -> {
                    // A suspended subscription blocks blade switching and shows the suspended
                    // notice instead.
                    if (subscription.isSuspended()) {
                        DialogFactory.showTopInfoDialog(getActivity(), R.string.notification_blade_is_suspended);
                    } else {
                        SwitchBladeActivity.start(getActivity());
                    }
                }, e -> {
                    Timber.e(e, "error account fragment");
                    showError(e);
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK and -20 are handled; any other result code or request code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request 113 reloads every page and clears the shipping error on the info page;
                // 114 does the same for the billing error.
                case 113:
                    Stream.of(accountFragments).forEach(BaseAccountFragment::initUserData);
                    Stream.of(accountFragments).filter(f -> f instanceof YourInfoFragment)
                            .forEach(f -> ((YourInfoFragment) f).discardShippingError());
                    break;
                case 114:
                    Stream.of(accountFragments).forEach(BaseAccountFragment::initUserData);
                    Stream.of(accountFragments).filter(f -> f instanceof YourInfoFragment)
                            .forEach(f -> ((YourInfoFragment) f).discardBillingError());
                    break;
                // Request 115 only reloads the data on each page.
                case 115:
                    Stream.of(accountFragments).forEach(BaseAccountFragment::initUserData);
                    break;
                // Request 112 refreshes the user from the server, then rebuilds the page list,
                // header and pager adapter, because the subscription may have changed which pages
                // apply. The loader is hidden whether the refresh succeeds or fails.
                case 112:
                    showLoader();
                    compositeDisposable.add(refreshDataUseCase.refreshUser()
                            .doOnTerminate(this::hideLoader)
                            .subscribe(() -> {
                                setupFragments();
                                setupHeader();
                                AccountPagerAdapter adapter = new AccountPagerAdapter(getChildFragmentManager(), accountFragments);
                                pager.setAdapter(adapter);
                                pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                                // The drawer is refreshed only when the host is a
                                // BaseDrawerActivity.
                                if (getActivity() instanceof BaseDrawerActivity) {
                                    ((BaseDrawerActivity) getActivity()).updateDrawer();
                                }
                            }, e -> {
                                Timber.e(e, "error account fragment");
                                showMessageFromServerResponse(e);
                            }));
                    break;
                case 200:
                    // The plan-switch event records the selected blade's SKU, so a blade must be
                    // selected when request 200 returns.
                    AnalyticsManager.trackApplicationEvent(
                            AnalyticsManager.ApplicationEvent.ACCOUNT_SWITCH_PLAN,
                            selectedBladeUseCase.getSelectedBlade().getSku()
                    );
                    updateAccountInfo();
                    break;
            }
        } else if (resultCode == -20) {
            switch (requestCode) {
                case 113:
                    Stream.of(accountFragments).filter(f -> f instanceof YourInfoFragment)
                            .forEach(f -> ((YourInfoFragment) f).showShippingError());
                    break;
                case 114:
                    Stream.of(accountFragments).filter(f -> f instanceof YourInfoFragment)
                            .forEach(f -> ((YourInfoFragment) f).showBillingError());
                    break;
            }
        }
    }

    /**
     * This screen asks for dark status bar icons, no toolbar shadow and top padding.
     */
    @Override
    public boolean isLightStatusBarIcons() {
        return false;
    }

    @Override
    public boolean needToolbarShadow() {
        return false;
    }

    @Override
    public boolean needTopPadding() {
        return true;
    }

    @Override
    public void adjustFrequency() {
        AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.ACCOUNT_ADJUST_CLICK);
        // zip waits until both the subscription and the box have arrived and pairs them, so the
        // modal is configured from one consistent pair before it is shown.
        compositeDisposable.add(Observable.zip(
                getUserInfoUseCase.getSubscription().toObservable(),
                subscriptionBoxUseCase.getBox().toObservable(),
                Pair::new)
                .subscribe(pair -> {
                    frequencyModal.setCurrentFrequency(pair.first.getFrequency());
                    frequencyModal.setNextBoxDate(pair.second.getNextShipDate());
                    // Setting this fragment as listener routes the modal's frequency and pause
                    // clicks back to onChangeFrequencyClick and onPauseSubscriptionClick.
                    frequencyModal.setFrequencyListener(this);
                    frequencyModal.show();
                }, e -> {
                    Timber.e(e, "Error when fetching info for change frequency");
                    showError(e);
                }));
    }

    @Override
    public void onChangeFrequencyClick(int frequency) {
        showLoader();
        compositeDisposable.add(manageSubscriptionUseCase.updateFrequency(frequency)
                .doAfterTerminate(this::hideLoader)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    updateAccountInfo();
                    // The confirmation dialog is skipped if the view is already gone by the time
                    // the update finishes.
                    if (getView() != null) {
                        DialogFactory.showTopInfoLightDialog(getActivity(), R.string.frequency_updated_message);
                    }
                    AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.ACCOUNT_FREQUENCY_UPDATED);
                }, e -> {
                    Timber.e(e, "error account fragment");
                    showMessageFromServerResponse(e);
                }));
    }

    @Override
    public void onPauseSubscriptionClick() {
        showPauseSubscriptionModal();
    }

    @Override
    @Deprecated
    public void manageSubscription() {
        AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.ACCOUNT_MANAGE_CLICK);
        compositeDisposable.add(getUserInfoUseCase.getSubscription()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscription -> {
                    if (subscription.isSuspended()) {
                        DialogFactory.showTopInfoDialog(getActivity(), R.string.notification_blade_is_suspended);
                    } else if (subscription.isPaused()) {
                        showResumeSubscriptionModal();
                    } else {
                        showPauseSubscriptionModal();
                    }
                }, e -> {
                    Timber.e(e, "Error getting subscription");
                    showError(e);
                }));
    }

    @Deprecated
    private void showPauseSubscriptionModal() {
        PauseSubscriptionModal pauseSubscriptionModal = new PauseSubscriptionModal();

        // The result stream is subscribed before the dialog is shown. Errors on it are only
        // logged.
        compositeDisposable.add(pauseSubscriptionModal.getPauseSubscriptionResult()
                .subscribe(event -> {

                    // A Paused event refreshes the header and every page and tracks the month
                    // count, so a two-month pause is logged as "2_month". Any other event type
                    // shows the generic error dialog.
                    if (event instanceof ManageSubscriptionEvent.Paused) {
                        DialogFactory.showTopInfoLightDialog(getActivity(), R.string.pause_subscription_paused_message);
                        setupHeader();
                        Stream.of(accountFragments).forEach(BaseAccountFragment::initUserData);
                        AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.ACCOUNT_SUBSCRIPTION_PAUSED,
                                String.format(Locale.getDefault(), "%d_month",
                                        ((ManageSubscriptionEvent.Paused) event).getNumberOfMonth()));
                    } else {
                        DialogFactory.showErrorDialog(getChildFragmentManager(), getString(R.string.unexpected_error));
                    }
                }, e -> Timber.d("Error getting pause subscription result")));

        pauseSubscriptionModal.show(getChildFragmentManager(), "pause");
    }

    @Deprecated
    private void showResumeSubscriptionModal() {
        AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.ACCOUNT_RESUME_CLICK);

        ResumeSubscriptionModal resumeSubscriptionModal = new ResumeSubscriptionModal();

        // A Resumed event refreshes the account and tracks "immediately" or "bill_date", depending
        // on the event's flag; any other event shows the generic error dialog.
        compositeDisposable.add(resumeSubscriptionModal.getResumeSubscriptionResult()
                .subscribe(event -> {
                    if (event instanceof ManageSubscriptionEvent.Resumed) {
                        DialogFactory.showTopInfoLightDialog(getActivity(), R.string.header_subscription_resumed);
                        updateAccountInfo();
                        AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.ACCOUNT_RESUME_CONFIRMED,
                                ((ManageSubscriptionEvent.Resumed) event).getImmediately() ? "immediately" : "bill_date");
                    } else {
                        DialogFactory.showErrorDialog(getChildFragmentManager(), getString(R.string.unexpected_error));
                    }
                }, e -> Timber.d("Error getting resume subscription result")));

        resumeSubscriptionModal.show(getChildFragmentManager(), "resume");
    }

    @Override
    public void skipMonth() {
        AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.ACCOUNT_SKIP_CLICK);
        AnalyticsManager.trackPage("subscription_settings_skip");

        // The modal is shown at once, and its model is filled in only after the subscription
        // arrives.
        SubscriptionSettingsConfirmationModal confirmationModal = new SubscriptionSettingsConfirmationModal();

        confirmationModal.show(getChildFragmentManager(), "skip_confirmation");

        compositeDisposable.add(getUserInfoUseCase.getSubscription()
                .flatMapObservable(subscription -> {
                    // The date shown is the next bill date plus one month, so a next bill date of
                    // March 10 shows April 10 as the new date.
                    confirmationModal.setModel(new ConfirmViewModel(getString(R.string.dont_skip),
                            getString(R.string.skip_your_next_box_date,
                                    DateUtils.getShortDate(subscription.getNextBillDateTime().plusMonths(1))),
                            getString(R.string.skip_your_box)));
                    return confirmationModal.getConfirmSubscriptionResult();
                })
                .flatMapCompletable(result -> {
                    confirmationModal.showLoader();
                    return skipMonthUseCase.skipMonth();
                })
                .subscribe(() -> {
                    AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.ACCOUNT_SKIP_CONFIRMED);
                    confirmationModal.hideLoader();
                    confirmationModal.dismiss();
                    DialogFactory.showTopInfoLightDialog(getActivity(), R.string.skip_month_modal_car_successfully_message);
                    updateAccountInfo();
                }, e -> {
                    confirmationModal.hideLoader();
                    confirmationModal.dismiss();
                    Timber.e(e, "Error when skipping a month");
                    showError(e);
                }));
    }

    /**
     * Refreshes the header and reloads each existing page's data without rebuilding the page list;
     * use the request 112 path when the set of pages itself may change.
     */
    private void updateAccountInfo() {
        setupHeader();
        Stream.of(accountFragments).forEach(BaseAccountFragment::initUserData);
    }

    /**
     * The shipping, billing, email and password actions only open their modals from the host
     * activity; nothing here waits on those screens.
     */
    @Override
    public void changeShipping() {
        UpdateShippingModal.expandForResult(getActivity());
    }

    @Override
    public void changeBilling() {
        UpdateBillingModal.expandForResult(getActivity());
    }

    @Override
    public void changeEmail() {
        UpdateEmailModal.expandForResult(getActivity());
    }

    @Override
    public void updateEmail(String email) {
        // The new email goes to identity verification with the email request tag.
        VerifyIdentityModal.expandForResult(getActivity(), "update_email_req", email);
    }

    @Override
    public void changePassword() {
        UpdatePasswordModal.expandForResult(getActivity(), "update_password_req");
    }

    @Override
    public void updatePassword(String email) {
        // The same request tag that changePassword uses is passed here, now together with the
        // account email.
        VerifyIdentityModal.expandForResult(getActivity(), "update_password_req", email);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The switch is animated; unselect and reselect need no action because the pager follows
        // the selection alone.
        pager.setCurrentItem(tab.getPosition(), true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public boolean onBackPressed() {
        // Back first closes an open frequency modal and consumes the press; only when none is open
        // does the base class handle it.
        return hideAllModals() || super.onBackPressed();
    }

    @Override
    public boolean hideAllModals() {
        // Only the in-layout frequency modal is checked here; the pause, resume and skip dialogs
        // are not.
        if (frequencyModal.getVisibility() == View.VISIBLE) {
            frequencyModal.hide();
            return true;
        }
        return false;
    }

    @Override
    public int getToolbarColor() {
        // The toolbar uses a white background with graphite content.
        return ContextCompat.getColor(getContext(), R.color.white);
    }

    @Override
    public int getToolbarContentColor() {
        return ContextCompat.getColor(getContext(), R.color.graphite);
    }
}
