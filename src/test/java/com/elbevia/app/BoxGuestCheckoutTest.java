package com.elbevia.app;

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
import com.elbevia.app.full_service_checkout.checkout.shipping.FscShippingFragment;
import com.elbevia.app.full_service_checkout.guest_box.GuestBoxActivity;
import com.elbevia.app.ui.activities.LaunchActivity;
import com.elbevia.app.ui.views.modal.EditStarterSetModal;
import com.elbevia.app.ui.views.modal.add_flow.RemoveItemConfirmationModal;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Jobs 31-33 and 37: a guest's full-service checkout, against the stand-in server. */
@RunWith(StubServerRunner.class)
public class BoxGuestCheckoutTest {
  private static void type(View root, int id, String text) {
    ((TextView) root.findViewById(id)).setText(text);
  }

  /** From a guest's first launch: the starter sets, as the app starts them, with the first one chosen. */
  private StarterSetSelectionActivity starterSets() throws Exception {
    LaunchActivity launch = Screens.launch();
    StarterSetSelectionActivity sets = Screens.start(StarterSetSelectionActivity.class, new Intent(launch, StarterSetSelectionActivity.class));
    RecyclerView list = sets.findViewById(R.id.starterSets);
    assertTrue(Screens.settleUntil(() -> list.getChildCount() == 2));
    return sets;
  }

  private GuestBoxActivity guestBox() throws Exception {
    StarterSetSelectionActivity sets = starterSets();
    Screens.click(sets.findViewById(R.id.starterSetContinue));
    GuestBoxActivity guest = (GuestBoxActivity) Screens.follow(sets);
    RecyclerView list = guest.findViewById(R.id.guestBoxList);
    assertTrue(Screens.screen(guest) + " " + list.getChildCount() + " h=" + list.getHeight() + " items=" + (list.getAdapter() == null ? -1 : list.getAdapter().getItemCount()),
        Screens.settleUntil(() -> Screens.screen(guest).contains("starter set")));
    return guest;
  }

  /** Proceeds to checkout and fills the shipping step with an email and password. */
  private FullServiceCheckoutActivity shipping(String email, String password) throws Exception {
    GuestBoxActivity guest = guestBox();
    Screens.click(guest.findViewById(R.id.proceed_to_checkout_button));
    FullServiceCheckoutActivity fsc = (FullServiceCheckoutActivity) Screens.follow(guest);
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
    Screens.click(form.findViewById(R.id.nextAction));
    return fsc;
  }

  @Test
  public void chooseStarterSets() throws Exception {
    StarterSetSelectionActivity sets = starterSets();
    assertFalse(((RecyclerView) sets.findViewById(R.id.starterSets)).getChildAt(1).findViewById(R.id.starterSetSelectedIcon).isShown());
    Screens.click(sets.findViewById(R.id.starterSetContinue));
    GuestBoxActivity guest = (GuestBoxActivity) Screens.follow(sets);
    assertTrue(Screens.settleUntil(() -> Screens.screen(guest).contains("shave starter set")));
    RecyclerView list = guest.findViewById(R.id.guestBoxList);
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
    Screens.click(Screens.inSheet(guest, RemoveItemConfirmationModal.class, R.id.modal_change_quantity_ok_button));
    assertTrue(Screens.nextStarted(guest).getComponent().getClassName().endsWith("MainActivity"));
  }

  @Test
  public void shipToANewAccountMadeInline() throws Exception {
    FullServiceCheckoutActivity fsc = shipping("gail@example.com", "password1");
    assertTrue(Screens.settleUntil(() -> Screens.find(fsc.getSupportFragmentManager(), FSCBillingFragment.class) != null));
    String me = Screens.serverGet("red/v1/customers/me");
    assertTrue(me, me.contains("gail@example.com") && me.contains("\"first_name\":\"Gail\""));
  }

  @Test
  public void anEmailThatHasAnAccountStaysOnShipping() throws Exception {
    FullServiceCheckoutActivity fsc = shipping(Screens.MEMBER, "not-the-password");
    assertTrue(Screens.screen(fsc), Screens.shows(fsc, "[Your email or password is invalid.]"));
    assertFalse(Screens.settleUntil(() -> Screens.find(fsc.getSupportFragmentManager(), FSCBillingFragment.class) != null));
  }

  @Test
  public void createAnAccountForCheckout() throws Exception {
    GuestBoxActivity guest = guestBox();
    Activity create = Screens.start(CreateAccountActivity.class, new Intent(guest, CreateAccountActivity.class));
    type(create.getWindow().getDecorView(), R.id.sign_up_email_edit_text, "carl@example.com");
    type(create.getWindow().getDecorView(), R.id.sign_up_password_edit_text, "password1");
    assertTrue(Screens.settleUntil(() -> create.findViewById(R.id.sign_up_button).isEnabled()));
    Screens.click(create.findViewById(R.id.sign_up_button));
    assertTrue(Screens.nextStarted(create).getComponent().getClassName().endsWith("FullServiceCheckoutActivity"));
    assertTrue(Screens.serverGet("red/v1/customers/me").contains("carl@example.com"));
  }
}
