/*
 * Binds the content container and scroll view of a GuestBladeFragment from its view tree, failing
 * when either id is missing. On unbind it nulls both fields and the stored target, and calling
 * unbind a second time throws IllegalStateException.
 */
package com.elbevia.app.ui.fragments;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.ui.views.ScrollViewWithListener;

import com.elbevia.app.R;

public class GuestBladeFragment_ViewBinding implements Unbinder {
    private GuestBladeFragment target;

    public GuestBladeFragment_ViewBinding(GuestBladeFragment target, View source) {
        this.target = target;

        target.contentContainer = Utils.findRequiredViewAsType(source, R.id.contentContainer, "field 'contentContainer'", ViewGroup.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollViewWithListener.class);
    }

    @Override
    public void unbind() {
        GuestBladeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.contentContainer = null;
        target.scrollView = null;
    }
}
