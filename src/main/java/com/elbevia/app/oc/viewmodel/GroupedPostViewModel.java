/*
 * A group of posts with a fixed capacity, used as one block of the post list; PostViewModelList
 * fills groups in turn and starts a new one once isFull is true.
 */
package com.elbevia.app.oc.viewmodel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GroupedPostViewModel {

  private List<PostViewModel> postViewModels;
  private int size;

  public GroupedPostViewModel(int size) {
    this.size = size;
    postViewModels = new ArrayList<>();
  }

  public void addViewModel(PostViewModel postViewModel) {
    // Adding to a group that already holds exactly size posts throws IllegalStateException.
    if (size == postViewModels.size()) {
      throw new IllegalStateException("Group array is full!");
    }

    postViewModels.add(postViewModel);
  }

  public boolean isFull() {
    // A negative or zero size counts as full from the start; otherwise the group is full once it
    // holds exactly size posts.
    return (size < 0) || (size == postViewModels.size());
  }

  public PostViewModel getPostViewModel(int position) {
    return postViewModels.get(position);
  }

  /**
   * Returns the number of posts actually held, which can be below the capacity.
   */
  public int getTrueSize() {
    return postViewModels.size();
  }

  @Override
  public String toString() {
    return "GroupedPostViewModel - Size: " + size + " Views: " + Arrays.toString(postViewModels.toArray());
  }
}
