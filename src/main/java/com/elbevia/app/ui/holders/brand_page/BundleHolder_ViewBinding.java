/*
 * Adds the savings and label lookups to the base item binding for BundleHolder.
 */
package com.elbevia.app.ui.holders.brand_page;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elbevia.app.R;
import com.elbevia.app.ui.views.LabelTextView;

public class BundleHolder_ViewBinding extends BaseItemHolder_ViewBinding {
    private BundleHolder target;

    public BundleHolder_ViewBinding(BundleHolder target, View source) {
        // super runs first, so all base fields are bound before the bundle-specific ones.
        super(target, source);

        this.target = target;

        target.savings = Utils.findRequiredViewAsType(source, R.id.savings, "field 'savings'", TextView.class);
        target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", LabelTextView.class);
    }

    @Override
    public void unbind() {
        // This class keeps its own copy of the target, so this double-unbind check is separate
        // from the base class's check, which super.unbind performs afterwards.
        BundleHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.savings = null;
        target.label = null;

        super.unbind();
    }
}
