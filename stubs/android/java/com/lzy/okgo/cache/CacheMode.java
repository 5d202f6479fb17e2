// Stand-in for OkGo's cache modes (see com.lzy.okgo.OkGo).
package com.lzy.okgo.cache;

public enum CacheMode {
    /** The last answer kept for the same request is delivered first, then the network's answer. */
    FIRST_CACHE_THEN_REQUEST
}
