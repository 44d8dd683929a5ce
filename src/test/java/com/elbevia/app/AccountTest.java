/*
 * Robolectric tests of MainActivity's account section, run under StubServerRunner, so each test
 * starts against a server reseeded to the same data. Each test signs a member in through account,
 * opens a bottom sheet or a modal activity by clicking, and waits with Screens.settleUntil for the
 * app to settle. It then checks both the text on screen and the server's own record, read back
 * with Screens.serverGet. The static helpers carry the shared steps: sheet finds a DialogFragment
 * once its dialog exists, modal and verified start the activity that the main screen asked for by
 * result, and subscription cuts the plan out of the user record.
 */
package com.elbevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import com.elbevia.app.account.CancelPlanActivity;
import com.elbevia.app.account.GoodByeFragment;
import com.elbevia.app.config.ApplicationPreferences;
import com.elbevia.app.ui.activities.MainActivity;
import com.elbevia.app.ui.activities.auth.LoginActivity;
import com.elbevia.app.ui.activities.modals.account.UpdateBillingModal;
import com.elbevia.app.ui.activities.modals.account.UpdateEmailModal;
import com.elbevia.app.ui.activities.modals.account.UpdatePasswordModal;
import com.elbevia.app.ui.activities.modals.account.UpdateShippingModal;
import com.elbevia.app.ui.activities.modals.mfa.VerifyIdentityModal;
import com.elbevia.app.ui.fragments.account.AccountFragment;
import com.elbevia.app.ui.views.modal.CancelPlanModal;
import com.elbevia.app.ui.views.modal.ChangeFrequencyForPlanModal;
import com.elbevia.app.ui.views.modal.PlanEditShipDateModal;
import com.elbevia.app.ui.views.modal.manage_subscription.PauseSubscriptionModal;
import com.elbevia.app.ui.views.modal.manage_subscription.ResumeSubscriptionModal;
import com.elbevia.app.ui.views.modal.manage_subscription.SubscriptionSettingsConfirmationModal;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Jobs 38-45 and 7: the account and plan screens, the member's edits, and a 401 while on them. */
@RunWith(StubServerRunner.class)
public class AccountTest {

  /** Signs the member in, launches the app (start-up data) and opens the account section. */
  static MainActivity account(String email) throws Exception {
    // Sign-in comes before open, so the app opened next already has a member session.
    Screens.signIn(email);
    MainActivity main = Screens.open("account");
    // Waiting for the seeded plan's frequency text shows that the account data has loaded, not
    // just the empty layout.
    assertTrue(Screens.settleUntil(() -> Screens.screen(main).contains("Every 2 months")));
    return main;
  }

  static MainActivity account() throws Exception {
    return account(Screens.MEMBER);
  }

  static <T extends DialogFragment> T sheet(MainActivity main, Class<T> type) throws InterruptedException {
    // A one-slot array lets the lambda hand back the fragment it finds, because a lambda can
    // capture only effectively final locals.
    Object[] found = new Object[1];
    // Finding the fragment is not enough: its dialog exists only once the fragment has created it,
    // and callers click views inside that dialog.
    assertTrue(Screens.settleUntil(() -> (found[0] = Screens.find(main.getSupportFragmentManager(), type)) != null
        && ((DialogFragment) found[0]).getDialog() != null));
    return type.cast(found[0]);
  }

  static void click(DialogFragment sheet, int id) {
    // The search covers the sheet's own window, not the activity's; an id missing from the sheet
    // makes performClick throw NullPointerException.
    sheet.getDialog().findViewById(id).performClick();
  }

  /** Drags the view's bottom sheet up and scrolls the view into sight; then a finger on the 320x470 screen taps it. */
  static void tapInSheet(View view) throws InterruptedException {
    View window = view.getRootView();
    // design_bottom_sheet is the Material container that holds the sheet's content; expanding it
    // first gives the view room to be scrolled into sight.
    BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(window.findViewById(R.id.design_bottom_sheet));
    sheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    // The result of this wait is not asserted; the assertion on Screens.reached below decides
    // whether the view can be reached.
    Screens.settleUntil(() -> sheet.getState() == BottomSheetBehavior.STATE_EXPANDED);
    assertTrue(Screens.reached(view));
    Screens.tap(view);
  }

