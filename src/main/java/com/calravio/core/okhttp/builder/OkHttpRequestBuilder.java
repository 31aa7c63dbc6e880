/*
 * Collects what every request shares: url, tag, headers, params and an id handed to callbacks. T
 * is the concrete builder, so each chained setter returns that subclass and its own methods stay
 * reachable. Subclasses implement build(), choosing whether params go into the query through
 * urlWithParams or into the body.
 */
package com.calravio.core.okhttp.builder;

import com.calravio.core.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What every request takes: url, headers and params.
 */
@SuppressWarnings("unchecked")
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected Object tag;
    /**
     * Both maps stay null until first used and are LinkedHashMaps, so headers and params keep the
     * order in which they were added.
     */
    protected Map<String, String> headers;
    protected Map<String, Object> params;
    protected int id;

    public T url(String url) {
        this.url = url;
        // The cast is safe for chaining only when T is the class of this builder, as in GetBuilder
        // extends OkHttpRequestBuilder<GetBuilder>.
        return (T) this;
    }

    public T addHeader(String key, String val) {
        if (headers == null) {
            headers = new LinkedHashMap<>();
        }
        headers.put(key, val);
        return (T) this;
    }

    public T params(Map<String, ?> params) {
        // Copies the map and replaces any params added before; a null map throws
        // NullPointerException from the LinkedHashMap constructor.
        this.params = new LinkedHashMap<>(params);
        return (T) this;
    }

    public T addParams(String key, Object val) {
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return (T) this;
    }

    public abstract RequestCall build();

    /**
     * The url with the params as its query, for the methods that send them there.
     */
    protected String urlWithParams() {
        // With no params the url is returned untouched, even if it is not a valid HttpUrl.
        if (params == null || params.isEmpty()) {
            return url;
        }
        // HttpUrl.get throws IllegalArgumentException for a url that is not http or https.
        okhttp3.HttpUrl.Builder builder = okhttp3.HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return builder.build().toString();
    }
}
