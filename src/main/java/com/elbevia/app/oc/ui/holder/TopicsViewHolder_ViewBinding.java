/*
 * Resolves TopicsViewHolder's image, favorite and name fields from the row view by id, failing if
 * a view is absent or of another class. unbind forgets the holder before nulling the fields, so
 * only its first call succeeds.
 */
package com.elbevia.app.oc.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public class TopicsViewHolder_ViewBinding implements Unbinder {
  private TopicsViewHolder target;

  public TopicsViewHolder_ViewBinding(TopicsViewHolder target, View source) {
    this.target = target;

    target.image =
        Utils.findRequiredViewAsType(source, R.id.topics_image, "field 'image'", ImageView.class);
    target.favorite =
        Utils.findRequiredViewAsType(source, R.id.favorite, "field 'favorite'", ImageView.class);
    target.name =
        Utils.findRequiredViewAsType(source, R.id.topics_name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Keep these resets in step with the constructor's assignments.
    target.image = null;
    target.favorite = null;
    target.name = null;
  }
}
