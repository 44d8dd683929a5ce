/*
 * Extends ModuleView without adding members, giving brand module views their own type.
 */
package com.elbevia.app.dle.brand;

import com.elbevia.app.dle.ModuleView;

public interface DLEBrandModuleView extends ModuleView {

}
