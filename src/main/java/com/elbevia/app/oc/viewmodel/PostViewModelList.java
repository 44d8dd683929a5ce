/*
 * Splits a stream of posts into consecutive groups whose sizes follow a repeating pattern. add
 * fills the current group, pushToNextGroup moves on to the next size in orderSizes, and getList
 * returns the finished groups plus the one being filled. The first group's size comes from the
 * constructor, outside the pattern.
 */
package com.elbevia.app.oc.viewmodel;

import java.util.ArrayList;
import java.util.List;

public class PostViewModelList {

  private List<GroupedPostViewModel> list;
  /**
   * Default pattern; a zero entry produces an empty group, which is filed as soon as it is
   * created.
   */
  private int[] orderSizes = {5, 5, 0, 4};

  /**
   * Starts at -1 so that the first advance reads orderSizes[0].
   */
  private int position = -1;
  private GroupedPostViewModel currentGroupedViewModel;

  public PostViewModelList() {
    list = new ArrayList<>();
    currentGroupedViewModel = new GroupedPostViewModel(1);
  }

  public PostViewModelList(int size, int[] orderSizes) {
    list = new ArrayList<>();
    currentGroupedViewModel = new GroupedPostViewModel(size);
    this.orderSizes = orderSizes;
  }

  public void add(PostViewModel postViewModel) {
    // Example with the defaults: post 1 fills the size-1 first group, posts 2 to 6 fill a group of
    // 5, and posts 7 to 11 fill another group of 5. Next an empty group is filed, posts 12 to 15
    // fill a group of 4, and the pattern wraps.
    if (currentGroupedViewModel.isFull()) {
      list.add(currentGroupedViewModel);
      pushToNextGroup();
    }

    currentGroupedViewModel.addViewModel(postViewModel);
  }

  private void pushToNextGroup() {
    toNextPosition();

    currentGroupedViewModel = new GroupedPostViewModel(orderSizes[position]);

    // A zero-size entry is full at once, so it is filed empty and the position moves on once more.
    if (currentGroupedViewModel.isFull()) {
      list.add(currentGroupedViewModel);
      toNextPosition();
      currentGroupedViewModel = new GroupedPostViewModel(orderSizes[position]);
    }
  }

  private void toNextPosition() {
    position++;
    if (position >= orderSizes.length) {
      position = 0;
    }
  }

  public GroupedPostViewModel[] getList() {

    // The extra slot holds the current, possibly partial group; it is always appended, even when
    // it holds no posts.
    GroupedPostViewModel[] groups = new GroupedPostViewModel[list.size() + 1];
    list.toArray(groups);

    // because last grouping is partially filled, we add it manually
    groups[groups.length - 1] = currentGroupedViewModel;

    return groups;
  }
}
