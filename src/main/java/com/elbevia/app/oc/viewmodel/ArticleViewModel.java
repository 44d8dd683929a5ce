/*
 * Turns an Article into what the article screen shows: title, absolute URL, HTML body, publish
 * time, featured images, a styled byline and a list of topics. All of this is built once, in the
 * constructor. The first tag goes into the coloured byline, and only the remaining tags become
 * TopicViewModels.
 */
package com.elbevia.app.oc.viewmodel;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.elbevia.app.oc.model.Article;
import com.elbevia.app.oc.model.FeaturedImage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ArticleViewModel {

  private String id;
  private String postTitle;
  private String absoluteUrl;
  private String htmlContent;
  private Date postTime;
  private FeaturedImage images;

  private List<TopicViewModel> tags;
  /**
   * This field is package-visible and mutable. getPostByline returns this same builder, so any
   * edit a caller makes changes the stored byline.
   */
  SpannableStringBuilder postByline = new SpannableStringBuilder();

  public ArticleViewModel(Article article) {
    id = article.getId();
    images = article.getFeaturedImage();
    postTime = article.getPublished();
    postTitle = article.getTitle();
    absoluteUrl = article.getFullUrl().toString();

    // Upper-cases the author name, so the article must have an author with a name.
    postByline.append("BY ").append(article.getAuthor().getName().toUpperCase()).append(" FOR ");

    // Marks where the coloured part begins. Example: author "Ann" and first tag "Science" give "BY
    // ANN FOR SCIENCE", with index 11, so the colour covers SCIENCE up to index 18.
    int cutCharIndex = postByline.length();

    if (article.getTags() != null && !article.getTags().isEmpty()) {
      // Parses the tag name as HTML, so entities and markup in it come out as text.
      postByline.append(HtmlCompat.fromHtml(article.getTags().get(0).getName().toUpperCase(),
          HtmlCompat.FROM_HTML_MODE_COMPACT));
    }
    // With no tags, start and end are equal and the span covers nothing. EXCLUSIVE_EXCLUSIVE keeps
    // text added later at either edge outside the colour.
    postByline.setSpan(new ForegroundColorSpan(0xffb93f00), cutCharIndex, postByline.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    // the first tag is shown in the byline, the remaining ones are listed as tags
    tags = article.getTags() == null ? new ArrayList<>() : Stream.of(article.getTags()).skip(1)
        .map(TopicViewModel::new)
        .collect(Collectors.toList());

    htmlContent = article.getContent();
  }

  public String getAbsoluteUrl() {
    return absoluteUrl;
  }

  public String getHtmlContent() {
    return htmlContent;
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


  public SpannableStringBuilder getPostByline() {
    return postByline;
  }

  public List<TopicViewModel> getTags() {
    return tags;
  }

  @NonNull
  @Override
  public String toString() {
    return "ArticleViewModel- Title: " + this.postTitle + " Byline: " + this.postByline;
  }
}
