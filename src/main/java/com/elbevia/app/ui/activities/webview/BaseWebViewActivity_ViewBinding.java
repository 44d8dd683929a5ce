/*
 * Binds the web activity's WebView, progress bar and toolbar title on top of the drawer bindings,
 * and clears them again on unbind.
 */
package com.elbevia.app.ui.activities.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elbevia.app.R;
import com.elbevia.app.ui.activities.BaseDrawerActivity_ViewBinding;

public class BaseWebViewActivity_ViewBinding extends BaseDrawerActivity_ViewBinding {
  private BaseWebViewActivity target;

  public BaseWebViewActivity_ViewBinding(BaseWebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type, so
    // the layout must contain all three views.
    target.webView = Utils.findRequiredViewAsType(source, R.id.act_webview, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.act_webview_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.toolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
    target.toolbarTitleTextView = null;

    // This class's fields are set to null before the parent binding's unbind runs.
    super.unbind();
  }
}
