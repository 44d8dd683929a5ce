/*
 * Holds request parameters in a HashMap, and getQueryMap returns the live reference to it. combine
 * copies another query's entries into this one, overwriting duplicate keys, and returns this for
 * chaining.
 */
package com.elbevia.app.oc.api.query;

import java.util.HashMap;
import java.util.Map;

public class Query {

    private Map<String, String> map;

    public Query() {
        map = new HashMap<>();
    }

    public Query combine(Query o) {
        map.putAll(o.getQueryMap());
        return this;
    }

    public void add(String key, String value) {
        map.put(key, value);
    }

    public Map<String, String> getQueryMap() {
        return map;
    }
}