  /** Opens the modal that the main screen started for a result, and returns its request too. */
  static IntentForResult modal(MainActivity main, Activity[] opened) throws Exception {
    // The request is returned as well, so that a caller can later deliver the modal's result with
    // the same intent.
    IntentForResult request = SignInTest.nextForResult(main);
    // The class is resolved from the intent's component name, so one helper opens whichever modal
    // the click chose; asSubclass throws ClassCastException for a class that is not an Activity.
    opened[0] = Screens.start(Class.forName(request.intent.getComponent().getClassName())
        .asSubclass(Activity.class), request.intent);
    return request;
  }

  /** Confirms the code the server mailed in the identity check that the main screen opened. */
  static Activity verified(MainActivity main) throws Exception {
    // The identity check is the activity that the main screen started for a result, so it must be
    // started before anything else is taken from that queue.
    VerifyIdentityModal verify = Screens.start(VerifyIdentityModal.class, SignInTest.nextForResult(main).intent);
    // The code typed is the one the server mailed to the member, read back through
    // SignInTest.mailedCode.
    SignInTest.type(verify, R.id.code_field, SignInTest.mailedCode(Screens.MEMBER));
    verify.findViewById(R.id.confirm_code).performClick();
    return Screens.follow(verify);
  }

  static String subscription() throws Exception {
    // The greedy pattern keeps only the text between "subscriptions":[ and the next ], so
    // {"id":1,"subscriptions":[{"status":"active"}]} yields {"status":"active"}; with no match,
    // replaceAll returns the whole body unchanged.
    return Screens.serverGet("v9/user").replaceAll(".*\"subscriptions\":\\[([^\\]]*)\\].*", "$1");
  }

  @Test
  public void accountShowsThePlanAndTheMember() throws Exception {
    String shown = Screens.screen(account());
    // Each expected part doubles as the assertion message, so a failure names the text that is
    // missing.
    for (String part : new String[] {"Next bill on", "Active", "Every 2 months", "2 refill items",
        Screens.MEMBER, "1 Main Street", "visa ending in 1111", "Membership", "Settings"}) {
      assertTrue(part, shown.contains(part));
    }
  }

  @Test
  public void frequencyAndShipDateChangeThePlan() throws Exception {
    MainActivity main = account();
    main.findViewById(R.id.edit_frequency).performClick();
    ChangeFrequencyForPlanModal frequency = sheet(main, ChangeFrequencyForPlanModal.class);
    click(frequency, R.id.option_1);
    View mark = frequency.getDialog().findViewById(R.id.checkmark_1);
    // The mark must sit inside the row that was clicked and must have been laid out, not just
    // marked visible.
    assertTrue(mark.getParent() == frequency.getDialog().findViewById(R.id.option_1) && Screens.settleUntil(() -> mark.getHeight() > 0));
    assertFalse(frequency.getDialog().findViewById(R.id.checkmark_2).isShown());
    click(frequency, R.id.update_frequency);
    assertTrue(Screens.settleUntil(() -> Screens.screen(main).contains("Every 1 month")));
    // The member leaves the app at once and comes back: the success note has closed itself meanwhile.
    InstrumentationRegistry.getInstrumentation().callActivityOnStop(main);
    // idleFor moves only the main looper's clock, so these two seconds run the delayed posts due
    // in that time without real waiting.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    InstrumentationRegistry.getInstrumentation().callActivityOnStart(main);
    InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
    main.findViewById(R.id.edit_ship_date).performClick();
    PlanEditShipDateModal shipDate = sheet(main, PlanEditShipDateModal.class);
    // The date is 20 days past today on the device calendar, so the expected text changes with the
    // day of the run: a run on the 15th of a 31-day month expects the 4th of the next month.
    Calendar day = Calendar.getInstance();
    day.add(Calendar.DAY_OF_MONTH, 20);
    shipDate.calendar.setSelectedDate(day.getTime());
    click(shipDate, R.id.ok_ship_date);
    // Locale.US fixes the month as an English abbreviation, matching the text on screen however
    // the JVM's locale is set.
    String expected = "Next bill on " + new SimpleDateFormat("MMM d", Locale.US).format(day.getTime());
    assertTrue(Screens.settleUntil(() -> Screens.screen(main).contains(expected)));
    // A frequency of 1 confirms that the option_1 choice reached the server, not just the screen.
    assertTrue(Screens.serverGet("v9/user").contains("\"frequency\":1"));
    // Below the calendar, Adjust frequency is reached by scrolling the sheet: it opens the frequency sheet.
    main.findViewById(R.id.edit_ship_date).performClick();
    // A real tap is used instead of performClick, because the button lies below the calendar and
    // counts only if the sheet can be expanded and scrolled until it is reachable.
    tapInSheet(sheet(main, PlanEditShipDateModal.class).adjustFrequency);
    // A different instance from the first frequency sheet shows that the button opened a new
    // sheet.
    assertTrue(sheet(main, ChangeFrequencyForPlanModal.class) != frequency);
  }

