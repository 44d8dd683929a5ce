/*
 * Binds the view_box and checkout views of a MemberBoxConfirmationModal to its viewBoxClick and
 * checkoutClick methods through debouncing listeners. unbind removes both listeners.
 */
package com.elbevia.app.ui.views.modal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public class MemberBoxConfirmationModal_ViewBinding implements Unbinder {

    private MemberBoxConfirmationModal target;

    /**
     * The two views are kept so unbind can detach the same listeners it set.
     */
    private View view7f0a07b8;
    private View view7f0a0192;

    public MemberBoxConfirmationModal_ViewBinding(MemberBoxConfirmationModal target, View source) {
        this.target = target;

        View view;
        // The description text names the method, so a missing view produces an error that mentions
        // viewBoxClick.
        view = Utils.findRequiredView(source, R.id.view_box, "method 'viewBoxClick'");
        view7f0a07b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewBoxClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.checkout, "method 'checkoutClick'");
        view7f0a0192 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.checkoutClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f0a07b8.setOnClickListener(null);
        view7f0a07b8 = null;
        view7f0a0192.setOnClickListener(null);
        view7f0a0192 = null;
    }
}
