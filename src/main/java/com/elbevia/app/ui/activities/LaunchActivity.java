/*
 * Runs the startup screen. It shows a logo loader, loads products and the user's info off the main
 * thread, and checks whether this app version may still run. It may then sign the user in, play a
 * closing logo transition, and route to a deep link, an information dialog, onboarding or the main
 * screen. Dependencies are injected only inside refreshData: onCreate calls it directly on newer
 * devices, while older ones wait for the security provider callback. A 30 second watchdog runs
 * from onCreate until the transition ends or is cancelled, and a test idling counter is raised in
 * onCreate and lowered after routing.
 */
package com.elbevia.app.ui.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;

import com.elbevia.app.App;
import com.elbevia.app.EspressoIdlingResource;
import com.elbevia.app.R;
import com.elbevia.app.analytics.AnalyticsManager;
import com.elbevia.app.analytics.TaplyticsManager;
import com.elbevia.app.contentful.ContentfulTranslations;
import com.elbevia.app.data.StatsDataStoreContract;
import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.data.entity.users.LoginType;
import com.elbevia.app.di.component.DaggerLaunchComponent;
import com.elbevia.app.di.module.RefreshDataModule;
import com.elbevia.app.di.module.store.UserInfoModule;
import com.elbevia.app.domain.entity.subscription.Subscription;
import com.elbevia.app.domain.entity.users.UserInfo;
import com.elbevia.app.domain.interactors.RefreshAuthTokenUseCase;
import com.elbevia.app.domain.interactors.RefreshDataUseCase;
import com.elbevia.app.domain.interactors.dle.WelcomeAnimationUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.users.AppFlowUseCase;
import com.elbevia.app.domain.interactors.users.auth.LogoutUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.network.RetrofitException;
import com.elbevia.app.push.BrazeManager;
import com.elbevia.app.service.DeepLinkHandler;
import com.elbevia.app.shop.DSCShop;
import com.elbevia.app.ui.activities.auth.BaseLoginActivity;
import com.elbevia.app.ui.fragments.ContactUsFragment;
import com.elbevia.app.ui.fragments.onboard.OnBoardingFragment;
import com.elbevia.app.ui.views.GifAnimationDrawable;
import com.elbevia.app.utils.NonFatalException;
import com.elbevia.app.utils.Utils;
import com.elbevia.ketone.Ketone;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.transitionseverywhere.extra.Scale;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.net.CookieStore;

import javax.inject.Inject;

import kotlin.Triple;

import timber.log.Timber;

/**
 * Acts as its own GIF end listener, because the exit animation reports here, and as its own
 * provider install listener, so both callbacks lead back into this activity's startup sequence.
 */
public class LaunchActivity extends BaseLoginActivity implements GifAnimationDrawable.AnimationFinishListener, ProviderInstaller.ProviderInstallListener {
    /**
     * Request code for an exit flow. onActivityResult opens the main screen and finishes only when
     * this code comes back with one of two specific result codes; any other result goes to the
     * superclass.
     */
    private static final int EXIT_FLOW_REQUEST_CODE = 97;

    /**
     * Request code for the Play services resolution dialog; its result only sets
     * retryProviderInstall.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1;
    /**
     * Request code for NoInternetModal: RESULT_OK retries refreshData, and any other result closes
     * this activity.
     */
    private static final int NO_INTERNET_REQUEST = 175;
    private static final int CONTENT_VIEW_ID = R.layout.activity_launch;

    @BindView(R.id.act_launch_appIcon) protected ImageView appIcon;
    @BindView(R.id.root) protected ConstraintLayout root;
    @BindView(R.id.act_launch_progress_bar) protected ProgressBar progressBar;

    /**
     * These injected fields stay null until refreshData builds the launch component and injects
     * this activity.
     */
    @Inject protected RefreshDataUseCase refreshDataUseCase;
    @Inject protected CookieStore cookieStore;
    @Inject protected AppFlowUseCase appFlowUseCase;
    @Inject protected GetUserInfoUseCase getUserInfoUseCase;
    @Inject protected WelcomeAnimationUseCase welcomeAnimationUseCase;
    @Inject protected CustomerUseCase customerUseCase;
    @Inject protected UsersDataStoreContract usersDataStore;
    @Inject protected StatsDataStoreContract statsDataStore;
    @Inject protected RefreshAuthTokenUseCase refreshAuthTokenUseCase;
    @Inject protected LogoutUseCase logoutUseCase;

