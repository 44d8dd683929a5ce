/*
 * Binds the resume-subscription modal's content, progress, subtitle, stop link, the immediately
 * and next-box options and the resume button, sending resume-button clicks to the modal's resume
 * method. unbind clears the fields, then detaches the click listener through resumeClickView, and
 * throws if run twice.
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
import com.elbevia.app.ui.views.ResumeOptionView;

public final class ResumeSubscriptionModal_ViewBinding implements Unbinder {
    private ResumeSubscriptionModal target;
    /**
     * Kept only so unbind can remove the listener from the same view it was set on.
     */
    private View resumeClickView;

    public ResumeSubscriptionModal_ViewBinding(final ResumeSubscriptionModal target, View source) {
        this.target = target;
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", ViewGroup.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", ProgressBar.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
        target.stopLink = Utils.findRequiredViewAsType(source, R.id.stop_link, "field 'stopLink'", TextView.class);
        target.immediatelyOption = Utils.findRequiredViewAsType(source, R.id.immediately_option, "field 'immediatelyOption'", ResumeOptionView.class);
        target.nextBoxOption = Utils.findRequiredViewAsType(source, R.id.next_box_option, "field 'nextBoxOption'", ResumeOptionView.class);
        // One untyped lookup feeds both the cast button field and the click wiring; the message
        // text names the field and method for the lookup error.
        View view = Utils.findRequiredView(source, R.id.resume_btn, "field 'resumeButton' and method 'resume'");
        target.resumeButton = (Button) Utils.castView(view, R.id.resume_btn, "field 'resumeButton'", Button.class);
        this.resumeClickView = view;
        // Clicks go through the debouncing listener, which ignores taps until its posted re-enable
        // runs, so fast repeats don't call resume again at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.resume();
            }
        });
    }

    public void unbind() {
        ResumeSubscriptionModal target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.contentLayout = null;
        target.progressLayout = null;
        target.subtitle = null;
        target.stopLink = null;
        target.immediatelyOption = null;
        target.nextBoxOption = null;
        target.resumeButton = null;
        // Detaching matters because the listener captured target, which would otherwise still get
        // resume calls after unbind.
        this.resumeClickView.setOnClickListener(null);
        this.resumeClickView = null;
    }
}
