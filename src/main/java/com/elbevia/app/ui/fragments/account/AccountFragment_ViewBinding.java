/*
 * Connects an AccountFragment to its inflated layout. The constructor finds each required view by
 * id, casts it to the field's type, stores it on the fragment and wires the change-status button
 * and learn-more view to the fragment's click handlers. unbind reverses this by nulling every
 * bound field and detaching both listeners.
 */
package com.elbevia.app.ui.fragments.account;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevia.app.R;
import com.elbevia.app.ui.views.CustomViewPager;
import com.elbevia.app.ui.views.modal.ChangeFrequencyModal;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;

public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * Reset to null by unbind, and a null value marks the binding as already released.
   */
  private AccountFragment target;

  /**
   * Kept only so unbind can remove the listener set on the change-status button; the next field
   * does the same for the learn-more view.
   */
  private View view2131362183;

  private View view2131362786;

  /**
   * Throws as soon as any required id is absent from source or its view has the wrong class,
   * naming the field in the message, so a layout edit that drops or retypes a view fails at bind
   * time.
   */
  @UiThread
  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    View view;
    target.bladeContainer = Utils.findRequiredViewAsType(source, R.id.blade_container, "field 'bladeContainer'", RelativeLayout.class);
    target.bladeImage = Utils.findRequiredViewAsType(source, R.id.blade, "field 'bladeImage'", SimpleDraweeView.class);
    target.accountStatusLayout = Utils.findRequiredViewAsType(source, R.id.account_status_layout, "field 'accountStatusLayout'", LinearLayout.class);
    target.userGreeting = Utils.findRequiredViewAsType(source, R.id.user_greeting, "field 'userGreeting'", TextView.class);
    target.memberSince = Utils.findRequiredViewAsType(source, R.id.member_since, "field 'memberSince'", TextView.class);
    target.accountStatus = Utils.findRequiredViewAsType(source, R.id.account_status, "field 'accountStatus'", TextView.class);
    // A single lookup serves both the Button field and the click listener, so the same view gets
    // the cast and the handler.
    view = Utils.findRequiredView(source, R.id.change_status_button, "field 'changeStatusButton' and method 'changeStatus'");
    target.changeStatusButton = Utils.castView(view, R.id.change_status_button, "field 'changeStatusButton'", Button.class);
    view2131362183 = view;
    // The debouncing listener ignores further clicks until the re-enable it posts to the main
    // thread has run, so a fast double tap fires changeStatus once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeStatus();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", CustomViewPager.class);
    target.frequencyModal = Utils.findRequiredViewAsType(source, R.id.change_frequency_view, "field 'frequencyModal'", ChangeFrequencyModal.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    target.freeMonthUpsell = Utils.findRequiredViewAsType(source, R.id.no_blade_header, "field 'freeMonthUpsell'", LinearLayout.class);
    target.tabLayoutDivider2 = Utils.findRequiredView(source, R.id.tabLayout_divider_2, "field 'tabLayoutDivider2'");
    // Learn-more has a click handler but no field, so only the listener reference is kept.
    view = Utils.findRequiredView(source, R.id.learn_more, "method 'onLearnMoreClicked'");
    view2131362786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLearnMoreClicked();
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is already null; the local copy lets
   * the fields be cleared after the member is reset.
   */
  @Override
  @CallSuper
  public void unbind() {
    AccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bladeContainer = null;
    target.bladeImage = null;
    target.accountStatusLayout = null;
    target.userGreeting = null;
    target.memberSince = null;
    target.accountStatus = null;
    target.changeStatusButton = null;
    target.tabLayout = null;
    target.pager = null;
    target.frequencyModal = null;
    target.header = null;
    target.freeMonthUpsell = null;
    target.tabLayoutDivider2 = null;

    // Removing the listeners drops the references the anonymous handlers hold to the fragment.
    view2131362183.setOnClickListener(null);
    view2131362183 = null;
    view2131362786.setOnClickListener(null);
    view2131362786 = null;
  }
}
