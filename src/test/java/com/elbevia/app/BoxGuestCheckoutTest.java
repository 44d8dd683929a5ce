/*
 * Drives a guest's full-service checkout through the app's screens under Robolectric, and checks
 * what the screens show and what the server then holds. The private helpers build on one another:
 * starterSets launches the app and opens the starter-set list, guestBox goes on from it into the
 * guest box, and shipping proceeds to checkout, fills the shipping form and submits it. Each test
 * starts from the helper that reaches the screen it needs. Waits go through Screens.settleUntil,
 * whose boolean the tests treat as whether the condition came true, so assertFalse on it means the
 * condition never held.
 */
package com.elbevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.elbevia.app.full_service_checkout.StarterSetSelectionActivity;
import com.elbevia.app.full_service_checkout.checkout.CreateAccountActivity;
import com.elbevia.app.full_service_checkout.checkout.FullServiceCheckoutActivity;
import com.elbevia.app.full_service_checkout.checkout.billing.FSCBillingFragment;
import com.elbevia.app.full_service_checkout.checkout.billing.FSCUpdateBillingModal;
import com.elbevia.app.full_service_checkout.checkout.shipping.FscShippingFragment;
import com.elbevia.app.full_service_checkout.guest_box.GuestBoxActivity;
import com.elbevia.app.ui.activities.LaunchActivity;
import com.elbevia.app.ui.views.modal.EditStarterSetModal;
import com.elbevia.app.ui.views.modal.add_flow.RemoveItemConfirmationModal;
import java.net.HttpURLConnection;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Jobs 31-37: a guest's full-service checkout, against the stand-in server. */
@RunWith(StubServerRunner.class)
public class BoxGuestCheckoutTest {
  /**
   * Sets the text straight on the view found by id under root, so nothing is typed key by key; a
   * view with that id that is not a TextView fails the cast with ClassCastException.
   */
  private static void type(View root, int id, String text) {
    ((TextView) root.findViewById(id)).setText(text);
  }

  /** From a guest's first launch: the starter sets, as the app starts them, with the first one chosen. */
  private StarterSetSelectionActivity starterSets() throws Exception {
    LaunchActivity launch = Screens.launch();
    // The starter-set screen is started with an explicit intent from the launch activity, not
    // reached by tapping through the launch screen.
    StarterSetSelectionActivity sets = Screens.start(StarterSetSelectionActivity.class, new Intent(launch, StarterSetSelectionActivity.class));
    RecyclerView list = sets.findViewById(R.id.starterSets);
    // Waits for exactly two bound rows, so a catalogue with another number of starter sets fails
    // here.
    assertTrue(Screens.settleUntil(() -> list.getChildCount() == 2));
    return sets;
  }

  private GuestBoxActivity guestBox() throws Exception {
    StarterSetSelectionActivity sets = starterSets();
    Screens.click(sets.findViewById(R.id.starterSetContinue));
    // Screens.follow is given the starter-set screen and its result is cast, so any other next
    // screen fails with ClassCastException.
    GuestBoxActivity guest = (GuestBoxActivity) Screens.follow(sets);
    RecyclerView list = guest.findViewById(R.id.guestBoxList);
    // The failure message is built before settleUntil runs, so the screen text, child count,
    // height and item count it shows (-1 with no adapter) are from before the wait.
    assertTrue(Screens.screen(guest) + " " + list.getChildCount() + " h=" + list.getHeight() + " items=" + (list.getAdapter() == null ? -1 : list.getAdapter().getItemCount()),
        Screens.settleUntil(() -> Screens.screen(guest).contains("starter set")));
    return guest;
  }

