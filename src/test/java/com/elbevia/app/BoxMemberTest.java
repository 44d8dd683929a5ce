/*
 * Exercises a signed-in member's box tabs, cart sheets and checkout under Robolectric, and checks
 * each change both on screen and in the server's records. The box field holds the BoxActivity that
 * openBox last started. returnResult and most of the sheet lookups and follows act on it, so
 * openBox must run before them in a test. plan and cart read the server by chaining through the
 * customer record to the plan and then to the plan's scheduled cart. Helpers chain:
 * removeTheBlades ends on the reasons screen, reorderTheBodyWash opens the history's add sheet,
 * and addTheBodyWashToTheNowCart and checkout go on from there.
 */
package com.elbevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.elbevia.app.box.history.HistoryBoxFragment;
import com.elbevia.app.box.next.NextBoxFragment;
import com.elbevia.app.box.now.NowBoxFragment;
import com.elbevia.app.ui.activities.BoxActivity;
import com.elbevia.app.ui.activities.BoxActivity.StartWithBox;
import com.elbevia.app.ui.activities.LaunchActivity;
import com.elbevia.app.ui.activities.MainActivity;
import com.elbevia.app.ui.activities.ProductViewActivity;
import com.elbevia.app.ui.fragments.PromoCodeView;
import com.elbevia.app.ui.views.modal.ChangeFrequencyForPlanModal;
import com.elbevia.app.ui.views.modal.RateUsModal;
import com.elbevia.app.ui.views.modal.add_flow.ProductPeekModal;
import com.elbevia.app.ui.views.modal.bm2_add_flow.AddToNowCartModal;
import com.elbevia.app.ui.views.modal.bm2_add_flow.AddToScheduledCartModal;
import com.elbevia.app.ui.views.modal.bm2_add_flow.GetItSoonerModal;
import com.elbevia.app.ui.views.modal.bm2_add_flow.QuickAddModal;
import com.elbevia.app.ui.views.modal.boxinfo.BoxInfoModal;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 21-30: the signed-in member's box, cart and checkout, against the stand-in server. */
@RunWith(StubServerRunner.class)
public class BoxMemberTest {
  /**
   * Null until openBox runs; each openBox call replaces it with a newly started BoxActivity, and
   * JUnit makes a fresh test instance, with box null again, for every test.
   */
  private BoxActivity box;

