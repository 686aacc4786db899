/*
 * Runs one Request on a client derived from a shared OkHttpClient with this call's timeouts,
 * retrying by re-enqueueing the same Request. Connection failures are retried, with the attempt
 * number counting up from 1; a non-2xx status or a parse error ends the call at once. Every
 * outcome is posted to the main looper, so all callback methods except parseNetworkResponse run on
 * the main thread.
 */
package com.ixlavik.lingdo.utilities.basic.net.okhttp.zhy.request;

import android.os.Handler;
import android.os.Looper;

import com.ixlavik.lingdo.utilities.basic.net.okhttp.HttpConstant;
import com.ixlavik.lingdo.utilities.basic.net.okhttp.zhy.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One built request. execute runs it asynchronously, tries it up to requestMax times while it
 * fails to connect, and hands the outcome to the callback on the main thread.
 */
public class RequestCall {
    // Retries are requestMax's alone.
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().retryOnConnectionFailure(false).build();

    private final Request request;
    private final int id;
    /**
     * Counts total attempts, not retries: 1 means no retry, and 0 or less still makes one attempt.
     */
    private int requestMax = 1;
    /**
     * Milliseconds; left at 0, OkHttp applies no timeout.
     */
    private long connTimeOut;
    private long readTimeOut;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public RequestCall setRequestMax(int requestMax) {
        this.requestMax = requestMax;
        return this;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public <T> void execute(Callback<T> callback) {
        // newBuilder shares the base client's connection pool and dispatcher and overrides only
        // the timeouts.
        OkHttpClient client = CLIENT.newBuilder()
                .connectTimeout(connTimeOut, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeOut, TimeUnit.MILLISECONDS)
                .build();
        enqueue(client, 1, callback);
    }

    private <T> void enqueue(final OkHttpClient client, final int attempt, final Callback<T> callback) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // With requestMax 3, the failures of attempts 1 and 2 re-enqueue, and attempt 3's
                // failure is reported with HttpConstant.HTTP_HTTP_ERROR, since no status arrived.
                if (attempt < requestMax) {
                    enqueue(client, attempt + 1, callback);
                } else {
                    sendError(callback, call, e, HttpConstant.HTTP_HTTP_ERROR);
                }
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    // For example, a 404 goes to the callback with httpCode 404 and no retry; the
                    // return still runs the finally block.
                    if (!response.isSuccessful()) {
                        sendError(callback, call, new IOException("request failed, response's code is : "
                                + response.code()), response.code());
                        return;
                    }
                    // Parsing runs here on the network thread, before finally closes the response,
                    // so it must finish reading the body.
                    final T data = callback.parseNetworkResponse(response, id);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(data, id);
                        }
                    });
                } catch (Exception e) {
                    // A parse failure is reported with the status that did arrive, such as 200.
                    sendError(callback, call, e, response.code());
                } finally {
                    response.close();
                }
            }
        });
    }

    private void sendError(final Callback<?> callback, final Call call, final Exception e, final int httpCode) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
                callback.onErrorOld(call, e, id, httpCode);
            }
        });
    }
}
