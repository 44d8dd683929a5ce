/*
 * Binds SwitchBladeActivity's views to its fields using ButterKnife helpers, and routes
 * switch_button clicks to switchRazor. The constructor looks up each required view under the root,
 * casts it and assigns it. It keeps the button view so that unbind can remove its listener. unbind
 * clears the fields, detaches the listener and then lets the superclass release its own bindings.
 * A second call throws.
 */
package com.elbevia.app.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevia.app.R;
import com.elbevia.app.ui.views.SelectButton;
import com.elbevia.app.ui.views.modal.SwitchBladeModal;
import com.facebook.drawee.view.SimpleDraweeView;

public class SwitchBladeActivity_ViewBinding extends BaseDrawerActivity_ViewBinding {
  private SwitchBladeActivity target;

  /**
   * The only view here with a listener. Keeping it lets unbind detach that listener after the
   * activity's field is nulled.
   */
  private View switchButtonClickable;

  public SwitchBladeActivity_ViewBinding(SwitchBladeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // switch_button is both a field and a click target, so it is found once and then cast. The
    // description string names both uses in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.switch_button, "field 'switchButton' and method 'switchRazor'");
    target.switchButton = Utils.castView(view, R.id.switch_button, "field 'switchButton'", SelectButton.class);
    switchButtonClickable = view;
    // The debounced listener calls the constructor's target parameter, so removing the listener in
    // unbind is what cuts its link to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.switchRazor();
      }
    });
    target.switchBladeModal = Utils.findRequiredViewAsType(source, R.id.switch_confirmation, "field 'switchBladeModal'", SwitchBladeModal.class);
    target.toolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitleTextView'", TextView.class);
    target.woodBgImageView = Utils.findRequiredViewAsType(source, R.id.wood_bg_image_view, "field 'woodBgImageView'", SimpleDraweeView.class);
    target.bladesPager = Utils.findRequiredViewAsType(source, R.id.blades_pager, "field 'bladesPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SwitchBladeActivity target = this.target;
    // Because the target reference is cleared first, a repeated call fails here before any field
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchButton = null;
    target.switchBladeModal = null;
    target.toolbarTitleTextView = null;
    target.woodBgImageView = null;
    target.bladesPager = null;

    // The listener is removed before super.unbind, so the drawer-level cleanup runs last.
    switchButtonClickable.setOnClickListener(null);
    switchButtonClickable = null;

    super.unbind();
  }
}
