/*
 * Binds ToolbarActionButton's overlay image and name text by id and nulls them on unbind.
 * ToolbarActionButton calls ButterKnife.bind in both initLayout and onFinishInflate, so one button
 * can get two binding objects, and each one unbinds on its own.
 */
package com.elbevia.app.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public class ToolbarActionButton_ViewBinding implements Unbinder {
  private ToolbarActionButton target;

  public ToolbarActionButton_ViewBinding(ToolbarActionButton target, View source) {
    this.target = target;

    target.completeOverlay = Utils.findRequiredViewAsType(source, R.id.complete_img, "field 'completeOverlay'", ImageView.class);
    target.actionNameView = Utils.findRequiredViewAsType(source, R.id.action_name, "field 'actionNameView'", TextView.class);
  }

  @Override
  public void unbind() {
    ToolbarActionButton target = this.target;
    // Single use: after the first unbind the target is gone and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.completeOverlay = null;
    target.actionNameView = null;
  }
}
