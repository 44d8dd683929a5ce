/*
 * Unwraps a ResponseWrapper, turning a failure into a RuntimeException holding its error and
 * otherwise returning its data field as it is.
 */
package com.elbevia.app.oc.api;

import com.elbevia.app.oc.model.ResponseWrapper;

import io.reactivex.rxjava3.functions.Function;

public class ResponseMappingFunc<R> implements Function<ResponseWrapper<R>, R> {

    @Override
    public R apply(ResponseWrapper<R> response) throws Exception {
        if (response.isFailure()) {
            throw new RuntimeException(response.error);
        }
        return response.data;
    }
}
