// Stand-in for OkGo's StringCallback (see com.lzy.okgo.OkGo): receives the answer's text on the
// main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    /** A failed connection or an HTTP status other than 2xx. */
    public void onError(Response<String> response) {
    }

    /** A kept answer delivered before the network's (CacheMode.FIRST_CACHE_THEN_REQUEST). */
    public void onCacheSuccess(Response<String> response) {
        onSuccess(response);
    }
}
