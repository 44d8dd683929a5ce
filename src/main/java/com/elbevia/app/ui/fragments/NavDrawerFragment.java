/*
 * Builds the navigation drawer's contents from the user's login, guest/shell and plan state, and
 * routes taps on its entries to screens. Dagger fills the use-case fields in onCreate; setUpView,
 * run from both onViewCreated and onStart, loads user info, the guest/shell flag and the first
 * plan, then shows or hides headers and entries on the main thread and wires throttled click
 * streams for the account, login and logout buttons. Taps either swap the fragment inside
 * MainActivity through switchToMain or start another activity, and updateSelection lets the host
 * highlight the entry for the visible section. All Rx subscriptions share one CompositeDisposable
 * that is cleared in onDestroy, and the host activity receives logout and login callbacks through
 * the two listener interfaces.
 */
package com.elbevia.app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Action;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import butterknife.ViewCollections;

import com.elbevia.app.App;
import com.elbevia.app.R;
import com.elbevia.app.analytics.AnalyticsManager;
import com.elbevia.app.data.entity.storefront.StorefrontPage;
import com.elbevia.app.data.entity.storefront.StorefrontPageSection;
import com.elbevia.app.data.entity.users.StatefulPlan;
import com.elbevia.app.data.redwood.CustomerDataStoreContract;
import com.elbevia.app.di.component.store.DaggerStorefrontComponent;
import com.elbevia.app.di.module.store.BoxModule;
import com.elbevia.app.di.module.store.StorefrontModule;
import com.elbevia.app.di.module.store.UserInfoModule;
import com.elbevia.app.domain.entity.users.UserInfo;
import com.elbevia.app.domain.interactors.StarterSetUseCase;
import com.elbevia.app.domain.interactors.StorefrontUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.full_service_checkout.StarterSetSelectionActivity;
import com.elbevia.app.oc.ui.activity.OriginalContentActivity;
import com.elbevia.app.profile.ui.activity.MemberProfileActivity;
import com.elbevia.app.shop.DSCShop;
import com.elbevia.app.ui.BaseFragment;
import com.elbevia.app.ui.activities.BaseBladesActivity;
import com.elbevia.app.ui.activities.BaseDrawerActivity;
import com.elbevia.app.ui.activities.BrandActivity;
import com.elbevia.app.ui.activities.MainActivity;
import com.elbevia.app.ui.activities.SubscriberBladesActivity;
import com.elbevia.app.ui.activities.auth.LoginActivity;
import com.elbevia.app.ui.gifting.GiftingBrandActivity;
import com.elbevia.app.ui.views.modal.ReactivateSubscriptionModal;
import com.elbevia.app.utils.RxExtensionKt;
import com.elbevia.app.utils.Utils;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Triple;

import org.joda.time.DateTime;

import timber.log.Timber;

public class NavDrawerFragment extends BaseFragment {

    /**
     * ButterKnife action run over every view in navSelectableViews to clear its selected state, so
     * that setSelected can leave at most one entry of that group highlighted.
     */
    static final Action<View> DESELECT = (view, index) -> {
        view.setSelected(false);
    };

    @BindView(R.id.build_ver)
    protected TextView build;

    @BindView(R.id.send_report)
    protected View reportBugButton;

    @BindView(R.id.nav_drawer_non_subscriber_header)
    protected View nonSubscriberHeader;

    @BindView(R.id.nav_drawer_join_btn)
    protected TextView joinButton;

    @BindView(R.id.nav_drawer_non_subscriber_btn_1)
    protected TextView nonSubscriberButton1;

    @BindView(R.id.logout_btn)
    protected View logOutButton;

    @BindView(R.id.subscriber_header)
    protected View subscriberHeader;

    @BindView(R.id.username)
    protected TextView username;

    @BindView(R.id.member_since)
    protected TextView memberSince;

    @BindView(R.id.how_it_works_btn_higher)
    protected View howItWorksHigher;

    @BindView(R.id.our_products_btn)
    protected View ourProducts;

