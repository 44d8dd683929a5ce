/*
 * Reads the result of posting user tags; both getters throw NullPointerException if attributes was
 * never set.
 */
package com.elbevia.app.oc.model;

import android.text.TextUtils;

public class AddTagData {
    String type;
    UserTagAttr attributes;

    public String getUserId() {
        return attributes.userId;
    }

    public String[] getTagList() {
        return TextUtils.split(this.attributes.tagList, ",");
    }
}
