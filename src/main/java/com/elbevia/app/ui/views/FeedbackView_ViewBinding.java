/*
 * Binds a FeedbackView's seven views and routes taps on read_more to its readMore method. The
 * read_more view is also kept in a field of its own, so unbind can detach the click listener as
 * well as null the target's fields. After unbind, the binding holds no reference to the target or
 * to any of its views.
 */
package com.elbevia.app.ui.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevia.app.R;

/**
 * Binds one review row's views and its "read more" click. Every id must exist in the row layout.
 */
public class FeedbackView_ViewBinding implements Unbinder {
  private FeedbackView target;

  private View readMoreView;

  public FeedbackView_ViewBinding(final FeedbackView target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.feedback = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedback'", TextView.class);
    // read_more serves both as the readMore field and as the click source. It is looked up once
    // and cast separately, and the description names both uses in any missing-view error.
    view = Utils.findRequiredView(source, R.id.read_more, "field 'readMore' and method 'readMore'");
    target.readMore = Utils.castView(view, R.id.read_more, "field 'readMore'", TextView.class);
    readMoreView = view;
    // ButterKnife's debouncing listener drops a click that arrives while the re-enable posted by a
    // just-handled click is still pending on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readMore();
      }
    });
    target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", StarsRatingBar.class);
    target.recommendLayout = Utils.findRequiredViewAsType(source, R.id.recommend_layout, "field 'recommendLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FeedbackView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.author = null;
    target.date = null;
    target.feedback = null;
    target.readMore = null;
    target.rating = null;
    target.recommendLayout = null;

    // Removing the listener releases the anonymous class's reference to target, which nulling the
    // fields alone would leave in place.
    readMoreView.setOnClickListener(null);
    readMoreView = null;
  }
}
