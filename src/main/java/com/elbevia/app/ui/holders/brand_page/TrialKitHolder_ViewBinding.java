/*
 * Adds the size view lookup to the base item binding for TrialKitHolder, and on unbind clears it
 * before the base fields.
 */
package com.elbevia.app.ui.holders.brand_page;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elbevia.app.R;

public class TrialKitHolder_ViewBinding extends BaseItemHolder_ViewBinding {
    private TrialKitHolder target;

    public TrialKitHolder_ViewBinding(TrialKitHolder target, View source) {
        super(target, source);

        this.target = target;

        target.sizeTV = Utils.findRequiredViewAsType(source, R.id.sizeTV, "field 'sizeTV'", TextView.class);
    }

    @Override
    public void unbind() {
        TrialKitHolder target = this.target;
        // A second unbind throws, because the first call cleared this class's own copy of the
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sizeTV = null;
        super.unbind();
    }
}
