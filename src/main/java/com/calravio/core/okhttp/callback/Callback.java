package com.calravio.core.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * parseNetworkResponse runs on the network thread; onResponse, onError and onProgress run on the
 * main thread.
 */
public abstract class Callback<T> {

    /**
     * Progress of a transfer: the fraction done, the total bytes, the request id.
     */
    public void onProgress(float progress, long total, int id) {
    }

    /**
     * Only a 2xx response is parsed; any other reaches onError.
     */
    public boolean validateReponse(Response response, int id) {
        return response.isSuccessful();
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
