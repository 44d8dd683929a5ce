/*
 * Fills a RecyclerView grid with box items, one cell per item showing its product image and, for
 * ordinary products, a quantity badge. Subscription and handle products take an image looked up
 * from their SKU and never show a badge. Other products use a cell image with fallback and show
 * the badge only when the quantity is above 1.
 */
package com.elbevia.app.ui.adapters;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbevia.app.R;
import com.elbevia.app.data.entity.products.Product;
import com.elbevia.app.data.entity.products.ProductType;
import com.elbevia.app.domain.entity.boxes.BoxItem;
import com.elbevia.app.utils.ImageUtil;
import com.elbevia.app.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class SummaryGridAdapter extends RecyclerView.Adapter<SummaryGridAdapter.GridHolder> {

    /**
     * Starts empty, so the grid shows no cells until items are placed here.
     */
    private List<BoxItem> products = new ArrayList<>();

    @Override
    public GridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_summary_grid, parent, false);
        return new GridHolder(v);
    }

    @Override
    public void onBindViewHolder(GridHolder holder, int position) {
        Uri img;
        Product product = products.get(position).getProduct();

        // Every branch sets the badge's visibility because holders are recycled; without this, a
        // badge left visible by an earlier item would remain.
        if(product.getType() == ProductType.SUBSCRIPTION) {
            holder.itemCount.setVisibility(View.GONE);
            img = Utils.getBladesAssetImage(product.getSku());
        } else if (product.getType() == ProductType.HANDLE) {
            holder.itemCount.setVisibility(View.GONE);
            img = Utils.getBladesAssetImage(product.getSku());
        } else {
            img = ImageUtil.getCellImageWithFallback(product);
            int itemCount = products.get(position).getQuantity();
            if (itemCount > 1) {
                holder.itemCount.setVisibility(View.VISIBLE);
                // A quantity of 3 shows as x3.
                holder.itemCount.setText(String.format("x%d", itemCount));
            } else {
                holder.itemCount.setVisibility(View.GONE);
            }
        }
        holder.itemImage.setImageURI(img);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so an id names a slot rather than an item.
        return i;
    }

    /**
     * The fields are not private so that the generated binding class can assign them.
     */
    class GridHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_img)
        SimpleDraweeView itemImage;

        @BindView(R.id.item_count)
        TextView itemCount;

        GridHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