  /** A first launch, the member signs in, the box opens on the tab; returns the tab's list once filled. */
  private RecyclerView openBox(StartWithBox tab) throws Exception {
    // Signs in only on the first openBox call of a test; later calls reuse the session and just
    // start another box.
    if (box == null) {
      // Starts the launcher with a MAIN intent in the LAUNCHER category, as the home screen would.
      LaunchActivity launch = Screens.start(LaunchActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
      // The result of this wait is not asserted, so a launch fragment that never attaches fails
      // only later, at sign-in or in the box.
      Screens.settleUntil(() -> launch.getSupportFragmentManager().findFragmentById(R.id.act_launch_container) != null);
      Screens.signIn();
    }
    // The tab goes in under the "BoxActivity.Extra.StartWith" key, so the box opens on it.
    box = Screens.start(BoxActivity.class, new Intent().putExtra("BoxActivity.Extra.StartWith", tab));
    // HISTORY, like any value other than NOW and NEXT, falls to HistoryBoxFragment here and to
    // box_list below.
    Class<? extends Fragment> type = tab == StartWithBox.NOW ? NowBoxFragment.class : tab == StartWithBox.NEXT ? NextBoxFragment.class : HistoryBoxFragment.class;
    int list = tab == StartWithBox.NOW ? R.id.now_box_items : tab == StartWithBox.NEXT ? R.id.next_box_items : R.id.box_list;
    RecyclerView[] rv = new RecyclerView[1];
    assertTrue(Screens.settleUntil(() -> {
      Fragment f = Screens.find(box.getSupportFragmentManager(), type);
      // The next box must bind more than two rows and the other tabs more than one; the assignment
      // inside the condition keeps the list found on the last try.
      return f != null && f.getView() != null && (rv[0] = f.requireView().findViewById(list)).getChildCount() > (tab == StartWithBox.NEXT ? 2 : 1);
    }));
    return rv[0];
  }

  /**
   * Returns the first bound child whose texts contain the text; a row that is scrolled off is not
   * bound and fails with the whole list's texts.
   */
  private static View row(RecyclerView list, String text) {
    for (int i = 0; i < list.getChildCount(); i++) if (Screens.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
    throw new AssertionError(text + " not in " + Screens.texts(list));
  }

  /** Hands the finished child's result back to the box. */
  private void returnResult(Activity child) {
    assertTrue(child.isFinishing());
    // Robolectric does not pass a finished child's result back by itself; receiveResult matches
    // the child's starting intent to the box's request and delivers the child's result code and
    // data to the box.
    shadowOf(box).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
  }

  private static String plan() throws Exception {
    // Keeps the first id in plan_ids: a body holding "plan_ids":["p1","p2"] yields p1. With no
    // plan_ids the whole body is left unchanged and goes into the plan request.
    String id = Screens.serverGet("red/v1/customers/me").replaceAll("(?s).*\"plan_ids\":\\[\"([^\"]+)\".*", "$1");
    return Screens.serverGet("red/v1/plans/" + id);
  }

  private static String cart() throws Exception {
    // Takes scheduled_cart_id from the plan the same way, then fetches that cart.
    return Screens.serverGet("red/v1/scheduled_carts/" + plan().replaceAll("(?s).*\"scheduled_cart_id\":\"([^\"]+)\".*", "$1"));
  }

  /** Opens the edit sheet of the 4X blades in the next box and taps remove: the reasons screen opens. */
  private Activity removeTheBlades() throws Exception {
    Screens.click(row(openBox(StartWithBox.NEXT), "4X Blades"));
    Screens.click(Screens.inSheet(box, ProductPeekModal.class, R.id.remove_btn));
    // The remove tap starts the reasons screen from the box; follow returns it.
    Activity reasons = Screens.follow(box);
    RecyclerView options = reasons.findViewById(R.id.optionList);
    // The message is built before the wait, so it shows the list as it was at the start; the wait
    // asks for exactly four reason rows.
    assertTrue(Screens.screen(reasons) + " " + options.getChildCount() + " h=" + options.getHeight() + " items=" + (options.getAdapter() == null ? -1 : options.getAdapter().getItemCount()),
        Screens.settleUntil(() -> options.getChildCount() == 4));
    return reasons;
  }

  @Test
  public void editTheQuantityOfABoxItem() throws Exception {
    Screens.click(row(openBox(StartWithBox.NEXT), "4X Blades"));
    View plus = Screens.inSheet(box, ProductPeekModal.class, R.id.view_product_count_plus);
    assertTrue(((android.widget.ImageView) plus).getDrawable() != null); // the plus has its art
    Screens.click(plus);
    // The count must read 2 after one tap on plus, which holds when the blades start at a quantity
    // of 1.
    assertEquals("2", ((TextView) Screens.inSheet(box, ProductPeekModal.class, R.id.item_count)).getText().toString());
    TextView word = Screens.inSheet(box, ProductPeekModal.class, R.id.update_btn).findViewById(R.id.button_text);
    assertEquals("Update", word.getText().toString());
    View price = ((View) word.getParent()).findViewById(R.id.price);
    assertTrue(Screens.inOneRow(word, price)); // in the word's row
    // Read at the add sheet's size, light on the sheet's navy and red buttons.
    assertEquals(16 * word.getResources().getDisplayMetrics().scaledDensity, word.getTextSize(), 0.5f);
    // A luminance above 0.5 means a light text colour.
    assertTrue(Color.luminance(word.getCurrentTextColor()) > 0.5f);
    Screens.click(Screens.inSheet(box, ProductPeekModal.class, R.id.update_btn));
    // The check expects product_sku and quantity next to each other in that order in the plan's
    // JSON.
    assertTrue(Screens.untilServerHolds(() -> plan().contains("\"product_sku\":\"BLD-4X-4\",\"quantity\":2")));
    // Minus, count and plus stand in a row; the sheet scrolls to auto restock, which a finger turns off: the
    // blades leave the plan and stay in this box only.
    Screens.click(row(openBox(StartWithBox.NEXT), "4X Blades"));
    // openBox runs again without signing in and starts a new box whose sheet reflects the updated
    // plan.
    View minus = Screens.inSheet(box, ProductPeekModal.class, R.id.view_product_count_minus), count = minus.getRootView().findViewById(R.id.item_count);
    // The switch is toggled through AccountTest.tapInSheet instead of Screens.click, before the
    // update is sent.
    AccountTest.tapInSheet(minus.getRootView().findViewById(R.id.auto_restock_switch));
    // Minus must end at or before the count's left edge, and the count at or before plus, so the
    // three stand left to right without overlap.
    assertTrue(minus.getRight() <= count.getLeft() && count.getRight() <= minus.getRootView().findViewById(R.id.view_product_count_plus).getLeft());
    Screens.click(Screens.inSheet(box, ProductPeekModal.class, R.id.update_btn));
    // After auto restock is off, the blades' SKU must be gone from the plan and present in the
    // scheduled cart.
    assertTrue(Screens.untilServerHolds(() -> !plan().contains("BLD-4X-4") && cart().contains("BLD-4X-4")));
  }

  @Test
  public void changeTheFrequencyOfTheNextBox() throws Exception {
    // The first bound row of the next box is its plan information.
    View planInfo = openBox(StartWithBox.NEXT).getChildAt(0);
    assertTrue(Screens.texts(planInfo).contains("every 2 months") && Screens.texts(planInfo).contains("5% off"));
    NextBoxFragment next = Screens.find(box.getSupportFragmentManager(), NextBoxFragment.class);
    // The fragment on screen must report itself visible through getUserVisibleHint.
    assertTrue(next.getUserVisibleHint()); // the page on screen counts as shown
    Screens.click(planInfo.findViewById(R.id.plan_frequency_info));
    Screens.click(Screens.inSheet(box, ChangeFrequencyForPlanModal.class, R.id.option_1));
    Screens.click(Screens.inSheet(box, ChangeFrequencyForPlanModal.class, R.id.update_frequency));
    // option_1 is checked on the server as a one-month frequency, and the screen then reads "every
    // 1 month".
    assertTrue(Screens.untilServerHolds(() -> plan().contains("\"frequency_in_months\":1")));
    assertTrue(Screens.settleUntil(() -> Screens.screen(box).contains("every 1 month")));
  }

  /**
   * Native graphics lets text be measured for real, so the line count checked below depends on
   * true glyph widths.
   */
  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void removeAnItemWithAReason() throws Exception {
    Activity reasons = removeTheBlades();
    RecyclerView list = reasons.findViewById(R.id.optionList);
    Screens.click(row(list, "It costs too much"));
    assertTrue(Screens.settleUntil(() -> { // the picked reason reads whole beside its mark
      View picked = row(list, "It costs too much");
      return picked.findViewById(R.id.optionCheckmark).isShown() && ((TextView) picked.findViewById(R.id.optionTitle)).getLineCount() == 1;
    }));
    Screens.click(reasons.findViewById(R.id.removeButton));
    // The reasons screen has finished, so its result is handed to the box, and the box then sends
    // the removal to the server.
    returnResult(reasons);
    assertTrue(Screens.untilServerHolds(() -> !plan().contains("BLD-4X-4")));
    // After the removal the box starts the success screen.
    assertTrue(Screens.nextStarted(box).getComponent().getClassName().endsWith("RemovalSuccessActivity"));
  }

  @Test
  public void snoozeAndUnsnoozeAnItem() throws Exception {
    Activity reasons = removeTheBlades();
    // This reason leads to the snooze screen instead of a plain removal.
    Screens.click(row(reasons.findViewById(R.id.optionList), "I have too much"));
    Screens.click(reasons.findViewById(R.id.removeButton));
    returnResult(reasons);
    Activity snooze = Screens.follow(box);
    assertTrue(Screens.settleUntil(() -> Screens.screen(snooze).contains("Snoozed until")));
    Screens.click(snooze.findViewById(R.id.snoozeButton));
    // The plan holds snooze_until with a string value once the snooze is saved.
    assertTrue(Screens.untilServerHolds(() -> plan().contains("\"snooze_until\":\"")));
    // The snoozed scene offers to unsnooze, under its toolbar.
    assertTrue(Screens.settleUntil(() -> Screens.texts(snooze.findViewById(R.id.snoozeButton)).equals("[Unsnooze]")));
    assertTrue(Screens.bottom(snooze.findViewById(R.id.toolbar)) <= Screens.top(snooze.findViewById(R.id.snoozeButton)));
    Screens.click(snooze.findViewById(R.id.snoozeButton));
    // The check looks only for snooze_until followed by a string, so a missing key and a
    // non-string value both pass.
    assertTrue(Screens.untilServerHolds(() -> !plan().contains("\"snooze_until\":\"")));
  }

  /** History: the reorder button of the body wash opens the add sheet. */
  private void reorderTheBodyWash() throws Exception {
    RecyclerView boxes = openBox(StartWithBox.HISTORY);
    java.util.ArrayList<View> buttons = new java.util.ArrayList<>();
    // findViewsWithText matches bound views whose text contains "Reorder" regardless of case;
    // exactly one must exist, the body wash's.
    boxes.findViewsWithText(buttons, "Reorder", View.FIND_VIEWS_WITH_TEXT);
    assertEquals(1, buttons.size());
    Screens.click(buttons.get(0));
  }

  @Test
  public void reorderFromTheHistory() throws Exception {
    reorderTheBodyWash();
    // The history's ledger, with Shipping and then Tax followed by a dollar amount, shows in the
    // window behind the add sheet.
    assertTrue(Screens.texts(box.getWindow().getDecorView()).matches("(?s).*\\[Shipping]\\[.*\\[Tax]\\[\\$.*")); // the history's ledger
    View add = Screens.inSheet(box, AddToScheduledCartModal.class, R.id.add_to_box_button);
    // The sheet must show Auto restock, then One time, then Add to next box, in that order.
    assertTrue(Screens.texts(add.getRootView()), Screens.texts(add.getRootView()).matches("(?s).*\\[Auto restock].*\\[One time].*\\[Add to next box].*"));
    Screens.click(add);
    assertTrue(Screens.untilServerHolds(() -> cart().contains("CLN-WASH")));
  }

  /** History: a tap on a box's header collapses its products and ledger, a second tap shows them again. */
  @Test
  public void collapseAndExpandABoxOfTheHistory() throws Exception {
    RecyclerView boxes = openBox(StartWithBox.HISTORY);
    // The row at adapter position 1 is the box under test; its header reads status, item count and
    // total, as in [Delivered][3 items][$41.97].
    View header = boxes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.header);
    assertTrue(Screens.texts(header), Screens.texts(header).matches("\\[Delivered]\\[3 items]\\[\\$[0-9.]+]"));
    ViewGroup products = boxes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.products_container);
    // Every product tile must be laid out with a width above zero; the index is the failure
    // message.
    for (int i = 0; i < products.getChildCount(); i++) assertTrue(i + "", products.getChildAt(i).getWidth() > 0);
    Screens.click(header);
    // Collapsing must drop both the product and the ledger's Shipping label from the bound texts.
    assertTrue(Screens.texts(boxes), Screens.settleUntil(() -> !Screens.texts(boxes).contains("[body wash]") && !Screens.texts(boxes).contains("[Shipping]")));
    // The view holder is looked up again, since the row can be rebound after the collapse.
    Screens.click(boxes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.header));
    assertTrue(Screens.texts(boxes), Screens.settleUntil(() -> Screens.texts(boxes).contains("[body wash]")));
  }

  /** Reorder with "get it sooner": the add sheets put the body wash in the now cart; the box opens again on it. */
  private RecyclerView addTheBodyWashToTheNowCart() throws Exception {
    reorderTheBodyWash();
    // Get it sooner leads through the info sheet to the now-cart sheet, whose button must read
    // Ship now.
    Screens.click(Screens.inSheet(box, AddToScheduledCartModal.class, R.id.get_sooner));
    Screens.click(Screens.inSheet(box, GetItSoonerModal.class, R.id.need_it_sooner_got_it_button));
    View add = Screens.inSheet(box, AddToNowCartModal.class, R.id.add_to_box_button);
    assertTrue(Screens.texts(add), Screens.texts(add).contains("[Ship now]"));
    Screens.click(add);
    // The now box of this screen, empty until the add, shows its list again.
    assertTrue(Screens.settleUntil(() -> Screens.find(box.getSupportFragmentManager(), NowBoxFragment.class).requireView().findViewById(R.id.now_box_items).isShown()));
    // A new box is started on the now tab; it returns only once that list binds more than one row.
    return openBox(StartWithBox.NOW);
  }

  @Test
  public void addAProductToTheNowCart() throws Exception {
    RecyclerView now = addTheBodyWashToTheNowCart();
    assertTrue(Screens.texts(now).toLowerCase().contains("body wash"));
    now.scrollToPosition(now.getAdapter().getItemCount() - 1); // the ledger: each figure with its label, no empty tile's "-$0.00"
    assertTrue(Screens.texts(now), Screens.settleUntil(() -> Screens.texts(now).contains("[Shipping][$") && !Screens.texts(now).contains("-$0.00")));
  }

  private FragmentActivity checkout() throws Exception {
    RecyclerView now = addTheBodyWashToTheNowCart();
    View[] button = new View[1];
    // The checkout button may bind late, so the lambda stores it in the array once it is found.
    assertTrue(Screens.settleUntil(() -> (button[0] = now.findViewById(R.id.box_checkout_button)) != null));
    Screens.click(button[0]);
    FragmentActivity checkout = (FragmentActivity) Screens.follow(box);
    // Checkout is ready once the member's shipping address shows.
    assertTrue(Screens.settleUntil(() -> Screens.screen(checkout).contains("1 Main Street")));
    return checkout;
  }

  /** The ledger's figures have their labels, and Place order is on the 320x470 screen. */
  private static void ledgerAndPlaceOrderShow(Activity checkout, String figures) {
    assertTrue(Screens.screen(checkout), Screens.screen(checkout).matches("(?s).*" + figures + ".*"));
    View place = checkout.findViewById(R.id.place_order_btn);
    // getLocationInWindow writes x then y; with y 400 and height 48 the button ends at 448, which
    // fits a 470-pixel window.
    int[] at = new int[2];
    place.getLocationInWindow(at);
    assertTrue(at[1] + " + " + place.getHeight(), place.getHeight() > 0 && at[1] + place.getHeight() <= checkout.getWindow().getDecorView().getHeight());
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void checkOutTheNowCart() throws Exception {
    FragmentActivity checkout = checkout();
    ledgerAndPlaceOrderShow(checkout, "\\[Shipping]\\[\\$[0-9.]+]\\[Tax]\\[\\$[0-9.]+]\\[Total]\\[\\$[0-9.]+]");
    Screens.click(checkout.findViewById(R.id.place_order_btn));
    // follow's result is not kept; only the order on the server is checked.
    Screens.follow(checkout);
    assertTrue(Screens.untilServerHolds(() -> Screens.serverGet("red/v1/orders").contains("CLN-WASH")));
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void redeemAGiftCodeAtCheckout() throws Exception {
    FragmentActivity checkout = checkout();
    Screens.click(checkout.findViewById(R.id.giftCodeField));
    ((TextView) Screens.inSheet(checkout, PromoCodeView.class, R.id.code)).setText("NOT-A-CODE");
    assertFalse(Screens.inSheet(checkout, PromoCodeView.class, R.id.gotit_btn).isShown()); // the input panel alone
    Screens.click(Screens.inSheet(checkout, PromoCodeView.class, R.id.redeem_btn));
    // An unknown code must bring the gift-card error, not a credit.
    assertTrue(Screens.screen(checkout), Screens.shows(checkout, "[Gift cards are not available.]"));
    ((TextView) Screens.inSheet(checkout, PromoCodeView.class, R.id.code)).setText("GIFT-25");
    Screens.click(Screens.inSheet(checkout, PromoCodeView.class, R.id.redeem_btn));
    // A good code must show on the server as a wallet balance of 25.0.
    assertTrue(Screens.untilServerHolds(() -> Screens.serverGet("red/v1/customers/me").contains("\"wallet_balance\":25.0")));
    assertTrue(Screens.screen(checkout), Screens.shows(checkout, "[Credits][-$13.99]"));
    assertTrue(Screens.screen(checkout), Screens.screen(checkout).contains("[Subtotal (1 product in your cart)]")); // the ledger ran again
    // With credits applied the ledger must show a Balance figure, and Place order must still fit
    // on screen.
    ledgerAndPlaceOrderShow(checkout, "\\[Balance]\\[\\$[0-9.]+]");
  }

  @Test
  public void quickAddAFavourite() throws Exception {
    // The discount info on the plan row opens the box info sheet, whose button opens quick add.
    Screens.click(openBox(StartWithBox.NEXT).getChildAt(0).findViewById(R.id.plan_discount_info));
    // The whole cart body is kept, so any change from the add counts.
    String before = cart();
    Screens.click(Screens.inSheet(box, BoxInfoModal.class, R.id.add_more_button));
    View regular = Screens.inSheet(box, QuickAddModal.class, R.id.regular_price_view); // hidden with its row
    // The regular price sits inside regular_price_layout, so hiding that layout hides its row as
    // well.
    assertEquals(R.id.regular_price_layout, ((View) regular.getParent()).getId());
    Screens.click(Screens.inSheet(box, QuickAddModal.class, R.id.add_product_button));
    assertTrue(Screens.untilServerHolds(() -> !cart().equals(before)));
  }

  @Test
  public void rateTheAppAfterAnAdd() throws Exception {
    // Signs in without openBox, so box stays null in this test.
    LaunchActivity launch = Screens.start(LaunchActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    Screens.settleUntil(() -> launch.getSupportFragmentManager().findFragmentById(R.id.act_launch_container) != null);
    Screens.signIn();
    ProductViewActivity page = Screens.start(ProductViewActivity.class,
        new Intent(launch, ProductViewActivity.class).putExtra("brand_id", 3L).putExtra("product_id", 301L));
    // The add button takes its click once the price has come (setAddButtonPrice).
    assertTrue(Screens.settleUntil(() -> page.findViewById(R.id.addButton).hasOnClickListeners()));
    Screens.click(page.findViewById(R.id.addButton));
    Screens.click(Screens.inSheet(page, AddToScheduledCartModal.class, R.id.add_to_box_button));
    Screens.click(Screens.inSheet(page, RateUsModal.class, R.id.rate));
    assertTrue(Screens.nextStarted(page).getData().toString().startsWith("market://"));
  }

  /** A first launch, the member signs in, and the body wash's page is ready to add. */
  private static ProductViewActivity bodyWashPage(String email) throws Exception {
    LaunchActivity launch = Screens.launch();
    // Signs in as the given email, so a test can choose which member's record drives the page.
    Screens.signIn(email);
    ProductViewActivity page = Screens.start(ProductViewActivity.class,
        new Intent(launch, ProductViewActivity.class).putExtra("brand_id", 3L).putExtra("product_id", 301L));
    assertTrue(Screens.settleUntil(() -> page.findViewById(R.id.addButton).hasOnClickListeners()));
    return page;
  }

  /** Job 24 for a member without a plan on the customer record: the add to the now cart returns, and says so. */
  @Test(timeout = 300_000)
  public void problemMembersAddReturns() throws Exception {
    // The test is limited to 300000 ms, five minutes, instead of running without a limit.
    ProductViewActivity page = bodyWashPage("problem@example.com");
    Screens.click(page.findViewById(R.id.addButton));
    Screens.click(Screens.inSheet(page, AddToNowCartModal.class, R.id.add_to_box_button));
    // The add must come back with a confirmation even without a plan on the customer record.
    assertTrue(Screens.shows(page, "Added to your now box"));
  }

  /** Job 24 for a member off the plan system: after an add to the now cart, the toolbar's box count shows it. */
  @Test
  public void legacyMembersBoxCountShowsTheNowCart() throws Exception {
    ProductViewActivity page = bodyWashPage("legacy@example.com");
    Screens.click(page.findViewById(R.id.addButton));
    // Same sheet chain as in addTheBodyWashToTheNowCart, this time started from the product page.
    Screens.click(Screens.inSheet(page, AddToScheduledCartModal.class, R.id.get_sooner));
    Screens.click(Screens.inSheet(page, GetItSoonerModal.class, R.id.need_it_sooner_got_it_button));
    Screens.click(Screens.inSheet(page, AddToNowCartModal.class, R.id.add_to_box_button));
    // Opens the storefront, whose toolbar carries the box count.
    MainActivity main = Screens.open("storefront");
    // The count must read exactly 1, for the single item now in the now cart.
    assertTrue(Screens.settleUntil(() -> Screens.texts(main.getBox()).equals("[1]")));
  }
}
