/*
 * Form POST builder: params and files collect in call order. build() picks the body type from
 * whether any file was added, then hands the body to the base request(), so url, tag, headers and
 * id still apply.
 */
package com.ixlavik.lingdo.utilities.basic.net.okhttp.zhy.builder;

import com.ixlavik.lingdo.utilities.basic.net.okhttp.zhy.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * POST of form params; a multipart body once a file is added.
 */
public class PostFormBuilder extends OkHttpRequestBuilder implements HasParamsable {
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    private final Map<String, String> params = new LinkedHashMap<>();
    /**
     * Each entry is {field name, file name, File}, cast back in that order in build().
     */
    private final List<Object[]> files = new ArrayList<>();

    /**
     * Returns the base type, so a chain after params or addParams can no longer reach addFile.
     */
    @Override
    public OkHttpRequestBuilder params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    @Override
    public OkHttpRequestBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new Object[] {name, filename, file});
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body;
        if (files.isEmpty()) {
            // With no files the body is application/x-www-form-urlencoded, such as
            // name=Ada&level=7.
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        } else {
            // multipart/form-data: all text params come first, then each file as an
            // application/octet-stream part.
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Object[] file : files) {
                multipart.addFormDataPart((String) file[0], (String) file[1],
                        RequestBody.create(OCTET_STREAM, (File) file[2]));
            }
            body = multipart.build();
        }
        return new RequestCall(request(body), id);
    }
}
