/*
 * Binds the views of a ChangeFrequencyForPlanModal to its fields: two date texts, cancel and
 * update buttons, a container, four option groups and four matching checkmarks. Binding throws if
 * any id is missing or a view has the wrong type. unbind nulls each field so the modal no longer
 * holds the views.
 */
package com.elbevia.app.ui.views.modal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ChangeFrequencyForPlanModal_ViewBinding implements Unbinder {

    private ChangeFrequencyForPlanModal target;

    public ChangeFrequencyForPlanModal_ViewBinding(ChangeFrequencyForPlanModal target, View source) {
        this.target = target;

        target.nextBoxDate = Utils.findRequiredViewAsType(source, R.id.next_box_date, "field 'nextBoxDate'", TextView.class);
        target.adjustShipDate = Utils.findRequiredViewAsType(source, R.id.adjust_ship_date, "field 'adjustShipDate'", TextView.class);
        // The button field names differ from their ids: cancelButton comes from cancel_frequency
        // and updateButton from update_frequency.
        target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_frequency, "field 'cancelButton'", Button.class);
        target.updateButton = Utils.findRequiredViewAsType(source, R.id.update_frequency, "field 'updateButton'", Button.class);
        // This view is found without a type check, so any View subclass can carry this id.
        target.changeShipDateContainer = Utils.findRequiredView(source, R.id.change_ship_date_container, "field 'changeShipDateContainer'");
        // Option groups and checkmarks pair by number, option_1 with checkmark_1 up to option_4
        // with checkmark_4; any ViewGroup subclass satisfies the option check.
        target.option1 = Utils.findRequiredViewAsType(source, R.id.option_1, "field 'option1'", ViewGroup.class);
        target.option2 = Utils.findRequiredViewAsType(source, R.id.option_2, "field 'option2'", ViewGroup.class);
        target.option3 = Utils.findRequiredViewAsType(source, R.id.option_3, "field 'option3'", ViewGroup.class);
        target.option4 = Utils.findRequiredViewAsType(source, R.id.option_4, "field 'option4'", ViewGroup.class);
        // Each checkmark must be a RoundedImageView or a subclass of it, or the cast check throws.
        target.checkmark1 = Utils.findRequiredViewAsType(source, R.id.checkmark_1, "field 'checkmark1'", RoundedImageView.class);
        target.checkmark2 = Utils.findRequiredViewAsType(source, R.id.checkmark_2, "field 'checkmark2'", RoundedImageView.class);
        target.checkmark3 = Utils.findRequiredViewAsType(source, R.id.checkmark_3, "field 'checkmark3'", RoundedImageView.class);
        target.checkmark4 = Utils.findRequiredViewAsType(source, R.id.checkmark_4, "field 'checkmark4'", RoundedImageView.class);
    }

    @Override
    public void unbind() {
        ChangeFrequencyForPlanModal target = this.target;
        // A second unbind throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nextBoxDate = null;
        target.adjustShipDate = null;
        target.cancelButton = null;
        target.updateButton = null;
        target.changeShipDateContainer = null;
        target.option1 = null;
        target.option2 = null;
        target.option3 = null;
        target.option4 = null;
        target.checkmark1 = null;
        target.checkmark2 = null;
        target.checkmark3 = null;
        target.checkmark4 = null;
    }
}
