/*
 * Exercises HttpRequest against a local MockWebServer. Each test queues canned responses, builds a
 * request and hands it a callback that stores whatever it receives in the shared result reference.
 * outcome() then idles the main looper until that reference is filled, and the test checks both
 * the stored value and the request the server recorded. Because outcome() waits for a non-null
 * value, a test that sends a second request must reset result to null first. MockWebServer serves
 * queued responses in order, one per request.
 */
package com.ixlavik.lingdo.utilities.basic.net.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixlavik.lingdo.utilities.basic.net.okhttp.callback.BasicCallback;
import com.ixlavik.lingdo.utilities.basic.net.okhttp.callback.GsonCallBack;
import com.ixlavik.lingdo.utilities.basic.net.okhttp.callback.StringCallBack;
import com.ixlavik.lingdo.utilities.basic.net.okhttp.exception.BasicException;
import com.ixlavik.lingdo.utilities.basic.net.okhttp.zhy.callback.Callback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    /**
     * JSON model for the envelope the server sends; a body with only code and desc still parses,
     * leaving data null.
     */
    public static class Echo {
        int code;
        String desc;
        Map<String, String> data;
    }

    private MockWebServer server;
    /**
     * Written by the callbacks and read by outcome(); the atomic reference makes a write from
     * another thread visible to the test thread.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        // A new server per test, so url() differs between tests and no queued response carries
        // over into the next one.
        server = new MockWebServer();
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private String url() {
        return server.url("/api").toString();
    }

    private void answer(int status, String body) {
        server.enqueue(new MockResponse().setResponseCode(status).setBody(body));
    }

    /** Runs the main looper until the callback has been handed an outcome. */
    private Object outcome() throws InterruptedException {
        // Ten-second deadline: if no callback fires, null is returned and the caller's assertion
        // fails instead of the test hanging.
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            // Each pass runs whatever callbacks have been posted to the main looper, then sleeps
            // briefly to let the network request progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }

    /**
     * Either outcome ends up in result, a parsed Echo on success or the BasicException on failure,
     * so tests tell them apart by type.
     */
    private Callback<Echo> basic() {
        return new BasicCallback<Echo>() {
            @Override
            public void onResponse(Echo response, int id) {
                result.set(response);
            }

            @Override
            public void onError(BasicException error, int id) {
                result.set(error);
            }
        };
    }

    private Callback<String> string() {
        return new StringCallBack() {
            @Override
            public void onResponse(String response, int id) {
                result.set(response);
            }

            @Override
            public void onError(BasicException error, int id) {
                result.set(error);
            }
        };
    }

    @Test
    public void postParsesParamsIntoModelAndSendsHeaders() throws Exception {
        answer(200, "{\"code\":0,\"desc\":\"ok\",\"data\":{\"name\":\"ada\"}}");
        // No method is set, and the server sees a POST whose form body keeps the order the params
        // were added: name=ada&level=3.
        new HttpRequest(url()).addParam("name", "ada").addParam("level", "3")
                .addHeader("X-Token", "t1").build().execute(basic());

        Echo echo = (Echo) outcome();
        assertEquals("ada", echo.data.get("name"));
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("name=ada&level=3", request.getBody().readUtf8());
        assertEquals("t1", request.getHeader("X-Token"));
    }

    @Test
    public void postWithFileIsMultipart() throws Exception {
        File file = File.createTempFile("save", ".txt");
        FileOutputStream out = new FileOutputStream(file);
        out.write("saved game".getBytes("UTF-8"));
        out.close();
        answer(200, "{\"code\":0}");
        // Adding a file switches the body to multipart/form-data; the plain param slot goes in as
        // its own part beside the file part, which carries the file's name and contents.
        new HttpRequest(url()).addParam("slot", "1").addFile("save", file).build().execute(basic());

        assertTrue(outcome() instanceof Echo);
        RecordedRequest request = server.takeRequest();
        assertTrue(request.getHeader("Content-Type").startsWith("multipart/form-data"));
        String body = request.getBody().readUtf8();
        assertTrue(body.contains("filename=\"" + file.getName() + "\""));
        assertTrue(body.contains("saved game"));
        assertTrue(body.contains("name=\"slot\""));
    }

    @Test
    public void nonZeroCodeAndEmptyBodyAreBasicExceptions() throws Exception {
        // A 200 response whose code is non-zero becomes a BasicException carrying that code and
        // desc, here 1001 and token expired.
        answer(200, "{\"code\":1001,\"desc\":\"token expired\"}");
        new HttpRequest(url()).build().execute(basic());
        BasicException error = (BasicException) outcome();
        assertEquals(1001, error.getCode());
        assertEquals("token expired", error.getDesc());

        result.set(null);
        // An error code still wins when the envelope also carries data.
        answer(200, "{\"code\":4094,\"desc\":\"quay closed\",\"data\":{\"reopens\":\"2026-12-20\"}}");
        new HttpRequest(url()).build().execute(basic());
        error = (BasicException) outcome();
        assertEquals(4094, error.getCode());
        assertEquals("quay closed", error.getDesc());

        result.set(null);
        // An empty 200 body is reported as HttpConstant.HTTP_CODE_ERROR, not as the HTTP status.
        answer(200, "");
        new HttpRequest(url()).build().execute(basic());
        assertEquals(HttpConstant.HTTP_CODE_ERROR, ((BasicException) outcome()).getCode());
    }

    @Test
    public void getSendsParamsInQuery() throws Exception {
        answer(200, "{\"code\":0,\"desc\":\"gson\"}");
        // For GET the params go into the query string, encoded so the space in a b becomes a plus:
        // /api?q=a+b&page=2.
        new HttpRequest(url()).method(HttpRequest.Method.GET).addParam("q", "a b").addParam("page", "2")
                .build().execute(new GsonCallBack<Echo>() {
                    @Override
                    public void onResponse(Echo response, int id) {
                        result.set(response);
                    }

                    @Override
                    public void onError(BasicException error, int id) {
                        result.set(error);
                    }
                });
        assertEquals("gson", ((Echo) outcome()).desc);
        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        assertEquals("/api?q=a+b&page=2", request.getPath());

        result.set(null);
        answer(200, "plain text");
        // A URL that already has a query keeps it, and the params are appended after an ampersand:
        // /api?v=1&page=3.
        new HttpRequest(url() + "?v=1").method(HttpRequest.Method.GET).addParam("page", "3")
                .build().execute(string());
        assertEquals("plain text", outcome());
        assertEquals("/api?v=1&page=3", server.takeRequest().getPath());
    }

    @Test
    public void httpErrorCarriesItsStatus() throws Exception {
        // A non-2xx status reaches onError with the status itself, 500, as the exception code.
        answer(500, "boom");
        new HttpRequest(url()).build().execute(string());
        assertEquals(500, ((BasicException) outcome()).getCode());
    }

    @Test
    public void failedConnectionIsTriedUpToRequestMax() throws Exception {
        // The server drops the connection at once; requestMax(1) allows no second attempt, so the
        // error code is HttpConstant.HTTP_HTTP_ERROR.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        new HttpRequest(url()).requestMax(1).build().execute(string());
        assertEquals(HttpConstant.HTTP_HTTP_ERROR, ((BasicException) outcome()).getCode());

        result.set(null);
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        // The first attempt is dropped, and the retry allowed by requestMax(2) gets this queued
        // response.
        answer(200, "second try");
        new HttpRequest(url()).requestMax(2).build().execute(string());
        assertEquals("second try", outcome());
    }

    @Test
    public void convertMakesStringParams() throws Exception {
        HashMap<String, Object> params = new HashMap<>();
        params.put("n", 5);
        // Values are Objects: 5 is expected to appear as n=5 and the null value as an empty none=.
        params.put("none", null);
        answer(200, "ok");
        HttpRequest.convert(url(), params).method(HttpRequest.Method.GET).build().execute(string());
        assertEquals("ok", outcome());
        String url = server.takeRequest().getPath();
        // HashMap gives no fixed order, so only containment is checked; the path is passed as the
        // failure message.
        assertTrue(url, url.contains("n=5"));
        assertTrue(url, url.contains("none="));
    }
}
