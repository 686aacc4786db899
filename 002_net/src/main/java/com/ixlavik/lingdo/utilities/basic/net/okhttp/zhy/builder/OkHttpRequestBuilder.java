/*
 * Base request builder: setters record settings and return this for chaining. request() turns the
 * settings into an OkHttp Request, which build() wraps with id in a RequestCall.
 */
package com.ixlavik.lingdo.utilities.basic.net.okhttp.zhy.builder;

import com.ixlavik.lingdo.utilities.basic.net.okhttp.zhy.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Collects url, headers, tag and id; build() makes a GET request unless a subclass gives a body.
 */
public class OkHttpRequestBuilder {
    protected String url;
    protected Object tag;
    /**
     * Insertion-ordered; headers() merges maps, so a later value for the same name replaces the
     * earlier one.
     */
    protected Map<String, String> headers = new LinkedHashMap<>();
    /**
     * Passed through RequestCall to every callback so that one callback can tell requests apart;
     * it stays 0 when never set.
     */
    protected int id;

    public OkHttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public OkHttpRequestBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public OkHttpRequestBuilder headers(Map<String, String> headers) {
        this.headers.putAll(headers);
        return this;
    }

    public OkHttpRequestBuilder id(int id) {
        this.id = id;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(request(null), id);
    }

    /** A null body gives GET, any other POST. */
    protected Request request(RequestBody body) {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // header() replaces rather than adds, so each name is sent once.
            builder.header(header.getKey(), header.getValue());
        }
        return body == null ? builder.get().build() : builder.post(body).build();
    }
}
