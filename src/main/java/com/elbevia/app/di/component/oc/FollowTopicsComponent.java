/*
 * Declares the single injection entry point for a FollowTopicsActivity's dependencies.
 */
package com.elbevia.app.di.component.oc;

import com.elbevia.app.oc.ui.activity.FollowTopicsActivity;

public interface FollowTopicsComponent {
	void inject(FollowTopicsActivity followTopicsActivity);
}
