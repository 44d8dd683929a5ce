/*
 * Declares injection of dependencies into the member profile module view.
 */
package com.elbevia.app.di.component.dle;

import com.elbevia.app.dle.profile.MemberProfileModuleView;

public interface DLEMemberProfileComponent {

  void inject(MemberProfileModuleView memberProfileModuleView);
}
