/*
 * Contract for the single-article screen. Callers push an ArticleViewModel and the enabled state
 * of the previous and next arrows. The screen exposes arrow clicks and tag clicks, and can open a
 * search list for a topic.
 */
package com.elbevia.app.oc.view;

import com.elbevia.app.oc.viewmodel.ArticleViewModel;
import com.elbevia.app.oc.viewmodel.TopicViewModel;

import io.reactivex.rxjava3.core.Observable;

import kotlin.Unit;

public interface ArticleView extends LCEView {

  void setArticleViewModel(ArticleViewModel viewModel);

  void previousArrowEnabled(boolean previousArrowEnabled);

  Observable<Unit> getPreviousArticleClickObservable();

  void nextArrowEnabled(boolean nextArrowEnabled);

  Observable<Unit> getNextArticleClickObservable();

  Observable<TopicViewModel> getTagClickSubject();

  void showSearchListView(TopicViewModel topicViewModel);
}
