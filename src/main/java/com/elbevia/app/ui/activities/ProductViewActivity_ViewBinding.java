/*
 * Binds the product view activity's layout views to its fields, wires three click handlers, and
 * undoes both in unbind. The constructor first lets the drawer base binding do its own lookups,
 * then resolves each id inside source and casts it to the field's type. A required view that is
 * absent or of the wrong type makes the constructor throw. The spinner_text and spinner_carrot
 * views both call spinnerClick, and box_count calls onBoxClick. unbind may run only once;
 * afterwards the target's fields are null and the three views have no click listener.
 */
package com.elbevia.app.ui.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevia.app.R;
import com.elbevia.app.ui.views.AddButtonWithPrice;
import com.elbevia.app.ui.views.BoxCircleView;
import com.elbevia.app.ui.views.CustomViewPager;
import com.elbevia.app.ui.views.modal.SpinnerModal;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class ProductViewActivity_ViewBinding extends BaseDrawerActivity_ViewBinding {
    /**
     * Non-null only while bound; unbind uses the null value to detect a second call.
     */
    private ProductViewActivity target;

    /**
     * The three clickable views are kept so unbind can remove their listeners, since each listener
     * holds the activity.
     */
    private View boxCountView;
    private View spinnerTextView;
    private View spinnerCarrotView;

    public ProductViewActivity_ViewBinding(ProductViewActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.header = Utils.findRequiredViewAsType(source, R.id.weekly_plan_product_view_header_container, "field 'header'", RelativeLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", CustomViewPager.class);
        // Optional lookup: appBarOverlay is null when the layout has no appbar_overlay view, so
        // code using it must check for null.
        target.appBarOverlay = Utils.findOptionalViewAsType(source, R.id.appbar_overlay, "field 'appBarOverlay'", SimpleDraweeView.class);
        target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appbarLayout'", AppBarLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tbarTabSeparator = Utils.findRequiredView(source, R.id.toolbar_tab_separator, "field 'tbarTabSeparator'");
        target.toolbarShadow = Utils.findRequiredView(source, R.id.toolbar_shadow, "field 'toolbarShadow'");

        // One lookup serves both the field and the click handler, so the description names both
        // for the error message.
        view = Utils.findRequiredView(source, R.id.spinner_text, "field 'spinnerText' and method 'spinnerClick'");
        target.spinnerText = Utils.castView(view, R.id.spinner_text, "field 'spinnerText'", TextView.class);
        spinnerTextView = view;
        // The debouncing listener drops a click that arrives before the main thread re-enables
        // clicks, so a fast double tap opens the spinner only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.spinnerClick();
            }
        });

        target.addButton = Utils.findRequiredViewAsType(source, R.id.addButton, "field 'addButton'", AddButtonWithPrice.class);
        target.addButtonContainer = Utils.findRequiredView(source, R.id.addbutton_container, "field 'addButtonContainer'");
        target.spinnerModal = Utils.findRequiredViewAsType(source, R.id.spinner_modal, "field 'spinnerModal'", SpinnerModal.class);

        view = Utils.findRequiredView(source, R.id.box_count, "field 'boxCircleView' and method 'onBoxClick'");
        target.boxCircleView = Utils.castView(view, R.id.box_count, "field 'boxCircleView'", BoxCircleView.class);
        boxCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBoxClick();
            }
        });

        // This view gets no field, only the same spinnerClick handler as spinner_text.
        view = Utils.findRequiredView(source, R.id.spinner_carrot, "method 'spinnerClick'");
        spinnerCarrotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.spinnerClick();
            }
        });
    }

    @Override
    public void unbind() {
        ProductViewActivity target = this.target;
        // A second unbind fails fast instead of dereferencing the already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.viewPager = null;
        target.appBarOverlay = null;
        target.appbarLayout = null;
        target.tabLayout = null;
        target.toolbar = null;
        target.tbarTabSeparator = null;
        target.toolbarShadow = null;
        target.spinnerText = null;
        target.addButton = null;
        target.addButtonContainer = null;
        target.spinnerModal = null;
        target.boxCircleView = null;

        // Clearing each listener drops the anonymous class's captured reference to the activity.
        spinnerTextView.setOnClickListener(null);
        spinnerTextView = null;
        boxCountView.setOnClickListener(null);
        boxCountView = null;
        spinnerCarrotView.setOnClickListener(null);
        spinnerCarrotView = null;

        // The base binding is released last, after this class's own fields are cleared.
        super.unbind();
    }
}
