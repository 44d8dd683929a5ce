/*
 * Base for activities: it inflates the subclass layout, binds views, and adds screen-wide helpers
 * for a loading dialog, error dialogs, status and action bar colouring, a dimming overlay and
 * hiding the keyboard on a tap outside text fields. The lifecycle hooks keep these pieces paired:
 * onResume registers an HTTP error receiver and lays a touch overlay over the content, onPause
 * removes both, and onDestroy dismisses the loader and unbinds views. The dimming overlay is
 * counted through a stack of bottom margins, so each tintBackground call needs a matching
 * unTintBackground.
 */
package com.elbevia.app.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elbevia.app.R;
import com.elbevia.app.network.HttpErrorReceiver;
import com.elbevia.app.network.RetrofitException;
import com.elbevia.app.network.response.errors.ErrorResponse;
import com.elbevia.app.utils.UIUtils;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Stack;

import timber.log.Timber;

public abstract class BaseActivity extends AppCompatActivity implements MVPView {
  protected final String TAG = getClass().getSimpleName();
  private boolean isStarted = false;
  protected AlertDialog progressDialog;
  private Unbinder unbinder;

  /**
   * One entry for each active tintBackground call; the stack's size decides when the tint view is
   * removed.
   */
  private Stack<Integer> tintMargins = new Stack<>();
  private FrameLayout keyboardCloseResolver;
  /**
   * Filled on each onResume with the EditTexts then in the view tree; views added later are not
   * tracked until the next resume.
   */
  private ArrayList<View> editTexts;

  private View tint;
  protected HttpErrorReceiver mHttpErrorReceiver;
  private boolean pauseAnalyticsOnLifecycleEvents = true;

  /**
   * Layout resource inflated in onCreate before view binding, so subclasses must return a valid
   * layout id.
   */
  protected abstract int getContentViewId();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    setContentView(getContentViewId());

    try {
      unbinder = ButterKnife.bind(this);
    } catch (Exception ex) {
      // A binding failure is only logged; unbinder then stays null, which onDestroy checks for.
      Timber.d(ex.getMessage(), "error with butterknife");
    }

