// Stand-in for OkGo's POST request (see com.lzy.okgo.OkGo): the params as a form; with a JSON
// body the params go in the query string; with files a multipart form of params and files.
package com.lzy.okgo.request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request.Builder;
import okhttp3.RequestBody;

/**
 * Picks one body in prepare: JSON wins, with the params moved to the query string. Otherwise any
 * files give a multipart form with the params as text parts, and with no files a URL-encoded form
 * is sent.
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    private String json;
    private final List<Map.Entry<String, File>> files = new ArrayList<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    public PostRequest<T> addFileParams(String key, List<File> files) {
        for (File file : files) {
            this.files.add(new java.util.AbstractMap.SimpleEntry<>(key, file));
        }
        return this;
    }

    @Override
    protected void prepare(Builder builder) {
        if (json != null) {
            builder.url(urlWithParams()).post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), json));
        } else if (!files.isEmpty()) {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) {
                body.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, File> e : files) {
                body.addFormDataPart(e.getKey(), e.getValue().getName(),
                        RequestBody.create(MediaType.get("application/octet-stream"), e.getValue()));
            }
            builder.url(url).post(body.build());
        } else {
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                body.add(e.getKey(), e.getValue());
            }
            builder.url(url).post(body.build());
        }
    }
}
