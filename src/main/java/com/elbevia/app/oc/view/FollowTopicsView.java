/*
 * Contract for picking topics to follow: it receives the topic list, emits the list when the user
 * saves, and can move on to the posts list.
 */
package com.elbevia.app.oc.view;

import com.elbevia.app.oc.viewmodel.TopicViewModel;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface FollowTopicsView extends LCEView {

  void setTopics(List<TopicViewModel> topics);

  Observable<List<TopicViewModel>> getSaveObservable();

  void showPostsList();
}
