package com.elbevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import com.elbevia.app.data.ProductsDataStoreContract;
import com.elbevia.app.data.entity.products.Product;
import com.elbevia.app.ui.activities.BrandActivity;
import com.elbevia.app.ui.activities.GalleryActivity;
import com.elbevia.app.ui.activities.ImageViewActivity;
import com.elbevia.app.ui.activities.MainActivity;
import com.elbevia.app.ui.activities.ProductLightActivity;
import com.elbevia.app.ui.activities.ProductViewActivity;
import com.elbevia.app.ui.activities.RazorLightActivity;
import com.elbevia.app.ui.activities.SubscriberBladesActivity;
import com.elbevia.app.ui.activities.SwitchBladeActivity;
import com.elbevia.app.ui.fragments.StorefrontFragment;
import com.elbevia.app.ui.gifting.GiftingBrandActivity;
import com.elbevia.app.ui.how_it_works.HowItWorksFragment;
import com.elbevia.app.ui.views.modal.SpinnerModal;
import com.elbevia.base.ui.ImageGalleryActivity;
import com.elbevia.moltres.presentation.MoltresMainActivity;
import com.elbevia.moltres.presentation.store.RefineStoreProductsModal;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 10-20: the main screen and its drawer, the storefront and the pages it opens. */
@RunWith(StubServerRunner.class)
public class BrowseTest {
  /** Job 10: the drawer switches the main screen's sections. */
  @Test
  public void drawerSwitchesSections() throws Exception {
    MainActivity main = Screens.open("storefront");
    main.findViewById(R.id.how_it_works_btn_higher).performClick();
    assertTrue(Screens.settleUntil(() -> main.getSupportFragmentManager()
        .findFragmentById(R.id.container) instanceof HowItWorksFragment));
    main.findViewById(R.id.our_products_btn).performClick();
    assertTrue(Screens.settleUntil(() -> main.getSupportFragmentManager()
        .findFragmentById(R.id.container) instanceof StorefrontFragment));
    ((DrawerLayout) main.findViewById(R.id.act_main_drawer_layout)).openDrawer(GravityCompat.START, false);
    View drawer = main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
    assertTrue(drawer.getBackground() != null); // its texts don't lie over the main screen
    assertTrue(readable(drawer, "Style") && readable(drawer, "The store"));
  }

  /** Job 10 for a member on a plan: the drawer shows the member's entries and hides the guest's. */
  @Test
  public void memberDrawerHidesGuestEntries() throws Exception {
    Screens.signIn();
    MainActivity main = Screens.open("storefront");
    ((DrawerLayout) main.findViewById(R.id.act_main_drawer_layout)).openDrawer(GravityCompat.START, false);
    assertTrue(readable(main, "Log out"));
    assertTrue(!main.findViewById(R.id.nav_drawer_join_btn).isShown());
    assertTrue(!main.findViewById(R.id.nav_drawer_non_subscriber_btn_1).isShown());
  }

  /** Job 11: the storefront shows the server's sections; one opens its brand page. */
  @Test
  public void storefrontOpensABrandPage() throws Exception {
    MainActivity main = Screens.open("storefront");
    assertTrue(Screens.shows(main, "[Shave][Prep and butter]"));
    Screens.click(main, "Shave");
    Activity brand = Screens.follow(Screens.follow(main));
    assertTrue(brand instanceof BrandActivity);
  }

  /** Job 12: the brand page shows the brand and its products; a product opens the product pager. */
  @Test
  public void brandPageOpensAProduct() throws Exception {
    MainActivity main = Screens.open("storefront");
    assertTrue(Screens.shows(main, "[Shave][Prep and butter]"));
    Screens.click(main, "Shave");
    Activity brand = Screens.follow(Screens.follow(main));
    assertTrue(Screens.shows(brand, "[Products for before and during the shave.]"));
    assertTrue(Screens.top(brand.findViewById(R.id.brandName)) >= Screens.bottom(brand.findViewById(R.id.toolbar))); // the header lies below the toolbar
    assertTrue(Screens.shows(brand, "[Clear Shave butter]"));
    Screens.click(brand, "Clear Shave butter");
    assertTrue(Screens.follow(brand) instanceof ProductViewActivity);
  }

