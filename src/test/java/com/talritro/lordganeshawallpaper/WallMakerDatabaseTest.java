/*
 * Drives the WallMaker editor against a local HTTP server that answers the database's JSON read
 * and serves the wallpaper images. The tests check the order of the list, the progress dialog, the
 * picture strip that sets the mask, the offline load-more path and a failed read. Each test gets a
 * fresh server on a fixed port, started in serveDatabase and stopped in stopServer. Tests change
 * the served map or add contexts before they build the activity.
 */
package com.talritro.lordganeshawallpaper;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.talritro.lordganeshawallpaper.ui.WallMaker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.adapter.SubItemAdapter;

import static com.talritro.lordganeshawallpaper.Support.prefs;
import static com.talritro.lordganeshawallpaper.Support.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WallMakerDatabaseTest {
    // The port of firebase_database_url: the stand-in database reads this machine's loopback.
    private static final int PORT = 8086;
    private static final String BASE = "http://127.0.0.1:" + PORT + "/";
    /**
     * Maps paths to bodies; removing an entry before the activity starts makes that read get a
     * 404.
     */
    private final Map<String, byte[]> files = new HashMap<>();
    private HttpServer server;

    @Before
    public void serveDatabase() throws Exception {
        // Keys out of order: integer keys come first by value, then the rest as text.
        String json = "{\"b\":{\"name\":\"" + BASE + "b.png\"},\"10\":{\"name\":\"" + BASE + "10.png\"},"
                + "\"a\":{\"name\":\"" + BASE + "a.png\"},\"9\":{\"name\":\"" + BASE + "9.png\"}}";
        files.put("/lord_ganesha.json", json.getBytes(StandardCharsets.UTF_8));
        for (String name : new String[]{"9", "10", "a", "b"}) {
            // OR with 0xFF000000 forces full alpha, so each image is an opaque colour taken from
            // its name's hash and the four files differ.
            files.put("/" + name + ".png", Support.png(0xFF000000 | name.hashCode()));
        }
        server = Support.serve(PORT, files);
    }

    @After
    public void stopServer() {
        // Delay 0 closes the server at once, which frees the fixed port for the next test.
        server.stop(0);
    }

    private static String[] names(WallMaker maker) {
        // Strips the server prefix, so the asserts compare bare names such as 9.png.
        return maker.wallList.stream().map(label -> label.name.substring(BASE.length())).toArray(String[]::new);
    }

    @Test
    public void editorListsEveryWallpaperInKeyOrderWhileTheProgressShows() throws Exception {
        // The database answers only once the test has seen the progress.
        java.util.concurrent.CountDownLatch answer = new java.util.concurrent.CountDownLatch(1);
        byte[] json = files.get("/lord_ganesha.json");
        // HttpServer routes a request to the longest matching context, so the JSON path now comes
        // here instead of the catch-all and the reply waits for the latch.
        server.createContext("/lord_ganesha.json", exchange -> {
            try {
                // This blocks a server thread, not the main looper, so setup returns while the
                // dialog is still showing.
                answer.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            exchange.sendResponseHeaders(200, json.length);
            exchange.getResponseBody().write(json);
            exchange.close();
        });
        WallMaker maker = Robolectric.buildActivity(WallMaker.class).setup().get();
        assertTrue(maker.progress.isShowing());
        answer.countDown();
        // The progress has to close once all four entries are in; polling both avoids racing
        // either one.
        waitFor(() -> maker.wallList.size() == 4 && !maker.progress.isShowing());
        // Traced with the served JSON b, 10, a, 9: 9 and 10 compare as numbers, so 9 comes before
        // 10, and a and b follow as text.
        assertEquals("9.png,10.png,a.png,b.png", String.join(",", names(maker)));
        assertEquals(4, maker.horizontalRecycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, maker.horizontalRecycler.getVisibility());
    }

    @Test
    public void ganeshaTabShowsTheStripAndAPictureBecomesTheMask() throws Exception {
        WallMaker maker = Robolectric.buildActivity(WallMaker.class).setup().get();
        waitFor(() -> maker.wallList.size() == 4);
        // It is hidden first, so the next check proves that the tab tap shows the strip again.
        maker.horizontalRecycler.setVisibility(View.GONE);
        RecyclerView grid = maker.gridRecycler;
        // Row 0 of the grid is the Ganesha tab.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_comm_rec).performClick();
        assertEquals(View.VISIBLE, maker.horizontalRecycler.getVisibility());

        // A plain drawable marks the state; the wait below ends once a decoded bitmap has replaced
        // it.
        Drawable before = new ColorDrawable();
        maker.touchImage.setImageDrawable(before);
        tapPicture(maker, 2);
        // The tap stores its index under frame at once, before the image has loaded.
        assertEquals(2, prefs().getInt("frame", -1));
        waitFor(() -> maker.touchImage.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        SubItemAdapter strip = (SubItemAdapter) maker.horizontalRecycler.getAdapter();
        assertTrue(strip.selected.get(2));
        assertFalse(strip.selected.get(0));

        // The stored picture again: only the marker moves, the mask isn't loaded again.
        strip.selected.set(2, false);
        Drawable loaded = maker.touchImage.getDrawable();
        tapPicture(maker, 2);
        // One looper turn lets any reload run before the check that nothing changed.
        waitFor(() -> true);
        assertSame(loaded, maker.touchImage.getDrawable());
        assertTrue(strip.selected.get(2));
    }

    private static void tapPicture(WallMaker maker, int index) {
        RecyclerView strip = maker.horizontalRecycler;
        strip.measure(0, 0);
        // Without a layout the strip has no view holders, and findViewHolderForAdapterPosition
        // would return null.
        strip.layout(0, 0, 2000, 200);
        strip.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.imc_com_item).performClick();
    }

    @Test
    public void withoutNetworkLoadMoreShowsAndRetries() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the editor skips the read and shows load more; the old network
        // info is kept so it can be restored.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        WallMaker maker = Robolectric.buildActivity(WallMaker.class).setup().get();
        assertEquals(View.VISIBLE, maker.loadMoreText.getVisibility());
        assertEquals(View.GONE, maker.horizontalRecycler.getVisibility());
        assertTrue(maker.wallList.isEmpty());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The click retries the read now that the network is back.
        maker.loadMoreText.performClick();
        waitFor(() -> maker.wallList.size() == 4);
        assertEquals(View.VISIBLE, maker.horizontalRecycler.getVisibility());
        assertEquals(View.GONE, maker.loadMoreText.getVisibility());
    }

    @Test
    public void aFailedReadEndsTheProgressAndLeavesTheEditorUsable() throws Exception {
        // The JSON path now answers 404, so the first read fails.
        files.remove("/lord_ganesha.json");
        WallMaker maker = Robolectric.buildActivity(WallMaker.class).setup().get();
        waitFor(() -> !maker.progress.isShowing());
        // With the server gone, the second read fails at the connection instead.
        server.stop(0);
        maker.loadWallpapers();
        // loadWallpapers shows the progress before its request returns.
        assertTrue(maker.progress.isShowing());
        waitFor(() -> !maker.progress.isShowing());
        assertTrue(maker.wallList.isEmpty());
        // The grid keeps its four tool rows even when no wallpapers loaded.
        assertEquals(4, maker.gridRecycler.getAdapter().getItemCount());
        assertNotSame(null, maker.findViewById(R.id.sticker_view));
    }
}
