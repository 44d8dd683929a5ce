/*
 * Finds the three views LaunchActivity uses in the given source view, assigns them to its fields,
 * and clears them again on unbind.
 */
package com.elbevia.app.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public class LaunchActivity_ViewBinding implements Unbinder {
  private LaunchActivity target;

  /**
   * findRequiredViewAsType throws if an id is missing or the view has another type, naming the
   * field in its message.
   */
  public LaunchActivity_ViewBinding(LaunchActivity target, View source) {
    this.target = target;

    target.appIcon = Utils.findRequiredViewAsType(source, R.id.act_launch_appIcon, "field 'appIcon'", ImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.act_launch_progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LaunchActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appIcon = null;
    target.root = null;
    target.progressBar = null;
  }
}
