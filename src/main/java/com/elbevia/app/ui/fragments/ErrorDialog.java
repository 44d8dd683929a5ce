/*
 * Shows an error message in a bottom modal, taking the text from its arguments or falling back to
 * a generic string, and dismisses itself two seconds after the dialog is set up. Tearing down the
 * view cancels the pending dismissal.
 */
package com.elbevia.app.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import butterknife.BindView;
import com.elbevia.app.R;

import com.elbevia.app.ui.views.modal.BaseBottomModal;

public class ErrorDialog extends BaseBottomModal {

    @BindView(R.id.title)
    protected TextView title;

    private Handler dismissHandler;
    /**
     * A single Runnable instance is held so removeCallbacks can match the exact object that was
     * posted. dismissAllowingStateLoss lets the timed dismissal run even after the fragment's
     * state has been saved.
     */
    private final Runnable dismissRunnable = this::dismissAllowingStateLoss;

    /**
     * Pass null to get the generic error text; the message travels in the arguments Bundle so it
     * is kept when the fragment is recreated.
     */
    public static ErrorDialog newInstance(String message) {
        ErrorDialog errorDialog = new ErrorDialog();
        Bundle args = new Bundle();
        args.putString("message", message);
        errorDialog.setArguments(args);
        return errorDialog;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.dialog_error;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        if (getArguments() != null && getArguments().getString("message") != null) {
            title.setText(getArguments().getString("message"));
        } else {
            title.setText(getString(R.string.error_generic));
        }

        // Runs on the calling thread's looper. It is cancelled once the dialog's view is
        // destroyed.
        dismissHandler = new Handler();
        dismissHandler.postDelayed(dismissRunnable, 2000);
    }

    @Override
    public void onDestroyView() {
        if (dismissHandler != null) {
            dismissHandler.removeCallbacks(dismissRunnable);
        }
        super.onDestroyView();
    }
}