    /**
     * Looping GIF of the older logo path; calling setFinishing(true) on it is how a finished login
     * ends the loop. It is assigned only when new logos are off.
     */
    private GifAnimationDrawable loadingLoopDrawable;
    /**
     * Set when the Play services resolution returns, then read and cleared in onPostResume.
     */
    private boolean retryProviderInstall;
    private String deepLinkUrl;
    private DeepLinkHandler deepLinkHandler;
    /**
     * When true, routing after the logo transition opens deepLinkUrl before any other check, and
     * is reset there so the link is handled once.
     */
    private boolean isPushNotification = false;
    /**
     * Holds the startup and watchdog subscriptions; clearing it in onDestroy disposes them so
     * their callbacks no longer run.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Watchdog timer: mRunnable is posted on mHandler 30 seconds after onCreate and removed by
     * cancelAppLoadingWatchDog.
     */
    public Handler mHandler;
    public Runnable mRunnable;

    public LaunchActivity() {
    }

    @Override
    protected int getContentViewId() {
        return CONTENT_VIEW_ID;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler gets this activity as its context before any deep link is routed after the
        // transition.
        deepLinkHandler = new DeepLinkHandler();
        deepLinkHandler.setContext(this);

        // Increment idling resource when LaunchActivity is started
        EspressoIdlingResource.increment();
        // The loader goes up before any data work starts, so the logo shows for the whole load.
        showIconLoader();

        // Start Watch Dog
        startAppLoadingWatchDog();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Older devices update the security provider before loading data
            ProviderInstaller.installIfNeededAsync(this, this);
        } else {
            refreshData();
        }

