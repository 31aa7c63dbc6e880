/*
 * An OkHttp interceptor that logs each call when debug is on and the level is not NONE. It logs
 * one request entry before the call proceeds and one response entry after it. The response entry
 * carries the status, the URL and the elapsed time. Headers are added at any level other than
 * BASIC, and bodies only at BODY.
 */
package com.wy.mobile.zhttp.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs requests and responses at the chosen level when debug is on; type is the android.util.Log
 * priority.
 */
public class LoggingInterceptor implements Interceptor {
    private boolean debug;
    private Level level = Level.BASIC;
    private int type = Log.INFO;
    private String requestTag = "Request";
    private String responseTag = "Response";

    public void setDebug(boolean debug) { this.debug = debug; }

    public void setLevel(Level level) { this.level = level; }

    public void setType(int type) { this.type = type; }

    public void setRequestTag(String tag) { this.requestTag = tag; }

    public void setResponseTag(String tag) { this.responseTag = tag; }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // With debug off or level NONE the call passes through with nothing built or logged.
        if (!debug || level == Level.NONE) return chain.proceed(request);
        StringBuilder req = new StringBuilder(request.method()).append(' ').append(request.url());
        if (level != Level.BASIC) req.append('\n').append(request.headers());
        if (level == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            // The request body is written into a separate buffer to read it as text; the request
            // itself is sent unchanged.
            request.body().writeTo(buffer);
            req.append('\n').append(buffer.readUtf8());
        }
        Log.println(type, requestTag, req.toString());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        StringBuilder res = new StringBuilder().append(response.code()).append(' ').append(response.request().url())
                .append(" (").append((System.nanoTime() - start) / 1000000).append("ms)");
        if (level != Level.BASIC) res.append('\n').append(response.headers());
        // peekBody copies at most 1 MiB, so the response body can still be read by the code that
        // receives the response.
        if (level == Level.BODY) res.append('\n').append(response.peekBody(1024 * 1024).string());
        Log.println(type, responseTag, res.toString());
        return response;
    }
}
