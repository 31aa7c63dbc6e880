/*
 * Links an OkHttpRequest to the shared client. The OkHttp Call is made lazily from generateRequest
 * and cached. The same Call serves both a blocking execute on the calling thread and the
 * asynchronous path through OkHttpUtils, which calls getCall and enqueues it.
 */
package com.calravio.core.okhttp.request;

import com.calravio.core.okhttp.OkHttpUtils;
import com.calravio.core.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A built request, run either now on this thread or later with a callback.
 */
public class RequestCall {
    private final OkHttpRequest okHttpRequest;
    /**
     * Cached so the request is generated once; OkHttp runs a Call only once, so a second execute
     * or enqueue on this object throws IllegalStateException.
     */
    private Call call;

    public RequestCall(OkHttpRequest request) {
        this.okHttpRequest = request;
    }

    public Call getCall() {
        if (call == null) {
            call = OkHttpUtils.getInstance().getOkHttpClient().newCall(okHttpRequest.generateRequest());
        }
        return call;
    }

    public OkHttpRequest getOkHttpRequest() {
        return okHttpRequest;
    }

    /**
     * Blocks the calling thread and returns the raw Response, which the caller must close.
     */
    public Response execute() throws IOException {
        return getCall().execute();
    }

    public void execute(Callback callback) {
        OkHttpUtils.getInstance().execute(this, callback);
    }
}
