/*
 * Wires a ReviewsSortView to its layout. The constructor looks up required child views by id,
 * stores them in the target's fields and attaches click listeners that forward to the target's
 * sort handlers. It also keeps its own reference to each clicked view so unbind can detach those
 * listeners later. unbind clears the target reference first, so it can run only once.
 */
package com.elbevia.app.ui.views;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public class ReviewsSortView_ViewBinding implements Unbinder {
  private ReviewsSortView target;

  /**
   * Held only so unbind can remove the listener set in the constructor; the other View fields
   * below play the same role for their own ids.
   */
  private View view7f0b050a;

  private View view7f0b051a;

  private View view7f0b04bb;

  private View view7f0b0509;

  private View view7f0b05d3;

  public ReviewsSortView_ViewBinding(final ReviewsSortView target, View source) {
    this.target = target;

    View view;
    target.reviewsCount = Utils.findRequiredViewAsType(source, R.id.reviewsCount, "field 'reviewsCount'", TextView.class);
    target.sortingList = Utils.findRequiredViewAsType(source, R.id.sorting_list, "field 'sortingList'", LinearLayout.class);
    // One lookup serves both the sort field and its click handler, and the description string
    // names both, so a missing id produces an error naming everything that needed it.
    view = Utils.findRequiredView(source, R.id.sort, "field 'sort' and method 'sortClick'");
    target.sort = Utils.castView(view, R.id.sort, "field 'sort'", Button.class);
    view7f0b050a = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap calls sortClick
    // only once; the other option listeners below behave the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.most_relevant, "method 'mostRelevant'");
    view7f0b051a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mostRelevant();
      }
    });
    view = Utils.findRequiredView(source, R.id.high_2_low, "method 'highToLow'");
    view7f0b04bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.highToLow();
      }
    });
    view = Utils.findRequiredView(source, R.id.low_2_high, "method 'lowToHigh'");
    view7f0b0509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lowToHigh();
      }
    });
    view = Utils.findRequiredView(source, R.id.recent, "method 'recent'");
    view7f0b05d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recent();
      }
    });
    // The four option views that got click handlers above are also collected into the buttons
    // list. Each lookup is required, so a missing id throws here rather than leaving a null in the
    // list.
    target.buttons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.most_relevant, "field 'buttons'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.high_2_low, "field 'buttons'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.low_2_high, "field 'buttons'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.recent, "field 'buttons'", TextView.class));
  }

  @Override
  public void unbind() {
    ReviewsSortView target = this.target;
    // The target is cleared before any field is touched, so a second unbind fails at once instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reviewsCount = null;
    target.sortingList = null;
    target.sort = null;
    target.buttons = null;

    // Removing each listener drops the anonymous listener's hold on target, so the views no longer
    // keep the ReviewsSortView reachable.
    view7f0b050a.setOnClickListener(null);
    view7f0b050a = null;
    view7f0b051a.setOnClickListener(null);
    view7f0b051a = null;
    view7f0b04bb.setOnClickListener(null);
    view7f0b04bb = null;
    view7f0b0509.setOnClickListener(null);
    view7f0b0509 = null;
    view7f0b05d3.setOnClickListener(null);
    view7f0b05d3 = null;
  }
}
