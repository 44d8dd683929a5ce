/*
 * Carries the single link read from the trackable_link key of a response.
 */
package com.elbevia.app.network.response;

import com.google.gson.annotations.SerializedName;

public class TrackableLinkRespnse {
  @SerializedName("trackable_link")
  String trackableLink;

  public String getTrackableLink() {
    return trackableLink;
  }
}
