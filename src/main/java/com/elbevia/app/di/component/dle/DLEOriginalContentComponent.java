/*
 * Declares injection of dependencies into the OCModuleView widget.
 */
package com.elbevia.app.di.component.dle;

import com.elbevia.app.dle.oc.views.widget.OCModuleView;

public interface DLEOriginalContentComponent {

  void inject(OCModuleView OCModuleView);
}