  @Test
  public void legacyMemberPausesResumesAndSkips() throws Exception {
    MainActivity main = account("legacy@example.com");
    assertTrue(Screens.screen(main).contains("Your 4X Blades plan is active."));
    // The tabs get room at 320x470; each tab scrolls.
    assertTrue(main.findViewById(R.id.pager).getHeight() > 0 && main.findViewById(R.id.edit_billing).getHeight() > 0);
    assertTrue(main.findViewById(R.id.manage_plan).getParent().getParent() instanceof ScrollView);
    main.findViewById(R.id.manage_plan).performClick();
    PauseSubscriptionModal pause = sheet(main, PauseSubscriptionModal.class);
    assertFalse(pause.getDialog().findViewById(R.id.update_btn).isEnabled());
    assertTrue(Screens.screen(main).contains("[3][months]"));
    // bottom and top compare edges on screen: the title must end at or above the first month
    // option, so the two do not overlap.
    assertTrue(Screens.bottom(pause.getDialog().findViewById(R.id.title)) <= Screens.top(pause.getDialog().findViewById(R.id.month_1)));
    click(pause, R.id.month_1);
    // The picked option, and it alone, shows its mark.
    View mark = pause.getDialog().findViewById(R.id.month_1).findViewById(R.id.optionCheckmark);
    // The wait also requires a height, because a mark can count as shown before it is laid out.
    assertTrue(Screens.settleUntil(() -> mark.isShown() && mark.getHeight() > 0));
    assertFalse(pause.getDialog().findViewById(R.id.month_2).findViewById(R.id.optionCheckmark).isShown());
    click(pause, R.id.update_btn);
    assertTrue(Screens.settleUntil(() -> Screens.screen(main).contains("Your plan is paused")));
    // The pause must reach the server's subscription record, not just the header text.
    assertTrue(subscription().contains("\"status\":\"paused\""));
    main.findViewById(R.id.manage_plan).performClick();
    ResumeSubscriptionModal resume = sheet(main, ResumeSubscriptionModal.class);
    resume.nextBoxOption.performClick();
    ImageView picked = resume.nextBoxOption.findViewById(R.id.optionCheckmark);
    // The picked option's mark must carry an image, while the other option's mark stays hidden.
    assertTrue(picked.isShown() && picked.getDrawable() != null && !resume.immediatelyOption.findViewById(R.id.optionCheckmark).isShown());
    assertTrue(Screens.settleUntil(() -> picked.getHeight() > 0) && Screens.inOneRow(picked, resume.nextBoxOption.findViewById(R.id.option_title)));
    // The offered date is read from the option itself, so the expected header line does not fix a
    // date in the test.
    CharSequence offered = ((TextView) resume.nextBoxOption.findViewById(R.id.option_title)).getText();
    resume.resumeButton.performClick();
    assertTrue(Screens.settleUntil(() -> Screens.screen(main).contains("plan is active. Next box ships " + offered)));
    // The text after resuming is kept, so the skip can be detected as a change in it.
    String resumed = subscription();
    assertTrue(resumed.contains("\"status\":\"active\""));
    main.findViewById(R.id.skip).performClick();
    click(sheet(main, SubscriptionSettingsConfirmationModal.class), R.id.confirmButton);
    assertTrue(Screens.settleUntil(() -> {
      // A lambda cannot throw a checked exception, so a failed request counts as not yet changed
      // and the wait goes on.
      try { return !subscription().equals(resumed); } catch (Exception e) { return false; }
    }));
    // String order is decided at the first character that differs, so this means a later date only
    // while the bill date is the first field to change and is written year first.
    assertTrue(subscription().compareTo(resumed) > 0); // a later next bill date
  }

