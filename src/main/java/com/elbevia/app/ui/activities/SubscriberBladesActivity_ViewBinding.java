/*
 * Binds the views of SubscriberBladesActivity's layout to the activity's fields and sends their
 * clicks to its methods, using ButterKnife helpers. The constructor looks up each view by id under
 * the given root, casts it to the field's type and assigns it. For each view that gets a click
 * listener, it also keeps the view so that unbind can detach the listener later. unbind is meant
 * to run once after construction: it clears every field it set, detaches all seven listeners and
 * then lets the superclass release its own bindings. A second call throws.
 */
package com.elbevia.app.ui.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevia.app.R;
import com.elbevia.app.ui.views.AddButtonWithPrice;
import com.elbevia.app.ui.views.BoxCircleView;
import com.elbevia.app.ui.views.ScrollViewWithListener;
import com.elbevia.app.ui.views.modal.SpinnerModal;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The superclass receives the same target and source before this class binds anything, so these
 * bindings sit on top of the drawer-level ones.
 */
public class SubscriberBladesActivity_ViewBinding extends BaseDrawerActivity_ViewBinding {
  /**
   * Set in the constructor and nulled at the start of unbind; a null value is what marks the
   * bindings as already cleared.
   */
  private SubscriberBladesActivity target;

  /**
   * Each of the seven Clickable fields holds a view that carries a listener. This is the only way
   * unbind can reach them once the activity's own fields are nulled, and spinner_carrot has no
   * activity field at all.
   */
  private View spinnerTextClickable;
  private View boxCountClickable;
  private View zoomInClickable;
  private View zoomOutClickable;
  private View addHandleClickable;
  private View addRazorClickable;
  private View spinnerCarrotClickable;

  /**
   * The description strings name the field or method that needs the id, so the error raised for a
   * missing view or a wrong type points to the binding that failed.
   */
  public SubscriberBladesActivity_ViewBinding(SubscriberBladesActivity target, View source) {
    super(target, source);

    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbarShadow = Utils.findRequiredView(source, R.id.toolbar_shadow, "field 'toolbarShadow'");
    View view;
    // spinner_text serves as both a field and a click target, so it is found once with
    // findRequiredView and then cast separately, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.spinner_text, "field 'spinnerText' and method 'spinnerClick'");
    target.spinnerText = Utils.castView(view, R.id.spinner_text, "field 'spinnerText'", TextView.class);
    spinnerTextClickable = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled. The anonymous listener calls the constructor's target parameter, not this.target,
    // so only removing the listener in unbind stops it from reaching the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.spinnerClick();
      }
    });
    // The same find, cast, keep and listen sequence repeats for box_count, zoom_btn, zoom_out,
    // addHandleButton and addRazorsButton. Each view gets its own debounced listener calling one
    // activity method.
    view = Utils.findRequiredView(source, R.id.box_count, "field 'boxView' and method 'onBoxClick'");
    target.boxView = Utils.castView(view, R.id.box_count, "field 'boxView'", BoxCircleView.class);
    boxCountClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBoxClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.zoom_btn, "field 'zoomBtn' and method 'zoomIn'");
    target.zoomBtn = Utils.castView(view, R.id.zoom_btn, "field 'zoomBtn'", ImageView.class);
    zoomInClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.zoomIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.zoom_out, "field 'closeZoom' and method 'zoomOut'");
    target.closeZoom = Utils.castView(view, R.id.zoom_out, "field 'closeZoom'", ImageView.class);
    zoomOutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.zoomOut();
      }
    });
    target.copyTitle = Utils.findRequiredViewAsType(source, R.id.copy_title, "field 'copyTitle'", TextView.class);
    target.bladeImage = Utils.findRequiredViewAsType(source, R.id.blade_image, "field 'bladeImage'", SimpleDraweeView.class);
    target.handleImage = Utils.findRequiredViewAsType(source, R.id.handle_image, "field 'handleImage'", SimpleDraweeView.class);
    target.packImage = Utils.findRequiredViewAsType(source, R.id.razors_image, "field 'packImage'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.addHandleButton, "field 'addHandle' and method 'addHandle'");
    target.addHandle = Utils.castView(view, R.id.addHandleButton, "field 'addHandle'", AddButtonWithPrice.class);
    addHandleClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addHandle();
      }
    });
    // The addRazorsButton click goes to addBladePack, even though the field it fills is addRazor.
    view = Utils.findRequiredView(source, R.id.addRazorsButton, "field 'addRazor' and method 'addBladePack'");
    target.addRazor = Utils.castView(view, R.id.addRazorsButton, "field 'addRazor'", AddButtonWithPrice.class);
    addRazorClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addBladePack();
      }
    });
    target.bladePackSentense = Utils.findRequiredViewAsType(source, R.id.razors_copy, "field 'bladePackSentense'", TextView.class);
    target.handleSentense = Utils.findRequiredViewAsType(source, R.id.handle_copy, "field 'handleSentense'", TextView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollViewWithListener.class);
    target.spinnerModal = Utils.findRequiredViewAsType(source, R.id.spinner_modal, "field 'spinnerModal'", SpinnerModal.class);
    target.blocker = Utils.findRequiredView(source, R.id.frag_product_blocker, "field 'blocker'");
    target.bladeInfoContainer = Utils.findRequiredViewAsType(source, R.id.bladeInfoContainer, "field 'bladeInfoContainer'", ViewGroup.class);
    target.bladeShadow = Utils.findRequiredViewAsType(source, R.id.blade_shadow, "field 'bladeShadow'", SimpleDraweeView.class);
    target.woodBgImageView = Utils.findRequiredViewAsType(source, R.id.wood_bg_image_view, "field 'woodBgImageView'", SimpleDraweeView.class);
    // spinner_carrot is bound only for its click, and it calls the same spinnerClick as
    // spinner_text, so tapping either view opens the same spinner.
    view = Utils.findRequiredView(source, R.id.spinner_carrot, "method 'spinnerClick'");
    spinnerCarrotClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.spinnerClick();
      }
    });
  }

  /**
   * Order matters here. The target reference is cleared first so that a repeated call fails fast.
   * Then the activity's fields and the listeners are released, and the superclass unbinds last.
   */
  @Override
  public void unbind() {
    SubscriberBladesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.toolbarShadow = null;
    target.spinnerText = null;
    target.boxView = null;
    target.zoomBtn = null;
    target.closeZoom = null;
    target.copyTitle = null;
    target.bladeImage = null;
    target.handleImage = null;
    target.packImage = null;
    target.addHandle = null;
    target.addRazor = null;
    target.bladePackSentense = null;
    target.handleSentense = null;
    target.contentContainer = null;
    target.scrollView = null;
    target.spinnerModal = null;
    target.blocker = null;
    target.bladeInfoContainer = null;
    target.bladeShadow = null;
    target.woodBgImageView = null;

    // Setting each listener to null removes the anonymous class that holds the activity, so the
    // views no longer keep it reachable.
    spinnerTextClickable.setOnClickListener(null);
    spinnerTextClickable = null;
    boxCountClickable.setOnClickListener(null);
    boxCountClickable = null;
    zoomInClickable.setOnClickListener(null);
    zoomInClickable = null;
    zoomOutClickable.setOnClickListener(null);
    zoomOutClickable = null;
    addHandleClickable.setOnClickListener(null);
    addHandleClickable = null;
    addRazorClickable.setOnClickListener(null);
    addRazorClickable = null;
    spinnerCarrotClickable.setOnClickListener(null);
    spinnerCarrotClickable = null;

    super.unbind();
  }
}
