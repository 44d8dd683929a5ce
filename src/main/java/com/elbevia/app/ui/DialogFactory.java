/*
 * Static helpers that build or show the app's dialogs and top-of-screen toasts. Methods returning
 * AlertDialog.Builder leave showing, and any listeners, to the caller, while the show methods
 * inflate a layout, fill in the text and display it at once. Error dialogs are added as a fragment
 * through a transaction instead of a builder. Announcements are created, shown, resized, and then
 * passed to their banner view.
 */
package com.elbevia.app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elbevia.app.R;
import com.elbevia.app.profile.ui.widget.MPAnnouncementBanner;
import com.elbevia.app.ui.fragments.ErrorDialog;
import com.elbevia.app.utils.UIUtils;

/**
 * A set of static factory methods that build or show dialogs
 * Note: For the builders, show the dialog and specify a button listener when applicable
 *
 */
public final class DialogFactory {

    /**
     * Information dialog
     */
    public static AlertDialog.Builder getInfoDialog(Context context, final String message) {
        // A positive button with a null listener just dismisses the dialog when tapped.
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null);
    }
    /**
     * Information dialog
     */
    public static AlertDialog.Builder getInfoDialog(Context context, int messageResId) {
        // Same as the String overload, with the message resolved from the given resource id.
        return new AlertDialog.Builder(context)
                .setMessage(context.getString(messageResId))
                .setPositiveButton(R.string.ok, null);
    }

    public static void showTopInfoDialog(Context context, int messageResId) {
        // Inflated with no parent because the Toast hosts the view, so the layout's own root
        // layout params are not applied.
        View customToastRoot = LayoutInflater.from(context).inflate(
                R.layout.toast_top_info, null);
        TextView infoText = customToastRoot.findViewById(R.id.alert_msg);
        infoText.setText(context.getString(messageResId));
        Toast customToast = new Toast(context);

        /**
         * Set the Duration for Toast 
         * Toast.LENGTH_LONG = long duration Toast 
         * Toast.LENGTH_SHORT = short duration Toast
         */
        customToast.setDuration(Toast.LENGTH_SHORT);

        /**
         * Set the position of Toast
         */
        customToast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        // The custom view replaces the standard toast text, placed at the top and stretched across
        // the full width.
        customToast.setView(customToastRoot);
        customToast.show();
    }

    public static AlertDialog.Builder getLoadingDialog(Context context) {
        // Not cancelable, so back or an outside touch cannot close it; BaseFragment dismisses it
        // through hideLoader once no loader tags remain.
        View dialogContent = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null, false);
        return  new AlertDialog.Builder(context, R.style.Theme_ElbeVia_Dialog)
                .setView(dialogContent)
                .setCancelable(false);
    }

    public static void showTopInfoLightDialog(Context context, int messageResId) {
        // Resolves the resource to text and delegates to the String overload.
        showTopInfoLightDialog(context, context.getString(messageResId));
    }

    public static void showTopInfoLightDialog(Context context, String message) {
        View customToastRoot = LayoutInflater.from(context).inflate(
                R.layout.toast_top_info_light, null);
        // The light layout uses the message id, not alert_msg as in showTopInfoDialog.
        TextView infoText = customToastRoot.findViewById(R.id.message);
        infoText.setText(message);
        Toast customToast = new Toast(context);

        /**
         * Set the Duration for Toast
         * Toast.LENGTH_LONG = long duration Toast
         * Toast.LENGTH_SHORT = short duration Toast
         */
        customToast.setDuration(Toast.LENGTH_SHORT);

        /**
         * Set the position of Toast
         */
        customToast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        customToast.setView(customToastRoot);
        customToast.show();
    }

    /**
     * Error dialog, added through a FragmentTransaction that allows state loss
     */
    public static void showErrorDialog(FragmentManager fm, String message) {
        // commitAllowingStateLoss avoids an IllegalStateException after state is saved, at the
        // cost that the dialog may be lost on restore; repeated calls each add another dialog
        // under the same "error_dialog" tag.
        ErrorDialog errorDialog = ErrorDialog.newInstance(message);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(errorDialog, "error_dialog");
        transaction.commitAllowingStateLoss();
    }

    public static AlertDialog.Builder getDialog(Context context, View content) {
        // Cancelable, so back or an outside touch closes it.
        return new AlertDialog.Builder(context)
                .setView(content)
                .setCancelable(true);
    }

    public static void showAnnouncement(Context context, MPAnnouncementBanner view) {
        // Sizing is applied after show(): a width of 300 dp converted to pixels, content height,
        // and a transparent background so only the banner's own drawing is visible.
        final AlertDialog dialog = getDialog(context, view).create();
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout((int) UIUtils.pxFromDp(context, 300.0F), WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The banner receives the shown dialog instance.
        view.setDialog(dialog);
    }

}
