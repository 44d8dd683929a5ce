/*
 * Attaches a click listener to the confirm view of a FreeMonthEligibilityModal that calls its
 * confirm method, and detaches it again on unbind.
 */
package com.elbevia.app.ui.views.modal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public class FreeMonthEligibilityModal_ViewBinding implements Unbinder {

    private FreeMonthEligibilityModal target;

    /**
     * Kept only so unbind can remove the listener from the same view.
     */
    private View view7f0a021c;

    public FreeMonthEligibilityModal_ViewBinding(FreeMonthEligibilityModal target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.confirm, "method 'confirm'");
        view7f0a021c = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks before it calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.confirm();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener means the view no longer refers, through the listener, to the
        // modal.
        view7f0a021c.setOnClickListener(null);
        view7f0a021c = null;
    }
}
