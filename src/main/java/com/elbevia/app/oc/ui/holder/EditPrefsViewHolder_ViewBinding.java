/*
 * Fills the holder's editTopics field from the edit_topics view inside the given source view.
 * unbind clears the field again and can run only once per binding.
 */
package com.elbevia.app.oc.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public class EditPrefsViewHolder_ViewBinding implements Unbinder {
  private EditPrefsViewHolder target;

  public EditPrefsViewHolder_ViewBinding(EditPrefsViewHolder target, View source) {
    this.target = target;

    target.editTopics = Utils.findRequiredViewAsType(source, R.id.edit_topics, "field 'editTopics'", TextView.class);
  }

  @Override
  public void unbind() {
    EditPrefsViewHolder target = this.target;
    // A second unbind finds target already nulled by the first call and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTopics = null;
  }
}