  @Test
  public void memberCancelsThePlanWithAReason() throws Exception {
    MainActivity main = account();
    main.findViewById(R.id.edit_plan_status).performClick();
    click(sheet(main, CancelPlanModal.class), R.id.cancel_plan_button);
    // The cancel flow is an activity started from the sheet, which is why the test follows the
    // main screen instead of looking for another sheet.
    CancelPlanActivity cancel = (CancelPlanActivity) Screens.follow(main);
    RecyclerView reasons = cancel.findViewById(R.id.questions_recycler_view);
    assertTrue(Screens.settleUntil(() -> Screens.screen(cancel).contains("It costs too much")));
    // Continue stays disabled until a reason is picked.
    assertFalse(cancel.findViewById(R.id.continue_cancel_plan_button).isEnabled());
    // A RecyclerView's children are its attached rows in screen order, so index 1 is the second
    // row shown; it matches adapter position 1 only while no row is scrolled off the top.
    reasons.getChildAt(1).performClick(); // the picked reason shows its checkmark
    assertTrue(Screens.settleUntil(() -> ((ImageView) reasons.getChildAt(1).findViewById(R.id.selection_checkmark)).getDrawable() != null
        && reasons.getChildAt(1).findViewById(R.id.selection_checkmark).getHeight() > 0));
    View mark = reasons.getChildAt(1).findViewById(R.id.selection_checkmark), words = reasons.getChildAt(1).findViewById(R.id.question_option_text_view);
    assertTrue(Screens.inOneRow(mark, words)); // in its reason's row
    // The fifth row reveals a text field for the member's own words once picked, and picking it
    // leaves Continue enabled.
    reasons.getChildAt(4).performClick();
    assertTrue(Screens.settleUntil(() -> reasons.getChildAt(4).findViewById(R.id.question_option_extra_edit_text).isShown()));
    assertTrue(cancel.findViewById(R.id.continue_cancel_plan_button).isEnabled());
    cancel.findViewById(R.id.continue_cancel_plan_button).performClick();
    assertTrue(Screens.settleUntil(() -> cancel.getSupportFragmentManager()
        .findFragmentById(R.id.container) instanceof GoodByeFragment));
    // The member leaves at once: the goodbye's light switch, due 2 s after it starts, stays off.
    InstrumentationRegistry.getInstrumentation().callActivityOnStop(cancel);
    // Destroy is called right after stop, so whatever the fragment posted for later runs, during
    // the clock advance below, with the activity gone.
    InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(cancel);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    // The server's status is read after the clock advance, and a fresh opening of account must
    // then show the stopped plan.
    assertTrue(subscription().contains("\"status\":\"stopped\""));
    assertTrue(Screens.shows(Screens.open("account"), "Your plan is stopped."));
  }