    @BindView(R.id.contact_us_btn)
    protected View contactUs;

    @BindView(R.id.share_btn)
    protected View share;

    @BindView(R.id.gifts_btn)
    protected View gifts;

    @BindView(R.id.bminutes_btn_higher)
    protected View bathroomMinutesHigher;

    @BindView(R.id.member_profile_btn_higher)
    protected View memberProfileHigher;

    @BindView(R.id.dle_btn)
    protected View dleBtn;

    @BindView(R.id.how_it_works_btn_lower)
    protected View howItWorksLower;

    @BindView(R.id.bminutes_btn_lower)
    protected View bathroomMinutesLower;

    @BindView(R.id.member_profile_btn_lower)
    protected View memberProfileLower;

    /**
     * The eleven entries that setSelected and DESELECT treat as one highlight group. The join
     * button, the account button and the brand tiles are not in it, so a new entry that should
     * take part in highlighting needs its id added here.
     */
    @BindViews({
            R.id.how_it_works_btn_higher,
            R.id.how_it_works_btn_lower,
            R.id.our_products_btn,
            R.id.contact_us_btn,
            R.id.share_btn,
            R.id.gifts_btn,
            R.id.bminutes_btn_higher,
            R.id.member_profile_btn_higher,
            R.id.dle_btn,
            R.id.bminutes_btn_lower,
            R.id.member_profile_btn_lower})
    protected List<View> navSelectableViews;

    @BindView(R.id.nav_drawer_account_btn)
    protected View accountButton;

    @BindView(R.id.nav_drawer_ccpa_dont_sell)
    protected View CCPADontSellLink;


    /**
     * Holds one tile per storefront section, built by createTileForBrand. Each tile is tagged with
     * its section identifier so updateSelection can find it with findViewWithTag.
     */
    @BindView(R.id.brands_container)
    protected LinearLayout productsContainer;

    @BindView(R.id.nav_drawer_dsc_logo)
    protected ImageView dscLogo;

    /**
     * Both fields point at the host activity and are set in onAttach.
     */
    private LogoutListener logoutListener;
    private LoginListener loginListener;

    @Inject
    protected GetUserInfoUseCase getUserInfoUseCase;

    @Inject
    protected CustomerUseCase customerUseCase;

    @Inject
    protected PlanUseCase planUseCase;

    @Inject
    protected StarterSetUseCase starterSetUseCase;

    @Inject
    protected CustomerDataStoreContract customerDataStore;

    @Inject
    protected StorefrontUseCase storefrontUseCase;

