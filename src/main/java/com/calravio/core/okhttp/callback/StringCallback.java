package com.calravio.core.okhttp.callback;

import okhttp3.Response;

/**
 * Hands on the response body as a string.
 */
public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
