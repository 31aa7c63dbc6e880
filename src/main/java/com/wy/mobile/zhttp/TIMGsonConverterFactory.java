/*
 * Plugs Gson into Retrofit: for any request or response type it looks up Gson's TypeAdapter and
 * wraps it in the matching TIM request or response body converter.
 */
package com.wy.mobile.zhttp;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class TIMGsonConverterFactory extends Converter.Factory {

    /**
     * Uses a default Gson, so unlike the instance TIMApi passes in, it is not set lenient.
     */
    public static TIMGsonConverterFactory create() {
        return create(new Gson());
    }

    public static TIMGsonConverterFactory create(Gson gson) {
        Objects.requireNonNull(gson, "gson == null");
        return new TIMGsonConverterFactory(gson);
    }

    private final Gson gson;

    private TIMGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Never returns null, so this factory claims every type, and converter factories added
        // after it on the same Retrofit are never consulted.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new TIMGsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new TIMGsonRequestBodyConverter<>(gson, adapter);
    }
}
