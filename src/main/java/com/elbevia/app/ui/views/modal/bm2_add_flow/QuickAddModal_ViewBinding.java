/*
 * Binds the quick-add modal's view-more text, favorite products list and progress bar from its
 * layout, and clears them on unbind.
 */
package com.elbevia.app.ui.views.modal.bm2_add_flow;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public final class QuickAddModal_ViewBinding implements Unbinder {
    private QuickAddModal target;

    public QuickAddModal_ViewBinding(QuickAddModal target, View source) {
        this.target = target;
        target.viewMore = Utils.findRequiredViewAsType(source, R.id.view_more, "field 'viewMore'", TextView.class);
        // The list is bound as the AndroidX RecyclerView class, so the layout must use that class
        // or a subclass for the cast to pass.
        target.favoriteProductsList = Utils.findRequiredViewAsType(source, R.id.favorite_products, "field 'favoriteProductsList'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.products_progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    public void unbind() {
        QuickAddModal target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind throw at the check above.
        this.target = null;
        target.viewMore = null;
        target.favoriteProductsList = null;
        target.progressBar = null;
    }
}
