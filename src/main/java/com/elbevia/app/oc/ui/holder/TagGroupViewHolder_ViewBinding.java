/*
 * Connects the @BindView fields of TagGroupViewHolder to the views inside a row layout, and later
 * releases them. The constructor resolves each field from the source view by id and fails if the
 * view is absent or, for typed fields, not of the declared class; the description string names the
 * field in that failure message. unbind nulls the same fifteen fields so the holder stops
 * referencing those views, and it can succeed only once per instance.
 */
package com.elbevia.app.oc.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class TagGroupViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the bindings as cleared.
   */
  private TagGroupViewHolder target;

  public TagGroupViewHolder_ViewBinding(TagGroupViewHolder target, View source) {
    this.target = target;

    // tagHeaderContainer is declared as a plain View, so it needs only a presence check and no
    // cast.
    target.tagHeaderContainer =
        Utils.findRequiredView(source, R.id.tag_header_container, "field 'tagHeaderContainer'");
    target.tagImage = Utils.findRequiredViewAsType(source, R.id.tag_image, "field 'tagImage'",
        ImageView.class);
    target.tagName = Utils.findRequiredViewAsType(source, R.id.tag_name, "field 'tagName'",
        TextView.class);
    target.postImage =
        Utils.findRequiredViewAsType(source, R.id.post_image, "field 'postImage'",
            SimpleDraweeView.class);
    target.postTitle =
        Utils.findRequiredViewAsType(source, R.id.post_title, "field 'postTitle'",
            TextView.class);
    target.postTime =
        Utils.findRequiredViewAsType(source, R.id.post_time, "field 'postTime'", TextView.class);
    target.postImage2 =
        Utils.findRequiredViewAsType(source, R.id.post_image_2, "field 'postImage2'",
            SimpleDraweeView.class);
    target.postTitle2 =
        Utils.findRequiredViewAsType(source, R.id.post_title_2, "field 'postTitle2'",
            TextView.class);
    target.postTime2 =
        Utils.findRequiredViewAsType(source, R.id.post_time_2, "field 'postTime2'",
            TextView.class);
    target.postImage3 =
        Utils.findRequiredViewAsType(source, R.id.post_image_3, "field 'postImage3'",
            SimpleDraweeView.class);
    target.postTitle3 =
        Utils.findRequiredViewAsType(source, R.id.post_title_3, "field 'postTitle3'",
            TextView.class);
    target.postTime3 =
        Utils.findRequiredViewAsType(source, R.id.post_time_3, "field 'postTime3'",
            TextView.class);
    // The three row containers are looked up as ViewGroup to match their field type in
    // TagGroupViewHolder.
    target.postContainer1 =
        Utils.findRequiredViewAsType(source, R.id.post_container_1, "field 'postContainer1'",
            ViewGroup.class);
    target.postContainer2 =
        Utils.findRequiredViewAsType(source, R.id.post_container_2, "field 'postContainer2'",
            ViewGroup.class);
    target.postContainer3 =
        Utils.findRequiredViewAsType(source, R.id.post_container_3, "field 'postContainer3'",
            ViewGroup.class);
  }

  @Override
  public void unbind() {
    TagGroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field writes means any later unbind call hits the check above and
    // throws IllegalStateException.
    this.target = null;

    // Every field assigned in the constructor is reset here; a field added to one list must be
    // added to the other.
    target.tagHeaderContainer = null;
    target.tagImage = null;
    target.tagName = null;
    target.postImage = null;
    target.postTitle = null;
    target.postTime = null;
    target.postImage2 = null;
    target.postTitle2 = null;
    target.postTime2 = null;
    target.postImage3 = null;
    target.postTitle3 = null;
    target.postTime3 = null;
    target.postContainer1 = null;
    target.postContainer2 = null;
    target.postContainer3 = null;
  }
}
