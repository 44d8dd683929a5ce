/*
 * Empty-string defaults give EMPTY_USER_TAG no user id and no tags.
 */
package com.elbevia.app.oc.model;

public class UserTagAttr {
    String userId = "";
    String tagList = "";
}
