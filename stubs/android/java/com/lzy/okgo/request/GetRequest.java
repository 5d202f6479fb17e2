// Stand-in for OkGo's GET request (see com.lzy.okgo.OkGo): the params go in the query string.
package com.lzy.okgo.request;

import okhttp3.Request.Builder;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected void prepare(Builder builder) {
        builder.url(urlWithParams()).get();
    }
}
