/*
 * Binds the pause-subscription modal's content, progress, title, three pause option views, stop
 * link and update button, and routes update-button clicks to the modal's confirm method. The
 * clicked view is kept in updateClickView so unbind can detach its listener after clearing the
 * fields.
 */
package com.elbevia.app.ui.views.modal.manage_subscription;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevia.app.R;
import com.elbevia.app.ui.views.PauseOptionView;

public final class PauseSubscriptionModal_ViewBinding implements Unbinder {
    private PauseSubscriptionModal target;
    /**
     * Holds the update button view only so unbind can remove the click listener set on it.
     */
    private View updateClickView;

    public PauseSubscriptionModal_ViewBinding(final PauseSubscriptionModal target, View source) {
        this.target = target;
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", ViewGroup.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", ProgressBar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.pause1MonthButton = Utils.findRequiredViewAsType(source, R.id.month_1, "field 'pause1MonthButton'", PauseOptionView.class);
        target.pause2MonthsButton = Utils.findRequiredViewAsType(source, R.id.month_2, "field 'pause2MonthsButton'", PauseOptionView.class);
        target.pause3MonthsButton = Utils.findRequiredViewAsType(source, R.id.month_3, "field 'pause3MonthsButton'", PauseOptionView.class);
        target.stopLink = Utils.findRequiredViewAsType(source, R.id.stop_link, "field 'stopLink'", TextView.class);
        // The view is found once untyped, then cast; the same object serves as the button field
        // and the click source, and the message names both uses for lookup errors.
        View view = Utils.findRequiredView(source, R.id.update_btn, "field 'updateButton' and method 'confirm'");
        target.updateButton = (Button) Utils.castView(view, R.id.update_btn, "field 'updateButton'", Button.class);
        this.updateClickView = view;
        // The debouncing listener drops clicks that arrive before its posted re-enable runs, so
        // rapid repeat taps do not call confirm again at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.confirm();
            }
        });
    }

    public void unbind() {
        PauseSubscriptionModal target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.contentLayout = null;
        target.progressLayout = null;
        target.title = null;
        target.pause1MonthButton = null;
        target.pause2MonthsButton = null;
        target.pause3MonthsButton = null;
        target.stopLink = null;
        target.updateButton = null;
        // The listener holds the final target captured in the constructor, so leaving it attached
        // would let a later click call confirm on the unbound modal.
        this.updateClickView.setOnClickListener(null);
        this.updateClickView = null;
    }
}
