/*
 * Wires the navigation drawer fragment's layout to its fields and click handlers, and later undoes
 * that wiring. The constructor looks up each required view in the source hierarchy and stores it
 * on the target fragment. For clickable entries it attaches a DebouncingOnClickListener that
 * forwards to a fragment method, and keeps the same view in a private field of this binding.
 * unbind may run at most once, after construction: it clears every fragment field set here, then
 * detaches every listener through those private fields.
 */
package com.elbevia.app.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public class NavDrawerFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; it is non-null from construction until unbind, and a null
   * value is how unbind detects a second call.
   */
  private NavDrawerFragment target;

  /**
   * This and the next fifteen view fields each keep a view that got a click listener in the
   * constructor, so unbind can remove that listener; views that only fill a fragment field are not
   * kept here.
   */
  private View view2131363430;

  private View view2131363022;

  private View view2131362343;

  private View view2131362645;

  private View view2131362029;

  private View view2131362845;

  private View view2131362030;

  private View view2131362846;

  private View view2131362441;

  private View view2131363439;

  private View view2131362699;

  private View view2131362700;

  private View view2131362923;

  private View view2131362921;

  private View view2131362927;

  private View view2131362926;

  /**
   * Every lookup is required, so the layout passed as source must contain each id used below; the
   * string argument names the field or method for the error reported when one is absent.
   */
  public NavDrawerFragment_ViewBinding(final NavDrawerFragment target, View source) {
    this.target = target;

    View view;
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.memberSince = Utils.findRequiredViewAsType(source, R.id.member_since, "field 'memberSince'", TextView.class);
    target.nonSubscriberButton1 = Utils.findRequiredViewAsType(source, R.id.nav_drawer_non_subscriber_btn_1, "field 'nonSubscriberButton1'", TextView.class);
    // logOutButton, like accountButton, subscriberHeader and nonSubscriberHeader, is bound as a
    // plain View with no type check and gets no listener here.
    target.logOutButton = Utils.findRequiredView(source, R.id.logout_btn, "field 'logOutButton'");
    // One lookup serves both the reportBugButton field and the sendReport handler; the local view
    // variable is reused the same way for each such pair below.
    view = Utils.findRequiredView(source, R.id.send_report, "field 'reportBugButton' and method 'sendReport'");
    target.reportBugButton = view;
    view2131363430 = view;
    // The anonymous listener captures the final target parameter, so while it stays on the view,
    // the view keeps the fragment reachable; unbind removes it for that reason. The clicked view
    // reaches sendReport as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendReport(p0);
      }
    });
    target.build = Utils.findRequiredViewAsType(source, R.id.build_ver, "field 'build'", TextView.class);
    target.nonSubscriberHeader = Utils.findRequiredView(source, R.id.nav_drawer_non_subscriber_header, "field 'nonSubscriberHeader'");
    target.subscriberHeader = Utils.findRequiredView(source, R.id.subscriber_header, "field 'subscriberHeader'");
    view = Utils.findRequiredView(source, R.id.our_products_btn, "field 'ourProducts' and method 'ourProductsClicked'");
    target.ourProducts = view;
    view2131363022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ourProductsClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_us_btn, "field 'contactUs' and method 'openContactUs'");
    target.contactUs = view;
    view2131362343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openContactUs(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gifts_btn, "field 'gifts' and method 'openGifts'");
    target.gifts = view;
    view2131362645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGifts(p0);
      }
    });
    // The higher and lower bathroom minutes buttons both call openBathroomMinutes, just as the
    // higher and lower member profile and how-it-works buttons share their handlers; the clicked
    // view passed as the argument is the only thing that differs between the two calls.
    view = Utils.findRequiredView(source, R.id.bminutes_btn_higher, "field 'bathroomMinutesHigher' and method 'openBathroomMinutes'");
    target.bathroomMinutesHigher = view;
    view2131362029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBathroomMinutes(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_profile_btn_higher, "field 'memberProfileHigher' and method 'openMemberProfile'");
    target.memberProfileHigher = view;
    view2131362845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMemberProfile(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bminutes_btn_lower, "field 'bathroomMinutesLower' and method 'openBathroomMinutes'");
    target.bathroomMinutesLower = view;
    view2131362030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBathroomMinutes(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_profile_btn_lower, "field 'memberProfileLower' and method 'openMemberProfile'");
    target.memberProfileLower = view;
    view2131362846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMemberProfile(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dle_btn, "field 'dleBtn' and method 'openDLE'");
    target.dleBtn = view;
    view2131362441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDLE(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn, "field 'share' and method 'openShareScreen'");
    target.share = view;
    view2131363439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openShareScreen(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.how_it_works_btn_higher, "field 'howItWorksHigher' and method 'openHowItWorks'");
    target.howItWorksHigher = view;
    view2131362699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openHowItWorks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.how_it_works_btn_lower, "field 'howItWorksLower' and method 'openHowItWorks'");
    target.howItWorksLower = view;
    view2131362700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openHowItWorks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_drawer_join_btn, "field 'joinButton' and method 'onClick'");
    // The join button lookup returns a plain View; castView checks that it is a TextView before
    // storing it, while the listener keeps using the untyped view.
    target.joinButton = Utils.castView(view, R.id.nav_drawer_join_btn, "field 'joinButton'", TextView.class);
    view2131362923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.accountButton = Utils.findRequiredView(source, R.id.nav_drawer_account_btn, "field 'accountButton'");
    target.dscLogo = Utils.findRequiredViewAsType(source, R.id.nav_drawer_dsc_logo, "field 'dscLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.nav_drawer_ccpa_dont_sell, "field 'CCPADontSellLink' and method 'openCCPADontSell'");
    target.CCPADontSellLink = view;
    view2131362921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the earlier handlers, openCCPADontSell, openTermsOfUse and openPrivacyPolicy take
        // no argument, so the clicked view p0 is dropped.
        target.openCCPADontSell();
      }
    });
    target.productsContainer = Utils.findRequiredViewAsType(source, R.id.products_container, "field 'productsContainer'", LinearLayout.class);
    // The terms of use and privacy policy views set no fragment field; they are held only in this
    // binding's fields so their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.nav_drawer_terms_of_use, "method 'openTermsOfUse'");
    view2131362927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTermsOfUse();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_drawer_privacy_policy, "method 'openPrivacyPolicy'");
    view2131362926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPrivacyPolicy();
      }
    });
    // Eleven views are looked up again by id and gathered in this order, so the list holds the
    // same instances already stored in single fields such as howItWorksHigher. Required lookups
    // never yield null here, so the null filter drops nothing and the list has eleven entries.
    target.navSelectableViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.how_it_works_btn_higher, "field 'navSelectableViews'"), 
        Utils.findRequiredView(source, R.id.how_it_works_btn_lower, "field 'navSelectableViews'"), 
        Utils.findRequiredView(source, R.id.our_products_btn, "field 'navSelectableViews'"), 
        Utils.findRequiredView(source, R.id.contact_us_btn, "field 'navSelectableViews'"), 
        Utils.findRequiredView(source, R.id.share_btn, "field 'navSelectableViews'"), 
        Utils.findRequiredView(source, R.id.gifts_btn, "field 'navSelectableViews'"), 
        Utils.findRequiredView(source, R.id.bminutes_btn_higher, "field 'navSelectableViews'"), 
        Utils.findRequiredView(source, R.id.member_profile_btn_higher, "field 'navSelectableViews'"), 
        Utils.findRequiredView(source, R.id.dle_btn, "field 'navSelectableViews'"), 
        Utils.findRequiredView(source, R.id.bminutes_btn_lower, "field 'navSelectableViews'"), 
        Utils.findRequiredView(source, R.id.member_profile_btn_lower, "field 'navSelectableViews'"));
  }

  /**
   * Clears the bindings in two stages: fragment fields first, then the listeners on the kept
   * views.
   */
  @Override
  public void unbind() {
    NavDrawerFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any field is cleared, so a repeated unbind is still rejected even if a later
    // step throws.
    this.target = null;

    // Every fragment field the constructor assigned is reset, including the list, so the fragment
    // keeps none of the views bound here.
    target.username = null;
    target.memberSince = null;
    target.nonSubscriberButton1 = null;
    target.logOutButton = null;
    target.reportBugButton = null;
    target.build = null;
    target.nonSubscriberHeader = null;
    target.subscriberHeader = null;
    target.ourProducts = null;
    target.contactUs = null;
    target.gifts = null;
    target.bathroomMinutesHigher = null;
    target.memberProfileHigher = null;
    target.bathroomMinutesLower = null;
    target.memberProfileLower = null;
    target.dleBtn = null;
    target.share = null;
    target.howItWorksHigher = null;
    target.howItWorksLower = null;
    target.joinButton = null;
    target.accountButton = null;
    target.dscLogo = null;
    target.CCPADontSellLink = null;
    target.productsContainer = null;
    target.navSelectableViews = null;

    // Each kept view loses its listener before the reference is dropped; the view may outlive this
    // binding, and its listener would otherwise still hold the fragment and forward clicks to it.
    view2131363430.setOnClickListener(null);
    view2131363430 = null;
    view2131363022.setOnClickListener(null);
    view2131363022 = null;
    view2131362343.setOnClickListener(null);
    view2131362343 = null;
    view2131362645.setOnClickListener(null);
    view2131362645 = null;
    view2131362029.setOnClickListener(null);
    view2131362029 = null;
    view2131362845.setOnClickListener(null);
    view2131362845 = null;
    view2131362030.setOnClickListener(null);
    view2131362030 = null;
    view2131362846.setOnClickListener(null);
    view2131362846 = null;
    view2131362441.setOnClickListener(null);
    view2131362441 = null;
    view2131363439.setOnClickListener(null);
    view2131363439 = null;
    view2131362699.setOnClickListener(null);
    view2131362699 = null;
    view2131362700.setOnClickListener(null);
    view2131362700 = null;
    view2131362923.setOnClickListener(null);
    view2131362923 = null;
    view2131362921.setOnClickListener(null);
    view2131362921 = null;
    view2131362927.setOnClickListener(null);
    view2131362927 = null;
    view2131362926.setOnClickListener(null);
    view2131362926 = null;
  }
}
