/*
 * Declares the single injection entry point that fills in an ArticleActivity's dependencies.
 */
package com.elbevia.app.di.component.oc;

import com.elbevia.app.oc.ui.activity.ArticleActivity;

public interface ArticleComponent {
	void inject(ArticleActivity articleActivity);
}
