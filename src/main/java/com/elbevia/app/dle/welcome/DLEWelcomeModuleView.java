/*
 * Extends ModuleView without adding members, giving welcome module views their own type.
 */
package com.elbevia.app.dle.welcome;

import com.elbevia.app.dle.ModuleView;

public interface DLEWelcomeModuleView extends ModuleView {

}