  @Test
  public void shippingAddressIsUpdated() throws Exception {
    MainActivity main = account();
    main.findViewById(R.id.edit_shipping).performClick();
    Activity[] shipping = new Activity[1];
    IntentForResult request = modal(main, shipping);
    assertTrue(shipping[0] instanceof UpdateShippingModal);
    assertTrue(Screens.settleUntil(() -> Screens.screen(shipping[0]).contains("1 Main Street")));
    // The Save button's bottom must not fall below the toolbar's bottom, so it cannot sit in the
    // form.
    assertTrue(Screens.bottom(shipping[0].findViewById(R.id.update)) <= Screens.bottom(shipping[0].findViewById(R.id.toolbar))); // Save in the toolbar
    SignInTest.type(shipping[0], R.id.addressLine1, "2 Oak Avenue");
    Screens.click(shipping[0].findViewById(R.id.update));
    assertTrue(Screens.settleUntil(shipping[0]::isFinishing));
    // Robolectric does not pass a finished activity's result back by itself, so the test hands it
    // over with the modal's result code and no data; the new address seen next must come from the
    // main screen itself.
    shadowOf(main).receiveResult(request.intent, shadowOf(shipping[0]).getResultCode(), null);
    assertTrue(Screens.settleUntil(() -> Screens.screen(main).contains("2 Oak Avenue")));
    assertTrue(Screens.serverGet("v9/user").contains("\"address_line1\":\"2 Oak Avenue\""));
  }

  /**
   * Job 43's card form and 58's entry: a card number left invalid is marked and Save stays off. (The
   * code's emptied card-number pattern takes no typed digit, so no card completes; README, State.)
   * The options stand one under the other with the picked one marked; the same-address box has words.
   */
  @Test
  public void paymentMethodMarksAnInvalidCardNumber() throws Exception {
    MainActivity main = account();
    main.findViewById(R.id.edit_billing).performClick();
    Activity[] billing = new Activity[1];
    modal(main, billing);
    assertTrue(billing[0] instanceof UpdateBillingModal);
    ViewGroup methods = billing[0].findViewById(R.id.methodChoiceView);
    // The second method option must have a top above zero, that is, stand below the first rather
    // than beside it at the top.
    assertTrue(methods.getChildAt(1).getTop() > 0 && billing[0].findViewById(R.id.optionCheckmark).getHeight() > 0);
    assertTrue(((TextView) billing[0].findViewById(R.id.billingAddressSameAsShipping)).length() > 0);
    EditText firstName = billing[0].findViewById(R.id.firstName);
    assertEquals("First name", String.valueOf(firstName.getHint()));
    SignInTest.type(billing[0], R.id.card_number_edit_text, "4111");
    // The card field takes focus and then loses it to firstName; only after that loss is the
    // layout expected to show its error.
    assertTrue(billing[0].findViewById(R.id.card_number_edit_text).requestFocus());
    assertTrue(firstName.requestFocus());
    assertTrue(((TextInputLayout) billing[0].findViewById(R.id.credit_card_number_layout)).isErrorEnabled());
    // Save must stay disabled while the card number is invalid.
    assertFalse(billing[0].findViewById(R.id.topActionButton).isEnabled());
    assertTrue(Screens.settleUntil(() -> billing[0].findViewById(R.id.card_details_container).getHeight() > 0
        && billing[0].findViewById(R.id.topActionButton).getHeight() > 0));
  }

  /** Job 44 for a member with no card: no error sheet, and the account says so. */
  @Test
  public void memberWithoutACardReadsNoPaymentMethodSet() throws Exception {
    Screens.signIn("problem@example.com");
    MainActivity main = Screens.open("account");
    assertTrue(Screens.shows(main, "No payment method set"));
    assertFalse(Screens.screen(main).contains("Something went wrong"));
  }

  /** The Edit buttons' dark words stand on their gold background, not on the theme's navy tint. */
  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void editButtonsAreGold() throws Exception {
    View edit = account().findViewById(R.id.edit_email);
    // createBitmap throws IllegalArgumentException for a zero width or height, so the button must
    // already be laid out here.
    Bitmap shown = Bitmap.createBitmap(edit.getWidth(), edit.getHeight(), Bitmap.Config.ARGB_8888);
    edit.draw(new Canvas(shown));
    // The pixel is sampled at half the width and 4 px from the top, on the background rather than
    // the words.
    assertEquals(0xFFF2B01E, shown.getPixel(edit.getWidth() / 2, 4));
  }

