/*
 * Builds the authentication part of a request: a token entry and an optional user_id entry in a
 * query map. The builder fills one instance, so build() returns that same object, and later setter
 * calls still change it.
 */
package com.elbevia.app.oc.api.query;

public class AuthIDQuery extends Query {

    public static class Builder {

        private AuthIDQuery query;

        public static Builder newInstance() {
            return new Builder();
        }

        private Builder() {
            query = new AuthIDQuery();
        }

        public Builder setToken(String token) {
            query.add("token", token);
            return this;
        }

        public Builder setUserId(String userId) {
            query.add("user_id", userId);
            return this;
        }

        public AuthIDQuery build() {
            return query;
        }
    }

}
