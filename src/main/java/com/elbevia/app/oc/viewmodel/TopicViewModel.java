/*
 * Display model for one topic: name, slug, id, image key and a favourite flag. It is built from a
 * Tag or from plain values, and it is Parcelable so it can be passed between Android components.
 */
package com.elbevia.app.oc.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.elbevia.app.oc.model.Tag;

public class TopicViewModel implements Parcelable {
  private String name;
  private String image;
  private String slug;
  private String id;
  /**
   * Only the two constructors with a favourite argument set this; setFavorite can change it later.
   */
  private boolean favorite = false;

  public static final Creator<TopicViewModel> CREATOR = new Creator<TopicViewModel>() {
    @Override
    public TopicViewModel createFromParcel(Parcel parcel) {
      return new TopicViewModel(parcel);
    }

    @Override
    public TopicViewModel[] newArray(int i) {
      return new TopicViewModel[i];
    }
  };

  /**
   * Reads fields in exactly the order writeToParcel writes them: name, image, slug, id, then the
   * favourite byte. Changing one order without the other mixes up the fields of restored objects.
   */
  protected TopicViewModel(Parcel parcel) {
    name = parcel.readString();
    image = parcel.readString();
    slug = parcel.readString();
    id = parcel.readString();
    favorite = parcel.readByte() != 0;
  }

  public TopicViewModel(Tag tag) {
    name = tag.getName();
    slug = tag.getSlug();
    id = tag.getId();
    // Derives the image key from the slug by removing hyphens, e.g. "science-and-tech" gives
    // "scienceandtech". The slug must be non-null, since replace is called on it.
    image = slug.replace("-", "");
  }

  public TopicViewModel(Tag tag, boolean isFavorite) {
    name = tag.getName();
    slug = tag.getSlug();
    id = tag.getId();
    favorite = isFavorite;
    image = slug.replace("-", "");
  }

  public TopicViewModel(String name, String id, String slug, boolean isFavorite) {
    this.name = name;
    this.slug = slug;
    this.id = id;
    favorite = isFavorite;
    image = slug.replace("-", "");
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getSlug() {
    return slug;
  }

  public boolean isFavorite() {
    return favorite;
  }

  public void setFavorite(boolean favorite) {
    this.favorite = favorite;
  }

  public String getImage() {
    return image;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so there are no special contents to report.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(name);
    parcel.writeString(image);
    parcel.writeString(slug);
    parcel.writeString(id);
    // Stores the flag as a byte, 1 for true and 0 for false; the reader treats any non-zero byte
    // as true.
    parcel.writeByte((byte) (favorite ? 1 : 0));
  }

  @NonNull
  @Override
  public String toString() {
    return "Name: " + getName() + " Slug: " + getSlug();
  }
}
