package com.soldeza.lxqw;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * What the tests share: a local HTTP server set as the JVM's http proxy, which answers each
 * request by its absolute URL with what a test put there and keeps the URLs asked, and RxJava
 * schedulers that run the io and main-thread work at once on the calling thread.
 */
public final class TestSupport {
    private static HttpServer sServer;
    private static final Map<String, String> sAnswers = new ConcurrentHashMap<>();
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private TestSupport() {
    }

    /** Starts the server once, forgets earlier answers and requests, and runs Rx work at once. */
    public static void setUp() throws IOException {
        if (sServer == null) {
            sServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            sServer.createContext("/", exchange -> {
                String url = exchange.getRequestURI().toString();
                requests.add(url);
                String body = answerFor(url);
                byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type",
                        body != null && body.startsWith("{") ? "application/json; charset=utf-8" : "text/html; charset=utf-8");
                exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            });
            sServer.start();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(sServer.getAddress().getPort()));
        sAnswers.clear();
        requests.clear();

        RxJavaHooks.reset();
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
    }

    /** Answers every URL that starts with urlPrefix (the longest prefix wins) with body. */
    public static void answer(String urlPrefix, String body) {
        sAnswers.put(urlPrefix, body);
    }

    private static String answerFor(String url) {
        String best = null;
        for (String prefix : sAnswers.keySet()) {
            if (url.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                best = prefix;
            }
        }
        return best == null ? null : sAnswers.get(best);
    }
}