  @Test
  public void emailIsChangedAfterTheIdentityCheck() throws Exception {
    MainActivity main = account();
    main.findViewById(R.id.edit_email).performClick();
    Activity email = verified(main);
    assertTrue(email instanceof UpdateEmailModal);
    assertTrue(Screens.settleUntil(() -> Screens.screen(email).contains(Screens.MEMBER)));
    SignInTest.type(email, R.id.email, "sam.new@example.com");
    Screens.click(email.findViewById(R.id.update));
    assertTrue(Screens.settleUntil(email::isFinishing));
    // RESULT_OK is what tells the main screen that the email changed.
    assertEquals(Activity.RESULT_OK, shadowOf(email).getResultCode());
    assertTrue(Screens.serverGet("v9/user").contains("\"email\":\"sam.new@example.com\""));
  }

  @Test
  public void passwordIsChangedAfterTheIdentityCheck() throws Exception {
    MainActivity main = account();
    main.findViewById(R.id.edit_password).performClick();
    Activity password = verified(main);
    assertTrue(password instanceof UpdatePasswordModal);
    View dummy = password.findViewById(R.id.dummy); // takes the focus, unseen
    // Density is pixels per dp, so the height check allows at most one dp: at density 2.0 the
    // field may be 0, 1 or 2 px tall.
    assertTrue(dummy.requestFocus() && dummy.getAlpha() == 0 && dummy.getHeight() <= dummy.getResources().getDisplayMetrics().density);
    SignInTest.type(password, R.id.new_password, "abc");
    assertFalse(password.findViewById(R.id.top_action_button).isEnabled());
    TextView save = password.findViewById(R.id.action_name);
    // The colour while disabled is kept, so that any change, not one fixed colour, proves the
    // enabled look.
    int off = save.getCurrentTextColor();
    SignInTest.type(password, R.id.new_password, "Newpass123!");
    assertTrue(Screens.settleUntil(() -> password.findViewById(R.id.top_action_button).isEnabled()));
    assertTrue(save.getCurrentTextColor() != off); // Save's word tells on from off
    password.findViewById(R.id.top_action_button).performClick();
    assertTrue(Screens.settleUntil(password::isFinishing));
    // Signing in with the new password proves the server stored it.
    assertTrue(SignInTest.signsIn(Screens.MEMBER, "Newpass123!"));
  }

  @Test
  public void anUnauthorizedAnswerOpensLoginInErrorMode() throws Exception {
    // A device process starts with no LocalBroadcastManager; earlier tests in this JVM left theirs.
    java.lang.reflect.Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
    // setAccessible lets the test clear the private static instance, so the next getInstance
    // builds a new manager for this test's application.
    instance.setAccessible(true);
    instance.set(null, null);
    MainActivity main = account();
    String token = new ApplicationPreferences(main).getAccessToken();
    // Ending the session on the server, outside the app, leaves the app holding a token the server
    // no longer accepts; 204 confirms the removal.
    HttpURLConnection end = (HttpURLConnection) new URL(System.getProperty("elbevia.server")
        + "fingerprint/v1/userSessions/" + token).openConnection();
    end.setRequestMethod("DELETE");
    assertEquals(HttpURLConnection.HTTP_NO_CONTENT, end.getResponseCode());
    // Clears every activity start recorded so far, so nextStarted below can only return one caused
    // by the frequency update.
    while (shadowOf(main).getNextStartedActivity() != null) {}
    main.findViewById(R.id.edit_frequency).performClick();
    ChangeFrequencyForPlanModal frequency = sheet(main, ChangeFrequencyForPlanModal.class);
    click(frequency, R.id.option_1);
    click(frequency, R.id.update_frequency);
    Intent login = Screens.nextStarted(main);
    assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    assertTrue(login.getBooleanExtra("httpError", false));
    // The stored token is emptied, not kept, once the server refuses it.
    assertEquals("", new ApplicationPreferences(main).getAccessToken());
    LoginActivity relogin = Screens.start(LoginActivity.class, login);
    assertTrue(Screens.settleUntil(() -> Screens.screen(relogin).contains("Your session has ended")));
    relogin.onBackPressed();
    // Back must leave the login open, since the ended session cannot return the member to the
    // screens behind it.
    assertFalse(relogin.isFinishing());
  }

