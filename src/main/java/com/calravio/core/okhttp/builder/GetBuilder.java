/*
 * Builds a GET whose params travel in the url query via urlWithParams, and wraps it in a
 * RequestCall.
 */
package com.calravio.core.okhttp.builder;

import com.calravio.core.okhttp.request.GetRequest;
import com.calravio.core.okhttp.request.RequestCall;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        return new GetRequest(urlWithParams(), tag, params, headers, id).build();
    }
}
