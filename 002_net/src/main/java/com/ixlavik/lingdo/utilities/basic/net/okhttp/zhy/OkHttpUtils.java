/*
 * Static factories that return a new builder on every call, so no settings carry over between
 * requests.
 */
package com.ixlavik.lingdo.utilities.basic.net.okhttp.zhy;

import com.ixlavik.lingdo.utilities.basic.net.okhttp.zhy.builder.OkHttpRequestBuilder;
import com.ixlavik.lingdo.utilities.basic.net.okhttp.zhy.builder.PostFormBuilder;

/**
 * Entry point of the request layer: a builder per request.
 */
public class OkHttpUtils {

    /**
     * Its build always posts, with an empty form when no params or files are added.
     */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /** A plain builder sends GET. */
    public static OkHttpRequestBuilder get() {
        return new OkHttpRequestBuilder();
    }
}
