/*
 * Attaches debouncing click listeners to the rate, later and no_thanks views of a RateUsModal,
 * calling rateClick, laterClick and onNeverClick. unbind removes all three listeners and nulls the
 * stored view references.
 */
package com.elbevia.app.ui.views.modal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public class RateUsModal_ViewBinding implements Unbinder {

    private RateUsModal target;

    /**
     * Each field holds one of the three clickable views, in the order rate, later, no_thanks, so
     * unbind can remove the listener from each.
     */
    private View view7f0a05a0;
    private View view7f0a03e0;
    private View view7f0a0495;

    public RateUsModal_ViewBinding(RateUsModal target, View source) {
        this.target = target;

        View view;
        // Binding throws if the layout lacks this id; the text given names the method that needed
        // it.
        view = Utils.findRequiredView(source, R.id.rate, "method 'rateClick'");
        view7f0a05a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.rateClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.later, "method 'laterClick'");
        view7f0a03e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.laterClick();
            }
        });
        // The no_thanks view calls onNeverClick, whose name does not follow the id.
        view = Utils.findRequiredView(source, R.id.no_thanks, "method 'onNeverClick'");
        view7f0a0495 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onNeverClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing the listeners ends the references from the views to the modal.
        view7f0a05a0.setOnClickListener(null);
        view7f0a05a0 = null;
        view7f0a03e0.setOnClickListener(null);
        view7f0a03e0 = null;
        view7f0a0495.setOnClickListener(null);
        view7f0a0495 = null;
    }
}
