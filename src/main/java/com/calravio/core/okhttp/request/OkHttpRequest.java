/*
 * Holds the data of one request and fills a shared Request.Builder with url, tag and headers at
 * construction. Subclasses supply buildRequestBody and buildRequest, which sets the method on the
 * same builder. generateRequest joins the two steps. build() wraps this object in a RequestCall,
 * which calls generateRequest when its Call is first needed.
 */
package com.calravio.core.okhttp.request;

import com.calravio.core.okhttp.utils.Exceptions;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One request: the subclass gives the body and the method; url, tag and headers are set here.
 */
public abstract class OkHttpRequest {
    protected String url;
    protected Object tag;
    protected Map<String, Object> params;
    protected Map<String, String> headers;
    protected int id;

    /**
     * Created with the object and already filled by the constructor, so buildRequest only adds the
     * method and body.
     */
    protected Request.Builder builder = new Request.Builder();

    protected OkHttpRequest(String url, Object tag, Map<String, Object> params, Map<String, String> headers, int id) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
        // A null url is reported through Exceptions.illegalArgument before the builder is given
        // it.
        if (url == null) {
            Exceptions.illegalArgument("url can not be null.");
        }
        builder.url(url).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // addHeader keeps earlier values of the same name rather than replacing them.
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
    }

    protected abstract RequestBody buildRequestBody();

    protected abstract Request buildRequest(RequestBody body);

    public RequestCall build() {
        return new RequestCall(this);
    }

    /**
     * Builds a fresh body each time; RequestCall calls this once and caches the resulting Call.
     */
    public Request generateRequest() {
        return buildRequest(buildRequestBody());
    }

    public int getId() {
        return id;
    }
}
