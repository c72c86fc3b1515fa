/*
 * Helpers the Robolectric tests share: a loop that turns the main looper until a condition holds,
 * a loopback HTTP server that answers from a map of paths to bytes, the app's preferences, and
 * solid-colour PNGs. Tests start a server before building an activity and then poll with waitFor,
 * because network replies come on other threads and their callbacks run on the main looper.
 */
package com.talritro.lordganeshawallpaper;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.helpers.AppUtils;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: waiting on the main looper, a loopback HTTP server, the preferences, pictures. */
final class Support {
    private Support() {
    }

    /** Runs the main looper (advancing its clock a little each turn) until done, or fails. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 300 turns of 10 ms looper time plus a 20 ms real sleep give outside threads about six
        // seconds of wall time before the timeout.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** Serves the given paths' bodies on 127.0.0.1; other paths get 404. */
    static HttpServer serve(int port, Map<String, byte[]> files) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            byte[] body = files.get(exchange.getRequestURI().getPath());
            // The map is read on every request, so tests may add or remove paths after the server
            // starts; a length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; the tests read the frame, TEXT and millis keys from this file.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Ganesha_Wall", 0);
    }

    static byte[] png(int color) throws IOException {
        // Each picture is 40 by 60 pixels of one colour, and PNG ignores the quality of 100
        // because it is lossless.
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Writes a picture into the album's folder with the given modification time. */
    static File picture(String name, int color, long modified) throws IOException {
        File folder = new File(AppUtils.getFolderPath());
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png(color));
        }
        // This is set after the write, because writing would reset the time; the save test relies
        // on it to order the album.
        file.setLastModified(modified);
        return file;
    }
}
