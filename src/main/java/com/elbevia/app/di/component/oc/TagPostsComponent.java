/*
 * Declares the single injection entry point for a TagPostsActivity's dependencies.
 */
package com.elbevia.app.di.component.oc;

import com.elbevia.app.oc.ui.activity.TagPostsActivity;

public interface TagPostsComponent {
    void inject(TagPostsActivity tagPostsActivity);
}
