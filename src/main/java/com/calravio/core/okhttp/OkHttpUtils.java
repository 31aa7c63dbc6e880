/*
 * Turns built requests into asynchronous OkHttp calls on one shared client. The static factories
 * return a builder per HTTP method; builder.build() gives a RequestCall, and
 * RequestCall.execute(callback) comes back to execute here. The response is checked and parsed on
 * OkHttp's thread. Success or failure is then posted through one main-looper Handler, so the
 * callback's onResponse or onError runs on the main thread.
 */
package com.calravio.core.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.calravio.core.okhttp.builder.GetBuilder;
import com.calravio.core.okhttp.builder.OtherRequestBuilder;
import com.calravio.core.okhttp.builder.PostFormBuilder;
import com.calravio.core.okhttp.callback.Callback;
import com.calravio.core.okhttp.request.RequestCall;
import com.calravio.core.okhttp.utils.L;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Entry point: a builder for each method, one shared OkHttpClient, and the delivery of callbacks
 * on the main thread.
 */
public class OkHttpUtils {

    /**
     * Volatile so that double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile OkHttpUtils instance;
    private final OkHttpClient okHttpClient;
    private final Handler delivery = new Handler(Looper.getMainLooper());

    private OkHttpUtils(OkHttpClient client) {
        // getInstance always passes null, so the shared client is a default OkHttpClient.
        okHttpClient = client == null ? new OkHttpClient() : client;
    }

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils(null);
                }
            }
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static OtherRequestBuilder put() {
        return new OtherRequestBuilder("PUT");
    }

    public static OtherRequestBuilder delete() {
        return new OtherRequestBuilder("DELETE");
    }

    /**
     * Runs the call on okhttp's threads; the callback's onResponse and onError run on the main
     * thread, after parseNetworkResponse has run on the network thread.
     */
    public void execute(final RequestCall requestCall, final Callback finalCallback) {
        // The id comes from the request and goes to every callback, so one Callback can tell its
        // concurrent requests apart.
        final int id = requestCall.getOkHttpRequest().getId();
        requestCall.getCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResultCallback(call, e, finalCallback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A call cancelled after the response arrived is still reported as onError
                    // with a "Canceled!" IOException.
                    if (call.isCanceled()) {
                        sendFailResultCallback(call, new IOException("Canceled!"), finalCallback, id);
                        return;
                    }
                    // By default only 2xx passes. A 404 reaches onError with a message holding the
                    // code, and its body is never parsed.
                    if (!finalCallback.validateReponse(response, id)) {
                        sendFailResultCallback(call, new IOException("request failed , reponse's code is : " + response.code()), finalCallback, id);
                        return;
                    }
                    // Runs on the network thread; any exception it throws is caught below and
                    // becomes onError.
                    Object o = finalCallback.parseNetworkResponse(response, id);
                    sendSuccessResultCallback(o, finalCallback, id);
                } catch (Exception e) {
                    sendFailResultCallback(call, e, finalCallback, id);
                } finally {
                    // The body is closed after parsing, so parseNetworkResponse must read all it
                    // needs before it returns.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    /**
     * Unchecked because Callback is used raw, so the parsed Object goes to onResponse without a
     * type check.
     */
    @SuppressWarnings("unchecked")
    private void sendSuccessResultCallback(final Object object, final Callback callback, final int id) {
        delivery.post(() -> callback.onResponse(object, id));
    }

    private void sendFailResultCallback(final Call call, final Exception e, final Callback callback, final int id) {
        // Every failure is logged before it is delivered, including cancellations and non-2xx
        // codes.
        L.e("request failed: " + e);
        delivery.post(() -> callback.onError(call, e, id));
    }
}
