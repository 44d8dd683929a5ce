/*
 * Binds the title TextView of an ErrorDialog from its view tree and clears it on unbind; a second
 * unbind throws, since the first call nulls the stored target.
 */
package com.elbevia.app.ui.fragments;

import android.view.View;
import android.widget.TextView;

import com.elbevia.app.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ErrorDialog_ViewBinding implements Unbinder {
    private ErrorDialog target;

    public ErrorDialog_ViewBinding(ErrorDialog target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        ErrorDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
    }
}
