package com.elbevia.app.network;

import com.google.gson.annotations.SerializedName;

/**
 * OAuth grant types sent as "grant_type" by the token requests.
 */
public enum GrantType {
  @SerializedName("assertion")
  ASSERTION,

  @SerializedName("password")
  PASSWORD
}