  /** Job 13: the product pager shows the brand's products, one page each; a trial kit's page links to the full sizes. */
  @Test
  public void productPagerShowsTheBrandsProducts() throws Exception {
    MainActivity main = Screens.open("storefront");
    ProductViewActivity.start(main, 2, 201, null);
    Activity pager = Screens.follow(main);
    assertTrue(Screens.shows(pager, "[Clear Shave butter][6 oz][A translucent butter for a smooth glide.]"));
    assertTrue(Screens.shows(pager, "[Shave prep][2 oz][Apply before the butter.]"));
    assertTrue(readable(pager, "A translucent butter for a smooth glide.") && readable(pager, "How to use"));
    ProductViewActivity.start(main, 5, 501, null);
    Activity kit = Screens.follow(main);
    assertTrue(Screens.shows(kit, "[Shave butter][1 oz][See full size]"));
    assertTrue(readable(kit, "See full size"));
    Screens.click(kit, "See full size");
    assertTrue(Screens.follow(kit) instanceof ProductLightActivity);
  }

  /** Jobs 14 and 16: a single product page shows the product with its reviews and their statistics. */
  @Test
  public void productPageShowsReviews() throws Exception {
    MainActivity main = Screens.open("storefront");
    ProductLightActivity.Companion.start(main, 201, ProductLightActivity.StartedFrom.OTHER);
    Activity page = Screens.follow(main);
    assertTrue(Screens.shows(page, "[Clear Shave butter][6 oz][(2)]"));
    assertTrue(Screens.shows(page, "[How to use][4.0]"));
    assertTrue(Screens.shows(page, "[Love it][By lee.   Member since 2017]"));
    assertTrue(Screens.shows(page, "[2 reviews]"));
    RatingBar stars = page.findViewById(R.id.rating_view);
    assertTrue(stars.isShown() && stars.getNumStars() == 5
        && stars.getWidth() < page.getWindow().getDecorView().getWidth());
    assertTrue(readable(page, "Nice but small") && readable(page, "How to use"));
    ProductLightActivity.Companion.start(main, 301, ProductLightActivity.StartedFrom.OTHER);
    assertTrue(Screens.shows(Screens.follow(main), "[Smells great][By sam.   Member since 2022]"));
    RazorLightActivity.Companion.start(main, 101);
    Activity razor = Screens.follow(main);
    assertTrue(Screens.shows(razor, "[4X Razor][1][(1)]"));
    assertTrue(Screens.shows(razor, "[How to use][5.0][Solid handle]"));
    assertTrue(Screens.shows(razor, "[Twin Blades][Add][$][4]"));
    assertTrue(readable(razor, "4X Razor") && readable(razor, "Twin Handle"));
  }

  /** Job 15: the product page's gallery button opens the product's image gallery; drug facts open their image. */
  @Test
  public void galleryOpensFromTheProductPage() throws Exception {
    MainActivity main = Screens.open("storefront");
    ProductViewActivity.start(main, 2, 201, null);
    Activity pager = Screens.follow(main);
    assertTrue(Screens.shows(pager, "[Clear Shave butter]"));
    pager.findViewById(R.id.gallery_open).performClick();
    Activity gallery = Screens.follow(pager);
    assertTrue(gallery instanceof GalleryActivity);
    assertTrue(Screens.shows(gallery, "[1 of 1]"));
    ProductViewActivity.start(main, 3, 302, null);
    Activity clean = Screens.follow(main);
    assertTrue(Screens.shows(clean, "[Deodorant]"));
    View deodorantPage = (View) Screens.find(clean.getWindow().getDecorView(), "Deodorant").getParent();
    Screens.click(Screens.find(deodorantPage, "What's inside"));
    Screens.click(clean, "Drug facts");
    assertTrue(Screens.follow(clean) instanceof ImageViewActivity);
    ProductLightActivity.Companion.start(main, 302, ProductLightActivity.StartedFrom.OTHER);
    Activity deodorant = Screens.follow(main);
    assertTrue(Screens.shows(deodorant, "[What's inside]"));
    deodorant.findViewById(R.id.whatsInsideBtn).performClick();
    Screens.click(deodorant, "Drug facts");
    assertTrue(Screens.follow(deodorant) instanceof ImageViewActivity);
  }

