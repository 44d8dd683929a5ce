/*
 * Fills SelectButton's four view fields from its inflated layout by id and clears them again on
 * unbind. Every lookup is required, so a layout missing any of the ids makes the constructor
 * throw.
 */
package com.elbevia.app.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public class SelectButton_ViewBinding implements Unbinder {
  private SelectButton target;

  public SelectButton_ViewBinding(SelectButton target, View source) {
    this.target = target;

    target.unselectedTextView = Utils.findRequiredViewAsType(source, R.id.unselected_textview, "field 'unselectedTextView'", TextView.class);
    target.selectedTextView = Utils.findRequiredViewAsType(source, R.id.selected_textview, "field 'selectedTextView'", TextView.class);
    // The two containers are bound as plain View, so any view type with these ids fits.
    target.unselectedView = Utils.findRequiredView(source, R.id.unselected_view, "field 'unselectedView'");
    target.selectedView = Utils.findRequiredView(source, R.id.selected_view, "field 'selectedView'");
  }

  @Override
  public void unbind() {
    SelectButton target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unselectedTextView = null;
    target.selectedTextView = null;
    target.unselectedView = null;
    target.selectedView = null;
  }
}