    /**
     * Every subscription this fragment makes is added here. Because setUpView runs on each
     * onStart, its subscriptions accumulate until onDestroy clears the container.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host has to implement both LogoutListener and LoginListener, because both casts
        // below run unconditionally.
        if (!(activity instanceof LogoutListener) && !(activity instanceof LoginListener)) {
            throw new ClassCastException("Activity should implement LogoutListener/LoginListener interface");
        }
        logoutListener = (LogoutListener) activity;
        loginListener = (LoginListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds a storefront component on top of the app-wide data layer component and fills the
        // @Inject fields. This has to finish before setUpView runs in onViewCreated, and the
        // activity's application must be an App instance.
        DaggerStorefrontComponent.builder()
                .dataLayerComponent(((App) getActivity().getApplication()).getDataLayerComponent())
                .storefrontModule(new StorefrontModule())
                .boxModule(new BoxModule())
                .userInfoModule(new UserInfoModule())
                .build()
                .inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setUpView runs here and again in onStart, so the drawer is refreshed each time the
        // fragment becomes visible.
        setUpView();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_nav_drawer;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear() disposes every pending subscription, so no callback touches the views after the
        // fragment is gone.
        compositeDisposable.clear();
    }

    public void setUpView() {
        CCPADontSellLink.setVisibility(DSCShop.isCCPADontSellLinkVisible() ? View.VISIBLE : View.GONE);
        // Pairs the user info with the guest/shell flag. Only users on the plan system who are not
        // guest or shell users go on to fetch their first plan; everyone else gets a null plan
        // straight away. Results switch to the main thread because the subscriber changes views.
        compositeDisposable.add(getUserInfoUseCase.getUserInfo()
                .zipWith(customerUseCase.isGuestOrShellUser(), Pair::new)
                .flatMap(userInfoAndIsGuestOrShell -> {
                    UserInfo userInfo = userInfoAndIsGuestOrShell.first;
                    Boolean isGuestOrShellUser = userInfoAndIsGuestOrShell.second;
                    // Example: usesPlanSystem true and guest/shell false leads to getFirstPlan,
                    // and the plan is taken from the optional's value. If guest/shell is true,
                    // Single.just wraps a null plan without any plan request.
                    return userInfo.getUsesPlanSystem() && !isGuestOrShellUser ?
                            RxExtensionKt.toOptional(planUseCase.getFirstPlan())
                                    .map(statefulPlans -> new Triple<UserInfo, StatefulPlan, Boolean>(userInfo, statefulPlans.getValue(), isGuestOrShellUser)) :
                            Single.just(new Triple<UserInfo, StatefulPlan, Boolean>(userInfo, null, isGuestOrShellUser));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfoPlanAndIsGuestOrShell -> {
                    UserInfo userInfo = userInfoPlanAndIsGuestOrShell.getFirst();
                    StatefulPlan stfPlan = userInfoPlanAndIsGuestOrShell.getSecond();
                    Boolean isGuestOrShellUser = userInfoPlanAndIsGuestOrShell.getThird();

                    // Only logged-in users get their name and a plan status line. With no plan, or
                    // with a suspended plan, memberSince and the account highlight keep whatever
                    // they already showed.
                    if (userInfo != null && userInfo.isLoggedIn()) {
                        username.setText(userInfo.getFirstName());
                        if (stfPlan != null) {
                            if (stfPlan.isActive()) {
                                // Shows the year of the account's creation date, for example a
                                // creation time in 2019 fills R.string.member_since with 2019.
                                memberSince.setText(getString(R.string.member_since,
                                        new DateTime(userInfo.getCreatedAt()).year().get()));
                                accountButton.setSelected(false);
                            } else if (stfPlan.isSuspended()) {
                                //do nothing
                            } else if (stfPlan.isPaused()) {
                                // Formats with the default locale, so a next bill date of 5 March
                                // gives "Paused: Resumes Mar 05" in English.
                                final String resumes = "Paused: Resumes " +
                                        new SimpleDateFormat("MMM dd").format(stfPlan.getNextBillDateTime().toDate());
                                memberSince.setText(resumes);
                                accountButton.setSelected(false);
                            } else if (stfPlan.isCancelled()) {
                                memberSince.setText(R.string.cancelled);
                                // Only a cancelled plan highlights the account button; active and
                                // paused plans clear that highlight.
                                accountButton.setSelected(true);
                            }
                        }
                    }
                    setVersionBuildView();
                    joinButton.setSelected(true);
                    joinButton.setText(R.string.need_to_start_blades);
                    nonSubscriberButton1.setText(userInfo.isLoggedIn() ? R.string.shop_now : R.string.login);
                    logOutButton.setVisibility(userInfo.isLoggedIn() ? View.VISIBLE : View.GONE);
                    // The higher and lower copies of an entry are alternatives. Logged-in users
                    // see the higher copy and logged-out users the lower one, and both stay hidden
                    // when the feature flag is off.
                    bathroomMinutesHigher.setVisibility(userInfo.isLoggedIn() && DSCShop.hasFeature("original_content") ? View.VISIBLE : View.GONE);
                    bathroomMinutesLower.setVisibility(!userInfo.isLoggedIn() && DSCShop.hasFeature("original_content") ? View.VISIBLE : View.GONE);
                    if (DSCShop.hasFeature("member_profile_recommendations")) {
                        memberProfileHigher.setVisibility(userInfo.isLoggedIn() ? View.VISIBLE : View.GONE);
                        memberProfileLower.setVisibility(userInfo.isLoggedIn() ? View.GONE : View.VISIBLE);
                    } else {
                        memberProfileHigher.setVisibility(View.GONE);
                        memberProfileLower.setVisibility(View.GONE);
                    }
                    // isValidPlan decides which header shows. An active, paused or suspended plan
                    // shows the subscriber header, while a missing or cancelled plan shows the
                    // non-subscriber header, so exactly one of the two is visible.
                    nonSubscriberHeader.setVisibility((stfPlan == null || !isValidPlan(stfPlan)) ? View.VISIBLE : View.GONE);
                    subscriberHeader.setVisibility((stfPlan == null || !isValidPlan(stfPlan)) ? View.GONE : View.VISIBLE);
                    reportBugButton.setVisibility(getResources().getBoolean(R.bool.ENABLE_BUG_REPORT) ? View.VISIBLE : View.GONE);
                    // The position of the how-it-works entry depends on the guest/shell flag, not
                    // on login state.
                    howItWorksHigher.setVisibility(isGuestOrShellUser ? View.VISIBLE : View.GONE);
                    howItWorksLower.setVisibility(!isGuestOrShellUser ? View.VISIBLE : View.GONE);
                    share.setVisibility(DSCShop.isReferralSupported() && userInfo.isLoggedIn() ? View.VISIBLE : View.GONE);
                    gifts.setVisibility(!DSCShop.hasFeature("gifting") ? View.GONE : View.VISIBLE);
                }, e -> {
                    Timber.e(e, "Failure to get user info when setting navDrawer");
                    showError(e);
                }));


        // throttleFirst passes only the first click in each 500 ms window, so a double tap opens
        // the account once. Errors from the click streams are ignored.
        compositeDisposable.add(RxView.clicks(accountButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(view -> {
                    showAccount();
                }, error -> {
                }));

        compositeDisposable.add(RxView.clicks(nonSubscriberButton1)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(view -> {
                    onNonSubscriberButtonClick();
                }, error -> {
                }));

        compositeDisposable.add(RxView.clicks(logOutButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(view -> {
                    logout();
                }, error -> {
                }));

        // When the flag is false, the logo keeps the drawable from the layout.
        if (DSCShop.useNewLogos()) {
            dscLogo.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.dollar_shave_club_logo_white));
        }
    }

    private void setVersionBuildView() {
        build.setText("v2.6.5");
    }

    /**
     * Does nothing when the fragment is detached or the host is not a BaseDrawerActivity.
     */
    public void close() {
        if (getActivity() != null && getActivity() instanceof BaseDrawerActivity) {
            ((BaseDrawerActivity) getActivity()).closeDrawer();
        }
    }

