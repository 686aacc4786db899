/*
 * Captures T from the subclass and routes errors to `onError(BasicException, int)` just as
 * `BasicCallback` does, but parses the whole body into T with Gson without looking at any code
 * field. A body that reports a failure code is therefore still delivered as a successful T if Gson
 * can map it. Only an empty body or a Gson failure becomes a `BasicException`.
 */
package com.ixlavik.lingdo.utilities.basic.net.okhttp.callback;

import android.text.TextUtils;

import com.ixlavik.lingdo.utilities.basic.net.okhttp.HttpConstant;
import com.ixlavik.lingdo.utilities.basic.net.okhttp.exception.BasicException;
import com.ixlavik.lingdo.utilities.basic.net.okhttp.zhy.callback.Callback;
import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import okhttp3.Call;
import okhttp3.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class GsonCallBack<T> extends Callback<T> {
    public static final String TAG = "BasicCallback";
    protected Gson mGson = new Gson();
    public Type mType;
    private long mExpireTime;

    public GsonCallBack() {
        // The subclass must supply a type argument directly, such as `new
        // GsonCallBack<List<Item>>(){...}`, or the constructor throws "Missing type parameter."
        mType = getSuperclassTypeParameter(getClass());
    }

    public GsonCallBack(long expireTime){
        mType = getSuperclassTypeParameter(getClass());
        mExpireTime = expireTime;
    }

    public static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameter = (ParameterizedType) superclass;
        // Canonicalising turns the reflected argument into a Gson type that `fromJson` can use for
        // generic targets such as `List<Item>`.
        return $Gson$Types.canonicalize(parameter.getActualTypeArguments()[0]);
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        String bodyString = response.body().string();
        // An empty body is rejected before Gson runs, with `HTTP_CODE_ERROR` and the parse
        // message.
        if (TextUtils.isEmpty(bodyString)) {
            throw new BasicException(HttpConstant.HTTP_CODE_ERROR,HttpConstant.HTTP_MSG_PARSE_ERROR,bodyString);
        }

        T data = null;

        try{
            // Unlike `BasicCallback`, a null result from Gson is returned as it is rather than
            // rejected.
            data = mGson.fromJson(bodyString,  mType);
        }catch (Exception e) {
            // Any Gson exception is wrapped with `HTTP_CODE_ERROR`, the parse message plus the
            // cause's message, and the raw body.
            throw new BasicException( HttpConstant.HTTP_CODE_ERROR,HttpConstant.HTTP_MSG_PARSE_ERROR+":"+e.getMessage(), bodyString);
        }
        return data;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onErrorOld(Call call, final Exception e, final int id, int httpCode){
        BasicException error = null;
        if (e instanceof BasicException) {
            error = (BasicException) e;
        } else {
            // Transport or other errors take the HTTP status code passed in and carry no body.
            error = new BasicException(httpCode,e.getMessage(),null);
        }
        onError(error, id);
    }

    public abstract void onError(BasicException error, int id);

}
