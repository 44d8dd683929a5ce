/*
 * Connects each field of a PostViewHolder5 to its view in a given layout and releases those
 * references later. The constructor looks up eighteen views: the image, title and time for slots
 * one and two, the title and time for slots three to five, the top-pair container and five slot
 * containers. unbind nulls the same eighteen fields and may run only once per binding object.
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

public class PostViewHolder5_ViewBinding implements Unbinder {
    private PostViewHolder5 target;

    /**
     * If source lacks an id, or holds a view of another class, the lookup throws
     * IllegalStateException naming the field. Layouts for this holder therefore need every one of
     * the eighteen ids.
     */
    @UiThread
    public PostViewHolder5_ViewBinding(PostViewHolder5 target, View source) {
        this.target = target;

        target.postImage = Utils.findRequiredViewAsType(source, R.id.post_image_1, "field 'postImage'", SimpleDraweeView.class);
        target.postTitle = Utils.findRequiredViewAsType(source, R.id.post_title_1, "field 'postTitle'", TextView.class);
        target.postTime = Utils.findRequiredViewAsType(source, R.id.post_time_1, "field 'postTime'", TextView.class);
        // Images are bound only for slots one and two, which matches bind setting images only for
        // the top pair.
        target.postImage2 = Utils.findRequiredViewAsType(source, R.id.post_image_2, "field 'postImage2'", SimpleDraweeView.class);
        target.postTitle2 = Utils.findRequiredViewAsType(source, R.id.post_title_2, "field 'postTitle2'", TextView.class);
        target.postTime2 = Utils.findRequiredViewAsType(source, R.id.post_time_2, "field 'postTime2'", TextView.class);
        target.postTitle3 = Utils.findRequiredViewAsType(source, R.id.post_title_3, "field 'postTitle3'", TextView.class);
        target.postTime3 = Utils.findRequiredViewAsType(source, R.id.post_time_3, "field 'postTime3'", TextView.class);
        target.postTitle4 = Utils.findRequiredViewAsType(source, R.id.post_title_4, "field 'postTitle4'", TextView.class);
        target.postTime4 = Utils.findRequiredViewAsType(source, R.id.post_time_4, "field 'postTime4'", TextView.class);
        target.postTitle5 = Utils.findRequiredViewAsType(source, R.id.post_title_5, "field 'postTitle5'", TextView.class);
        target.postTime5 = Utils.findRequiredViewAsType(source, R.id.post_time_5, "field 'postTime5'", TextView.class);
        // postContainerTop is a separate ViewGroup from the numbered containers, and bind toggles
        // it to show or hide slots one and two together.
        target.postContainerTop = Utils.findRequiredViewAsType(source, R.id.post_container_top, "field 'postContainerTop'", ViewGroup.class);
        target.postContainer1 = Utils.findRequiredViewAsType(source, R.id.post_container_1, "field 'postContainer1'", ViewGroup.class);
        target.postContainer2 = Utils.findRequiredViewAsType(source, R.id.post_container_2, "field 'postContainer2'", ViewGroup.class);
        target.postContainer3 = Utils.findRequiredViewAsType(source, R.id.post_container_3, "field 'postContainer3'", ViewGroup.class);
        target.postContainer4 = Utils.findRequiredViewAsType(source, R.id.post_container_4, "field 'postContainer4'", ViewGroup.class);
        target.postContainer5 = Utils.findRequiredViewAsType(source, R.id.post_container_5, "field 'postContainer5'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Taking target into a local and nulling the field first makes a second unbind throw at
        // the check below.
        PostViewHolder5 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.postImage = null;
        target.postTitle = null;
        target.postTime = null;
        target.postImage2 = null;
        target.postTitle2 = null;
        target.postTime2 = null;
        target.postTitle3 = null;
        target.postTime3 = null;
        target.postTitle4 = null;
        target.postTime4 = null;
        target.postTitle5 = null;
        target.postTime5 = null;
        // Once the fields are cleared, a call to bind on the holder would throw at its first
        // visibility change.
        target.postContainerTop = null;
        target.postContainer1 = null;
        target.postContainer2 = null;
        target.postContainer3 = null;
        target.postContainer4 = null;
        target.postContainer5 = null;
    }
}
