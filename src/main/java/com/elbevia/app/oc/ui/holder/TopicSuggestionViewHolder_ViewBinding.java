/*
 * Assigns TopicSuggestionViewHolder's three view fields by id from the row layout, and clears them
 * again on unbind. Each lookup fails if the view is absent or of another class. unbind drops the
 * holder reference first, so only its first call succeeds and any later call throws.
 */
package com.elbevia.app.oc.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public class TopicSuggestionViewHolder_ViewBinding implements Unbinder {
  private TopicSuggestionViewHolder target;

  public TopicSuggestionViewHolder_ViewBinding(TopicSuggestionViewHolder target, View source) {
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
    TopicSuggestionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Must reset the same fields the constructor assigns.
    target.image = null;
    target.favorite = null;
    target.name = null;
  }
}
