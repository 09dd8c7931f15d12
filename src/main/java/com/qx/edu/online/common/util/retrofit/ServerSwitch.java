/*
 * Redirects traffic to a server named at runtime. The interceptor rewrites every OkHttp request,
 * and the String overload does the same for addresses the app builds itself, including websocket
 * ones. Both go through server(), which re-reads the system property each time. It yields null,
 * meaning no change, when the property is unset, blank or not a parseable http(s) address.
 */
package com.qx.edu.online.common.util.retrofit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * Points every client the app builds at another server. When the Java system property
 * "qx.server" is set (e.g. http://127.0.0.1:8080), scheme, host and port of each address are
 * replaced by it and path and query are kept; when it is unset, addresses stay as written.
 * The property is read on every call, so it may be set after the clients were built.
 */
public class ServerSwitch {

    public static final String PROPERTY = "qx.server";

    private ServerSwitch() {
    }

    /**
     * OkHttp application interceptor that rewrites each request's address. Add it to every
     * OkHttpClient.Builder, including the ones used for websockets.
     */
    public static Interceptor interceptor() {
        return chain -> {
            HttpUrl url = chain.request().url();
            HttpUrl target = rewrite(url);
            // rewrite returns the same instance when no server is set, so the untouched request is
            // sent without copying.
            if (target == url) {
                return chain.proceed(chain.request());
            }
            return chain.proceed(chain.request().newBuilder().url(target).build());
        };
    }

    /**
     * Same rewrite for addresses built by hand. ws/wss addresses become ws/wss on the target.
     */
    public static String rewrite(String url) {
        HttpUrl server = server();
        if (server == null || url == null) {
            return url;
        }
        String scheme = "";
        String rest = url;
        // HttpUrl only parses http and https, so ws/wss are swapped for them first and swapped
        // back afterwards.
        if (url.regionMatches(true, 0, "ws:", 0, 3)) {
            scheme = "ws";
            rest = "http:" + url.substring(3);
        } else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
            scheme = "ws";
            rest = "https:" + url.substring(4);
        }
        HttpUrl parsed = HttpUrl.parse(rest);
        if (parsed == null) {
            return url;
        }
        String result = rewrite(parsed).toString();
        if (scheme.isEmpty()) {
            return result;
        }
        // http -> ws, https -> wss
        return scheme + result.substring(4);
    }

    static HttpUrl rewrite(HttpUrl url) {
        HttpUrl server = server();
        if (server == null) {
            return url;
        }
        return url.newBuilder()
                .scheme(server.scheme())
                .host(server.host())
                .port(server.port())
                .build();
    }

    private static HttpUrl server() {
        String value = System.getProperty(PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        return HttpUrl.parse(value.trim());
    }
}
