/*
 * Fetches BrandFooterHolder's tagline, paragraph, props list and outro views from a source view,
 * and nulls them again on unbind. Each lookup throws if its id is missing or the view has a
 * different type.
 */
package com.elbevia.app.ui.holders.brand_page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;
import com.elbevia.app.ui.views.JustifiedTextView;

public class BrandFooterHolder_ViewBinding implements Unbinder {
    private BrandFooterHolder target;

    public BrandFooterHolder_ViewBinding(BrandFooterHolder target, View source) {
        this.target = target;

        target.tagLine = Utils.findRequiredViewAsType(source, R.id.brand_tagline, "field 'tagLine'", JustifiedTextView.class);
        target.paragraph = Utils.findRequiredViewAsType(source, R.id.brand_paragraph, "field 'paragraph'", TextView.class);
        target.propsList = Utils.findRequiredViewAsType(source, R.id.props_list, "field 'propsList'", LinearLayout.class);
        target.outro = Utils.findRequiredViewAsType(source, R.id.brand_outro, "field 'outro'", TextView.class);
    }

    @Override public void unbind() {
        BrandFooterHolder target = this.target;
        // The target is cleared before the fields, so a repeated unbind throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tagLine = null;
        target.paragraph = null;
        target.propsList = null;
        target.outro = null;
    }
}
