/*
 * Declares injection of dependencies into the box preview module view.
 */
package com.elbevia.app.di.component.dle;

import com.elbevia.app.dle.box_preview.BoxPreviewModuleView;

public interface BoxPreviewComponent {
  void inject(BoxPreviewModuleView boxPreviewModuleView);
}
