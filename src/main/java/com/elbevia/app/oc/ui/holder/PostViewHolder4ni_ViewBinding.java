/*
 * Connects each field of a PostViewHolder4ni to its view in a given layout and releases those
 * references later. The constructor looks up thirteen views: the image, title and time of the
 * first slot, the title and time of slots two to four, and four containers. unbind nulls the same
 * thirteen fields and may run only once per binding object.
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

public class PostViewHolder4ni_ViewBinding implements Unbinder {
    private PostViewHolder4ni target;

    /**
     * If source lacks an id, or holds a view of another class, the lookup throws
     * IllegalStateException naming the field. A layout for this holder therefore needs all
     * thirteen ids, including post_image_1 but no other image id.
     */
    @UiThread
    public PostViewHolder4ni_ViewBinding(PostViewHolder4ni target, View source) {
        this.target = target;

        // Only this slot binds an image, which matches bind setting an image on the first post
        // alone.
        target.postImage = Utils.findRequiredViewAsType(source, R.id.post_image_1, "field 'postImage'", SimpleDraweeView.class);
        target.postTitle = Utils.findRequiredViewAsType(source, R.id.post_title_1, "field 'postTitle'", TextView.class);
        target.postTime = Utils.findRequiredViewAsType(source, R.id.post_time_1, "field 'postTime'", TextView.class);
        target.postTitle2 = Utils.findRequiredViewAsType(source, R.id.post_title_2, "field 'postTitle2'", TextView.class);
        target.postTime2 = Utils.findRequiredViewAsType(source, R.id.post_time_2, "field 'postTime2'", TextView.class);
        target.postTitle3 = Utils.findRequiredViewAsType(source, R.id.post_title_3, "field 'postTitle3'", TextView.class);
        target.postTime3 = Utils.findRequiredViewAsType(source, R.id.post_time_3, "field 'postTime3'", TextView.class);
        target.postTitle4 = Utils.findRequiredViewAsType(source, R.id.post_title_4, "field 'postTitle4'", TextView.class);
        target.postTime4 = Utils.findRequiredViewAsType(source, R.id.post_time_4, "field 'postTime4'", TextView.class);
        target.postContainer1 = Utils.findRequiredViewAsType(source, R.id.post_container_1, "field 'postContainer1'", ViewGroup.class);
        target.postContainer2 = Utils.findRequiredViewAsType(source, R.id.post_container_2, "field 'postContainer2'", ViewGroup.class);
        target.postContainer3 = Utils.findRequiredViewAsType(source, R.id.post_container_3, "field 'postContainer3'", ViewGroup.class);
        target.postContainer4 = Utils.findRequiredViewAsType(source, R.id.post_container_4, "field 'postContainer4'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Taking target into a local and nulling the field before clearing the views makes a
        // repeated unbind throw at the check below.
        PostViewHolder4ni target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, a call to bind on the holder would throw at its first container visibility
        // change, since postContainer1 is now null.
        target.postImage = null;
        target.postTitle = null;
        target.postTime = null;
        target.postTitle2 = null;
        target.postTime2 = null;
        target.postTitle3 = null;
        target.postTime3 = null;
        target.postTitle4 = null;
        target.postTime4 = null;
        target.postContainer1 = null;
        target.postContainer2 = null;
        target.postContainer3 = null;
        target.postContainer4 = null;
    }
}
