/*
 * Sends PUT or DELETE with an optional plain-text UTF-8 body. The params have already been put
 * into the url by OtherRequestBuilder, so only the content string goes into the body.
 */
package com.calravio.core.okhttp.request;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * PUT or DELETE with a plain text body; the builder has put the params into the url.
 */
public class OtherRequest extends OkHttpRequest {
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private final String content;
    private final String method;

    public OtherRequest(String content, String method, String url, Object tag, Map<String, Object> params,
                        Map<String, String> headers, int id) {
        super(url, tag, params, headers, id);
        this.content = content;
        this.method = method;
    }

    @Override
    protected RequestBody buildRequestBody() {
        if (content == null) {
            // A DELETE without content has no body. A PUT gets an empty body, because OkHttp's
            // Request.Builder rejects a PUT with a null body.
            return "DELETE".equals(method) ? null : RequestBody.create("", MEDIA_TYPE_PLAIN);
        }
        return RequestBody.create(content, MEDIA_TYPE_PLAIN);
    }

    @Override
    protected Request buildRequest(RequestBody body) {
        // method is whatever string the builder was given; OkHttp checks there whether that method
        // allows or requires a body.
        return builder.method(method, body).build();
    }
}
