/*
 * Serves test images from a local HTTP server on a port the system picks, and points Picasso's
 * process-wide instance at it; tests open it in try-with-resources so close stops the server. Each
 * request's raw path is added to paths in arrival order, in a list the tests can read while the
 * server thread writes to it.
 */
package com.veltetro.answer.grade6.khmer;

import com.squareup.picasso.Cache;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;

/**
 * The image host, on 127.0.0.1: for a path ending in _N.jpg it serves a PNG 100 + N pixels wide and 1 high. Picasso
 * is handed a client that sends the chapters' URLs here, and no memory cache.
 */
public final class ImageHost implements AutoCloseable {
    /**
     * Anchored at the end: /p/page_12.jpg gives 12, hence a 112-pixel-wide image.
     */
    private static final Pattern NUMBER = Pattern.compile("_(\\d+)\\.jpg$");
    public final List<String> paths = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public ImageHost() throws Exception {
        // Port 0 lets the system choose a free port; a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getRawPath());
            Matcher number = NUMBER.matcher(exchange.getRequestURI().getRawPath());
            byte[] body = number.find() ? png(Integer.parseInt(number.group(1))) : new byte[0];
            // A path without _N.jpg gets 404 with length -1, which sends no body.
            exchange.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        useFor(server.getAddress().getPort());
    }

    private static byte[] png(int number) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG bytes despite the .jpg name; Android decodes images by their content, not their
        // name.
        ImageIO.write(new BufferedImage(100 + number, 1, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** Picasso sends every image request to this port of 127.0.0.1. */
    private static void useFor(int port) throws Exception {
        // Rewrites only scheme, host and port, so the chapter's path and query reach this server
        // unchanged.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(
                chain.request().newBuilder().url(chain.request().url().newBuilder()
                        .scheme("http").host("127.0.0.1").port(port).build()).build())).build();
        // Picasso.setSingletonInstance throws if an instance is already set, so the private field
        // is cleared first, letting each new host replace the previous one's.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication())
                .downloader(new OkHttp3Downloader(client)).memoryCache(Cache.NONE).build());
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
