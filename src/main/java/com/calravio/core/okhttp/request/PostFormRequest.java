/*
 * Builds the POST body from params and attached files. With no files it is an
 * application/x-www-form-urlencoded FormBody. With files it is multipart/form-data: one text part
 * per param, then one application/octet-stream part per file in the order they were added.
 */
package com.calravio.core.okhttp.request;

import com.calravio.core.okhttp.builder.PostFormBuilder;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A url-encoded form, or a multipart form when files are attached.
 */
public class PostFormRequest extends OkHttpRequest {
    private final List<PostFormBuilder.FileInput> files;

    public PostFormRequest(String url, Object tag, Map<String, Object> params, Map<String, String> headers,
                           List<PostFormBuilder.FileInput> files, int id) {
        super(url, tag, params, headers, id);
        this.files = files;
    }

    @Override
    protected RequestBody buildRequestBody() {
        // Example: params a=1 and b=2 with no files give the body "a=1&b=2".
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    // String.valueOf turns a null value into the text "null" rather than skipping
                    // the field.
                    form.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            return form.build();
        }
        // setType(FORM) makes the body multipart/form-data, which the file parts need.
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        for (PostFormBuilder.FileInput input : files) {
            multipart.addFormDataPart(input.key, input.filename,
                    RequestBody.create(input.file, MediaType.parse("application/octet-stream")));
        }
        return multipart.build();
    }

    @Override
    protected Request buildRequest(RequestBody body) {
        // The builder already holds url, tag and headers from the superclass constructor.
        return builder.post(body).build();
    }
}
