// Stand-in for OkGo's request builder (see com.lzy.okgo.OkGo): headers, params and cache mode, sent
// with OkHttp; the callback runs on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request.Builder;

/**
 * Collects headers and params, lets the subclass build the OkHttp request in prepare, enqueues it
 * on the shared client and posts each outcome to the main thread. Unlike OkGo, which keeps cached
 * answers in a database, this stub keeps them in a static in-memory map keyed by url plus params,
 * lost when the process ends; any non-null cache mode acts as first-cache-then-request, and only
 * 2xx answers are stored.
 */
public abstract class Request<T, R extends Request<T, R>> {

    private static final Map<String, String> CACHE = new ConcurrentHashMap<>();

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private final Builder builder = new Builder();
    private CacheMode cacheMode;

    Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        // a header not known yet (a token read after the request starts) is not sent
        if (value != null) {
            builder.header(key, value);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, Object value) {
        params.put(key, String.valueOf(value));
        return (R) this;
    }

    /** isReplace, as OkGo has it; a key holds one value here either way. */
    public R params(String key, String value, boolean... isReplace) {
        return params(key, (Object) value);
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /** The URL with the params in its query string. */
    protected HttpUrl urlWithParams() {
        HttpUrl.Builder b = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            b.addQueryParameter(e.getKey(), e.getValue());
        }
        return b.build();
    }

    protected abstract void prepare(Builder builder);

    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        prepare(builder);
        final String cacheKey = url + params;
        final String cached = cacheMode == null ? null : CACHE.get(cacheKey);
        if (cached != null) {
            main.post(() -> callback.onCacheSuccess(new Response<>(cached, 200, null)));
        }
        OkGo.CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(new Response<>(null, 0, e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                final String body = response.body() == null ? null : response.body().string();
                final int code = response.code();
                response.close();
                if (!response.isSuccessful()) {
                    main.post(() -> callback.onError(new Response<>(body, code, null)));
                    return;
                }
                if (cacheMode != null) {
                    CACHE.put(cacheKey, body);
                }
                main.post(() -> callback.onSuccess(new Response<>(body, code, null)));
            }
        });
    }
}
