/*
 * Builds the tag_list parameter for posting a user's tags, which OCRepo combines with an
 * AuthIDQuery.
 */
package com.elbevia.app.oc.api.query;

import android.text.TextUtils;

import java.util.List;

public class PostUserTagQuery extends Query {

    public static class Builder {

        private PostUserTagQuery query;

        public static Builder newInstance() {
            return new Builder();
        }

        private Builder() {
            query = new PostUserTagQuery();
        }

        public Builder addTags(List<String> tagIds) {
            // Ids are sent as one comma-joined value, and calling this again replaces the list
            // rather than appending to it.
            query.add("tag_list", TextUtils.join(",", tagIds));
            return this;
        }

        public PostUserTagQuery build() {
            return query;
        }
    }

}
