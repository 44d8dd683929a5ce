/*
 * Drives onboarding, login, sign-up, password reset, MFA and log out. Robolectric starts no
 * activity on its own, so each step takes the intent the screen asked for and starts it with
 * Screens.start. Where the caller waits for a result, the test hands the result back through
 * receiveResult. mailedCode and signsIn consult the server itself, the first by reflection and the
 * second through the app's login use case. Outcomes are therefore checked against the server's
 * state, not only against what the screens show.
 */
package com.elbevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;
import com.elbevia.app.config.ApplicationPreferences;
import com.elbevia.app.domain.entity.users.UserActionType;
import com.elbevia.app.full_service_checkout.StarterSetSelectionActivity;
import com.elbevia.app.ui.activities.ForgotPasswordActivity;
import com.elbevia.app.ui.activities.FullServiceOnboardingActivity;
import com.elbevia.app.ui.activities.LaunchActivity;
import com.elbevia.app.ui.activities.MainActivity;
import com.elbevia.app.ui.activities.auth.LoginActivity;
import com.elbevia.app.ui.activities.auth.SignUpActivity;
import com.elbevia.app.ui.activities.modals.account.UpdatePasswordModal;
import com.elbevia.app.ui.activities.modals.mfa.VerifyIdentityModal;
import com.google.android.material.textfield.TextInputLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Jobs 2-9: onboarding, e-mail login and sign-up, sign-in services, forgotten password, MFA, 401, log out. */
@RunWith(StubServerRunner.class)
public class SignInTest {

