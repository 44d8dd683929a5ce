/*
 * Extends ModuleView without adding members, giving referral module views their own type.
 */
package com.elbevia.app.dle.referral;

import com.elbevia.app.dle.ModuleView;

public interface DLEReferralModuleView extends ModuleView {
}
