/*
 * Connects the topic list and progress bar fields of a PostViewHolderB to views in a given layout.
 * Each lookup throws IllegalStateException if its id is missing or the view is of another class.
 * unbind nulls both fields and throws if it is called a second time.
 */
package com.elbevia.app.oc.ui.holder;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public class PostViewHolderB_ViewBinding implements Unbinder {
    private PostViewHolderB target;

    @UiThread
    public PostViewHolderB_ViewBinding(PostViewHolderB target, View source) {
        this.target = target;

        // The view with this id must be a RecyclerView, because the holder sets its layout manager
        // and adapter.
        target.topicsList = Utils.findRequiredViewAsType(source, R.id.topicsList, "field 'topicsList'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling target before clearing the two fields makes a repeated unbind hit the check
        // below.
        PostViewHolderB target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topicsList = null;
        target.progressBar = null;
    }
}
