/*
 * Base fragment that inflates the layout a subclass names, binds its views with ButterKnife, and
 * styles the host activity's status bar and toolbar from overridable hooks each time it resumes.
 * Loaders are counted by tag in a synchronized set. Each newly added tag increments the Espresso
 * idling counter, and one shared progress dialog stays up until the set is empty. onDestroyView
 * drains every remaining tag so the counter ends balanced. While resumed it can listen for
 * "RxErrorHandler" local broadcasts, and errors are mapped from RetrofitException kinds to a
 * message shown in an error dialog.
 */
package com.elbevia.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elbevia.app.EspressoIdlingResource;
import com.elbevia.app.R;
import com.elbevia.app.network.HttpErrorReceiver;
import com.elbevia.app.network.RetrofitException;
import com.elbevia.app.network.response.errors.ErrorResponse;
import com.elbevia.app.ui.activities.MainActivity;
import com.elbevia.app.utils.UIUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class BaseFragment extends Fragment implements MVPExtendedLoaderView {

    /**
     * Taken from the runtime class, so each subclass gets its own simple name rather than
     * "BaseFragment".
     */
    protected final String TAG = getClass().getSimpleName();
    private HttpErrorReceiver mHttpErrorReceiver;
    private Unbinder unbinder;

    private boolean debounceEnabled;
    /**
     * Running this runnable clears debounceEnabled.
     */
    protected Runnable debounceHandler = () -> debounceEnabled = false;

    protected AlertDialog progressDialog;

    /**
     * Tags of loaders currently requested; being a set, showing the same tag twice counts once,
     * and null is a valid tag used by the no-argument overloads.
     */
    private Set<String> loaderSet = Collections.synchronizedSet(new HashSet<String>());

    protected abstract int getContentViewId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(getContentViewId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Bound once the view exists; the Unbinder kept here is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        // Only subclasses returning true from needTopPadding are padded, and only while the top
        // padding is below the toolbar height; the full height is then added on top, so with a 56
        // px toolbar, 0 becomes 56 and 10 becomes 66, while 60 stays 60.
        if (needTopPadding() && view.getPaddingTop() < UIUtils.getResizedToolbarHeight(getActivity())) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + UIUtils.getResizedToolbarHeight(getActivity()), view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Decrements once per outstanding tag, matching the single increment each tag made in
        // showLoader, so the idling counter returns to where it was before this view's loaders.
        for (int i = loaderSet.size(); i > 0; i--) {
            EspressoIdlingResource.decrement();
        }
        loaderSet.clear();
        // The set is already empty, so hideLoader(null) removes nothing and does not decrement
        // again; it only dismisses the dialog if it is showing.
        hideLoader();
        unbinder.unbind();
        super.onDestroyView();
    }

    protected boolean shouldUseHttpErrorReceiver() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new receiver is made on every resume; onPause unregisters this same instance, so the
        // two calls must stay paired.
        mHttpErrorReceiver = new HttpErrorReceiver();

        if (shouldUseHttpErrorReceiver()) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mHttpErrorReceiver,
                    new IntentFilter("RxErrorHandler"));
        }
        // Both BaseActivity types get the same treatment, and lightenStatusBarIcons receives the
        // negation of isLightStatusBarIcons, so the default true passes false.
        if (getActivity() instanceof BaseActivity) {
            final BaseActivity activity = (BaseActivity)getActivity();
            activity.setStatusBarColorInt(getToolbarColor());
            activity.lightenStatusBarIcons(!isLightStatusBarIcons());
        }
        if (getActivity() instanceof com.elbevia.base.ui.BaseActivity) {
            final com.elbevia.base.ui.BaseActivity activity = (com.elbevia.base.ui.BaseActivity)getActivity();
            activity.setStatusBarColorInt(getToolbarColor());
            activity.lightenStatusBarIcons(!isLightStatusBarIcons());
        }
        // These checks are separate ifs, so an activity matching more than one type gets each
        // block applied.
        if (getActivity() instanceof MainActivity) {
            final MainActivity activity = (MainActivity)getActivity();
            activity.colorizeActionBar(activity, getToolbarColor(), getToolbarContentColor(), activity.getToolbarTextView(), activity.getBox());
            activity.showToolbarShadow(needToolbarShadow());
        }
    }

    @Override
    public void onPause() {
        // Uses the same condition as registration, so the hook must return the same value in
        // onResume and onPause for the unregister to match.
        if (shouldUseHttpErrorReceiver()) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mHttpErrorReceiver);
        }
        super.onPause();
    }

    public boolean isLightStatusBarIcons() {
        return true;
    }

    protected void setStatusBarColor(int color) {
        // Takes a color resource id and resolves it against the activity before applying it.
        setStatusBarColorInt(ContextCompat.getColor(getActivity(), color));
    }

    protected void setStatusBarColorInt(int color) {
        // If the activity has no status_bar_bg view this does nothing; otherwise the view is sized
        // to full width and the status bar height before being colored.
        View statusBarBackground = getActivity().findViewById(R.id.status_bar_bg);
        if (statusBarBackground != null) {
            ViewGroup.LayoutParams params = statusBarBackground.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = UIUtils.getStatusBarHeight(getActivity());
            statusBarBackground.setBackgroundColor(color);
            statusBarBackground.setLayoutParams(params);
        }

    }

    protected void hideStatusBar() {
        getActivity().findViewById(R.id.status_bar_bg).setVisibility(View.GONE);
    }

    public boolean isLive() {
        Activity activity = getActivity();
        // True only when there is an activity that is neither destroyed nor finishing and the
        // fragment is added to it.
        return activity != null && !activity.isDestroyed() && !activity.isFinishing() && isAdded();
    }

    @Override
    public void showLoader() {
        showLoader(null);
    }

    public void showLoader(String tag) {
        // The counter rises even when the fragment is not live, so hideLoader or onDestroyView
        // must balance it; showLoader("a") twice, then showLoader("b"), increments twice and
        // leaves {a, b}.
        if (loaderSet.add(tag)) {
            EspressoIdlingResource.increment();
        }
        if (!isLive())
            return;

        // Reuses one dialog for all tags; the first call builds the non-cancelable loading dialog
        // and keeps the shown instance.
        if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
        else {
            progressDialog = DialogFactory.getLoadingDialog(getActivity()).show();
        }
    }

    @Override
    public void hideLoader() {
        hideLoader(null);
    }

    public void hideLoader(String tag) {
        // Decrements only for a tag that was present, and dismisses only once the set is empty;
        // from {a, b}, hiding "a" leaves the dialog up and hiding "b" then dismisses it.
        if (loaderSet.remove(tag)) {
            EspressoIdlingResource.decrement();
        }
        if (progressDialog != null && progressDialog.isShowing() && loaderSet.isEmpty()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected void hideKeyboard(View view) {
        if (view == null) {
            // When nothing has focus, a new view on the activity is used so there is still a view
            // whose token is passed and whose focus is cleared.
            view = new View(getActivity());
        }
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        view.clearFocus();
    }

    public void hideKeyboard() {
        hideKeyboard(getActivity().getCurrentFocus());
    }

    protected void showKeyboard(View view) {
        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        view.requestFocus();
        // Focus is requested first so the toggled soft input goes to this view.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public void showMessageFromServerResponse(Throwable error) {
        // getString and the fragment manager need the fragment to be attached, so detached calls
        // are dropped.
        if (!isAdded()) return;
        String errorMsg = null;
        // NETWORK maps to no_internet_connection, HTTP to the message parsed from the response,
        // and any other kind to error_generic; a null or non-Retrofit error leaves errorMsg null,
        // which is still passed to showError.
        if (error != null && error instanceof RetrofitException) {
            RetrofitException exception = ((RetrofitException)error);
            if (exception.getKind() == RetrofitException.Kind.NETWORK) {
                errorMsg = getString(R.string.no_internet_connection);
            }
            else if (exception.getKind() == RetrofitException.Kind.HTTP) {
                errorMsg = ErrorResponse.getMessageFromResponse(exception);
            }
            else {
                errorMsg = getString(R.string.error_generic);
            }
        }
        showError(errorMsg);
    }

    protected void toast(String message) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showError(int msg) {
        showError(getString(msg));
    }

    @Override
    public void showError(String msg) {
        // Goes through a transaction that allows state loss, so it can be called after the
        // activity saved its state.
        DialogFactory.showErrorDialog(getFragmentManager(), msg);
    }

    @Override
    public void showError(Throwable error) {
        showMessageFromServerResponse(error);
    }

    public boolean onBackPressed() {
        return false;
    }

    /**
     * Read in onResume to show or hide the MainActivity toolbar shadow.
     */
    public boolean needToolbarShadow() {
        return true;
    }

    /**
     * Read in onViewCreated to decide whether toolbar-height top padding is added.
     */
    public boolean needTopPadding() {
        return false;
    }

    public void setTitle() {

    }

    /**
     * Both toolbar colors are resolved in onResume and passed to the host activity.
     */
    public int getToolbarColor() {
        return ContextCompat.getColor(getContext(), R.color.toolbar_background);
    }

    public int getToolbarContentColor() {
        return ContextCompat.getColor(getContext(), R.color.colorDark);
    }

    public boolean hideAllModals() {
        return false;
    }
}
