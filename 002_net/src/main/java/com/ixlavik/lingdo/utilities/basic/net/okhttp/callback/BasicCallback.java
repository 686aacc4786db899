/*
 * Parses a JSON body into the subclass's type argument T with Gson, but only when the body's
 * top-level `code` equals 0; every other outcome is thrown as a `BasicException`. The target type
 * is read once, in the constructor, from the subclass's generic superclass. Errors that reach
 * `onErrorOld` are turned into a `BasicException` and passed to the subclass's abstract
 * `onError(BasicException, int)`, while the `Call`-based `onError` does nothing.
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

import org.json.JSONObject;

public abstract class BasicCallback<T> extends Callback<T> {
    public static final String TAG = "BasicCallback";
    protected Gson mGson = new Gson();
    public Type mType;
    private long mExpireTime;

    public BasicCallback() {
        // The callback must be created as a parameterised subclass, such as an anonymous `new
        // BasicCallback<User>(){...}`; otherwise the constructor throws.
        mType = getSuperclassTypeParameter(getClass());
    }

    public BasicCallback(long expireTime){
        mType = getSuperclassTypeParameter(getClass());
        mExpireTime = expireTime;
    }

    public static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        // Only the direct superclass is checked: if class B extends A and A extends
        // `BasicCallback<User>`, B's superclass is the plain class A, so this throws.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameter = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameter.getActualTypeArguments()[0]);
    }
	@Override
	public T parseNetworkResponse(Response response, int id) throws Exception {
		// The body can be read only once, so the same string is used for the empty check, the code
		// check and the Gson parse.
		String bodyString = response.body().string();
		if (TextUtils.isEmpty(bodyString)) {
			throw new BasicException(HttpConstant.HTTP_CODE_ERROR, HttpConstant.HTTP_MSG_PARSE_ERROR, bodyString);
		}
        T data = null;
		try {
            // 尝试提取code，判断返回结果
			JSONObject jObj = new JSONObject(bodyString);
			Integer code = null;

			if (jObj != null) {
				if(jObj.has(HttpConstant.KEY_RESPONSE_CODE)){
					code = jObj.getInt(HttpConstant.KEY_RESPONSE_CODE);
				}
			}

			// A missing code or any non-zero code, for example `{"code":5,...}`, has the whole
			// body deserialised into a `BasicException` and thrown, so the server's fields travel
			// to `onError`.
			if (code == null || code != HttpConstant.HTTP_CODE_SUCCEED) {
				throw mGson.fromJson(bodyString, BasicException.class);
			}

			data = mGson.fromJson(bodyString, mType);
            if (data == null) {
                throw new BasicException(HttpConstant.HTTP_CODE_ERROR, HttpConstant.HTTP_MSG_PARSE_ERROR, bodyString);
            }

        } catch (BasicException e) {
            throw e;
        } catch (Exception e) {
            // Other failures, such as invalid JSON or a non-numeric code that `getInt` rejects,
            // become `HTTP_CODE_ERROR` with the cause's message appended and the raw body kept.
            throw new BasicException(HttpConstant.HTTP_CODE_ERROR,HttpConstant.HTTP_MSG_PARSE_ERROR+":"+e.getMessage(), bodyString);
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
            // Non-`BasicException` errors take the HTTP status code passed in as their code and
            // have no body.
            error = new BasicException(httpCode,e.getMessage(),null);
        }
        onError(error, id);
    }

    public abstract void onError(BasicException error, int id);

}
