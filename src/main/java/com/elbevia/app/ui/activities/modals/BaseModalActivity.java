package com.elbevia.app.ui.activities.modals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.elbevia.app.R;
import com.elbevia.app.ui.BaseActivity;
import com.elbevia.app.ui.DialogFactory;
import com.elbevia.app.ui.views.ToolbarActionButton;

/**
 * Full-screen modal: the toolbar layout (getToolbarLayoutId, View.NO_ID for none) sits above the
 * content layout (getContentLayoutId). The toolbar layout may hold R.id.toolbar, R.id.modal_title,
 * R.id.toolbar_divider and a ToolbarActionButton; each field stays null when its view is absent.
 */
public abstract class BaseModalActivity extends BaseActivity implements BaseActivity.ToolbarProvider {

    @BindView(R.id.toolbar) protected Toolbar toolbar;
    @BindView(R.id.modal_title) protected TextView modalTitle;
    @BindView(R.id.toolbar_divider) protected View toolbarDivider;
    /**
     * The first ToolbarActionButton of the screen, looked up in the toolbar first.
     */
    protected ToolbarActionButton toolbarActionButton;
    /**
     * The inflated toolbar layout.
     */
    protected View toolbarContainer;

    public static void expand(Activity from, Class<? extends BaseModalActivity> modal) {
        from.startActivity(new Intent(from, modal));
    }

    public static void expandForResult(Activity from, Class<? extends BaseModalActivity> modal, int requestCode) {
        from.startActivityForResult(new Intent(from, modal), requestCode);
    }

    public abstract int getContentLayoutId();

    public abstract int getToolbarLayoutId();

    @Override
    public abstract Toolbar getResizedToolbar();

    @Override
    protected int getContentViewId() {
        return getContentLayoutId();
    }

    @Override
    public void setContentView(int layoutResID) {
        LayoutInflater inflater = getLayoutInflater();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (getToolbarLayoutId() != View.NO_ID) {
            toolbarContainer = inflater.inflate(getToolbarLayoutId(), root, false);
            root.addView(toolbarContainer);
        }
        root.addView(inflater.inflate(layoutResID, root, false),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(root);
        toolbarActionButton = findActionButton(root);
        // An action button that the content holds stands at the toolbar's end, as in the toolbar layouts.
        Toolbar bar = root.findViewById(R.id.toolbar);
        if (bar != null && toolbarActionButton != null && findActionButton(toolbarContainer) == null) {
            ((ViewGroup) toolbarActionButton.getParent()).removeView(toolbarActionButton);
            bar.addView(toolbarActionButton, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    private ToolbarActionButton findActionButton(View view) {
        if (view instanceof ToolbarActionButton) {
            return (ToolbarActionButton) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ToolbarActionButton found = findActionButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Tells the user the change is saved and closes the modal with RESULT_OK.
     */
    protected void showConfirmation(int messageId) {
        DialogFactory.showTopInfoDialog(this, messageId);
        setResult(RESULT_OK);
        finish();
    }
}
