/*
 * Binds SingleSpecView's one text field to the specText id and nulls it on unbind; the lookup is
 * required, so a layout without that id makes construction throw.
 */
package com.elbevia.app.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public class SingleSpecView_ViewBinding implements Unbinder {
  private SingleSpecView target;

  public SingleSpecView_ViewBinding(SingleSpecView target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.specText, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    SingleSpecView target = this.target;
    // Works once; because target was cleared on the first call, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
