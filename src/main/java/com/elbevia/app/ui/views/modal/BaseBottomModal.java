package com.elbevia.app.ui.views.modal;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elbevia.app.R;
import com.elbevia.app.ui.DialogFactory;
import com.elbevia.app.ui.MVPView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the bottom sheets. Subclasses give their layout through getViewLayout; setupDialog
 * inflates it into the dialog and binds the subclass's views, so overrides of setupDialog may use
 * them right after calling super.
 */
public abstract class BaseBottomModal extends BottomSheetDialogFragment implements MVPView {

    private Unbinder unbinder;

    protected abstract int getViewLayout();

    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View content = LayoutInflater.from(getContext()).inflate(getViewLayout(), null, false);
        dialog.setContentView(content);
        unbinder = ButterKnife.bind(this, content);
    }

    /**
     * Sheets that wait for the server override these; the default shows nothing.
     */
    @Override
    public void showLoader() {
    }

    @Override
    public void hideLoader() {
    }

    @Override
    public void showError(String message) {
        DialogFactory.showErrorDialog(getParentFragmentManager(), message);
    }

    @Override
    public void showError(int messageRes) {
        showError(getString(messageRes));
    }

    /**
     * The host activity words the error when it can; otherwise the generic text is shown.
     */
    @Override
    public void showError(Throwable throwable) {
        if (getActivity() instanceof MVPView) {
            ((MVPView) getActivity()).showError(throwable);
        } else {
            showError(R.string.generic_error);
        }
    }

    /**
     * Closes the sheet the given time after this call, if it is still shown then.
     */
    public BaseBottomModal selfDismissAfter(long millis) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (isAdded()) {
                dismissAllowingStateLoss();
            }
        }, millis);
        return this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