    /**
     * A null view, which can come from a failed findViewWithTag, or a view that is already
     * selected changes nothing. Otherwise the whole group is cleared before the new view is
     * marked. Brand tiles are not cleared by this step.
     */
    private void setSelected(View selected) {
        if (selected != null && !selected.isSelected()) {
            ViewCollections.run(navSelectableViews, DESELECT);
            selected.setSelected(true);
        }
    }

    private void deSelectBrandsViews() {
        for (int i = 0; i < productsContainer.getChildCount(); i++) {
            productsContainer.getChildAt(i).setSelected(false);
        }
    }

    /**
     * Maps a section key to the drawer entry to highlight. The section must be non-null, because a
     * switch on a null String throws NullPointerException. An empty string clears the group and
     * every brand tile.
     */
    public void updateSelection(String section) {
        switch (section) {
            case "": {
                ViewCollections.run(navSelectableViews, DESELECT);
                deSelectBrandsViews();
                break;
            }
            // "hiw_top" and "hiw-bottom" use different separators, and they must match the keys
            // openHowItWorks passes to switchToMain.
            case "hiw_top": {
                setSelected(howItWorksHigher);
                break;
            }
            case "hiw-bottom": {
                setSelected(howItWorksLower);
                break;
            }

            case "storefront": {
                setSelected(ourProducts);
                break;
            }
            case "contact_us": {
                setSelected(contactUs);
                break;
            }
            case "gifts": {
                setSelected(gifts);
                break;
            }
            case "bathroom_minutes": {
                // The key has a higher copy and a lower copy, so login state is fetched to
                // highlight whichever copy setUpView made visible.
                compositeDisposable.add(getUserInfoUseCase.getUserInfo()
                        .subscribe(userInfo -> {
                                    if (userInfo.isLoggedIn()) {
                                        setSelected(bathroomMinutesHigher);
                                    } else {
                                        setSelected(bathroomMinutesLower);
                                    }
                                },
                                error -> Timber.e(error, "Error from RxSubscription in MavDrawerFragment")));
                break;
            }
            case "share": {
                setSelected(share);
                break;
            }
            case "member_profile": {
                compositeDisposable.add(getUserInfoUseCase.getUserInfo()
                        .subscribe(userInfo -> {
                                    if (userInfo.isLoggedIn()) {
                                        setSelected(memberProfileHigher);
                                    } else {
                                        setSelected(memberProfileLower);
                                    }
                                },
                                error -> Timber.e(error, "Error from RxSubscription in MavDrawerFragment")));
                break;
            }
            case "my_dsc": {
                setSelected(dleBtn);
                break;
            }
            default: {
                // An unknown key is checked against the storefront section ids. For example, a key
                // that is among them highlights the brand tile tagged with it, and any other key
                // falls back to the our-products entry.
                compositeDisposable.add(storefrontUseCase.getStorefrontPageSectionIds()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(storefrontpageSections -> {
                            if (storefrontpageSections.contains(section)) {
                                setSelected(productsContainer.findViewWithTag(section));
                            } else {
                                setSelected(ourProducts);
                            }
                        }, this::showError));
                break;
            }
        }
    }

