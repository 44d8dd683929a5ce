/*
 * Abstract activity that puts a subclass layout inside a navigation drawer shell, wires the
 * toolbar drawer toggle, and fills the drawer from the storefront page fetched through
 * BrandsUseCase. Dagger injects its use cases at the start of onCreate, before any of them are
 * used. Logging in rebuilds the drawer. Logging out checks connectivity, shows the loader, runs
 * LogoutUseCase, then restarts at LaunchActivity or reopens MainActivity and clears Facebook and
 * Crashlytics identity. Between onStart and onStop it refreshes the drawer on logout events.
 */
package com.elbevia.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbevia.app.App;
import com.elbevia.app.R;
import com.elbevia.app.data.entity.users.LoginType;
import com.elbevia.app.di.component.store.DaggerStorefrontComponent;
import com.elbevia.app.domain.interactors.products.BrandsUseCase;
import com.elbevia.app.domain.interactors.users.AppFlowUseCase;
import com.elbevia.app.domain.interactors.users.auth.LogoutUseCase;
import com.elbevia.app.shop.DSCShop;
import com.elbevia.app.ui.BaseFragment;
import com.elbevia.app.ui.DialogFactory;
import com.elbevia.app.ui.fragments.NavDrawerFragment;
import com.elbevia.app.utils.ContextExtKt;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import javax.inject.Inject;

import timber.log.Timber;

public abstract class BaseDrawerActivity extends GoogleApiClientActivity implements NavDrawerFragment.LoginListener, NavDrawerFragment.LogoutListener {

    @Inject
    protected BrandsUseCase brandsUseCase;
    @Inject
    protected LogoutUseCase logoutUseCase;
    @Inject
    protected AppFlowUseCase appFlowUseCase;

    /**
     * Holds the storefront and logout subscriptions; the logout-event subscription is tracked
     * separately because it is tied to onStart and onStop.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    private Disposable logoutEventsDisposable;

    @BindView(R.id.toolbar) @Nullable protected Toolbar toolbar;
    @BindView(R.id.act_main_drawer_layout) protected DrawerLayout drawerLayout;

    protected NavDrawerFragment navDrawerFrag;

    protected abstract int getNavDrawerContentViewId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the use cases below are touched, since buildNavDrawer and the
        // first-launch check use them within this method.
        DaggerStorefrontComponent
                .builder()
                .dataLayerComponent(((App)getApplication()).getDataLayerComponent()).build().inject(this);
        // The subclass layout is added into the drawer container before ButterKnife.bind, so views
        // inside it can be bound too.
        ViewGroup content = findViewById(R.id.drawer_content_container);
        content.addView(LayoutInflater.from(this).inflate(getNavDrawerContentViewId(), null));

        ButterKnife.bind(this);

        // The toolbar binding is optional, so this may receive null.
        setSupportActionBar(toolbar);

        // Later drawer methods call navDrawerFrag without a null check, so the layout must contain
        // the navigation_drawer fragment.
        navDrawerFrag = (NavDrawerFragment)getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);

        // Both accessibility descriptions use the same string, and the overridden callbacks only
        // call super.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.drawer_toggle, R.string.drawer_toggle) {

            /**
             * Called when a drawer has settled in a completely closed state.
             */
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            /**
             * Called when a drawer has settled in a completely open state.
             */
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        drawerLayout.addDrawerListener(mDrawerToggle);
        // Syncs the toggle indicator with the drawer's current open or closed state.
        mDrawerToggle.syncState();

        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            // Every fragment in R.id.container must be a BaseFragment, or this cast throws on a
            // back stack change; a null fragment is skipped.
            BaseFragment fragment = (BaseFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.container);
            if (fragment != null) {
                fragment.setTitle();
            }
        });

        buildNavDrawer();

        // The first-launch flag is redeemed on the first creation, so later launches skip this.
        if(appFlowUseCase.isFirstLaunch()) {
            appFlowUseCase.redeemFirstLaunch();
        }
    }

    public void closeDrawer() {
        if(drawerLayout != null) {
            // Closing is posted with a 25 ms delay instead of running immediately.
            drawerLayout.postDelayed(() -> drawerLayout.closeDrawers(), 25);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_base_drawer;
    }

    @Override
    public void onLogin() {
        navDrawerFrag.close();
        buildNavDrawer();
    }

    private void buildNavDrawer() {
        // Results are observed on the main thread because they update the drawer UI; a failure is
        // only logged and leaves the drawer as it was.
        compositeDisposable.add(brandsUseCase.getStorefrontPage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(storefrontPage -> {
                    navDrawerFrag.createTileForBrand(storefrontPage);
                }, e -> Timber.e(e, "Failed to build Nav Drawer")));
    }

    @Override
    public void onLogout() {
        navDrawerFrag.close();
        // Without a network only an info dialog is shown; logout, drawer rebuild and the Smart
        // Lock change are all skipped.
        if (!ContextExtKt.isNetworkAvailable(this)) {
            DialogFactory.getInfoDialog(this, R.string.no_internet_connection).show();
            return;
        }
        // doAfterTerminate hides this loader on completion and on error alike.
        showLoader();
        compositeDisposable.add(logoutUseCase.logout(true)
                .doOnComplete(() -> {
                    // doOnComplete runs before the subscribe success callback, so navigation
                    // starts first; with full_service_funnel, first launch is re-enabled and
                    // LaunchActivity starts in a new task that clears the old one, otherwise
                    // MainActivity opens with "my_dsc".
                    if (DSCShop.hasFeature("full_service_funnel")) {
                        appFlowUseCase.enableFirstLaunch();
                        Intent intent = new Intent(BaseDrawerActivity.this, LaunchActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        MainActivity.startActivity(BaseDrawerActivity.this, "my_dsc");
                    }
                })
                .doAfterTerminate(this::hideLoader)
                .subscribe(() -> {
                    // Runs only after logout completes: Facebook session ended and the Crashlytics
                    // user id and custom keys reset.
                    LoginManager.getInstance().logOut();
                    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                    crashlytics.setUserId("");
                    crashlytics.setCustomKey("Login Type", LoginType.NONE.getName());
                    crashlytics.setCustomKey("is_full_service", "");
                }, (error) -> {
                    // On failure the navigation above is skipped and the error goes through
                    // showError.
                    Timber.w(error);
                    showError(error);
                })
        );

        // These run straight after subscribing, not in the completion callback, so they happen
        // whether or not the logout call succeeds.
        buildNavDrawer();
        disableAutoLogin();
        ((App)getApplication()).setTrayViewed(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Subscribed here and disposed in onStop, so logout events refresh the drawer only while
        // the activity is started; errors are logged.
        logoutEventsDisposable = logoutUseCase.getLogoutEvents().subscribe(
                (logoutEvent) -> updateDrawer(), (err) -> Timber.e(err, "Error from Rx Subscription")
        );
    }

    @Override
    protected void onStop() {
        // Guards against onStop running without an active subscription or one already disposed.
        if (logoutEventsDisposable != null && !logoutEventsDisposable.isDisposed()) {
            logoutEventsDisposable.dispose();
        }
        super.onStop();
    }

    @Override
    protected void onGoogleSignInSuccess(GoogleSignInAccount signInAccount) {
    }

    private void disableAutoLogin() {
        // Smart Lock auto sign-in is disabled only when the enable_smartlock resource is true.
        boolean smartLockEnabled = getResources().getBoolean(R.bool.enable_smartlock);
        if (smartLockEnabled) {
            Credentials.getClient(this).disableAutoSignIn();
        }
    }

    public void updateDrawer() {
        navDrawerFrag.setUpView();
    }
}
