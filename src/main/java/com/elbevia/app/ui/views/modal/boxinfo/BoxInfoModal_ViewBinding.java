/*
 * Binds the box-info modal's discounts list container and add-more button from its layout, and
 * nulls both on unbind.
 */
package com.elbevia.app.ui.views.modal.boxinfo;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public final class BoxInfoModal_ViewBinding implements Unbinder {
    private BoxInfoModal target;

    public BoxInfoModal_ViewBinding(BoxInfoModal target, View source) {
        this.target = target;
        // A missing id or a view of another class makes the lookup throw, naming the field from
        // the quoted text.
        target.discountsList = Utils.findRequiredViewAsType(source, R.id.discounts_list, "field 'discountsList'", LinearLayout.class);
        target.addMoreButton = Utils.findRequiredViewAsType(source, R.id.add_more_button, "field 'addMoreButton'", Button.class);
    }

    public void unbind() {
        BoxInfoModal target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeated unbind throw.
        this.target = null;
        target.discountsList = null;
        target.addMoreButton = null;
    }
}
