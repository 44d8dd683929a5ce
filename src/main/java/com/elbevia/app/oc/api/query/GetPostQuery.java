/*
 * Builds the single slug parameter for the getPost endpoint. build() hands back the instance the
 * builder keeps filling, so setting a slug again replaces the value.
 */
package com.elbevia.app.oc.api.query;

/**
 * Query for retrieving a post by its slug.
 */
public class GetPostQuery extends Query {

    public static class Builder {

        private GetPostQuery query;

        public static Builder newInstance() {
            return new Builder();
        }

        private Builder() {
            this.query = new GetPostQuery();
        }

        public Builder setSlug(String slug) {
            query.add("slug", slug);
            return this;
        }

        public GetPostQuery build() {
            return query;
        }
    }
}
