/*
 * Base for presenters: attachView stores the view in a field that subclasses read.
 */
package com.elbevia.app.oc.presenter;

import com.elbevia.app.oc.view.LCEView;

@SuppressWarnings("UnusedDeclaration")
public abstract class Presenter<T extends LCEView> {
    protected T view;

    public void attachView(T view) {
        this.view = view;
    }
}
