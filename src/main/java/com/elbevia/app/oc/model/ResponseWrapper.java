package com.elbevia.app.oc.model;

/**
 * Envelope of the OC API answers: the payload in data, or the server's message in error.
 */
public class ResponseWrapper<T> {
    public T data;
    public String error;

    public boolean isFailure() {
        return error != null;
    }
}
