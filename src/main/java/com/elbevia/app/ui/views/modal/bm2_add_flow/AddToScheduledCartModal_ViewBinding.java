/*
 * Binds the scheduled-cart add modal's counter, get-it-sooner view and divider, recurring and
 * one-time option groups with their icons and checkmarks, add button, time options container and
 * packaging views, then releases them on unbind. All thirteen fields are set in the constructor
 * and nulled in unbind in the same order, so a field added on one side needs the matching line on
 * the other. A second unbind throws.
 */
package com.elbevia.app.ui.views.modal.bm2_add_flow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;
import com.elbevia.app.ui.views.AddButtonWithPrice;
import com.elbevia.app.ui.views.GetItSoonerView;
import com.elbevia.app.ui.views.ProductCounterView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class AddToScheduledCartModal_ViewBinding implements Unbinder {
    private AddToScheduledCartModal target;

    public AddToScheduledCartModal_ViewBinding(AddToScheduledCartModal target, View source) {
        this.target = target;
        // If the layout lacks any of these ids, or a view has the wrong class, construction stops
        // with an exception and the fields after it stay unset.
        target.productCounterView = Utils.findRequiredViewAsType(source, R.id.modal_add_item_count_view, "field 'productCounterView'", ProductCounterView.class);
        target.getItSoonerView = Utils.findRequiredViewAsType(source, R.id.get_it_sooner_view, "field 'getItSoonerView'", GetItSoonerView.class);
        // The divider is found without a type, so it stays a plain View and needs no cast check.
        target.getItSoonerViewDivider = Utils.findRequiredView(source, R.id.get_it_sooner_divider, "field 'getItSoonerViewDivider'");
        // Both option rows are bound as ViewGroup, so any layout container class satisfies the
        // cast.
        target.recurringOption = Utils.findRequiredViewAsType(source, R.id.recurring_option, "field 'recurringOption'", ViewGroup.class);
        target.icAutoreplenish = Utils.findRequiredViewAsType(source, R.id.ic_autoreplenish, "field 'icAutoreplenish'", ImageView.class);
        target.recurringCheckmark = Utils.findRequiredViewAsType(source, R.id.recurring_option_checkmark, "field 'recurringCheckmark'", RoundedImageView.class);
        target.onetimeOption = Utils.findRequiredViewAsType(source, R.id.one_time_option, "field 'onetimeOption'", ViewGroup.class);
        target.icOnetime = Utils.findRequiredViewAsType(source, R.id.ic_onetime, "field 'icOnetime'", ImageView.class);
        target.onetimeCheckmark = Utils.findRequiredViewAsType(source, R.id.one_time_option_checkmark, "field 'onetimeCheckmark'", RoundedImageView.class);
        target.addButton = Utils.findRequiredViewAsType(source, R.id.add_to_box_button, "field 'addButton'", AddButtonWithPrice.class);
        target.timeOptionsContainer = Utils.findRequiredViewAsType(source, R.id.time_options_container, "field 'timeOptionsContainer'", LinearLayout.class);
        target.newPackagingLayout = Utils.findRequiredViewAsType(source, R.id.new_packaging_layout, "field 'newPackagingLayout'", LinearLayout.class);
        target.packagingText = Utils.findRequiredViewAsType(source, R.id.new_packaging_text, "field 'packagingText'", TextView.class);
    }

    public void unbind() {
        AddToScheduledCartModal target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this.target before the fields means a repeated unbind fails at the null check
        // rather than nulling twice.
        this.target = null;
        target.productCounterView = null;
        target.getItSoonerView = null;
        target.getItSoonerViewDivider = null;
        target.recurringOption = null;
        target.icAutoreplenish = null;
        target.recurringCheckmark = null;
        target.onetimeOption = null;
        target.icOnetime = null;
        target.onetimeCheckmark = null;
        // Nulling each view drops the modal's references to the inflated layout once the bindings
        // end.
        target.addButton = null;
        target.timeOptionsContainer = null;
        target.newPackagingLayout = null;
        target.packagingText = null;
    }
}
