/*
 * A deprecated modal dialog that shows a new blade and its shipping text and reports the user's
 * choice through a SwitchViewListener. Its text views are filled in by the generated binding from
 * modal_switch_blade, so setUp works only after binding. Each button handler ignores the click
 * while no listener is set or clicks are disallowed. Otherwise it calls the listener, blocks
 * further clicks and posts the inherited debounceHandler to run 500 ms later.
 */
package com.elbevia.app.ui.views.modal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevia.app.R;

@Deprecated
public class SwitchBladeModal extends BaseModalDialog {

    private SwitchViewListener listener;
    @Override
    protected int getViewLayout() {
        return R.layout.modal_switch_blade;
    }

    public SwitchBladeModal(Context context) {
        super(context);
    }

    public SwitchBladeModal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchBladeModal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
    }

    @BindView(R.id.new_blade)
    protected TextView newBlade;

    @BindView(R.id.new_blade_shipping)
    protected TextView newBladeShipping;

    public void setUp(final String newBlade, final String newBladeShipping) {
        this.newBlade.setText(newBlade);
        this.newBladeShipping.setText(newBladeShipping);
    }

    @OnClick(R.id.cancel_btn)
    protected void cancelClick() {

        if (listener == null || !isClickAllowed()) {
            return;
        }

        listener.cancelSwitch();
        // Both handlers check the same isClickAllowed, so this also blocks the other button until
        // clicks are allowed again.
        allowClick(false);

        postDelayed(debounceHandler, 500);
    }

    @OnClick(R.id.switch_button)
    protected void switchClick() {

        if (listener == null || !isClickAllowed()) {
            return;
        }

        listener.switchBladeConfirmed();
        allowClick(false);

        postDelayed(debounceHandler, 500);
    }

    public void setListener(final SwitchViewListener listener) {
        // The field is replaced only when the new listener differs by equals. A null argument
        // throws while a listener is already set, because equals is called on it.
        if (this.listener == null || !listener.equals(this.listener)) {
            this.listener = listener;
        }
    }

    public interface SwitchViewListener {
        void cancelSwitch();
        void switchBladeConfirmed();
    }

}
