/*
 * Looks up the six views of the single-post card in the source view and assigns them to the
 * holder's fields. unbind nulls them all and is allowed only once.
 */
package com.elbevia.app.oc.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PostViewHolder1s_ViewBinding implements Unbinder {
  private PostViewHolder1s target;

  public PostViewHolder1s_ViewBinding(PostViewHolder1s target, View source) {
    this.target = target;

    // findRequiredViewAsType throws on any missing id or mismatched type, so the layout must
    // provide all six views.
    target.postContainer1 = Utils.findRequiredViewAsType(source, R.id.post_container_1, "field 'postContainer1'", ViewGroup.class);
    target.postImage = Utils.findRequiredViewAsType(source, R.id.post_image, "field 'postImage'", SimpleDraweeView.class);
    target.postTitle = Utils.findRequiredViewAsType(source, R.id.post_title, "field 'postTitle'", TextView.class);
    target.postDescription = Utils.findRequiredViewAsType(source, R.id.post_description, "field 'postDescription'", TextView.class);
    target.postTime = Utils.findRequiredViewAsType(source, R.id.post_time, "field 'postTime'", TextView.class);
    target.tagList = Utils.findRequiredViewAsType(source, R.id.tag_list, "field 'tagList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PostViewHolder1s target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind throws above instead of touching the
    // holder again.
    this.target = null;

    target.postContainer1 = null;
    target.postImage = null;
    target.postTitle = null;
    target.postDescription = null;
    target.postTime = null;
    target.tagList = null;
  }
}
