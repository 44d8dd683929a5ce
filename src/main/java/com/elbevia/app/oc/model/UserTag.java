/*
 * Wraps a user's saved tags, with EMPTY_USER_TAG standing in when the server sends none.
 */
package com.elbevia.app.oc.model;

import android.text.TextUtils;

public class UserTag {

    public final static UserTag EMPTY_USER_TAG = new UserTag();

    UserTagAttr attributes;

    UserTag() {
        this.attributes = new UserTagAttr();
    }

    public String getUserId() {
        return attributes.userId;
    }

    public String[] getTagList() {
        // An empty list yields null instead of an empty array, while "301,283" yields {"301",
        // "283"}.
        if (this.attributes.tagList.length() > 0)
            return TextUtils.split(this.attributes.tagList, ",");
        else
            return null;
    }
}
