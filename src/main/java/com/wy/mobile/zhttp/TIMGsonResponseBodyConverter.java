package com.wy.mobile.zhttp;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class TIMGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    TIMGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        // Any parse failure is rethrown as JsonIOException carrying only the original message, so
        // callers catch one type. I/O failures while reading the body are rethrown as they are.
        try {
            return adapter.read(jsonReader);
        } catch (Exception e) {
            if (e instanceof IOException && !(e instanceof MalformedJsonException)) {
                throw (IOException) e;
            }
            //gson 解析错误 抛给上层
            throw new JsonIOException(e.getMessage());
        } finally {
            // Closes the body on success and failure alike.
            value.close();
        }
    }
}