        // A URL taken from ACTION_VIEW data (a link opened from outside) is routed after the logo
        // transition through DeepLinkHandler, like a push's link.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction()) && getIntent().getDataString() != null) {
            deepLinkUrl = getIntent().getDataString();
            isPushNotification = true;
        } else { // Region - Push Notifications
            // Without an ACTION_VIEW URL, the push flag and link come from extras: a missing flag
            // defaults to false and a missing link leaves deepLinkUrl null.
            isPushNotification = getIntent().getBooleanExtra("is_from_push", false);
            deepLinkUrl = getIntent().getStringExtra("deep_link");
        }
    }

    /**
     * Builds the launch component from the application's data layer component and injects this
     * activity. It then refreshes products, optionally after an auth token check, and reads the
     * user info. The chain subscribes on the IO scheduler and delivers on the main thread, so
     * dialogs and UI work in the callbacks run on the UI thread. Calling it again, as the
     * no-internet retry does, rebuilds the component and injects again.
     */
    private void refreshData() {
        DaggerLaunchComponent.builder()
                .dataLayerComponent(((App) getApplication()).getDataLayerComponent())
                .refreshDataModule(new RefreshDataModule())
                .userInfoModule(new UserInfoModule())
                .build()
                .inject(this);

        Completable refreshObs = refreshDataUseCase.refreshProducts();

        // With the fingerprint API flag, the token expiry check runs first and products are
        // refreshed only after it emits; if the check fails, products are not refreshed and the
        // error reaches showError.
        if (DSCShop.isFingerprintAPIEnabled()) {
            refreshObs = refreshAuthTokenUseCase.checkAuthTokenExpiration()
                    .flatMapCompletable(authInfo -> refreshDataUseCase.refreshProducts());
        }

        compositeDisposable.add(refreshObs
                .andThen(getUserInfoUseCase.getUserInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfo -> {

                    FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
                    // Crash reports are tagged with the login type and shop code from here on.
                    instance.setCustomKey("Login Type", userInfo.getAuthInfo().getLoginType().getName());
                    instance.setCustomKey("Shop", DSCShop.getShopCode());

                    // Ketone is given the access token, so it is set up only for a signed-in user.
                    if (userInfo.isLoggedIn()) {
                        Ketone.init(DSCShop.ketoneUrl(), userInfo.getAuthInfo().getAccessToken(), DSCShop.getShopCode());
                    }

                    // Skip Taplytics in test mode
                    if (!Utils.isTestMode(getApplication())) {
                        TaplyticsManager.init(getApplicationContext(), userInfo);
                    }
                    AnalyticsManager.trackLaunch(appFlowUseCase.isFirstLaunch());

                    AnalyticsManager.trackLogin(null, userInfo);
                    cookieStore.removeAll();

                    // Three-way version gate: a supported version continues at once, an allowed
                    // but outdated one continues after a warning, and any other version gets a
                    // blocking error that closes this screen.
                    if (DSCShop.isAppVersionSupported()) {
                        continueLoggingIn(userInfo);
                    } else if (DSCShop.isAppVersionAllowed()) {
                        showAppVersionWarning(userInfo);
                    } else {
                        showAppVersionError();
                    }

                }, e -> {

                    Timber.e(e, "Error while launching the app: refresh data failed");
                    showError(e);

                }));
    }

    /**
     * Dismissing with back counts the same as OK, so the login flow continues either way.
     */
    private void showAppVersionWarning(UserInfo userInfo) {

        new AlertDialog.Builder(this)
                .setTitle(ContentfulTranslations.getMobileGeneralTranslation("version_too_old_title"))
                .setMessage(ContentfulTranslations.getMobileGeneralTranslation("version_too_old"))
                .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> continueLoggingIn(userInfo))
                .setOnCancelListener(dialogInterface -> continueLoggingIn(userInfo))
                .show();
    }

    /**
     * Both OK and cancel finish the activity, so continueLoggingIn never runs for a version that
     * is not allowed.
     */
    private void showAppVersionError() {

        new AlertDialog.Builder(this)
                .setTitle(ContentfulTranslations.getMobileGeneralTranslation("version_way_too_old_title"))
                .setMessage(ContentfulTranslations.getMobileGeneralTranslation("version_way_too_old"))
                .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> finish())
                .setOnCancelListener(dialogInterface -> finish())
                .show();
    }

    /**
     * A signed-out user on a build with the smart lock flag goes to loginWithSmartLock, and the
     * flow resumes in the login callback overrides below. Anyone else is registered for push when
     * that is enabled, and the logo exit starts after a user refresh.
     */
    public void continueLoggingIn(UserInfo userInfo) {
        if (!userInfo.isLoggedIn() && getResources().getBoolean(R.bool.enable_smartlock)) {
            loginWithSmartLock();
        } else {
            if (DSCShop.isBrazeEnabled()) {
                // register user id with Braze
                BrazeManager.registerUser(this, userInfo.getUuid());
            }
            onLoginProcessingFinished(true);
        }
    }

    @Override
    public void showError(Throwable throwable) {
        // A null throwable goes straight to the base error handling.
        if (throwable == null) {
            super.showError(throwable);
            return;
        }

        // Only network-kind failures open NoInternetModal, whose result is handled under
        // NO_INTERNET_REQUEST; every other error uses the base error display.
        if (throwable instanceof RetrofitException &&
                ((RetrofitException) throwable).getKind() == RetrofitException.Kind.NETWORK) {
            Timber.e(new NonFatalException("NETWORK ERROR", throwable), "Network error");

            Intent intent = new Intent(this, NoInternetModal.class);
            startActivityForResult(intent, NO_INTERNET_REQUEST);
        } else {
            super.showError(throwable);
        }
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        // A successful login passes false, so the logo exit starts at once with no user refresh
        // first.
        onLoginProcessingFinished(false);
        if (DSCShop.isBrazeEnabled()) {
            // register user id with Braze
            BrazeManager.registerUser(this, userInfo.getUuid());
        }
    }

    /**
     * A failed login shows the error, then continues like a cancel: the user is refreshed and the
     * logo exit still runs.
     */
    @Override
    public void onLoginFailed(Throwable throwable) {
        showError(throwable);
        onLoginProcessingFinished(true);
    }

    @Override
    public void onCancel() {
        onLoginProcessingFinished(true);
    }

    @Override
    public void onSmartLockLoginCanceled() {
        onLoginProcessingFinished(true);
    }

    @Override
    public void onNoAccountForUser() {
        onLoginProcessingFinished(true);

    }

    /**
     * Ends the loading phase. With new logos it starts the reveal transition; otherwise it marks
     * the loop GIF as finishing, so the exit GIF plays and reports to onAnimationFinished. With
     * shouldResetUi the user is refreshed first, and the exit runs whether that refresh succeeds
     * or fails; a failure also shows the error and is logged as non-fatal.
     */
    private void onLoginProcessingFinished(boolean shouldResetUi) {
        if (shouldResetUi) {
            refreshDataUseCase.refreshUser().subscribe(() -> {
                if (DSCShop.useNewLogos()) {
                    makeAppIconAnimation(LaunchActivity.this);
                } else {
                    loadingLoopDrawable.setFinishing(true);
                }
            }, throwable -> {
                if (DSCShop.useNewLogos()) {
                    makeAppIconAnimation(LaunchActivity.this);
                } else {
                    loadingLoopDrawable.setFinishing(true);
                }
                showError(throwable);
                Timber.e(new NonFatalException("Error launching the app", throwable));
            });
        } else {
            if (DSCShop.useNewLogos()) {
                makeAppIconAnimation(LaunchActivity.this);
            } else {
                loadingLoopDrawable.setFinishing(true);
            }
        }
    }

    /**
     * Shown for a signed-in user whose subscription is active, paused or cancelled but who has no
     * plan. It cannot be cancelled, so the user must pick Ok, which opens the contact screen for
     * the can't-use-app issue, or Log out; both close this activity.
     */
    private void showInformationDialog() {
        android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(LaunchActivity.this);
        dialog.setMessage(getString(R.string.launch_error_message));
        dialog.setTitle("Error");
        dialog.setCancelable(false);
        dialog.setPositiveButton(
                "Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ContactUsActivity.start(LaunchActivity.this, ContactUsFragment.IssueType.CANT_USE_APP);
                        finish();
                    }
                });
        dialog.setNeutralButton("Log out", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                logout();
                finish();
            }
        });

        android.app.AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    /**
     * Logs out with true passed to the use case. On completion, with the full_service_funnel
     * feature it re-enables first launch and restarts this activity with CLEAR_TOP; otherwise it
     * opens the main screen. The loader is hidden on completion or error, and the crash login-type
     * key is reset to NONE only on success.
     */
    private void logout() {
        logoutUseCase.logout(true)
                .doOnComplete(() -> {
                    if (DSCShop.hasFeature("full_service_funnel")) {
                        appFlowUseCase.enableFirstLaunch();
                        // Refresh app
                        Intent intent = new Intent(this, LaunchActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        MainActivity.startActivity(this, "my_dsc");
                    }
                })
                .doAfterTerminate(this::hideLoader)
                .subscribe(() -> FirebaseCrashlytics.getInstance().setCustomKey("Login Type", LoginType.NONE.getName()),
                        throwable -> showError(throwable));

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent now returns the new intent, but the deep link fields are read only in
        // onCreate, so they keep the values taken from the first intent.
        setIntent(intent);
    }

    /**
     * New logos show a tinted static vector together with the progress bar. The older path chains
     * three GIFs: the intro plays once and hands over to the loop, the loop hands over to the
     * exit, and the exit reports to this activity. A failed asset read only prints the stack
     * trace.
     */
    private void showIconLoader() {
        appIcon.setVisibility(View.VISIBLE);
        if (DSCShop.useNewLogos()) {
            // mutate gives this drawable its own state, so tinting it does not change other
            // drawables loaded from the same resource.
            Drawable drawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_new_logo, null).mutate();
            DrawableCompat.setTint(drawable, ContextCompat.getColor(this, R.color.colorElbeVia));
            appIcon.setImageDrawable(drawable);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            try {
                final GifAnimationDrawable introLoopDrawable = new GifAnimationDrawable(
                        new GifAnimationDrawable.LogoAnimation(getAssets().open("anim/intro_to_loop.gif"), false)
                );
                // Looping gif
                loadingLoopDrawable = new GifAnimationDrawable(
                        new GifAnimationDrawable.LogoAnimation(getAssets().open("anim/loop.gif"), true)
                );
                // Finishing gif
                final GifAnimationDrawable exiting = new GifAnimationDrawable(
                        new GifAnimationDrawable.LogoAnimation(getAssets().open("anim/exit.gif"), false)
                );

                exiting.setListener(this);

                introLoopDrawable.setListener(finishedIntro -> {
                    introLoopDrawable.stop();
                    appIcon.setImageDrawable(loadingLoopDrawable);
                    loadingLoopDrawable.start();
                });

                loadingLoopDrawable.setListener(finishedLoop -> {
                    loadingLoopDrawable.stop();
                    appIcon.setImageDrawable(exiting);
                    exiting.start();
                });

                // Start the chain
                appIcon.setImageDrawable(introLoopDrawable);
                introLoopDrawable.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //reveal transition with resizing
    private void makeAppIconAnimation(final Context context) {
        // All routing happens in onTransitionEnd; a cancelled transition only stops the watchdog
        // and routes nowhere.
        Transition.TransitionListener transitionListener = new Transition.TransitionListener() {
            @Override
            public void onTransitionResume(final Transition transition) {
            }

            @Override
            public void onTransitionPause(final Transition transition) {
            }

            @Override
            public void onTransitionStart(final Transition transition) {
            }

            @Override
            public void onTransitionEnd(final Transition transition) {
                cancelAppLoadingWatchDog();
                // The plan check, the subscription and the user info are combined, and the
                // callback runs only when all three succeed. An error in any of them is only
                // logged, and the screen stays as it is.
                Single.zip(customerUseCase.hasAnyPlan(), getUserInfoUseCase.getSubscription(), getUserInfoUseCase.getUserInfo(), Triple::new)
                        .subscribe(triple -> {
                            Boolean hasAnyPlan = triple.getFirst();
                            Subscription subscription = triple.getSecond();
                            boolean isUserLoggedIn = triple.getThird().isLoggedIn();
                            String userId = triple.getThird().getUuid();
                            if (isUserLoggedIn && DSCShop.isBrazeEnabled()) {
                                // register user id with Braze
                                BrazeManager.registerUser(LaunchActivity.this, userId);
                            }

                            // Routing order: a pending deep link comes first; then a signed-in
                            // user with an active, paused or cancelled subscription but no plan
                            // gets the information dialog; then a signed-out first launch gets
                            // onboarding; anything else opens the main screen with the welcome
                            // animation. For example, a signed-in user with an active subscription
                            // and hasAnyPlan true skips the dialog and reaches the main screen.
                            if (isPushNotification) {
                                isPushNotification = false;
                                deepLinkHandler.handle(deepLinkUrl);
                            } else if (isUserLoggedIn && (subscription.isActive() || subscription.isPaused() || subscription.isCancelled()) && !hasAnyPlan) {
                                showInformationDialog();
                            } else if (!isUserLoggedIn && appFlowUseCase.isFirstLaunch()) {
                                // The logo is hidden so the onboarding fragment added to the
                                // container shows. commitAllowingStateLoss lets the commit go
                                // through even after state has been saved.
                                appIcon.setVisibility(View.GONE);
                                welcomeAnimationUseCase.setShowWelcomeMessageAnimation(false);
                                // If the app is entirely fresh-installed launch onboarding
                                getSupportFragmentManager()
                                        .beginTransaction()
                                        .add(R.id.act_launch_container, new OnBoardingFragment())
                                        .commitAllowingStateLoss();
                            } else {
                                // Lead with welcome message shown on landing page
                                welcomeAnimationUseCase.setShowWelcomeMessageAnimation(true);
                                MainActivity.startActivity(LaunchActivity.this, "my_dsc");
                                finish();
                            }
                            // Decrement idling resource when LaunchActivity is done loading
                            EspressoIdlingResource.decrement();
                        }, throwable -> Timber.e(new NonFatalException("Something went wrong while checking user state", throwable), "Error Launching the app"));
            }

            @Override
            public void onTransitionCancel(final Transition transition) {
                cancelAppLoadingWatchDog();
            }
        };

        // Scale from 0 and Fade, eased by LinearOutSlowIn, animate changes inside root made after
        // beginDelayedTransition, and the listener is told when the set ends.
        TransitionSet tSet = new TransitionSet()
                .addTransition(new Scale(0))
                .addTransition(new Fade())
                .addListener(transitionListener).setInterpolator(new LinearOutSlowInInterpolator());

        TransitionManager.beginDelayedTransition(root, tSet);
        // The progress bar fades out over 100 ms; passing a null listener drops any animator
        // listener set on it earlier.
        progressBar.animate().alpha(0).setDuration(100).setListener(null);
    }

    /**
     * Called by the exit GIF when it ends: it is stopped and the reveal transition starts, which
     * leads to routing.
     */
    @Override
    public void onAnimationFinished(GifAnimationDrawable gifAnimationDrawable) {
        gifAnimationDrawable.stop();
        makeAppIconAnimation(this);
    }

    /**
     * On older devices, data loads only after the security provider is installed.
     */
    @Override
    public void onProviderInstalled() {
        refreshData();
    }

    /**
     * Only user-resolvable errors get a dialog. If the user cancels it, the screen backs out
     * through onBackPressed; a completed resolution comes back through onActivityResult with
     * PLAY_SERVICES_RESOLUTION_REQUEST.
     */
    @Override
    public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        if (availability.isUserResolvableError(errorCode)) {
            Timber.w("ProviderInstaller failed, show error dialog");

            // Recoverable error. Show a dialog prompting the user
            // to install/update/enable Google Play services.
            availability.showErrorDialogFragment(
                    this,
                    errorCode,
                    PLAY_SERVICES_RESOLUTION_REQUEST,
                    dialogInterface -> {
                        // The user chose not to take the recovery action
                        Timber.w("ProviderInstaller failed, user decided to not take action");
                        onBackPressed();
                    });
        }
    }

    /**
     * Results are matched by request code, and codes not listed here go to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PLAY_SERVICES_RESOLUTION_REQUEST) {
            // Retry the provider installation on the next resume
            retryProviderInstall = true;
        } else if (requestCode == NO_INTERNET_REQUEST) {
            if (resultCode == RESULT_OK) { // Internet is back!
                refreshData();
            } else {
                finish();
            }
        } else if (requestCode == EXIT_FLOW_REQUEST_CODE && (resultCode == 110 || resultCode == 111)) {

            MainActivity.startActivity(this,"my_dsc");
            finish();

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The flag is cleared on every resume, so each resolution result leads to at most one
        // install retry.
        if (retryProviderInstall) {
            // We can now safely retry installation.
            ProviderInstaller.installIfNeededAsync(this, this);
        }
        retryProviderInstall = false;
    }

    /**
     * Stops the watchdog and disposes open subscriptions, so none of their callbacks run after the
     * activity is destroyed.
     */
    @Override protected void onDestroy() {
        super.onDestroy();

        // Stop Watch Dog
        cancelAppLoadingWatchDog();

        compositeDisposable.clear();
    }

    // region Watch Dog

    private void startAppLoadingWatchDog() {
        Timber.d("[WATCHDOG] Start watchdog timer");

        mHandler = new Handler();
        mRunnable = LaunchActivity.this::sendDataDogEvent;

        // 30 * 1000 ms is the 30 second limit; if no transition has ended or been cancelled by
        // then, sendDataDogEvent runs.
        mHandler.postDelayed(mRunnable, 30 * 1000);
    }

    /**
     * Records one launch failure by incrementing a stat through the stats store; success is
     * ignored, and a failure is only logged.
     */
    private void sendDataDogEvent() {
        Timber.d("[WATCHDOG] FAILURE to start properly after 30sec");

        Completable completable = statsDataStore.getStatsIncrement();

        compositeDisposable.add(completable.subscribe(() -> {
        }, throwable -> Timber.e(throwable, "Failed to increment launch failure stat")));

        cancelAppLoadingWatchDog();
    }

    /**
     * Removing a runnable that is no longer queued has no effect, so the transition end, the
     * cancel callback, the watchdog itself and onDestroy can each call this.
     */
    private void cancelAppLoadingWatchDog() {
        Timber.d("[WATCHDOG] Stop watchdog timer");
        mHandler.removeCallbacks(mRunnable);
    }

    // endregion
}