  /**
   * Job 19: the storefront's store section opens the new store with its refine sheet; its product page shows the
   * product, its reviews' sort menu and its images.
   */
  @Test
  public void newStoreShowsTheCatalogueAndAProduct() throws Exception {
    MainActivity main = Screens.open("storefront");
    Screens.click(main, "The store");
    Activity store = Screens.follow(main);
    assertTrue(store instanceof MoltresMainActivity);
    assertTrue(Screens.shows(store, "[6 products]"));
    assertTrue(Screens.shows(store, "[$][5]"));
    TextView price = store.findViewById(R.id.product_price).findViewById(R.id.currency);
    assertTrue(price.getCurrentTextColor() != Color.WHITE);
    Screens.click(store, "Refine");
    assertTrue(Screens.shows(store, "[Apply][Clear][Shave][Body][Hair][New]"));
    View clear = Screens.inSheet((FragmentActivity) store, RefineStoreProductsModal.class,
        R.id.refine_modal_clear_button);
    assertTrue(Screens.settleUntil(() -> Screens.bottom(clear) <= 470));
    // Two tags ticked in quick succession are both applied.
    Screens.tap(Screens.find(clear.getRootView(), "Shave"));
    Screens.tap(Screens.find(clear.getRootView(), "Body"));
    AppStart.settle();
    Thread.sleep(1000);
    Screens.click(clear.getRootView().findViewById(R.id.refine_modal_apply_button));
    View tags = ((MoltresMainActivity) store).refineLayout();
    assertTrue(Screens.settleUntil(() -> Screens.texts(tags).equals("[Shave][Body]")));
    Screens.click(store, "Clear Shave butter");
    Activity product = Screens.follow(store);
    assertTrue(Screens.shows(product, "[Clear Shave butter][$][8][Citrus][6 oz]"));
    assertTrue(Screens.shows(product, "[Love it][No more irritation.]"));
    assertTrue(readable(product, "About") && readable(product, "Reviews"));
    // Scrolled, the summary slides in under the toolbar, its name, price and Add beside its image.
    product.findViewById(R.id.scroll_view).scrollBy(0, 200);
    View image = product.findViewById(R.id.product_summary_image);
    View add = product.findViewById(R.id.product_summary_add_button);
    assertTrue(Screens.settleUntil(() -> Screens.top(image) >= 56 && Screens.bottom(add) <= 470));
    for (int id : new int[] {R.id.product_summary_name, R.id.product_summary_price, R.id.product_summary_add_button}) {
      View v = product.findViewById(id);
      assertTrue(v.getLeft() >= image.getRight() || v.getTop() >= image.getBottom());
    }
    AutoCompleteTextView sort = product.findViewById(R.id.pdp_reviews_sort_drop_down);
    sort.showDropDown();
    assertTrue(Screens.settleUntil(sort::isPopupShowing));
    // A chosen sort reloads the reviews and leaves the menu open to another choice.
    ListPopupWindow menu = ReflectionHelpers.getField(sort, "mPopup");
    menu.performItemClick(1);
    assertTrue(Screens.settleUntil(sort::isEnabled));
    product.findViewById(R.id.primary_image_view).performClick();
    Activity images = Screens.follow(product);
    assertTrue(images instanceof ImageGalleryActivity);
    assertTrue(Screens.settleUntil(() -> images.findViewById(R.id.image_view) != null));
  }

