/*
 * Robolectric tests of the main screen. They cover its header and buttons, the ad box and its
 * fallback between two ad networks, the drawer's rate and share rows, and remote settings fetched
 * from a URL kept in preferences. They also cover the version check, the create button's
 * one-second guard, the storage request before the album opens, and back handling. Preferences
 * written through Support.prefs before start() steer what the activity does at launch, and start()
 * then lets queued work settle. The menu and drawer helpers drive layout and scrolling by hand
 * because a test draws no frames.
 */
package com.talritro.lordganeshawallpaper;

import android.Manifest;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.talritro.lordganeshawallpaper.ui.AlbumActivity;
import com.talritro.lordganeshawallpaper.ui.MainActivity;
import com.talritro.lordganeshawallpaper.ui.WallMaker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.adapter.MenuAdapter;
import app.helpers.LaunchTracker;

import static com.talritro.lordganeshawallpaper.Support.prefs;
import static com.talritro.lordganeshawallpaper.Support.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() throws InterruptedException {
        // setup() runs create, start and resume; the always-true waitFor then gives work posted
        // during launch a chance to finish before the test looks.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> true);
        return activity;
    }

    private void tapMenuRow(MainActivity activity, int row) {
        RecyclerView menu = activity.findViewById(R.id.rec_menu);
        // Without measure and layout the list has no view holders. 600 by 2000 is tall enough for
        // every row, including the two that remote settings add.
        menu.measure(0, 0);
        menu.layout(0, 0, 600, 2000);
        // The click is sent to the row's ll_item_menu child rather than to the row's root view.
        menu.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ll_item_menu).performClick();
    }

    /** The drawer slides shut as the view scrolls; a test has no frames, so it scrolls it here. */
    private boolean closed(MainActivity activity) {
        // computeScroll advances the drawer's settling by one step; waitFor keeps calling closed
        // until the drawer reports shut.
        activity.drawerLayout.computeScroll();
        return !activity.drawerLayout.isDrawerOpen(Gravity.START);
    }

    @Test
    public void opensWithTitleButtonsToggleAdAndSeededIds() throws Exception {
        // A bId stored before launch must survive it, while the empty bmrId and giId are filled
        // from string resources.
        prefs().edit().putString("bId", "kept").commit();
        MainActivity activity = start();
        assertEquals(activity.getString(R.string.app_name), ((TextView) activity.findViewById(R.id.tv_header)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_create).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_my_col).getVisibility());
        assertNotNull(activity.toolbar.getNavigationIcon());
        // The ad view placed in the container is also a TextView here, and it reads "Ad" once it
        // has loaded.
        TextView ad = (TextView) activity.mrecContainer.getChildAt(0);
        assertEquals("Ad", ad.getText().toString());
        // One launch, counted from an empty store.
        assertEquals(1, prefs().getInt("rta_launch_times", 0));
        assertEquals(activity.getString(R.string.rect_id), prefs().getString("bmrId", ""));
        assertEquals(activity.getString(R.string.g_inter_id), prefs().getString("giId", ""));
        assertEquals("kept", prefs().getString("bId", ""));
    }

    private void load(MainActivity activity, boolean facebookFirst) throws InterruptedException {
        // Both flags are cleared so each load call is a fresh attempt; a flag left by the launch
        // or by an earlier call would otherwise block the fallback under test.
        activity.fallbackStarted = false;
        activity.admobFallbackStarted = false;
        // facebookFirst chooses which network is tried first; the other network is the fallback.
        if (facebookFirst) activity.loadFacebookMrec(); else activity.loadAdmobMrec();
        waitFor(() -> true);
    }

    @Test
    public void aFailedAdLoadFallsBackToTheOtherNetworkOnce() throws Exception {
        MainActivity activity = start();
        // An empty bmrId makes the com.facebook.ads load fail, so the activity falls back to
        // AdMob, whose view loads and reads "Ad". Only fallbackStarted is set.
        prefs().edit().putString("bmrId", "").commit();
        load(activity, true);
        assertTrue(activity.fallbackStarted);
        assertFalse(activity.admobFallbackStarted);
        View shown = activity.mrecContainer.getChildAt(0);
        assertTrue(shown instanceof com.google.android.gms.ads.AdView);
        assertEquals("Ad", ((TextView) shown).getText().toString());

        // Neither network has an id: one fallback, then the empty AdMob view stays.
        prefs().edit().putString("gbmrId", "").commit();
        // With gbmrId also empty, both networks fail. The one fallback goes to AdMob, its failure
        // starts no second fallback, so admobFallbackStarted stays false and the empty AdMob view
        // remains.
        load(activity, true);
        assertFalse(activity.admobFallbackStarted);
        assertEquals("", ((TextView) activity.mrecContainer.getChildAt(0)).getText().toString());

        // AdMob now goes first with no id while bmrId has a value. AdMob fails,
        // admobFallbackStarted is set, and the com.facebook.ads view takes over the container.
        prefs().edit().putString("bmrId", "placement").commit();
        load(activity, false);
        assertTrue(activity.admobFallbackStarted);
        shown = activity.mrecContainer.getChildAt(0);
        assertTrue(shown instanceof com.facebook.ads.AdView);
        assertEquals("Ad", ((TextView) shown).getText().toString());
    }

    @Test
    public void drawerRowsRateAndShareThenClose() throws Exception {
        MainActivity activity = start();
        // Passing false opens the drawer without animation, so it is open at once.
        activity.drawerLayout.openDrawer(Gravity.START, false);
        // Row 0 rates the app: it starts a VIEW intent for the app's store page, and the drawer
        // then closes.
        tapMenuRow(activity, 0);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.talritro.lordganeshawallpaper", rate.getDataString());
        waitFor(() -> closed(activity));

        // Row 1 shares the app: it starts a chooser wrapping a send intent whose text carries the
        // store link.
        tapMenuRow(activity, 1);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.talritro.lordganeshawallpaper"));
    }

    @Test
    public void remoteSettingsAreStoredAndAddAppRows() throws Exception {
        // The reply sets every ad id, the ad type btype and a version, and lists one app with a
        // title, an image and a link.
        String reply = "{\"nId\":\"n\",\"bId\":\"b\",\"bmrId\":\"bmr\",\"iId\":\"i\",\"gbId\":\"gb\",\"gbmrId\":\"gbmr\","
                + "\"giId\":\"gi\",\"btype\":\"f\",\"version\":\"2.0\",\"apps\":[{\"title\":\"Other app\","
                + "\"imageUrl\":\"http://127.0.0.1:1/x.png\",\"link\":\"http://example.org/other\"}]}";
        // Port 0 lets the system pick a free port, and the settings URL is then built from the
        // port actually bound.
        HttpServer server = Support.serve(0, Map.of("/settings", reply.getBytes(StandardCharsets.UTF_8)));
        try {
            // Ad_u is written before start() so the launch fetch goes to this server.
            prefs().edit().putString("Ad_u", "http://127.0.0.1:" + server.getAddress().getPort() + "/settings").commit();
            MainActivity activity = start();
            // The fetch finishes later; the two built-in rows become four once the app list
            // arrives, with a More Apps header at index 2 and the app at index 3.
            waitFor(() -> activity.menuItems.size() == 4);
            assertEquals("More Apps", activity.menuItems.get(2).title);
            assertEquals("gbmr", prefs().getString("gbmrId", ""));
            assertEquals("f", prefs().getString("btype", ""));
            assertEquals("2.0", prefs().getString("version", ""));
            // Tapping the app row opens the app's link.
            tapMenuRow(activity, 3);
            assertEquals("http://example.org/other", shadowOf(activity).getNextStartedActivity().getDataString());

            // Row 2's holder, recycled for row 0, shows the item again.
            RecyclerView menu = activity.findViewById(R.id.rec_menu);
            MenuAdapter.MenuViewHolder more = (MenuAdapter.MenuViewHolder) menu.findViewHolderForAdapterPosition(2);
            // Binding the holder that showed the More Apps header to an ordinary row must bring
            // back its container and hide the label, so a recycled holder shows its new item
            // correctly.
            activity.menuAdapter.onBindViewHolder(more, 0);
            assertEquals(View.VISIBLE, more.container.getVisibility());
            assertEquals(View.GONE, more.moreLabel.getVisibility());
        } finally {
            // Stopping with no delay frees the port at once, and the finally block does it even
            // when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void emptyOrUnreachableSettingsUrlChangesNothing() throws Exception {
        // One pass has no URL and one has an unreachable address; each pass launches a fresh
        // activity on the same preferences.
        for (String url : new String[]{"", "http://127.0.0.1:9/settings"}) {
            prefs().edit().putString("Ad_u", url).putString("bId", "b0").commit();
            MainActivity activity = start();
            // The real half-second sleep gives the request time to fail before the settle step and
            // the checks.
            Thread.sleep(500);
            waitFor(() -> true);
            // Only the two built-in rows, an unchanged bId and no stored version: a failed fetch
            // writes nothing.
            assertEquals(2, activity.menuItems.size());
            assertEquals("b0", prefs().getString("bId", ""));
            assertEquals("", prefs().getString("version", ""));
        }
    }

    @Test
    public void differentStoredVersionPromptsUpdate() throws Exception {
        // A stored version that differs from the app's own makes launch show the update dialog,
        // built on the shared dial_msg and dial_dismiss layout.
        prefs().edit().putString("version", "9.9").commit();
        MainActivity activity = start();
        ShadowDialog dialog = shadowOf(ShadowDialog.getLatestDialog());
        TextView button = ShadowDialog.getLatestDialog().findViewById(R.id.dial_dismiss);
        assertEquals(activity.getString(R.string.update_btn), button.getText().toString());
        assertEquals(activity.getString(R.string.update_msg),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dial_msg)).getText().toString());
        // The one button both dismisses the dialog and opens the store page.
        button.performClick();
        assertTrue(dialog.hasBeenDismissed());
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("id=com.talritro.lordganeshawallpaper"));
    }

    @Test
    public void sameVersionDoesNotPrompt() throws Exception {
        // A stored "1.0" matches the app's own version, so no dialog is created at all.
        prefs().edit().putString("version", "1.0").commit();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void createOpensEditorOnceWithinASecond() throws Exception {
        MainActivity activity = start();
        // The first tap opens WallMaker with the right_in enter transition.
        activity.findViewById(R.id.tv_create).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallMaker.class.getName(), intent.getComponent().getClassName());
        assertEquals(R.anim.right_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        // A second tap at the same clock time is ignored.
        activity.findViewById(R.id.tv_create).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Advancing the main looper's clock by 1100 ms, past the one-second guard, lets the third
        // tap open the editor again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        activity.findViewById(R.id.tv_create).performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void myCollectionAsksForStorageThenOpensAlbum() throws Exception {
        MainActivity activity = start();
        // Without the storage grant, the tap asks for it with code 101. Robolectric records the
        // request as a started REQUEST_PERMISSIONS activity, and nothing else starts.
        activity.findViewById(R.id.tv_my_col).performClick();
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A granted result for that code opens the album and stores the storage flag as true.
        activity.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        assertEquals(AlbumActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefs().getBoolean("storage", false));
    }

    @Test
    public void backClosesDrawerThenNeedsTwoPressesToExit() throws Exception {
        // Opting out of the rating prompt keeps it from appearing on back, so the presses reach
        // the drawer and exit handling.
        LaunchTracker.setOptOut(RuntimeEnvironment.getApplication(), true);
        MainActivity activity = start();
        activity.drawerLayout.openDrawer(Gravity.START, false);
        // With the drawer open, back only closes it and shows no toast.
        activity.onBackPressed();
        assertNull(ShadowToast.getLatestToast());
        waitFor(() -> closed(activity));

        // With the drawer shut, the first back only warns; the second one finishes the activity.
        activity.onBackPressed();
        assertEquals("BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
