/*
 * Collects a URL, a method, headers, form params, files, a tag, an id, `requestMax` and two
 * timeouts through chained setters, and `build()` turns them into an `OkHttpUtils` `RequestCall`.
 * New requests default to POST, 15000 for each timeout and a `requestMax` of 1. POST puts params
 * and files into a form builder, while GET appends params to the URL. `build()` leaves the
 * collected maps untouched, so the same instance can be built again.
 */
package com.ixlavik.lingdo.utilities.basic.net.okhttp;

import android.text.TextUtils;

import com.ixlavik.lingdo.utilities.basic.net.okhttp.zhy.OkHttpUtils;
import com.ixlavik.lingdo.utilities.basic.net.okhttp.zhy.builder.OkHttpRequestBuilder;
import com.ixlavik.lingdo.utilities.basic.net.okhttp.zhy.builder.PostFormBuilder;
import com.ixlavik.lingdo.utilities.basic.net.okhttp.zhy.request.RequestCall;
import com.ixlavik.lingdo.utilities.basic.utils.HttpUtil;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class HttpRequest {
	private static final String TAG = "HttpRequest";
	private static final String CONTENT_TYPE_JSON = "application/json; charset=utf-8";
	private String mUrl;
	private boolean isNeedCache;
	private Map<String, String> mHeaders;
	private Map<String, String> mParams;
	private Map<String, File> mFiles;
	private Method method;
	private Object mTag;
	private int mId;
	private String apiVersion;

	private int requestMax = 1;
	/**
	 * 15 * 1000 = 15000. Both timeouts are handed to the `RequestCall` only after the builder has
	 * built it.
	 */
	private int connTimeOut = 15*1000;
	private int readTimeOut = 15*1000;

	public HttpRequest(String url) {
		this.method = Method.POST;
		mUrl = url;
		isNeedCache = true;
		// LinkedHashMap keeps insertion order, so headers, params and files reach the builder in
		// the order they were added; a repeated key replaces the value but keeps its first
		// position.
		mHeaders = new LinkedHashMap<>();
		mParams = new LinkedHashMap<>();
		mFiles = new LinkedHashMap<>();
	}

	/**
	 * Builds a request whose parameters are the given values as strings; null values become "".
	 */
	public static HttpRequest convert(String url, HashMap<String, ?> params) {
		HttpRequest request = new HttpRequest(url);

		// A null or empty map leaves the request with no params, and null keys are skipped.
		if (params != null && params.size() > 0) {
			HashMap<String,String> paramsStr = new HashMap<String,String>();
			Set<String> keySet = params.keySet();
			for (String key : keySet) {
				if (null != key) {
					// Values are stringified with `toString()`; for example `{page: 2, q: null}`
					// becomes page="2" and q="".
					String value = null == params.get(key) ? "" : params.get(key).toString();
					paramsStr.put(key, value);
				}
			}
			request.params(paramsStr);
		}
		return request;
	}

	public enum Method {
		GET("GET"), POST("POST");
		private String methodName;

		Method(String methodName) {
			this.methodName = methodName;
		}
	}

	public HttpRequest method(Method method) {
		this.method = method;
		return this;
	}

	public HttpRequest url(String url) {
		this.mUrl = url;
		return this;
	}

	public String getUrl() {
		return mUrl;
	}

	public HttpRequest setCacheHead(long time) {
		// A time of 60 gives "public, max-age=60"; calling it again replaces the earlier value
		// because the header key is the same.
		addHeader("Cache-Control", "public, max-age=" + time);
		return this;
	}

	public HttpRequest addHeader(String key, String value) {
		mHeaders.put(key, value);
		return this;
	}

	public HttpRequest headers(Map<String, String> headers) {
		// Merges into the existing headers rather than replacing them; on a clash the new value
		// wins.
		mHeaders.putAll(headers);
		return this;
	}

	public HttpRequest params(Map<String, String> params) {
		// Like `headers()`, this adds to the params already set, so earlier keys stay unless
		// overwritten.
		mParams.putAll(params);
		return this;
	}

	public HttpRequest addParam(String key, String param) {
		mParams.put(key, param);
		return this;
	}

	public HttpRequest ApiVersion(String apiVersion){
		this.apiVersion = apiVersion;
		return this;
	}

	public HttpRequest addFile(String key, File file ) {
		mFiles.put(key,file);
		return this;
	}

	public HttpRequest tag(Object tag) {
		mTag = tag;
		return this;
	}

	public HttpRequest id(int id) {
		mId = id;
		return this;
	}

	public HttpRequest requestMax(int requestMax){
		this.requestMax = requestMax;
		return this;
	}

	public HttpRequest connTimeOut(int connTimeOut){
		this.connTimeOut = connTimeOut;
		return this;
	}

	public HttpRequest readTimeOut(int readTimeOut){
		this.readTimeOut = readTimeOut;
		return this;
	}

	public RequestCall build() {
		OkHttpRequestBuilder builder = null;
		String url = mUrl;
		if (method == Method.POST) {
			PostFormBuilder pBuilder = OkHttpUtils.post();
			if (mParams != null && !mParams.isEmpty()) {
				pBuilder.params(mParams);
			}
			if (mFiles != null && !mFiles.isEmpty()) {
				for (String key : mFiles.keySet()) {
					// Each file becomes a form part named by its map key, with `File.getName()` as
					// the part's file name.
					pBuilder.addFile(key, mFiles.get(key).getName(), mFiles.get(key));
				}
			}
			builder =  pBuilder;
		} else {
			builder =  OkHttpUtils.get();
			// GET sends params in the query string and ignores files. They go on a copy of mUrl,
			// so each build() adds them once to the URL as it was set.
			url = HttpUtil.appendUrlParams(mUrl, mParams);
		}

		// An empty or null URL is not passed to the builder.
		if (!TextUtils.isEmpty(url)) {
			builder.url(url);
		}
		if (mHeaders != null && !mHeaders.isEmpty()) {
			builder.headers(mHeaders);
		}
		if (mTag != null) {
			builder.tag(mTag);
		}
		// An id of 0 or below, including the unset default, is not passed on.
		if (mId > 0) {
			builder.id(mId);
		}
		RequestCall requestCall = builder.build();
		// These settings go on the built `RequestCall`, not on the builder, so they are applied
		// after `builder.build()`.
		requestCall.setRequestMax(requestMax);
		requestCall.connTimeOut(connTimeOut);
		requestCall.readTimeOut(readTimeOut);
		return requestCall;
	}
}