    @OnClick(R.id.send_report)
    protected void sendReport(View view) {
        // Starts the report intent built by Utils without passing any extra data.
        startActivity(Utils.getSendReportIntent(null));
    }

    @OnClick(R.id.our_products_btn)
    void ourProductsClicked(View view) {
        // The entry is highlighted before the drawer closes, so it already shows as selected when
        // the drawer is opened again.
        setSelected(view);
        close();
        switchToMain("storefront", null);
    }

    @OnClick(R.id.contact_us_btn)
    void openContactUs(View view) {
        setSelected(view);
        close();
        switchToMain("contact_us", null);
    }

    @OnClick(R.id.gifts_btn)
    void openGifts(View view) {
        // Opening gifts closes the drawer without highlighting the gifts entry.
        close();
        startActivity(new Intent(getActivity(), GiftingBrandActivity.class));
    }

    @OnClick({R.id.bminutes_btn_higher, R.id.bminutes_btn_lower})
    void openBathroomMinutes(View view) {
        close();
        // The analytics event is recorded before the original-content screen starts, and it is
        // recorded the same way for both copies of the entry.
        AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.OC_NAVDRAWER_CLICK);
        OriginalContentActivity.start(getActivity());
    }

    @OnClick(R.id.share_btn)
    void openShareScreen(View view) {
        setSelected(view);
        close();
        switchToMain("share", null);

    }

    @OnClick({R.id.member_profile_btn_higher, R.id.member_profile_btn_lower})
    void openMemberProfile(View view) {
        close();
        MemberProfileActivity.Companion.start(getActivity());
    }

    @OnClick(R.id.dle_btn)
    void openDLE(View view) {
        close();
        switchToMain("my_dsc", null);
    }

    @OnClick({R.id.how_it_works_btn_higher, R.id.how_it_works_btn_lower})
    void openHowItWorks(View view) {
        setSelected(view);
        close();
        // The key passed on matches the copy that was tapped, so a later updateSelection with that
        // key highlights the same copy.
        if (view.getId() == R.id.how_it_works_btn_lower) {
            switchToMain("hiw-bottom", null);
        } else {
            switchToMain("hiw_top", null);
        }
    }

    /**
     * Logged-out users go to login for a result with request code 97, and the gift-checkout flag
     * is cleared on the way. Logged-in users see the account screen instead.
     */
    void onNonSubscriberButtonClick() {
        compositeDisposable.add(getUserInfoUseCase.getUserInfo()
                .subscribe(userInfo -> {
                            if (!userInfo.isLoggedIn()) {
                                AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.SLIDING_MENU_LOGIN);
                                Intent intent = new Intent(getActivity(), LoginActivity.class)
                                        .putExtra("shouldClearGiftCheckout", true)
                                        .putExtra("isForResult", true);
                                startActivityForResult(intent, 97);
                            } else {
                                showAccount();
                            }
                        },
                        error -> showError(error)
                ));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onLogin fires for any result that comes back for request 97, whatever its result code,
        // and also for any request that returns result code 110.
        if (requestCode == 97 || resultCode == 110) {
            loginListener.onLogin();
        }
    }

    void logout() {
        logoutListener.onLogout();
    }

    @Override
    public void onStart() {
        super.onStart();
        setUpView();
    }

    /**
     * Guest and shell users go to starter-set selection. All other users see the
     * reactivate-subscription modal.
     */
    @OnClick(R.id.nav_drawer_join_btn)
    void onClick(View view) {
        compositeDisposable.add(customerUseCase.isGuestOrShellUser()
                .subscribe(isGuestOrShellUser -> {
                    if (isGuestOrShellUser) {
                        openStarterSetSelection();
                    } else {
                        openModalToContactClubPro();
                    }
                }, error -> showError(error)));
    }

    /**
     * The account button is not in navSelectableViews, so the group is cleared here to avoid
     * leaving another entry highlighted while the account screen shows.
     */
    void showAccount() {
        close();
        ViewCollections.run(navSelectableViews, DESELECT);
        switchToMain("account", null);
    }

    /**
     * Inside MainActivity the fragment is replaced in place. From any other host, MainActivity is
     * started with the same target and extras. Target keys are the same strings updateSelection
     * accepts.
     */
    public void switchToMain(String target, Bundle extras) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).startFragment(target, extras, true);
        } else {
            MainActivity.startActivity(getActivity(), target, extras);
        }
    }

    @OnClick(R.id.navdrawer_terms_of_use_link)
    void openTermsOfUse() {
        Utils.startTermsOfUseActivity(getActivity());
    }

    @OnClick(R.id.navdrawer_privacy_link)
    void openPrivacyPolicy() {
        Utils.startPrivacyActivity(getActivity());
    }

    @OnClick(R.id.nav_drawer_ccpa_dont_sell)
    void openCCPADontSell() {
        Utils.startCCPADontSellActivity(getActivity());
    }

    /**
     * Replaces all tiles with one per page section and skips the "gift" section. Each tile is
     * tagged with its identifier, and its badge image shows only when the badge text is non-empty.
     * Calling this again rebuilds the list from scratch.
     */
    public void createTileForBrand(StorefrontPage page) {
        productsContainer.removeAllViews();
        for (StorefrontPageSection section : page.getSections()) {

            if ("gift".equals(section.getIdentifier())) {
                continue;
            }
            LinearLayout sectionTile = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.drawer_list_item, null, false);
            TextView sectionName = sectionTile.findViewById(R.id.title);
            sectionName.setText(section.getHeader());
            sectionName.setAllCaps(false);
            sectionTile.setTag(section.getIdentifier());

            if (section.getBadgeText() != null && !section.getBadgeText().isEmpty()) {
                ImageView badge = sectionTile.findViewById(R.id.bag_img);
                badge.setVisibility(View.VISIBLE);
            }
            // The click handler reads the identifier back from the tag instead of capturing the
            // section object.
            sectionTile.setOnClickListener(view -> accessBrandPage(view.getTag().toString()));
            productsContainer.addView(sectionTile);
        }
    }

    /**
     * Blade identifiers go to the blades flow and "starter-sets" goes to starter-set selection.
     * Any other identifier opens its brand page only if it is still among the current storefront
     * section ids; otherwise nothing happens.
     */
    private void accessBrandPage(String identifier) {
        switch (identifier) {
            case "fresh-blades":
            case "blades":
                openBladesPage();
                break;
            case "starter-sets":
                openStarterSetSelection();
                break;
            default:
                compositeDisposable.add(storefrontUseCase.getStorefrontPageSectionIds()
                        .subscribe(storefrontpageSections -> {
                            if (storefrontpageSections.contains(identifier)) {
                                openBrandPage(identifier);
                            }
                        }, this::showError));
        }
    }

    private void openBrandPage(String identifier) {
        close();
        if (getActivity() != null) {
            BrandActivity.Companion.start(getActivity(), identifier);
        }
    }

    private void openBladesPage() {
        close();
        // Nothing is started when the host is already a blades activity. Otherwise the plan-user
        // flag and the eligibility flag are combined into a screen type.
        if (getActivity() != null && !(getActivity() instanceof BaseBladesActivity)) {
            compositeDisposable.add(Single.zip(customerUseCase.isPlanUser(),
                    customerDataStore.isEligibleForPQ(),
                    (isPlanUser, eligibleForPq) -> {
                        // Example: a plan user who is eligible gets PQ_FULL_SERVICE, which opens
                        // the "fresh-blades" brand page. A plan user who is not eligible gets the
                        // "blades" page, and a non-plan user gets SubscriberBladesActivity.
                        if (isPlanUser) {
                            return eligibleForPq ? BladesScreenType.PQ_FULL_SERVICE : BladesScreenType.DORCO_FULL_SERVICE;
                        } else {
                            return BladesScreenType.DORCO_CLASSIC;
                        }
                    })
                    .subscribe(bladesScreenType -> {
                        switch (bladesScreenType) {
                            case PQ_FULL_SERVICE:
                                BrandActivity.start(getActivity(), "fresh-blades");
                                break;
                            case DORCO_FULL_SERVICE:
                                BrandActivity.start(getActivity(), "blades");
                                break;
                            case DORCO_CLASSIC:
                                startActivity(new Intent(getActivity(), SubscriberBladesActivity.class));
                                break;
                            case DORCO_CLASSIC_SUBSCRIBER:
                            case CONTACT_CLUB_PROS: {
                                openContactUsModal();
                                break;
                            }
                        }
                    }, e -> Timber.d(e, "Error opening blades screen")));

        }
    }

    private void openContactUsModal() {
        close();
        (new ReactivateSubscriptionModal()).show(getFragmentManager(), "ReactiveSubscriptionModal");
    }

    private void openStarterSetSelection() {
        close();
        Context context = getContext();
        if (context != null) {
            StarterSetSelectionActivity.start(context);
        }
    }

    /**
     * Active, paused and suspended plans count as subscriptions for the header choice; every other
     * state does not.
     */
    private boolean isValidPlan(StatefulPlan statefulPlan) {
        return statefulPlan.isActive() || statefulPlan.isPaused() || statefulPlan.isSuspended();
    }

    private void openModalToContactClubPro() {
        close();
        (new ReactivateSubscriptionModal()).show(getFragmentManager(), "ReactiveSubscriptionModal");
    }

    /**
     * The blades screens that openBladesPage can route to.
     */
    enum BladesScreenType {
        PQ_FULL_SERVICE,
        DORCO_FULL_SERVICE,
        DORCO_CLASSIC,
        DORCO_CLASSIC_SUBSCRIBER,
        CONTACT_CLUB_PROS
    }

    /**
     * Implemented by the host activity. logout() forwards the tap to it.
     */
    public interface LogoutListener {
        void onLogout();
    }

    /**
     * Implemented by the host activity. It is called from onActivityResult after the login flow
     * returns.
     */
    public interface LoginListener {
        void onLogin();
    }
}