  /** Job 39 for the legacy member: Adjust opens the frequency panel, and the new frequency reaches the server. */
  @Test
  public void legacyMemberAdjustsTheFrequency() throws Exception {
    MainActivity main = account("legacy@example.com");
    main.findViewById(R.id.adjust).performClick();
    // Adjust opens a panel inside the main screen, not a sheet, so the test waits on a view of the
    // activity.
    assertTrue(Screens.settleUntil(() -> main.findViewById(R.id.change_frequency_view).isShown()));
    Screens.click(main, "Every month");
    // The options stand in a column, the last one on the 320x470 screen; the picked one shows its checkmark.
    ViewGroup options = main.findViewById(R.id.settings_selection_view);
    View first = options.getChildAt(0), last = options.getChildAt(1);
    int[] at = new int[2];
    // getLocationInWindow writes the view's x and y into at; the last option must start below the
    // first and end within the decor view's height, that is, be fully on the screen.
    assertTrue(Screens.settleUntil(() -> { last.getLocationInWindow(at); return last.getWidth() > 0 && last.getTop() >= first.getBottom()
        && at[1] + last.getHeight() <= main.getWindow().getDecorView().getHeight(); }));
    assertTrue(((android.widget.ImageView) first.findViewById(R.id.optionCheckmark)).getDrawable() != null);
    // Each option must be a single layout holding everything inside it, with just one direct
    // child.
    assertEquals("one layout an option", 1, ((ViewGroup) first).getChildCount());
    // A finger on Update reaches it, not the tint above the panel (which closes the panel).
    Screens.tap(main.findViewById(R.id.update));
    assertTrue(Screens.settleUntil(() -> {
      // As above, a failed request counts as not yet changed, and the wait goes on until the
      // server shows frequency 1.
      try { return subscription().contains("\"frequency\":1"); } catch (Exception e) { return false; }
    }));
  }

  /** Job 38: the paused header's Manage plan opens the resume sheet. */
  @Test
  public void pausedHeaderOpensTheResumeSheet() throws Exception {
    MainActivity main = account("legacy@example.com");
    // The member's header (blade, greeting, member since) stands above the tabs, the pager below them.
    View since = main.findViewById(R.id.member_since), tabs = main.findViewById(R.id.tabLayout);
    // The message carries both edges, so a failure shows by how many pixels the header runs into
    // the tabs.
    assertTrue(since.getBottom() + " " + tabs.getTop(), since.getBottom() <= tabs.getTop() && tabs.getBottom() <= main.findViewById(R.id.pager).getTop());
    // The toolbar lies over the page, which pads its content to start at the toolbar's foot.
    View page = Screens.find(main.getSupportFragmentManager(), AccountFragment.class).getView();
    View toolbar = main.findViewById(R.id.toolbar);
    // The page's top plus its top padding must equal the toolbar's bottom: a page at 0 with 80 px
    // of padding fits under a toolbar ending at 80.
    assertEquals(Screens.bottom(toolbar), Screens.top(page) + page.getPaddingTop());
    main.findViewById(R.id.manage_plan).performClick();
    PauseSubscriptionModal pause = sheet(main, PauseSubscriptionModal.class);
    click(pause, R.id.month_1);
    click(pause, R.id.update_btn);
    // The change-status button shows up only once the plan is paused, so its appearance shows the
    // pause has been applied.
    assertTrue(Screens.settleUntil(() -> main.findViewById(R.id.change_status_button).isShown()));
    Screens.click(main.findViewById(R.id.change_status_button));
    // Finding the resume sheet is the assertion itself, since sheet fails if it never appears.
    sheet(main, ResumeSubscriptionModal.class);
  }
}
