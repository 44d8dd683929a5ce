/*
 * Condenses an Article into the fields a list entry needs: slug, title, meta description, publish
 * time, featured images, and every tag as a TopicViewModel.
 */
package com.elbevia.app.oc.viewmodel;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.elbevia.app.oc.model.Article;
import com.elbevia.app.oc.model.FeaturedImage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PostViewModel {

  private String slug;
  private String postTitle;
  private String postDescription;
  private Date postTime;
  private FeaturedImage images;
  private List<TopicViewModel> tags;

  public PostViewModel(Article article) {
    // Takes the slug from the article's URL value, not its id.
    slug = article.getUrl()  ;
    images = article.getFeaturedImage();
    postTime = article.getPublished();
    postTitle = article.getTitle();
    postDescription = article.getMetaDescription();

    // Unlike ArticleViewModel, no tag is skipped here, and a null tag list becomes an empty
    // ArrayList.
    tags = article.getTags() == null ? new ArrayList<>() : Stream.of(article.getTags())
        .map(TopicViewModel::new)
        .collect(Collectors.toList());
  }

  public FeaturedImage getImages() {
    return images;
  }

  public Date getPostTime() {
    return postTime;
  }

  public String getPostTitle() {
    return postTitle;
  }

  public String getPostDescription() {
    return postDescription;
  }

  public List<TopicViewModel> getTags() {
    return tags;
  }

  public String getSlug() {
    return slug;
  }

  @NonNull
  @Override
  public String toString() {
    return "PostViewModel- Title: " + this.postTitle + " Description: " + this.postDescription;
  }
}
