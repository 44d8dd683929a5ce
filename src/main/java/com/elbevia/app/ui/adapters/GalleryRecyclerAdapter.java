/*
 * Lists image URIs as clickable thumbnails in a RecyclerView. Each row inflates
 * item_gallery_thumbnail, the holder gets its image view through ButterKnife, and binding loads
 * the URI and forwards clicks to the action given at construction.
 */
package com.elbevia.app.ui.adapters;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbevia.app.R;
import com.elbevia.app.utils.Action;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

@Deprecated
public class GalleryRecyclerAdapter extends RecyclerView.Adapter<GalleryRecyclerAdapter.GalleryViewHolder> {

    private List<Uri> uris;

    /**
     * Receives a 1-based thumbnail position on each click.
     */
    private Action<Integer> onClickAction;


    public GalleryRecyclerAdapter(List<Uri> uris, Action<Integer> onClickAction) {
        super();
        this.uris = uris;
        this.onClickAction = onClickAction;
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_thumbnail, parent, false);
        GalleryViewHolder viewHolder = new GalleryViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, int position) {
        holder.bind(uris.get(position), onClickAction);
    }

    @Override
    public int getItemCount() {
        return uris.size();
    }

    static class GalleryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.gallery_image)
        public SimpleDraweeView image;

        GalleryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Uri uri, Action<Integer> onClickAction) {
            image.setImageURI(uri);
            // The position is read when the click happens, not at bind time, so it follows later
            // moves. The +1 makes it 1-based: the third thumbnail (adapter position 2) reports 3,
            // while a row no longer in the adapter (NO_POSITION, -1) reports 0.
            image.setOnClickListener(v -> onClickAction.call(getAdapterPosition() + 1));
        }

    }
}