  /** Job 20: a member outside the plan system gets the legacy blades page from the drawer, and the switch page. */
  @Test
  public void legacyMemberGetsTheBladesPage() throws Exception {
    Screens.signIn("legacy@example.com");
    MainActivity main = Screens.open("storefront");
    assertTrue(Screens.settleUntil(() -> main.getWindow().getDecorView().findViewWithTag("blades") != null));
    main.getWindow().getDecorView().findViewWithTag("blades").performClick();
    Activity blades = Screens.follow(main);
    assertTrue(blades instanceof SubscriberBladesActivity);
    assertTrue(Screens.shows(blades, "[Your blades]"));
    assertTrue(Screens.shows(blades, "[Add][$][4][Add][$][6]"));
    // The blade's info opens on its reviews; "How to use" swaps the panels.
    ViewGroup info = (ViewGroup) ((ViewGroup) blades.findViewById(R.id.bladeInfoContainer)).getChildAt(0);
    assertTrue(Screens.settleUntil(() -> info.getChildCount() == 3));
    Screens.click(info.findViewById(R.id.usage));
    assertTrue(Screens.settleUntil(() -> info.getChildAt(1).getVisibility() == View.GONE && info.getChildAt(2).isShown()
        && Screens.texts(info.getChildAt(2)).equals("[Rinse the cartridge after each stroke.]")));
    TextView spinner = blades.findViewById(R.id.spinner_text);
    assertTrue(Color.luminance(spinner.getCurrentTextColor()) > 0.5); // light words on the darkened toolbar
    spinner.performClick();
    assertTrue(readable(blades, "Clean"));
    SpinnerModal sections = blades.findViewById(R.id.spinner_modal);
    sections.findViewById(R.id.spinner_touch_container).performClick(); // a tap below the list closes it
    assertTrue(Screens.settleUntil(() -> !sections.isShowing()));
    spinner.performClick();
    assertTrue(readable(blades, "Clean"));
    Screens.click(blades, "Clean");
    assertTrue(Screens.follow(blades) instanceof BrandActivity);
    SwitchBladeActivity.start(blades);
    assertTrue(Screens.shows(Screens.follow(blades), "[Switch blades][Executive Blades]"));
  }

  /** A product neither stored nor on the server is a placeholder with the asked sku, each its own. */
  @Test
  public void unknownProductsKeepTheirOwnSku() throws Exception {
    App app = (App) RuntimeEnvironment.getApplication();
    ProductsDataStoreContract products = app.getDataLayerComponent().injectProductsDataStoreContract();
    Product first = products.getProductBySku("NO-SUCH-1").blockingGet();
    products.getProductBySku("NO-SUCH-2").blockingGet();
    assertEquals("NO-SUCH-1", first.getSku());
  }

  /** Job 17: how it works shows the server's page. */
  @Test
  public void howItWorksShowsThePage() throws Exception {
    MainActivity main = Screens.open("hiw_top");
    assertTrue(Screens.shows(main, "[Pick, ship, repeat][Pick your products][Add what you use to your box.]"));
  }

  /** Job 18: the drawer's gifts item opens the gifting page with the server's gifting config. */
  @Test
  public void giftingPageShowsTheOffer() throws Exception {
    MainActivity main = Screens.open("storefront");
    main.findViewById(R.id.gifts_btn).performClick();
    Activity gifts = Screens.follow(main);
    assertTrue(gifts instanceof GiftingBrandActivity);
    assertTrue(Screens.shows(gifts, "[Give a box they'll use]"));
    assertTrue(readable(gifts, "One-time purchase"));
    View decor = gifts.getWindow().getDecorView();
    // each value prop takes one image's room, not also the brand footer's empty one
    assertTrue(Screens.top(Screens.find(decor, "Fast delivery")) - Screens.top(Screens.find(decor, "Thoughtful sets")) < 300);
    assertTrue(!gifts.findViewById(R.id.gift_set_button).isShown()); // the gift_sets switch is off
  }

  /** Job 20: the account's Switch razor; the blade chosen and confirmed becomes the subscription's blade. */
  @Test
  public void switchRazorChangesTheBlade() throws Exception {
    MainActivity main = AccountTest.account("legacy@example.com");
    main.findViewById(R.id.switch_razor).performClick();
    Activity page = Screens.follow(main);
    assertTrue(Screens.shows(page, "[Executive Blades][Switch to this blade]"));
    page.findViewById(R.id.switch_button).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    Screens.click(page, "Switch");
    assertTrue(Screens.settleUntil(page::isFinishing));
    assertTrue(AccountTest.subscription().contains("\"product_id\":104"));
    Shadows.shadowOf(main).receiveResult(page.getIntent(), Shadows.shadowOf(page).getResultCode(), null);
    assertTrue(Screens.shows(main, "Your Executive Blades plan is active."));
  }

  /** Settles until the text shows in a view that, with each view around it, has width and height. */
  private static boolean readable(Activity activity, String text) throws InterruptedException {
    return readable(activity.getWindow().getDecorView(), text);
  }

  private static boolean readable(View root, String text) throws InterruptedException {
    return Screens.settleUntil(() -> {
      for (View v = Screens.find(root, text); v != null && v.getWidth() > 0 && v.getHeight() > 0;
          v = v.getParent() instanceof View ? (View) v.getParent() : null) {
        if (v == root) return true;
      }
      return false;
    });
  }
}