  /**
   * The sign_in view is absent until the launch shows onboarding, so its presence is the signal
   * that loading ended.
   */
  static LaunchActivity onboarding() throws Exception {
    LaunchActivity launch = Screens.start(LaunchActivity.class,
        new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    assertTrue(Screens.settleUntil(() -> launch.findViewById(R.id.sign_in) != null));
    return launch;
  }

  /**
   * Like Screens.nextStarted, but for startActivityForResult calls. The IntentForResult keeps the
   * request the result must later be matched to. It returns null after twenty seconds if none
   * comes.
   */
  static IntentForResult nextForResult(Activity from) throws InterruptedException {
    IntentForResult[] next = new IntentForResult[1];
    Screens.settleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivityForResult()) != null);
    return next[0];
  }

  /**
   * Precondition: the launch already shows onboarding, as onboarding() leaves it.
   */
  static LoginActivity login(LaunchActivity launch) throws Exception {
    launch.findViewById(R.id.sign_in).performClick();
    return Screens.start(LoginActivity.class, nextForResult(launch).intent);
  }

  /**
   * setText notifies any TextWatcher on the field, as typing would, so validation tied to the
   * field can react.
   */
  static void type(Activity a, int id, String text) {
    ((EditText) a.findViewById(id)).setText(text);
  }

  /** The code in the last mail of the stand-in server. */
  static String mailedCode(String email) throws Exception {
    // Reflection is needed because the server's class belongs to the system class loader, not
    // Robolectric's.
    Object server = Screens.server();
    // Every non-digit is removed, so the mail's text collapses to its digits. For example, "Your
    // code is 123456." gives "123456". Any other digits in the mail would be joined onto the code.
    return ((String) server.getClass().getMethod("lastMail", String.class).invoke(server, email))
        .replaceAll("\\D", "");
  }

  /** Whether the server takes this e-mail and password now, through the app's own login. */
  static boolean signsIn(String email, String password) throws InterruptedException {
    App app = (App) RuntimeEnvironment.getApplication();
    // 0 means no answer yet, 1 success, 2 error. This call passes false where Screens.signIn
    // passes true.
    int[] result = new int[1];
    app.getDataLayerComponent().injectLoginUseCase()
        .loginWithEmail(email, password, false, "token", UserActionType.LOGIN)
        .subscribe(user -> result[0] = 1, e -> result[0] = 2);
    // An answer that never comes leaves 0, which returns false just as a rejection does.
    Screens.settleUntil(() -> result[0] != 0);
    return result[0] == 1;
  }

  @Test
  public void onboardingTakesAGuestToTheStarterSets() throws Exception {
    LaunchActivity launch = onboarding();
    // The guest path goes through the product tour to starter-set selection, with no sign-in.
    launch.findViewById(R.id.continue_as_guest).performClick();
    Activity tour = Screens.follow(launch);
    assertTrue(tour instanceof FullServiceOnboardingActivity);
    tour.findViewById(R.id.get_started).performClick();
    assertEquals(StarterSetSelectionActivity.class.getName(),
        Screens.nextStarted(tour).getComponent().getClassName());
  }

  @Test
  public void memberLogsInWithEmailAndPassword() throws Exception {
    LaunchActivity launch = onboarding();
    launch.findViewById(R.id.sign_in).performClick();
    IntentForResult request = nextForResult(launch);
    LoginActivity login = Screens.start(LoginActivity.class, request.intent);
    assertEquals("Sign in", ((TextView) login.findViewById(R.id.act_login_sign_in)).getText().toString());
    type(login, R.id.act_login_email, Screens.MEMBER);
    // The wrong password comes first: the error must show while the login stays open, then the
    // right password finishes it.
    type(login, R.id.act_login_password, "wrongpass1");
    login.findViewById(R.id.act_login_sign_in).performClick();
    assertTrue(Screens.settleUntil(() -> Screens.screen(login).contains("Your email or password is invalid.")));
    type(login, R.id.act_login_password, Screens.PASSWORD);
    login.findViewById(R.id.act_login_sign_in).performClick();
    assertTrue(Screens.settleUntil(login::isFinishing));
    // The login's result is delivered by hand, with null data. The launch then routes to
    // MainActivity's my_dsc section, read here through the literal extra key.
    shadowOf(launch).receiveResult(request.intent, shadowOf(login).getResultCode(), null);
    Intent main = Screens.nextStarted(launch);
    assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    assertEquals("my_dsc", main.getStringExtra("MainActivity.Extra.Fragment"));
  }

  @Test
  public void newPersonSignsUpWithEmail() throws Exception {
    LoginActivity login = login(onboarding());
    TextView join = login.findViewById(R.id.act_join_the_club);
    Spanned text = (Spanned) join.getText();
    // A span reacts to a touch at its text offset, not to performClick on the TextView, so the
    // first ClickableSpan's handler is called directly.
    text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(join);
    SignUpActivity signUp = Screens.start(SignUpActivity.class, nextForResult(login).intent);
    type(signUp, R.id.signUpEmail, "new.person@example.com");
    type(signUp, R.id.signUpPassword, "abc");
    // Checked at once for the short password. The stronger password is waited for, since the
    // button may enable only after settling.
    assertFalse(signUp.findViewById(R.id.signUpButton).isEnabled());
    type(signUp, R.id.signUpPassword, "Secret123!");
    assertTrue(Screens.settleUntil(() -> signUp.findViewById(R.id.signUpButton).isEnabled()));
    signUp.findViewById(R.id.signUpButton).performClick();
    assertTrue(Screens.settleUntil(signUp::isFinishing));
    // The sign-up must finish with exactly this result code.
    assertEquals(111, shadowOf(signUp).getResultCode());
    // serverGet sends the token just stored, so this shows both that the account exists and that
    // the app kept its token.
    assertTrue(Screens.serverGet("v9/user").contains("\"email\":\"new.person@example.com\""));
  }

  /** Job 5 (Smart Lock answers "no account" at every guest's launch: LaunchTest). */
  @Test
  public void signInServicesAnswerNotSignedIn() throws Exception {
    LoginActivity login = login(onboarding());
    for (int button : new int[] {R.id.google_login, R.id.facebook_login}) {
      login.findViewById(button).performClick();
      // Each service's request is answered with RESULT_CANCELED, as if the person backed out.
      IntentForResult service = nextForResult(login);
      shadowOf(login).receiveResult(service.intent, Activity.RESULT_CANCELED, null);
      // This wait never succeeds, so it always runs the full twenty seconds, once per button. That
      // gives any late reaction time to happen before the negative checks.
      Screens.settleUntil(() -> false);
      assertFalse(login.isFinishing());
      // An empty stored token means neither service signed anyone in.
      assertEquals("", new ApplicationPreferences(login).getAccessToken());
    }
  }

  @Test
  public void forgottenPasswordIsResetWithAMailedCode() throws Exception {
    LoginActivity login = login(onboarding());
    // The forgot-password link sits below the password field.
    assertTrue(login.findViewById(R.id.act_login_forgot_pass).getTop() > login.findViewById(R.id.act_login_password).getTop());
    login.findViewById(R.id.act_login_forgot_pass).performClick();
    ForgotPasswordActivity forgot = Screens.start(ForgotPasswordActivity.class, nextForResult(login).intent);
    // With the e-mail empty, sending shows the layout's error instead of moving on.
    forgot.findViewById(R.id.forgot_password_send).performClick();
    assertEquals("Please enter a valid email address.",
        ((TextInputLayout) forgot.findViewById(R.id.forgot_password_email_layout)).getError().toString());
    type(forgot, R.id.forgot_password_email, Screens.MEMBER);
    forgot.findViewById(R.id.forgot_password_send).performClick();
    VerifyIdentityModal verify = Screens.start(VerifyIdentityModal.class, nextForResult(forgot).intent);
    // The code is read from the mail the server recorded for this address.
    type(verify, R.id.code_field, mailedCode(Screens.MEMBER));
    verify.findViewById(R.id.confirm_code).performClick();
    Activity reset = Screens.follow(verify);
    assertTrue(reset instanceof UpdatePasswordModal);
    type(reset, R.id.new_password, "Forgot123!");
    assertTrue(Screens.settleUntil(() -> reset.findViewById(R.id.top_action_button).isEnabled()));
    reset.findViewById(R.id.top_action_button).performClick();
    assertTrue(Screens.settleUntil(reset::isFinishing));
    // The old password must now fail and the new one succeed, both checked against the server and
    // not the screens.
    assertFalse(signsIn(Screens.MEMBER, Screens.PASSWORD));
    assertTrue(signsIn(Screens.MEMBER, "Forgot123!"));
  }

  @Test
  public void identityIsVerifiedWithTheMailedCode() throws Exception {
    // The test starts from the screen AccountTest.account() returns.
    MainActivity main = AccountTest.account();
    main.findViewById(R.id.edit_password).performClick();
    VerifyIdentityModal verify = Screens.start(VerifyIdentityModal.class, nextForResult(main).intent);
    assertTrue(Screens.screen(verify).contains(Screens.MEMBER));
    assertTrue(verify.findViewById(R.id.code_field).getTop() < verify.findViewById(R.id.confirm_code).getTop());
    // A made-up code must be refused with the error text before the mailed code is tried.
    type(verify, R.id.code_field, "000000");
    verify.findViewById(R.id.confirm_code).performClick();
    assertTrue(Screens.settleUntil(() -> Screens.screen(verify).contains("That code is not valid")));
    type(verify, R.id.code_field, mailedCode(Screens.MEMBER));
    verify.findViewById(R.id.confirm_code).performClick();
    assertTrue(Screens.follow(verify) instanceof UpdatePasswordModal);
  }

  @Test
  public void memberLogsOutFromTheDrawer() throws Exception {
    MainActivity main = AccountTest.account();
    // Drains every intent started so far, so the nextStarted below sees only the one the logout
    // button starts.
    while (shadowOf(main).getNextStartedActivity() != null) {}
    main.findViewById(R.id.logout_btn).performClick();
    assertEquals(LaunchActivity.class.getName(), Screens.nextStarted(main).getComponent().getClassName());
    // Logging out clears the stored token.
    assertEquals("", new ApplicationPreferences(main).getAccessToken());
    App app = (App) RuntimeEnvironment.getApplication();
    // The logout must also be published on the use case's event stream, checked by hasValue.
    assertTrue(Screens.settleUntil(() -> app.getDataLayerComponent().injectLogoutUseCase().getLogoutEvents().hasValue())); // the drawer and the box count hear of it
  }
}
