/*
 * Base for the grouped-post cards. The constructor binds the annotated fields of the runtime
 * subclass to the item view, and bind does nothing until a subclass overrides it.
 */
package com.elbevia.app.oc.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.elbevia.app.oc.ui.adapter.ListClickListener;
import com.elbevia.app.oc.viewmodel.GroupedPostViewModel;

public class PostViewHolder extends RecyclerView.ViewHolder {

    public PostViewHolder(View itemView) {
        super(itemView);
        // This runs before subclass field initializers, so bound subclass fields must have no
        // initializers of their own or the bound views would be overwritten.
        ButterKnife.bind(this, itemView);
    }

    public void bind(final GroupedPostViewModel groupedPost,
                     final ListClickListener listClickListener) {
    }
}