  /** Proceeds to checkout and fills the shipping step with an email and password. */
  private FullServiceCheckoutActivity shipping(String email, String password) throws Exception {
    GuestBoxActivity guest = guestBox();
    Screens.click(guest.findViewById(R.id.proceed_to_checkout_button));
    FullServiceCheckoutActivity fsc = (FullServiceCheckoutActivity) Screens.follow(guest);
    // The shipping fragment may attach after the activity starts; requireView below would throw
    // while it has no view.
    assertTrue(Screens.settleUntil(() -> Screens.find(fsc.getSupportFragmentManager(), FscShippingFragment.class) != null));
    View form = Screens.find(fsc.getSupportFragmentManager(), FscShippingFragment.class).requireView();
    type(form, R.id.express_checkout_email, email);
    type(form, R.id.express_checkout_pwd, password);
    type(form, R.id.firstName, "Gail");
    type(form, R.id.lastName, "Guest");
    type(form, R.id.addressLine1, "2 Oak Road");
    type(form, R.id.city, "Springfield");
    type(form, R.id.state, "CA");
    type(form, R.id.zipCode, "90002");
    // The state stands below its label, as the other fields' values do.
    assertEquals(form.findViewById(R.id.city).getPaddingTop(), form.findViewById(R.id.state).getPaddingTop());
    // The zip field and the submit button must both pass Screens.reached, and the form must show
    // the Continue to payment label, before the form is submitted.
    assertTrue(Screens.reached(form.findViewById(R.id.zipCode)) && Screens.reached(form.findViewById(R.id.nextAction))
        && Screens.texts(form).contains("[Continue to payment]"));
    // The helper returns right after the submit, so each caller waits itself for the billing step
    // or for an error.
    Screens.click(form.findViewById(R.id.nextAction));
    return fsc;
  }

  @Test
  public void chooseStarterSets() throws Exception {
    StarterSetSelectionActivity sets = starterSets();
    // Only the first set should show its selected mark; the second row's icon must be hidden.
    assertFalse(((RecyclerView) sets.findViewById(R.id.starterSets)).getChildAt(1).findViewById(R.id.starterSetSelectedIcon).isShown());
    Screens.click(sets.findViewById(R.id.starterSetContinue));
    GuestBoxActivity guest = (GuestBoxActivity) Screens.follow(sets);
    assertTrue(Screens.settleUntil(() -> Screens.screen(guest).contains("shave starter set")));
    RecyclerView list = guest.findViewById(R.id.guestBoxList);
    // The list must start at or below the toolbar's bottom edge, so the toolbar does not cover its
    // first row.
    assertTrue(Screens.bottom(guest.findViewById(R.id.guest_box_toolbar)) <= Screens.top(list));
    // Only bound rows are searched, so the list is scrolled to its last item before the frequency
    // text is looked for.
    list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    assertTrue(Screens.screen(guest), Screens.shows(guest, "Ships every 2 months"));
  }

  @Test
  public void removeAStarterSetFromTheGuestBox() throws Exception {
    GuestBoxActivity guest = guestBox();
    Screens.click(guest.findViewById(R.id.edit_starter_set));
    assertTrue(Screens.shows(guest, "This set contains 2 products"));
    Screens.click(Screens.inSheet(guest, EditStarterSetModal.class, R.id.edit_starter_set_modal_remove));
    assertTrue(Screens.shows(guest, "[Remove this starter set from your box?]"));
    Screens.click(Screens.inSheet(guest, RemoveItemConfirmationModal.class, R.id.modal_remove_ok_button));
    // Confirming the removal leaves the guest box for the main screen.
    assertTrue(Screens.nextStarted(guest).getComponent().getClassName().endsWith("MainActivity"));
  }

  @Test
  public void shipToANewAccountMadeInline() throws Exception {
    FullServiceCheckoutActivity fsc = shipping("gail@example.com", "password1");
    assertTrue(Screens.settleUntil(() -> Screens.find(fsc.getSupportFragmentManager(), FSCBillingFragment.class) != null));
    // The inline account shows up in the server's customer record with the typed email and first
    // name.
    String me = Screens.serverGet("red/v1/customers/me");
    assertTrue(me, me.contains("gail@example.com") && me.contains("\"first_name\":\"Gail\""));
    View billing = Screens.find(fsc.getSupportFragmentManager(), FSCBillingFragment.class).requireView();
    assertTrue(Screens.settleUntil(() -> billing.isShown()) && Screens.reached(billing.findViewById(R.id.creditCard))); // job 34: card entry below the address
  }

