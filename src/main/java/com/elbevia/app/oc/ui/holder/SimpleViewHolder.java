/*
 * Holder that runs ButterKnife binding on its item view when it is constructed. bind(position) is
 * an empty hook.
 */
package com.elbevia.app.oc.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class SimpleViewHolder extends RecyclerView.ViewHolder {
    public SimpleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(int position) {

    }
}
