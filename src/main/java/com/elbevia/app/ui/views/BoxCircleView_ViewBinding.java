/*
 * ButterKnife binding that finds the count text and the box icon in the source view and assigns
 * them to the target's fields, failing on a missing or mistyped view. unbind clears both fields
 * and the target, and throws if it is called again.
 */
package com.elbevia.app.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public class BoxCircleView_ViewBinding implements Unbinder {
  private BoxCircleView target;

  @UiThread
  public BoxCircleView_ViewBinding(BoxCircleView target, View source) {
    this.target = target;

    target.countTv = Utils.findRequiredViewAsType(source, R.id.count, "field 'countTv'", TextView.class);
    target.boxIconView = Utils.findRequiredViewAsType(source, R.id.box_icon, "field 'boxIconView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxCircleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countTv = null;
    target.boxIconView = null;
  }
}