  /** Jobs 35 and 36: the review's ledger, and its billing update, for a guest whose card is on the server. */
  @Test
  public void reviewTheOrderAndUpdateItsBilling() throws Exception {
    FullServiceCheckoutActivity fsc = shipping("gail@example.com", "password1");
    assertTrue(Screens.settleUntil(() -> Screens.find(fsc.getSupportFragmentManager(), FSCBillingFragment.class) != null));
    // Card entry can't run here (README): the card that the billing step saves goes to the server as it would.
    HttpURLConnection post = Screens.serverConnection("red/v1/payment_methods");
    post.setRequestMethod("POST");
    post.setDoOutput(true);
    post.getOutputStream().write("{\"payment_method\":{\"type\":\"visa\",\"billing_address_same_as_shipping_address\":true}}".getBytes());
    assertTrue(post.getResponseCode() < 300);
    fsc.navigateToTab(FullServiceCheckoutActivity.CheckoutStep.REVIEW); // as the billing step does once its card is saved
    // A one-element array lets the lambda keep the list it found, since a lambda can only capture
    // effectively final locals.
    RecyclerView[] shown = new RecyclerView[1];
    // More than six adapter items and more than two bound children are needed, so the row at
    // position 2 used next is bound and not null.
    assertTrue(Screens.screen(fsc), Screens.settleUntil(() -> (shown[0] = fsc.findViewById(R.id.reviewOrderItems)) != null
        && shown[0].getAdapter().getItemCount() > 6 && shown[0].getChildCount() > 2));
    RecyclerView review = shown[0];
    // findViewHolderForAdapterPosition returns null for an unbound row, which is why the wait
    // above asks for more than two children.
    Screens.click(review.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.order_review_information_cta)); // billing's update
    Activity update = Screens.follow(fsc);
    assertTrue(update instanceof FSCUpdateBillingModal && Screens.reached(update.findViewById(R.id.top_action_button))
        && Screens.texts(update.findViewById(R.id.top_action_button)).contains("[Save]"));
    review.scrollToPosition(review.getAdapter().getItemCount() - 2); // the ledger, above the terms of use
    // An amount is a dollar sign, digits, a dot, exactly two digits and the closing bracket of the
    // texts format: "$12.50]" matches, "$12.5]" does not. The second pattern then rejects any
    // amount shown with one decimal digit.
    String money = "\\$[0-9]+\\.[0-9]{2}]";
    assertTrue(Screens.screen(fsc), Screens.settleUntil(() -> Screens.screen(fsc).matches(
        "(?s).*\\[More details]\\[" + money + ".*\\[Shipping]\\[(Free]|" + money + ")\\[Tax]\\[" + money + "\\[Total]\\[" + money + ".*")
        && !Screens.screen(fsc).matches("(?s).*\\$[0-9]+\\.[0-9]].*")));
  }

  @Test
  public void anEmailThatHasAnAccountStaysOnShipping() throws Exception {
    // A member's email with a wrong password must not go on as a new account.
    FullServiceCheckoutActivity fsc = shipping(Screens.MEMBER, "not-the-password");
    assertTrue(Screens.screen(fsc), Screens.shows(fsc, "[Your email or password is invalid.]"));
    // settleUntil returning false means the billing fragment never attached within the wait.
    assertFalse(Screens.settleUntil(() -> Screens.find(fsc.getSupportFragmentManager(), FSCBillingFragment.class) != null));
  }

  @Test
  public void createAnAccountForCheckout() throws Exception {
    GuestBoxActivity guest = guestBox();
    // The account screen is started directly from the guest box, not through a button on it.
    Activity create = Screens.start(CreateAccountActivity.class, new Intent(guest, CreateAccountActivity.class));
    type(create.getWindow().getDecorView(), R.id.sign_up_email_edit_text, "carl@example.com");
    type(create.getWindow().getDecorView(), R.id.sign_up_password_edit_text, "password1");
    // The fields are filled first, then the test waits for the sign-up button to turn enabled
    // before it clicks.
    assertTrue(Screens.settleUntil(() -> create.findViewById(R.id.sign_up_button).isEnabled()));
    Screens.click(create.findViewById(R.id.sign_up_button));
    assertTrue(Screens.nextStarted(create).getComponent().getClassName().endsWith("FullServiceCheckoutActivity"));
    // The new account is checked on the server, not only on screen.
    assertTrue(Screens.serverGet("red/v1/customers/me").contains("carl@example.com"));
  }
}