    tint = new View(this);
    // Semi-transparent black; because it is clickable it swallows touches meant for the views
    // beneath, and a tap on it acts like Back.
    tint.setBackgroundColor(0xAA000000);
    tint.setClickable(true);
    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    tint.setLayoutParams(lp);
    tint.setOnClickListener(view -> onBackPressed());
  }

  public void hideKeyboard() {
    View view = getCurrentFocus();
    if(view==null){
      // With nothing focused, a throwaway view is passed so UIUtils always receives a non-null
      // view.
      view = new View(this);
    }
    UIUtils.hideKeyboard(view);
  }

  protected void showKeyboard(View view) {
    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    imm.showSoftInput(view,0);
  }

  protected boolean isLive() {
    return !isDestroyed() && !isFinishing();
  }

  /**
   * Colorize the action bar to the specific color.
   */
  public void colorizeActionBar(ToolbarProvider provider, int normalColor, int filterColor, View... views) {
    ViewGroup actionBar = provider.getResizedToolbar();
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

    // From Lollipop the first content child gets a bottom margin equal to the navigation bar
    // height, because the no-limits flag lets the window extend under the system bars.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      FrameLayout contentView = findViewById(android.R.id.content);
      contentView.setBackgroundColor(ContextCompat.getColor(BaseActivity.this, R.color.mantis_green_color));
      ViewGroup rootView = (ViewGroup) contentView.getChildAt(0);
      FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootView.getLayoutParams();
      params.setMargins(0, 0, 0, UIUtils.getNavigationBarHeight(BaseActivity.this));
      rootView.setLayoutParams(params);
      rootView.requestLayout();
    }
    setTransparent();
    PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(filterColor, PorterDuff.Mode.MULTIPLY);

    if(views!=null) {
      // ImageViews, including ImageButtons, get the multiply filter on their drawable; TextViews
      // and their subclasses such as buttons take filterColor as text colour; any other view gets
      // normalColor as its background.
      for (View v: views) {
        if (v instanceof ImageView) {
          ((ImageView) v).getDrawable().setColorFilter(porterDuffColorFilter);
        } else if (v instanceof TextView) {
          ((TextView) v).setTextColor(filterColor);
        } else {
          v.setBackgroundColor(normalColor);
        }
      }
    }

    if(actionBar!=null) {
      colorizeNavDrawerIcon(actionBar, porterDuffColorFilter);
      actionBar.setBackgroundColor(normalColor);
    }
  }

  protected void colorizeNavDrawerIcon(ViewGroup toolbar, PorterDuffColorFilter porterDuffColorFilter) {
    if (toolbar == null || porterDuffColorFilter == null) {
      return;
    }
    // Only direct ImageButton children are tinted; nested ones are not reached.
    for (int j = 0; j < toolbar.getChildCount(); j++)
      if (toolbar.getChildAt(j) instanceof ImageButton) {
        ((ImageButton) toolbar.getChildAt(j)).getDrawable().setColorFilter(porterDuffColorFilter);
      }
  }

  public void setTransparent() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
      getWindow().setStatusBarColor(Color.TRANSPARENT);
    } else {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    ViewGroup contentView = findViewById(android.R.id.content);
    // Removes the view at index 1 before appending a spacer the height of the status bar, so when
    // the spacer was the only extra child, repeated calls replace it instead of stacking.
    if (contentView.getChildCount() > 1) {
      contentView.removeViewAt(1);
    }
    //add a view with the status bar's height.
    View statusView = new View(this);
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getStatusBarHeight(this));
    statusView.setLayoutParams(lp);
    contentView.addView(statusView);
  }

  protected void setStatusBarColor(int color) {
    setStatusBarColorInt(ContextCompat.getColor(this, color));
  }

  protected void setStatusBarColorInt(int color) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // Only layouts that contain a view with id status_bar_bg are affected; others are left
      // alone.
      View background = findViewById(R.id.status_bar_bg);
      if (background != null) {
        ViewGroup.LayoutParams lp = background.getLayoutParams();
        background.setBackgroundColor(color);
        background.setLayoutParams(lp);
      }
    }
  }

  public void lightenStatusBarIcons(boolean shouldLight) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      View decor = getWindow().getDecorView();
      if(shouldLight) {
        // setSystemUiVisibility replaces the whole flag set, so both branches also clear any other
        // system UI flags.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
      } else{
        decor.setSystemUiVisibility(0);
      }
    }
  }

  @Override
  public void showLoader() {
    if (isDestroyed() || isFinishing()) {
      return;
    }
    // The dialog is created once and reused; later calls just show it again.
    if (progressDialog != null) {
      if (!progressDialog.isShowing()) {
        progressDialog.show();
      }
    } else {
      progressDialog = DialogFactory.getLoadingDialog(this).show();
    }
  }

  @Override
  public void hideLoader() {
    if (isDestroyed() || isFinishing()) {
      return;
    }
    if (progressDialog != null && progressDialog.isShowing()) {
      // runOnUiThread lets this be called from a background thread: on the UI thread it dismisses
      // at once, elsewhere it posts the dismissal.
      runOnUiThread(() -> progressDialog.dismiss());
    }
  }

  @Override
  public void finish() {
    // Must come before super.finish(): once the activity is finishing, the isFinishing() guard in
    // hideLoader would skip the dismissal.
    hideLoader();
    super.finish();
  }

  @Override
  protected void onStart() {
    super.onStart();
    isStarted = true;
  }

  @Override
  protected void onStop() {
    isStarted = false;
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    // Dismissed directly because the guard in hideLoader can return early at this point.
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroy();
  }
  public boolean isStarted() {
    return isStarted;
  }

  @Override
  public void showError(int errorResourceId) {
    showError(getString(errorResourceId));
  }

  @Override
  public void showError(Throwable throwable) {
    showError(throwable, getString(R.string.generic_error));
  }

  public void showError(Throwable throwable, String genericError) {
    String message = null;
    if (throwable != null && throwable instanceof RetrofitException) {
      // Only a cause of exactly SocketTimeoutException counts as a timeout; a subclass of it goes
      // to the kind switch instead.
      if (throwable.getCause() != null && throwable.getCause().getClass() == SocketTimeoutException.class) {
        message = getString(R.string.message_timeout);
      } else {
        RetrofitException error = (RetrofitException) throwable;
        RetrofitException.Kind kind = error.getKind();
        // HTTP errors use the message taken from the server response, NETWORK errors use the
        // no-network text, and any other kind leaves message null.
        switch (kind) {
          case HTTP:
            message = ErrorResponse.getMessageFromResponse(error);
            break;
          case NETWORK:
            message = getString(R.string.message_no_network);
            break;
          default:
            break;
        }
      }
    }

    // Covers a null or non-Retrofit throwable, kinds the switch does not handle, and a null result
    // from the HTTP branch.
    if (message == null) {
      message = genericError;
    }

    showError(message);
  }

  @Override
  public void showError(String error) {
    DialogFactory.showErrorDialog(getSupportFragmentManager(), error);
  }

  //TINT

  public void tintBackground(int bottomMargin) {
    // The first call attaches the tint to the content root; while it stays attached the margin
    // only grows. For example, calls with 100 then 50 keep the margin at 100, and 50 then 100
    // raise it to 100.
    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tint.getLayoutParams();
    if (tint.getParent() != null) {
      if (bottomMargin > lp.bottomMargin) {
        lp.bottomMargin = bottomMargin;
        tint.setLayoutParams(lp);
      }
    } else {
      ViewGroup root = (FrameLayout) findViewById(android.R.id.content);
      lp.bottomMargin = bottomMargin;
      root.addView(tint, lp);
    }
    tintMargins.push(bottomMargin);
  }

  public void unTintBackground() {
    // Calls with no matching tintBackground are ignored.
    if (tintMargins.isEmpty()) {
      return;
    }
    // Popping the last entry detaches the tint entirely.
    if (tintMargins.size() == 1) {
      tintMargins.pop();
      ViewGroup root = (FrameLayout) findViewById(android.R.id.content);
      root.removeView(tint);
    } else {
      // The margin falls back to the largest still on the stack.
      FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tint.getLayoutParams();
      // For example, with stack [50, 100], popping 100 leaves a maximum of 50, so the margin
      // shrinks back.
      tintMargins.pop();
      lp.bottomMargin = Collections.max(tintMargins);
      tint.setLayoutParams(lp);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();


    // A new receiver is made on every resume and onPause unregisters that same instance, so the
    // two calls must stay paired.
    mHttpErrorReceiver = new HttpErrorReceiver();
    if (shouldUseHttpErrorReceiver()) {
      LocalBroadcastManager.getInstance(this).registerReceiver(mHttpErrorReceiver,
          new IntentFilter("RxErrorHandler"));
    }

    // Run on every resume so the EditText list matches the current view tree.
    addKeyboardCloser();
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (shouldUseHttpErrorReceiver()) {
      LocalBroadcastManager.getInstance(this).unregisterReceiver(mHttpErrorReceiver);
    }
    removeKeyboardCloser();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Subclasses return false to skip both registering for the "RxErrorHandler" broadcast in
   * onResume and unregistering in onPause.
   */
  protected boolean shouldUseHttpErrorReceiver() {
    return true;
  }

  //CLOSE KEYBOARD

  private void addKeyboardCloser() {
    ViewGroup root = findViewById(android.R.id.content);
    editTexts = new ArrayList<>();
    findEditTexts(root);

    keyboardCloseResolver = new FrameLayout(this);
    // The overlay copies the root's own layout params so it covers the same area, on top of the
    // content.
    ViewGroup.LayoutParams lp = root.getLayoutParams();
    root.addView(keyboardCloseResolver, lp);
    keyboardCloseResolver.setOnTouchListener((v, event) -> {
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        // Hides the keyboard only when the tap lands outside every tracked EditText while an
        // EditText has focus; raw coordinates match the screen rectangles being tested.
        if (!isEditTextTouch(x, y) && getCurrentFocus() instanceof EditText) {
          hideKeyboard();
        }
      }
      // Returning false leaves the touch unconsumed, so it still reaches the views underneath.
      return false;
    });
  }

  private void findEditTexts(View view) {
    // Depth-first walk; an EditText is recorded and, since it is not a ViewGroup, not descended
    // into.
    if (view instanceof EditText) {
      editTexts.add(view);
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        findEditTexts(((ViewGroup) view).getChildAt(i));
      }
    }
  }

  public void removeKeyboardCloser() {
    ViewGroup root = findViewById(android.R.id.content);
    // Detaches the overlay added in onResume and forgets the tracked EditTexts.
    root.removeView(keyboardCloseResolver);
    editTexts.clear();
  }

  /**
   * For example, a 100x50 view at screen position (10, 20) gives left 10, top 20, right 110,
   * bottom 70.
   */
  protected Rect getLocationOnScreen(View view) {
    Rect rect = new Rect();
    int[] location = new int[2];

    view.getLocationOnScreen(location);

    rect.left = location[0];
    rect.top = location[1];
    rect.right = location[0] + view.getWidth();
    rect.bottom = location[1] + view.getHeight();

    return rect;
  }

  public boolean isEditTextTouch(int x, int y) {
    for (View v : editTexts) {
      // Rect.contains excludes the right and bottom edges, so x 110 in the example above counts as
      // a miss.
      if (getLocationOnScreen(v).contains(x, y)) {
        return true;
      }
    }
    return false;
  }

  public void setPauseAnalyticsOnLifecycleEvents(boolean pause) {
    pauseAnalyticsOnLifecycleEvents = pause;
  }

  public interface ToolbarProvider {
    /**
     * Returns the toolbar that colorizeActionBar recolours; null skips the toolbar step.
     */
    ViewGroup getResizedToolbar();
  }
}
