/*
 * Builds a POST whose params go into the body rather than the url. Files added with addFile are
 * stored as FileInput entries. PostFormRequest sends the params url-encoded when the list is
 * empty, and as multipart parts with the files otherwise.
 */
package com.calravio.core.okhttp.builder;

import com.calravio.core.okhttp.request.PostFormRequest;
import com.calravio.core.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A form post; with files it becomes multipart.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    /**
     * Starts empty and never null, so PostFormRequest can test isEmpty to choose the body type.
     */
    private final List<FileInput> files = new ArrayList<>();

    @Override
    public RequestCall build() {
        // The plain url is passed, not urlWithParams, because the params belong in the form body.
        return new PostFormRequest(url, tag, params, headers, files, id).build();
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new FileInput(name, filename, file));
        return this;
    }

    /**
     * key is the form field name and filename the name sent in the part header; the file's
     * contents are read only when the body is written.
     */
    public static class FileInput {
        public final String key;
        public final String filename;
        public final File file;

        public FileInput(String name, String filename, File file) {
            this.key = name;
            this.filename = filename;
            this.file = file;
        }
    }
}
