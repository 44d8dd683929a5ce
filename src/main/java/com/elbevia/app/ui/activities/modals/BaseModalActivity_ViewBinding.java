/*
 * Binds BaseModalActivity's toolbar, title and divider as optional views. A modal whose toolbar
 * layout lacks any of them still binds, and the matching field stays null.
 */
package com.elbevia.app.ui.activities.modals;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public class BaseModalActivity_ViewBinding implements Unbinder {
  private BaseModalActivity target;

  @UiThread
  public BaseModalActivity_ViewBinding(BaseModalActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.modalTitle = Utils.findOptionalViewAsType(source, R.id.modal_title, "field 'modalTitle'", TextView.class);
    // The divider is taken as a plain View, so no type check applies, and a missing id simply
    // yields null.
    target.toolbarDivider = source.findViewById(R.id.toolbar_divider);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseModalActivity target = this.target;
    // Because target is cleared first, a repeated unbind fails here and never touches a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.modalTitle = null;
    target.toolbarDivider = null;
  }
}
