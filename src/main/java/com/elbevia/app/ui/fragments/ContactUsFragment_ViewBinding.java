/*
 * Wires the contact form's views into a ContactUsFragment and routes their events back to it. The
 * constructor looks up each required view in the source tree and assigns it to the matching
 * fragment field. For the issue, submit, chat and cancel controls it also installs click listeners
 * that call fragment methods, and the message field gets a text watcher that forwards changed
 * text. Each view that received a listener is kept in a field here, so unbind can detach exactly
 * those listeners. unbind must be called once, after the constructor; a second call throws, and it
 * nulls every fragment field the constructor set.
 */
package com.elbevia.app.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevia.app.R;
import com.elbevia.app.ui.views.HintSpinner;
import com.elbevia.base.ui.DSCButton;
import com.google.android.material.textfield.TextInputLayout;

public class ContactUsFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private ContactUsFragment target;
    /**
     * Kept with its watcher below so unbind can remove that same TextWatcher instance from the
     * message view, because removeTextChangedListener matches by instance and a new watcher object
     * would not detach this one.
     */
    private View view7f0a0424;
    private TextWatcher view7f0a0424TextWatcher;
    /**
     * These views hold click listeners and are retained only so unbind can clear those listeners.
     */
    private View view7f0a03cc;
    private View view7f0a06f4;
    private View view7f0a0189;
    private View view7f0a015e;

    /**
     * The required lookups throw when an id is absent or has the wrong type, and the quoted text
     * names the field and method for that error, so the layout must contain every id used here.
     */
    public ContactUsFragment_ViewBinding(final ContactUsFragment target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
        View view;
        // The issue view is looked up once as a plain View so the same reference serves both the
        // cast field and the retained listener view.
        view = Utils.findRequiredView(source, R.id.issue, "field 'issue' and method 'issue'");
        target.issue = Utils.castView(view, R.id.issue, "field 'issue'", EditText.class);
        view7f0a03cc = view;
        // DebouncingOnClickListener collapses rapid repeated taps so one double tap does not run
        // issue() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.issue();
            }
        });
        target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", EditText.class);
        view = Utils.findRequiredView(source, R.id.message, "field 'message' and method 'onTextChanged'");
        target.message = Utils.castView(view, R.id.message, "field 'message'", EditText.class);
        view7f0a0424 = view;
        // Only onTextChanged is forwarded, passing just the new text; the start, before and count
        // arguments are dropped, and the other two callbacks do nothing.
        view7f0a0424TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view7f0a0424TextWatcher);
        target.nameInputLayout = Utils.findRequiredViewAsType(source, R.id.nameInputLayout, "field 'nameInputLayout'", TextInputLayout.class);
        target.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.emailInputLayout, "field 'emailInputLayout'", TextInputLayout.class);
        target.subjectInputLayout = Utils.findRequiredViewAsType(source, R.id.subjectInputLayout, "field 'subjectInputLayout'", TextInputLayout.class);
        target.messageInputLayout = Utils.findRequiredViewAsType(source, R.id.messageInputLayout, "field 'messageInputLayout'", TextInputLayout.class);
        target.issuesSpinner = Utils.findRequiredViewAsType(source, R.id.issuesSpinner, "field 'issuesSpinner'", HintSpinner.class);
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
        view7f0a06f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        target.chatContainer = Utils.findRequiredViewAsType(source, R.id.chat_container, "field 'chatContainer'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.chat_with_us, "field 'chatWithUs' and method 'startChat'");
        target.chatWithUs = Utils.castView(view, R.id.chat_with_us, "field 'chatWithUs'", Button.class);
        view7f0a0189 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startChat();
            }
        });
        target.contactUsOpening = Utils.findRequiredViewAsType(source, R.id.contact_us_opening, "field 'contactUsOpening'", TextView.class);
        // dummyView is looked up without a type, so it stays a plain View.
        target.dummyView = Utils.findRequiredView(source, R.id.dummy_view, "field 'dummyView'");
        target.replyTimeForEmail = Utils.findRequiredViewAsType(source, R.id.replyTimeForEmail, "field 'replyTimeForEmail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancelButton' and method 'cancel'");
        target.cancelButton = Utils.castView(view, R.id.cancel, "field 'cancelButton'", DSCButton.class);
        view7f0a015e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before the field is cleared, so a second unbind hits the
        // null check and throws instead of clearing fields twice.
        ContactUsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping these references keeps the fragment from holding on to the destroyed view tree
        // after unbind.
        target.name = null;
        target.email = null;
        target.issue = null;
        target.subject = null;
        target.message = null;
        target.nameInputLayout = null;
        target.emailInputLayout = null;
        target.subjectInputLayout = null;
        target.messageInputLayout = null;
        target.issuesSpinner = null;
        target.submit = null;
        target.chatContainer = null;
        target.chatWithUs = null;
        target.contactUsOpening = null;
        target.dummyView = null;
        target.replyTimeForEmail = null;
        target.cancelButton = null;

        // Listeners are removed through the retained views rather than the fragment fields, which
        // were just nulled above; this includes removing the text watcher from the message view.
        view7f0a03cc.setOnClickListener(null);
        view7f0a03cc = null;
        ((TextView)view7f0a0424).removeTextChangedListener(view7f0a0424TextWatcher);
        view7f0a0424TextWatcher = null;
        view7f0a0424 = null;
        view7f0a06f4.setOnClickListener(null);
        view7f0a06f4 = null;
        view7f0a0189.setOnClickListener(null);
        view7f0a0189 = null;
        view7f0a015e.setOnClickListener(null);
        view7f0a015e = null;
    }
}
