/*
 * Exercises the contact-us form and the drawer's bug report against the stub server. Each test
 * opens the main screen on a section, fills or taps views, then waits with Screens.settleUntil or
 * AppStart.settle before checking the outcome. The outcome is read from the screen, the latest
 * toast, the started intent or the tickets the stub server holds via Screens.serverGet. The
 * signed-in tests call Screens.signIn before contactUs, so the form is built for a member. The
 * guest test skips it.
 */
package com.elbevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.elbevia.app.ui.activities.MainActivity;
import com.google.android.material.textfield.TextInputLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 50 and 54: contact us files a ticket with support (a guest's bad e-mail address is refused);
 * the drawer mails a bug report.
 */
@RunWith(StubServerRunner.class)
public class ContactUsTest {
  /**
   * Returns only once the submit button is in the view tree, so callers can look up every form
   * field by id right away.
   */
  private static MainActivity contactUs() throws Exception {
    MainActivity main = Screens.open("contact_us");
    assertTrue(Screens.settleUntil(() -> main.findViewById(R.id.submit) != null));
    return main;
  }

  @Test
  public void aMembersMessageReachesSupportAsATicket() throws Exception {
    Screens.signIn();
    MainActivity main = contactUs();
    View toolbar = main.findViewById(R.id.toolbar), form = main.findViewById(R.id.container);
    assertEquals(Screens.bottom(toolbar), Screens.top(form) + form.getPaddingTop()); // the form starts at the toolbar's foot
    assertFalse(main.findViewById(R.id.contact_us_opening).isShown()); // the chat is switched off, with its hours
    ((EditText) main.findViewById(R.id.subject)).setText("Late box");
    ((EditText) main.findViewById(R.id.message)).setText("x".repeat(600)); // a long message is let through, with room left
    assertTrue(Screens.settleUntil(() -> main.findViewById(R.id.submit).isEnabled()));
    // The hint counts down from the limit. 600 typed plus 900 left means a 1500-character cap.
    assertEquals("Message (900 characters left)", String.valueOf(((TextInputLayout) main.findViewById(R.id.messageInputLayout)).getHint()));
    ((EditText) main.findViewById(R.id.message)).setText("Where is my box?");
    assertTrue(Screens.settleUntil(() -> main.findViewById(R.id.submit).isEnabled()));
    main.findViewById(R.id.submit).performClick();
    // The toast appears only after the send settles. Reading it earlier would give null.
    assertTrue(Screens.settleUntil(() -> ShadowToast.getTextOfLatestToast() != null));
    assertEquals(main.getString(R.string.message_send), ShadowToast.getTextOfLatestToast());
    // The whole response is the assertion message, so a failure shows what the server stored. The
    // ticket must carry the subject and the Screens.MEMBER value.
    String tickets = Screens.serverGet("api/v2/requests.json");
    assertTrue(tickets, tickets.contains("\"Late box\"") && tickets.contains(Screens.MEMBER));
  }

  @Test
  public void aTicketsAnswerAfterTheFormIsLeftIsDropped() throws Exception {
    Screens.signIn();
    MainActivity main = contactUs();
    ((EditText) main.findViewById(R.id.subject)).setText("Left early");
    ((EditText) main.findViewById(R.id.message)).setText("Where is my box?");
    assertTrue(Screens.settleUntil(() -> main.findViewById(R.id.submit).isEnabled()));
    main.findViewById(R.id.submit).performClick();
    // Leaving for the storefront right after submitting puts the answer after the form is gone.
    main.startFragment("storefront", null, true); // as the drawer does, before the answer comes
    main.getSupportFragmentManager().executePendingTransactions();
    // Polls the server rather than the screen, because the form that would show the result has
    // been replaced.
    assertTrue(Screens.untilServerHolds(() -> Screens.serverGet("api/v2/requests.json").contains("Left early")));
    AppStart.settle(); // the answer reaches the app
    // A null toast shows the late answer was not reported once the form was left.
    assertNull(ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void aGuestsBadEmailShowsAnErrorAndKeepsSubmitOff() throws Exception {
    MainActivity main = contactUs();
    AppStart.settle(); // the guest's form checks the address once it knows the user is a guest
    EditText email = main.findViewById(R.id.email);
    ((EditText) main.findViewById(R.id.name)).setText("Guest Person");
    ((EditText) main.findViewById(R.id.subject)).setText("Hello");
    ((EditText) main.findViewById(R.id.message)).setText("A question");
    // The address is typed while the email field has focus, and focus then moves to the subject.
    // The error is expected after that move and a settle.
    email.requestFocus();
    email.setText("not-an-email");
    main.findViewById(R.id.subject).requestFocus();
    AppStart.settle();
    TextInputLayout layout = main.findViewById(R.id.emailInputLayout);
    assertEquals(main.getString(R.string.email_invalid), String.valueOf(layout.getError()));
    // Name, subject and message are all filled, so only the bad address can keep submit disabled.
    assertFalse(main.findViewById(R.id.submit).isEnabled());
  }

  @Test
  public void aBugReportIsMailedFromTheDrawer() throws Exception {
    MainActivity main = Screens.open("storefront");
    // Waits for send_report to become visible before the click, since a click on a hidden view
    // would prove nothing.
    assertTrue(Screens.settleUntil(() -> main.findViewById(R.id.send_report).getVisibility() == View.VISIBLE));
    main.findViewById(R.id.send_report).performClick();
    Intent mail = Screens.nextStarted(main);
    assertEquals(Intent.ACTION_SEND, mail.getAction());
    assertEquals("Android Beta Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
  }
}
