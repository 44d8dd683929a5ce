/*
 * Lets the user change the account email from a modal. onCreate injects the use cases and hides
 * the password fields when DSCShop reports MFA. It then listens to edits and focus changes and
 * prefills the email from getUserInfo. Each edit recolors the field, clears any server error on
 * it, and re-runs isValidInput to enable the toolbar action. update sends either the email alone
 * (MFA) or the email plus the current password, and all subscriptions share one
 * CompositeDisposable.
 */
package com.elbevia.app.ui.activities.modals.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevia.app.App;
import com.elbevia.app.R;
import com.elbevia.app.analytics.AnalyticsManager;
import com.elbevia.app.di.component.account.DaggerUpdateEmailComponent;
import com.elbevia.app.di.module.store.UserInfoModule;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.domain.interactors.users.user_info.UpdateUserInfoUseCase;
import com.elbevia.app.network.response.errors.ErrorMessage;
import com.elbevia.app.network.response.errors.ErrorResponse;
import com.elbevia.app.shop.DSCShop;
import com.elbevia.app.ui.activities.ForgotPasswordActivity;
import com.elbevia.app.ui.activities.modals.BaseModalActivity;
import com.elbevia.app.utils.Utils;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class UpdateEmailModal extends BaseModalActivity {

    @BindView(R.id.email_input_layout) protected TextInputLayout emailInputLayout;
    @BindView(R.id.email) protected EditText email;
    @BindView(R.id.password_input_layout) protected TextInputLayout passwordInputLayout;
    @BindView(R.id.password) protected EditText password;
    @BindView(R.id.forgot_password) protected TextView forgotPassword;

    @Inject protected UpdateUserInfoUseCase updateUserInfoUseCase;
    @Inject protected GetUserInfoUseCase getUserInfoUseCase;

    /**
     * Address loaded from getUserInfo. It stays null until that request succeeds, and without MFA
     * isValidInput uses it to reject an unchanged address.
     */
    private String currentEmail;
    /**
     * Set when a server error is shown on the field, so the next edit clears that error instead of
     * recoloring.
     */
    private boolean emailErrorShowing = false;
    private boolean passwordErrorShowing = false;

    /**
     * Holds the field listeners and requests so onDestroy can dispose them together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Opens this modal through the base class overload, passing this class and the constant 115.
     */
    public static void expandForResult(Activity activity){
        expandForResult(activity, UpdateEmailModal.class, 115);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The use case fields are null until this injection runs, so it must come before
        // getUserInfoUseCase is used below.
        DaggerUpdateEmailComponent.builder()
                .dataLayerComponent(((App) getApplication()).getDataLayerComponent())
                .userInfoModule(new UserInfoModule())
                .build()
                .inject(this);
        modalTitle.setText(getString(R.string.update_email_title));
        toolbarActionButton.setEnabled(isValidInput());

        // With MFA the current password is not asked for
        if(!DSCShop.isMfaEnabled()) {
            // The password listeners are attached only without MFA, so in MFA mode passwordChanged
            // and onPassFocusChange never run.
            compositeDisposable.add(RxTextView.afterTextChangeEvents(password).subscribe(e -> passwordChanged()));
            compositeDisposable.add(RxView.focusChanges(password).subscribe(this::onPassFocusChange));
        }else{
            // INVISIBLE hides the password field and reset link but keeps their space in the
            // layout.
            passwordInputLayout.setVisibility(View.INVISIBLE);
            forgotPassword.setVisibility(View.INVISIBLE);
        }

        compositeDisposable.add(RxTextView.afterTextChangeEvents(email).subscribe(e -> emailChanged()));
        compositeDisposable.add(RxView.focusChanges(email).subscribe(this::onEmailFocusChange));

        // The cursor is moved to the end of the loaded address, and currentEmail records it. Load
        // failures go to the base showError.
        compositeDisposable.add(getUserInfoUseCase.getUserInfo().subscribe(userInfo -> {
            if(userInfo.getEmail()!=null) {
                email.setText(userInfo.getEmail());
                email.setSelection(email.getText().length());
                currentEmail = userInfo.getEmail();
            }
        }, this::showError));
    }

    /**
     * The loader is shown first, and on both paths doAfterTerminate hides it after success or
     * error.
     */
    @OnClick(R.id.update) protected void update(){
        showLoader();
        if(DSCShop.isMfaEnabled()){
            // The MFA path sends only the new address, and any failure shows one fixed message on
            // the email field.
            compositeDisposable.add(updateUserInfoUseCase.updateEmail(email.getText().toString())
                    .doAfterTerminate(this::hideLoader)
                    .subscribe(this::showUpdateSuccess
                            , e -> showEmailError(getString(R.string.error_update_email))));
        }else {
            // Both strings are read before the call, so clearing the password afterwards does not
            // change the request. Failures go to showUpdateFail.
            compositeDisposable.add(updateUserInfoUseCase.changeEmail(email.getText().toString(), password.getText().toString())
                    .doAfterTerminate(this::hideLoader)
                    .subscribe(userInfo -> showUpdateSuccess()
                            , this::showUpdateFail));
            // Clearing fires the password watcher, which re-runs passwordChanged and isValidInput.
            password.setText("");
        }
    }

    @OnClick(R.id.forgot_password) void forgotPassword(){
        startActivity(new Intent(this, ForgotPasswordActivity.class));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.modal_update_email;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.toolbar_modal;
    }

    @Override
    public Toolbar getResizedToolbar() {
        return toolbar;
    }

    private boolean isValidInput(){
        if(DSCShop.isMfaEnabled()){
            return Utils.isValidEmail(email.getText().toString());
        }
        if(!Utils.isValidEmail(email.getText().toString())){
            return false;
        }
        if(email.getText().toString().equals(currentEmail)){
            return false;
        }
        return Utils.isValidPassword(password.getText().toString());
    }

    /**
     * A pending server error is cleared on the first edit, with no tint applied in that pass.
     * Otherwise an invalid address tints the background red and a valid one clears the tint. The
     * action button is re-evaluated in every case.
     */
    protected void emailChanged(){
        if(emailErrorShowing){
            emailErrorShowing = false;
            emailInputLayout.setError(null);
        }else if(!Utils.isValidEmail(email.getText().toString())){
            email.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        }else{
            email.getBackground().clearColorFilter();
        }
        toolbarActionButton.setEnabled(isValidInput());
    }

    protected void passwordChanged(){
        if(passwordErrorShowing){
            passwordErrorShowing = false;
            passwordInputLayout.setError(null);
        }else if(!Utils.isValidPassword(password.getText().toString())){
            password.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        }else{
            password.getBackground().clearColorFilter();
        }
        toolbarActionButton.setEnabled(isValidInput());
    }

    /**
     * The red tint is removed when focus leaves with an invalid address. Gaining focus, or leaving
     * with a valid address, changes nothing.
     */
    protected void onEmailFocusChange(boolean hasFocus){
        if(!hasFocus){
            if(!Utils.isValidEmail(email.getText().toString())) {
                email.getBackground().clearColorFilter();
            }
        }
    }

    private void onPassFocusChange(boolean hasFocus){
        if(!hasFocus){
            if(!Utils.isValidPassword(password.getText().toString())) {
                password.getBackground().clearColorFilter();
            }
        }
    }

    public void showUpdateSuccess() {
        showConfirmation(R.string.email_updated);
    }

    /**
     * Field messages are shown when the details name the new email, or the current password while
     * MFA is off. Anything else, including a null result, goes to showError. Only the first entry
     * of each list is shown, mapped through errorForKey. If both fields have messages, the
     * password field requests focus last and keeps it.
     */
    private void showUpdateFail(Throwable e) {
        ErrorMessage errors = ErrorResponse.getDetailMessagesFromResponse(e);
        if(errors != null && ((errors.getNewEmail() != null && !errors.getNewEmail().isEmpty())
                || (errors.getCurrentPassword() != null && !errors.getCurrentPassword().isEmpty() && !DSCShop.isMfaEnabled()))) {
            if (errors.getNewEmail() != null && !errors.getNewEmail().isEmpty()) {
                String emailError = ErrorMessage.errorForKey(errors.getNewEmail().get(0));
                showEmailError(emailError);
                email.requestFocus();
            }

            if (errors.getCurrentPassword() != null && !errors.getCurrentPassword().isEmpty() && !DSCShop.isMfaEnabled()) {
                String passError = ErrorMessage.errorForKey(errors.getCurrentPassword().get(0));
                showPasswordError(passError);
                password.requestFocus();
            }
        } else {
            showError(e);
        }
    }

    public void showEmailError(String message){
        emailErrorShowing = true;
        emailInputLayout.setError(message);
    }

    public void showPasswordError(String message){
        passwordErrorShowing = true;
        passwordInputLayout.setError(message);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to the modal records the page again.
        AnalyticsManager.trackPage("account_edit_email");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear() disposes the listeners and requests but leaves the container usable.
        compositeDisposable.clear();
    }
}
