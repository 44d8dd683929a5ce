/*
 * Declares the single injection entry point for a ForYouView's dependencies.
 */
package com.elbevia.app.di.component.oc;

import com.elbevia.app.oc.ui.screen.ForYouView;

public interface PersonalPostsComponent {
	void inject(ForYouView forYouView);
}
