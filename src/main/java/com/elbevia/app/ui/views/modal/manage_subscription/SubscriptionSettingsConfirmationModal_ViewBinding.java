/*
 * Binds the subscription-settings confirmation modal's confirm button, title, subtitle, content
 * layout and progress bar from its layout, and nulls them on unbind. No click listener is attached
 * here, so this binding does not route confirm-button clicks.
 */
package com.elbevia.app.ui.views.modal.manage_subscription;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public final class SubscriptionSettingsConfirmationModal_ViewBinding implements Unbinder {
    private SubscriptionSettingsConfirmationModal target;

    public SubscriptionSettingsConfirmationModal_ViewBinding(SubscriptionSettingsConfirmationModal target, View source) {
        this.target = target;
        target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirmButton, "field 'confirmButton'", Button.class);
        target.confirmationModalTitle = Utils.findRequiredViewAsType(source, R.id.confirmation_modal_title, "field 'confirmationModalTitle'", TextView.class);
        target.confirmationModalSubtitle = Utils.findRequiredViewAsType(source, R.id.confirmation_modal_subtitle, "field 'confirmationModalSubtitle'", TextView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
        // The progressBar field is looked up by the progress_layout id; the quoted text uses the
        // field name only for the error if the view is missing or not a ProgressBar.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressBar'", ProgressBar.class);
    }

    public void unbind() {
        SubscriptionSettingsConfirmationModal target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a repeated unbind throw at the check above instead of nulling
        // fields again.
        this.target = null;
        target.confirmButton = null;
        target.confirmationModalTitle = null;
        target.confirmationModalSubtitle = null;
        target.contentLayout = null;
        target.progressBar = null;
    }
}
