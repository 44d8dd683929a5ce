/*
 * Binds the image, title, components text, remove link and change-selection button of an
 * EditStarterSetModal to its fields, and nulls them again on unbind. Each lookup checks both id
 * and type and throws if either does not match.
 */
package com.elbevia.app.ui.views.modal;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class EditStarterSetModal_ViewBinding implements Unbinder {
  private EditStarterSetModal target;

  public EditStarterSetModal_ViewBinding(EditStarterSetModal target, View source) {
    this.target = target;

    // The image must be a SimpleDraweeView, the image view of the Fresco library.
    target.starterSetImage = Utils.findRequiredViewAsType(source, R.id.edit_starter_set_modal_image, "field 'starterSetImage'", SimpleDraweeView.class);
    target.starterSetTitle = Utils.findRequiredViewAsType(source, R.id.edit_starter_set_modal_title, "field 'starterSetTitle'", TextView.class);
    target.starterSetComponentsInfo = Utils.findRequiredViewAsType(source, R.id.edit_starter_set_modal_components_info, "field 'starterSetComponentsInfo'", TextView.class);
    // Remove is bound as a TextView, not a Button, so a plain text view in the layout is enough.
    target.removeStarterSet = Utils.findRequiredViewAsType(source, R.id.edit_starter_set_modal_remove, "field 'removeStarterSet'", TextView.class);
    target.changeSelection = Utils.findRequiredViewAsType(source, R.id.edit_starter_set_modal_change_selection, "field 'changeSelection'", Button.class);
  }

  @Override
  public void unbind() {
    EditStarterSetModal target = this.target;
    // unbind can succeed only once; after that target is null and the check throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.starterSetImage = null;
    target.starterSetTitle = null;
    target.starterSetComponentsInfo = null;
    target.removeStarterSet = null;
    target.changeSelection = null;
  }
}
