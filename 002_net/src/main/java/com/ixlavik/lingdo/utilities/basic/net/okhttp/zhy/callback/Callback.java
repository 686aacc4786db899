/*
 * Each failure calls onError and then onErrorOld in one main-thread task, so a subclass can handle
 * either or both.
 */
package com.ixlavik.lingdo.utilities.basic.net.okhttp.zhy.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * What RequestCall hands the outcome to, on the main thread. parseNetworkResponse runs on the
 * network thread; whatever it throws goes to onError and onErrorOld.
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    /** Like onError, with the HTTP status, or HttpConstant.HTTP_HTTP_ERROR when none came. */
    public abstract void onErrorOld(Call call, Exception e, int id, int httpCode);

    /**
     * Receives whatever parseNetworkResponse returned, null included.
     */
    public abstract void onResponse(T response, int id);
}
