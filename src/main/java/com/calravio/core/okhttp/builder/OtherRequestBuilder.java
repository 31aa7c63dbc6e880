package com.calravio.core.okhttp.builder;

import com.calravio.core.okhttp.request.OtherRequest;
import com.calravio.core.okhttp.request.RequestCall;

/**
 * PUT and DELETE: the params go into the url's query, the body is the given string.
 */
public class OtherRequestBuilder extends OkHttpRequestBuilder<OtherRequestBuilder> {
    private final String method;
    private String content;

    public OtherRequestBuilder(String method) {
        this.method = method;
    }

    @Override
    public RequestCall build() {
        return new OtherRequest(content, method, urlWithParams(), tag, params, headers, id).build();
    }

    public OtherRequestBuilder requestBody(String content) {
        this.content = content;
        return this;
    }
}
