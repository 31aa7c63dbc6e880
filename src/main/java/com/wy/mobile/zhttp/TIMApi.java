/*
 * Builds Retrofit service proxies, each backed by its own OkHttpClient with the configured
 * timeouts, a fixed header set, request/response logging and a lenient Gson converter. Callers
 * chain Builder setters and then call build(host, service), which constructs a new TIMApi and
 * returns retrofit.create(service). Every client built is registered in a static weak set so
 * cancelAll can cancel in-flight calls across all of them, while the static okHttpClient field
 * holds only the newest one.
 */
package com.wy.mobile.zhttp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.wy.mobile.zhttp.interceptor.Level;
import com.wy.mobile.zhttp.interceptor.LoggingInterceptor;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.CookieJar;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

public class TIMApi {

    private static final long CACHE_STALE_SEC = 60 * 60 * 24 * 2L;

    private static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=" + CACHE_STALE_SEC;
    private static final String CACHE_CONTROL_AGE = "max-age=0";

    private static HashMap<String, TIMApi> apiMap = new HashMap<>();

    private Retrofit retrofit;
    /**
     * Static, so each build replaces it; cancelAll reaches every built client through clients.
     */
    private static OkHttpClient okHttpClient;

    /**
     * Weak keys let clients that are no longer referenced drop out, and access is synchronized
     * because the set is not thread-safe.
     */
    private static final Set<OkHttpClient> clients = Collections.newSetFromMap(new WeakHashMap<OkHttpClient, Boolean>());

    private final Gson mGson = new GsonBuilder().setLenient().create();

    public static class Builder {

        /**
         * Both timeouts are in milliseconds and default to 7000.
         */
        long readTimeOut = 7000;
        long connectTimeOut = 7000;

        /**
         * The constructor's interceptor captures this builder object and calls build() on every
         * request, so headers added after build() still reach clients already made from this
         * Builder.
         */
        Headers.Builder headers;

        CookieJar cookieJar;

        SSLContext sslContext;

        public Builder() {
            headers = new Headers.Builder();
        }

        public Builder readTimeOut(long readTimeOut) {
            // Values below the current one are ignored, so a timeout can only be raised:
            // readTimeOut(5000) leaves 7000, while readTimeOut(10000) sets 10000.
            if (readTimeOut < this.readTimeOut) return this;
            this.readTimeOut = readTimeOut;
            return this;
        }

        public Builder connectTimeOut(long connectTimeOut) {
            if (connectTimeOut < this.connectTimeOut) return this;
            this.connectTimeOut = connectTimeOut;
            return this;
        }

        public Builder addHeader(String key, String value) {
            this.headers.add(key, value);
            return this;
        }

        public Builder cookieJar(CookieJar cookieJar) {
            this.cookieJar = cookieJar;
            return this;
        }

        public Builder ssl(SSLContext sslContext) {
            this.sslContext = sslContext;
            return this;
        }

        /**
         * Each call makes a new client and Retrofit, even for the same host and service.
         */
        public <T> T build(String host, Class<T> service) {
            if (apiMap != null) {
                return new TIMApi(readTimeOut, connectTimeOut, headers, cookieJar, sslContext, host).retrofit.create(service);
            } else {
                return null;
            }
        }

        /**
         * Cancels calls on every client built so far, not only on those from this Builder.
         */
        public void cancel() {
            TIMApi.cancelAll();
        }

    }

    public static void cancelAll() {
        // Does nothing if no build has run yet, since clients are only added in the constructor.
        synchronized (clients) {
            for (OkHttpClient client : clients) {
                client.dispatcher().cancelAll();
            }
        }
    }

    private TIMApi(long readTimeOut, long connectTimeOut, Headers.Builder headers, CookieJar cookieJar, SSLContext sslContext, String host) {
        Interceptor headersInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                // headers(...) replaces the request's whole header set, so any header already on
                // the incoming request, such as one from a service method annotation, is dropped
                // in favour of the Builder's headers.
                Request.Builder builder = original.newBuilder().headers(headers.build());
                return chain.proceed(builder.build());
            }
        };
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor();
        loggingInterceptor.setDebug(false);
        loggingInterceptor.setLevel(Level.BASIC);
        loggingInterceptor.setType(4);
        loggingInterceptor.setRequestTag("Request");
        loggingInterceptor.setResponseTag("Response");
        // The logger is a network interceptor, so it runs after the header interceptor, which is
        // an application interceptor, and sees the replaced headers. The write timeout reuses the
        // read timeout.
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .readTimeout(readTimeOut, TimeUnit.MILLISECONDS)
                .connectTimeout(connectTimeOut, TimeUnit.MILLISECONDS)
                .writeTimeout(readTimeOut, TimeUnit.MILLISECONDS)
                .addNetworkInterceptor(loggingInterceptor)
                .addInterceptor(headersInterceptor);

        okHttpClient = okHttpClientBuilder.build();
        synchronized (clients) {
            clients.add(okHttpClient);
        }

        // Retrofit rejects a base URL whose path does not end in '/', so a host that carries a
        // path must end with a slash.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(TIMGsonConverterFactory.create(mGson))
                .baseUrl(host)
                .build();
    }

}
