/*
 * Connects each field of a PostViewHolder4i to its view in a given layout and later drops those
 * references. The constructor looks up twenty views and stores each one into the holder: an image,
 * a title and a time for each of five posts, plus five containers. unbind nulls the same twenty
 * fields. Construction has to come before unbind, and unbind may run only once per binding object.
 */
package com.elbevia.app.oc.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PostViewHolder4i_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this object fills. It is set in the constructor and cleared by unbind,
     * so a null value marks a binding that has already been released.
     */
    private PostViewHolder4i target;

    /**
     * Runs on the UI thread. Each lookup searches source for the id and casts the view to the
     * requested class. If a view is missing or of another type, ButterKnife throws
     * IllegalStateException naming the field from the quoted description, so the layout must
     * contain all twenty ids.
     */
    @UiThread
    public PostViewHolder4i_ViewBinding(PostViewHolder4i target, View source) {
        this.target = target;

        // The first post slot uses ids ending in _1 and the fields with no number suffix. Slots
        // two to five use matching numeric suffixes on both the ids and the fields.
        target.postImage = Utils.findRequiredViewAsType(source, R.id.post_image_1, "field 'postImage'", SimpleDraweeView.class);
        target.postTitle = Utils.findRequiredViewAsType(source, R.id.post_title_1, "field 'postTitle'", TextView.class);
        target.postTime = Utils.findRequiredViewAsType(source, R.id.post_time_1, "field 'postTime'", TextView.class);
        target.postImage2 = Utils.findRequiredViewAsType(source, R.id.post_image_2, "field 'postImage2'", SimpleDraweeView.class);
        target.postTitle2 = Utils.findRequiredViewAsType(source, R.id.post_title_2, "field 'postTitle2'", TextView.class);
        target.postTime2 = Utils.findRequiredViewAsType(source, R.id.post_time_2, "field 'postTime2'", TextView.class);
        target.postImage3 = Utils.findRequiredViewAsType(source, R.id.post_image_3, "field 'postImage3'", SimpleDraweeView.class);
        target.postTitle3 = Utils.findRequiredViewAsType(source, R.id.post_title_3, "field 'postTitle3'", TextView.class);
        target.postTime3 = Utils.findRequiredViewAsType(source, R.id.post_time_3, "field 'postTime3'", TextView.class);
        target.postImage4 = Utils.findRequiredViewAsType(source, R.id.post_image_4, "field 'postImage4'", SimpleDraweeView.class);
        target.postTitle4 = Utils.findRequiredViewAsType(source, R.id.post_title_4, "field 'postTitle4'", TextView.class);
        target.postTime4 = Utils.findRequiredViewAsType(source, R.id.post_time_4, "field 'postTime4'", TextView.class);
        target.postImage5 = Utils.findRequiredViewAsType(source, R.id.post_image_5, "field 'postImage5'", SimpleDraweeView.class);
        target.postTitle5 = Utils.findRequiredViewAsType(source, R.id.post_title_5, "field 'postTitle5'", TextView.class);
        target.postTime5 = Utils.findRequiredViewAsType(source, R.id.post_time_5, "field 'postTime5'", TextView.class);
        // Containers are typed as ViewGroup, so any layout group class fits, but a plain View with
        // this id would fail the cast.
        target.postContainer1 = Utils.findRequiredViewAsType(source, R.id.post_container_1, "field 'postContainer1'", ViewGroup.class);
        target.postContainer2 = Utils.findRequiredViewAsType(source, R.id.post_container_2, "field 'postContainer2'", ViewGroup.class);
        target.postContainer3 = Utils.findRequiredViewAsType(source, R.id.post_container_3, "field 'postContainer3'", ViewGroup.class);
        target.postContainer4 = Utils.findRequiredViewAsType(source, R.id.post_container_4, "field 'postContainer4'", ViewGroup.class);
        target.postContainer5 = Utils.findRequiredViewAsType(source, R.id.post_container_5, "field 'postContainer5'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local before clearing the field, so the nulling below still has a
        // reference to work on.
        PostViewHolder4i target = this.target;
        // A second unbind call finds the field already null and throws instead of silently
        // succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the views be collected while the holder object lives on. The
        // holder must not touch these fields after this point.
        target.postImage = null;
        target.postTitle = null;
        target.postTime = null;
        target.postImage2 = null;
        target.postTitle2 = null;
        target.postTime2 = null;
        target.postImage3 = null;
        target.postTitle3 = null;
        target.postTime3 = null;
        target.postImage4 = null;
        target.postTitle4 = null;
        target.postTime4 = null;
        target.postImage5 = null;
        target.postTitle5 = null;
        target.postTime5 = null;
        target.postContainer1 = null;
        target.postContainer2 = null;
        target.postContainer3 = null;
        target.postContainer4 = null;
        target.postContainer5 = null;
    }
}
