/*
 * Contract for the paged post list. It supplies its category, emits article clicks, tag clicks and
 * end-of-list events that carry an Integer, and receives grouped posts and suggested topics. It
 * can also open the article screen with a list of slugs, a position and a page, or a search list
 * for a topic.
 */
package com.elbevia.app.oc.view;

import com.elbevia.app.oc.model.Category;
import com.elbevia.app.oc.viewmodel.GroupedPostViewModel;
import com.elbevia.app.oc.viewmodel.PostViewModel;
import com.elbevia.app.oc.viewmodel.TopicViewModel;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface PostsListView extends LCEView {

  Observable<PostViewModel> getArticleClicksObservable();

  Observable<TopicViewModel> getTagClicksObservable();

  Category getCategory();

  Observable<Integer> getReachingEndOfPostsObservable();

  void setPostsViewModel(final GroupedPostViewModel[] groupedPostViewModels);

  void setSuggestedTopics(List<TopicViewModel> topics);

  void showArticleView(List<String> slugs, int position, int page);

  void showSearchListView(TopicViewModel topicViewModel);
}
