/*
 * Contract for the latest posts screen, which is set up with a for-you flag and can open login or
 * topic following.
 */
package com.elbevia.app.oc.view;

import io.reactivex.rxjava3.core.Observable;

public interface LatestPostsView extends LCEView {

  void initView(boolean forYou);

  Observable<Object> getFollowTopicClickedObservable();

  void showLogin();

  void showFollowTopics();
}
