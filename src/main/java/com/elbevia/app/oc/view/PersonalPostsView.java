/*
 * Contract for the personalised feed. It receives posts grouped by topic and exposes clicks on
 * articles, tags and the follow-topics button. It also has methods to open an article by slug, a
 * search list for a topic, or the topic picker.
 */
package com.elbevia.app.oc.view;

import com.elbevia.app.oc.viewmodel.GroupedPersonalPostsViewModel;
import com.elbevia.app.oc.viewmodel.PostViewModel;
import com.elbevia.app.oc.viewmodel.TopicViewModel;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import kotlin.Unit;

public interface PersonalPostsView extends LCEView {

  void addPosts(final List<GroupedPersonalPostsViewModel> groupedPostViewModels);

  Observable<PostViewModel> getArticleClicksObservable();

  Observable<TopicViewModel> getTagClicksObservable();

  Observable<Unit> getFollowTopicsClickObservable();

  void openArticleView(String articleSlug);

  void openSearchListView(TopicViewModel topicViewModel);

  void openFollowTopics();
}
