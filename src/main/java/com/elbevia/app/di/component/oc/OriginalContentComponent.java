/*
 * Declares injection entry points for a post-list fragment, a latest-posts fragment and an
 * all-posts view; the argument type picks the overload.
 */
package com.elbevia.app.di.component.oc;

import com.elbevia.app.oc.ui.fragment.LatestPostsFragment;
import com.elbevia.app.oc.ui.fragment.PostListFragment;
import com.elbevia.app.oc.ui.screen.AllPostsView;

public interface OriginalContentComponent {
    void inject(PostListFragment postListFragment);
    void inject(AllPostsView allPostsView);
    void inject(LatestPostsFragment latestPostsFragment);
}
