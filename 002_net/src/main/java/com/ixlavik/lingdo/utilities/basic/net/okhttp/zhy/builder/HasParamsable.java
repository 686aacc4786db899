/*
 * Builders with parameters take either a whole map at once or one key-value pair per call.
 */
package com.ixlavik.lingdo.utilities.basic.net.okhttp.zhy.builder;

import java.util.Map;

public interface HasParamsable {
    public OkHttpRequestBuilder params(Map<String, String> params);

    public OkHttpRequestBuilder addParams(String key, String val);
}
