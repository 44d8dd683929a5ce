/*
 * Holds the posts shown under one topic in the personalised feed. When built from varargs, it
 * holds a run of posts with no topic.
 */
package com.elbevia.app.oc.viewmodel;

import com.elbevia.app.utils.Utils;

import java.util.Arrays;
import java.util.List;

public class GroupedPersonalPostsViewModel {

  private List<PostViewModel> postViewModels;
  TopicViewModel topicViewModel;

  /**
   * A null or empty list leaves postViewModels null rather than storing an empty list; toString
   * reports that case as a null group.
   */
  public GroupedPersonalPostsViewModel(TopicViewModel topicViewModel, List<PostViewModel> postViewModels) {
    this.topicViewModel = topicViewModel;
    if (!Utils.isEmpty(postViewModels)) {
      this.postViewModels = postViewModels;
    }
  }

  /**
   * This constructor sets no topic, so getTopicViewModel returns null. Arrays.asList gives a
   * fixed-size list backed by the varargs array.
   */
  public GroupedPersonalPostsViewModel(PostViewModel... postViewModels) {
    if (postViewModels != null) {
      this.postViewModels = Arrays.asList(postViewModels);
    }
  }

  public PostViewModel getPostViewModel(int position) {
    return postViewModels.get(position);
  }

  public TopicViewModel getTopicViewModel() {
    return topicViewModel;
  }

  public int getSize() {
    return postViewModels.size();
  }

  @Override
  public String toString() {
    // The three branches cover no posts, posts without a topic, and posts under a named topic.
    if (postViewModels == null) {
      return "GroupedPostViewModel - Size: 0, null group";
    }
    if (topicViewModel == null) {
      return "GroupedPostViewModel - Size: " + postViewModels.size() + " Views: " + Arrays.toString(postViewModels.toArray());
    }
    return "Topic: " + topicViewModel.getName() + "GroupedPostViewModel - Size: " + postViewModels.size() + " Views: " + Arrays.toString(postViewModels.toArray());
  }
}
