/*
 * Builds the parameter map for the getPosts endpoint with one entry per setter; each setter
 * overwrites an earlier value for the same key.
 */
package com.elbevia.app.oc.api.query;

import android.text.TextUtils;

import java.util.List;

/**
 * Query for retrieving posts by their tags.
 */
public class GetPostsQuery extends Query {

    public static class Builder {

        private GetPostsQuery query;

        public static Builder newInstance() {
            return new Builder();
        }

        private Builder() {
            this.query = new GetPostsQuery();
        }

        public Builder setTag(String tagId) {
            query.add("tag", tagId);
            return this;
        }

        public Builder setTags(List<String> tagIds) {
            // Ids are comma-joined, e.g. ["301", "283"] becomes "301,283", and an empty list gives
            // an empty value.
            query.add("tag_list", TextUtils.join(",", tagIds));
            return this;
        }

        public Builder setCategory(String category) {
            query.add("section", category);
            return this;
        }

        public Builder setPage(Integer page) {
            // A null page throws NullPointerException from toString().
            query.add("page", page.toString());
            return this;
        }

        public Builder setLimit(int limit) {
            // The int is sent as decimal text, e.g. 10 becomes "10".
            query.add("limit", String.valueOf(limit));
            return this;
        }

        public GetPostsQuery build() {
            return query;
        }
    }
}
