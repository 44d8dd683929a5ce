/*
 * Binds the get-it-sooner modal's single got-it button from the layout and clears it on unbind;
 * the lookup throws when the id is missing or not a Button, and unbinding twice throws.
 */
package com.elbevia.app.ui.views.modal.bm2_add_flow;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public final class GetItSoonerModal_ViewBinding implements Unbinder {
    private GetItSoonerModal target;

    public GetItSoonerModal_ViewBinding(GetItSoonerModal target, View source) {
        this.target = target;
        target.gotIt = Utils.findRequiredViewAsType(source, R.id.need_it_sooner_got_it_button, "field 'gotIt'", Button.class);
    }

    public void unbind() {
        GetItSoonerModal target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.gotIt = null;
    }
}
