/*
 * Delivers the response body as a String, rejecting only an empty body. Errors are routed as in
 * the Gson-based callbacks: `onErrorOld` wraps any exception as a `BasicException` and calls the
 * abstract `onError(BasicException, int)`.
 */
package com.ixlavik.lingdo.utilities.basic.net.okhttp.callback;

import android.text.TextUtils;

import com.ixlavik.lingdo.utilities.basic.net.okhttp.HttpConstant;
import com.ixlavik.lingdo.utilities.basic.net.okhttp.exception.BasicException;
import com.ixlavik.lingdo.utilities.basic.net.okhttp.zhy.callback.Callback;
import com.google.gson.Gson;
import okhttp3.Call;
import okhttp3.Response;

import java.lang.reflect.Type;

public abstract class StringCallBack extends Callback<String> {
    public static final String TAG = "BasicCallback";
    protected Gson mGson;
    public Type mType;
    private long mExpireTime;

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        // The body is read once and returned unparsed, so any JSON content, whatever its code
        // field, counts as success.
        String bodyString = response.body().string();
        if (TextUtils.isEmpty(bodyString)) {
            // An empty body is reported with `HTTP_CODE_ERROR` and the parse message.
            throw new BasicException(HttpConstant.HTTP_CODE_ERROR, HttpConstant.HTTP_MSG_PARSE_ERROR, bodyString);
        }
        return bodyString;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onErrorOld(Call call, final Exception e, final int id, int httpCode){
        BasicException error = null;
        // A `BasicException` thrown while parsing passes through unchanged; any other exception
        // takes the HTTP status code as its code.
        if (e instanceof BasicException) {
            error = (BasicException) e;
        } else {
            error = new BasicException(httpCode,e.getMessage(),null);
        }
        onError(error, id);
    }

    public abstract void onError(BasicException error, int id);

}
