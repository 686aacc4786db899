/*
 * Runs the library against a MockWebServer whose dispatcher echoes each request's params inside a
 * {code, desc, data} JSON body. It sends a POST and a GET and waits until both callbacks have run.
 * It then initialises the server switch manager, registers two entries with different statuses and
 * prints the URL resolved for each id.
 */
package com.ixlavik.lingdo.utilities.basic.net;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.ixlavik.lingdo.utilities.basic.net.okhttp.HttpRequest;
import com.ixlavik.lingdo.utilities.basic.net.okhttp.callback.BasicCallback;
import com.ixlavik.lingdo.utilities.basic.net.okhttp.callback.StringCallBack;
import com.ixlavik.lingdo.utilities.basic.net.okhttp.exception.BasicException;
import com.ixlavik.lingdo.utilities.basic.net.switchs.CacheUtils;
import com.ixlavik.lingdo.utilities.basic.net.switchs.LingdoSwitchManager;
import com.ixlavik.lingdo.utilities.basic.net.switchs.LingdoSwitchManagerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** An app's use of the library against a loopback server that echoes the params it received. */
@RunWith(RobolectricTestRunner.class)
public class NetExample {
    /**
     * Shaped like the echo body: code is always 0, and data maps each received param name to its
     * value.
     */
    public static class Player {
        int code;
        Map<String, String> data;
    }

    /**
     * Counts answers from either callback, success or error, so the wait loop ends after two.
     */
    private final AtomicInteger answers = new AtomicInteger();

    @Test
    public void run() throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                if ("POST".equals(request.getMethod())) {
                    // A form-encoded body such as "name=Ada&level=7" has query syntax, so setting
                    // it as the query lets HttpUrl parse POST params the same way as GET ones.
                    url = url.newBuilder().encodedQuery(request.getBody().readUtf8()).build();
                }
                Map<String, Object> params = new LinkedHashMap<>();
                for (String name : url.queryParameterNames()) {
                    // For a repeated name only the first value is kept, since queryParameter
                    // returns that one.
                    params.put(name, url.queryParameter(name));
                }
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("code", 0);
                body.put("desc", "ok");
                body.put("data", params);
                return new MockResponse().setBody(new Gson().toJson(body));
            }
        });
        server.start();
        // The server picks a free local port, so the URL is only known after start().
        String url = server.url("/player").toString();

        new HttpRequest(url).addParam("name", "Ada").addParam("level", "7").build()
                .execute(new BasicCallback<Player>() {
                    @Override
                    public void onResponse(Player player, int id) {
                        System.out.println("POST -> code " + player.code + ", data " + player.data);
                        answers.incrementAndGet();
                    }

                    @Override
                    public void onError(BasicException error, int id) {
                        System.out.println("POST error " + error.getCode() + " " + error.getDesc());
                        answers.incrementAndGet();
                    }
                });
        new HttpRequest(url).method(HttpRequest.Method.GET).addParam("page", "2").build()
                .execute(new StringCallBack() {
                    @Override
                    public void onResponse(String body, int id) {
                        System.out.println("GET -> " + body);
                        answers.incrementAndGet();
                    }

                    @Override
                    public void onError(BasicException error, int id) {
                        System.out.println("GET error " + error.getCode() + " " + error.getDesc());
                        answers.incrementAndGet();
                    }
                });
        // Waits at most 10 seconds for both answers.
        long end = System.currentTimeMillis() + 10000;
        while (answers.get() < 2 && System.currentTimeMillis() < end) {
            // Callbacks are posted to the main looper, which under Robolectric only runs them when
            // the test idles it here.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Shut down only after the wait, so neither request loses its server.
        server.shutdown();

        LingdoSwitchManager manager = LingdoSwitchManager.getInstance();
        // init receives the application before any server is added.
        manager.init(RuntimeEnvironment.getApplication());
        manager.addLingdoServer(LingdoSwitchManagerTest.server("login", CacheUtils.SERVER_STATUS_OFFICIAL));
        manager.addLingdoServer(LingdoSwitchManagerTest.server("pay", CacheUtils.SERVER_STATUS_SANDBOX));
        System.out.println("login -> " + manager.getLingdoServerUrl("login"));
        System.out.println("pay -> " + manager.getLingdoServerUrl("pay"));
    }
}
