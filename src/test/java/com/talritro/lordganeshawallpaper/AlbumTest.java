/*
 * Robolectric tests, run with native graphics so bitmaps hold real pixels, of the album grid and
 * the full-screen viewer over a folder of pictures. Each test writes its pictures with
 * Support.picture at times relative to one clock reading, then builds AlbumActivity or
 * FullScreenViewActivity. The tests check listing order, the empty state, the reload after a
 * permission grant, paging, pinch zoom, setting the wallpaper, sharing and deleting. Helpers open
 * a viewer at a start page through the "position" extra, read its "n out of m" header and build
 * two-finger touch events. The order that pictures() returns is the order both screens are
 * expected to list.
 */
package com.talritro.lordganeshawallpaper;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.talritro.lordganeshawallpaper.ui.AlbumActivity;
import com.talritro.lordganeshawallpaper.ui.FullScreenViewActivity;
import com.talritro.lordganeshawallpaper.utils.TouchImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.helpers.AppUtils;

import static com.talritro.lordganeshawallpaper.Support.picture;
import static com.talritro.lordganeshawallpaper.Support.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumTest {
    /**
     * Read once per test instance, so every picture's time is an offset from the same moment and
     * the order doesn't depend on how long writing the files takes.
     */
    private final long now = System.currentTimeMillis();

    /** Three pictures, newest first b, c, a; files of other kinds are left out. */
    private File[] pictures() throws Exception {
        // Times step back ten seconds at a time: b at now minus 10 s, c at now minus 20 s, a at
        // now minus 30 s. That makes b, c, a the newest-first order returned below.
        File a = picture("a.jpg", Color.RED, now - 30_000);
        File b = picture("b.png", Color.GREEN, now - 10_000);
        File c = picture("c.jpeg", Color.BLUE, now - 20_000);
        // These two get the newest time, so either one would come first if it were listed. The
        // count of three asserted in the tests requires both to be skipped, the upper-case .JPG
        // one included.
        picture("d.txt", Color.BLACK, now);
        picture("E.JPG", Color.BLACK, now);
        return new File[]{b, c, a};
    }

    private static String header(FullScreenViewActivity viewer) {
        return ((TextView) viewer.findViewById(R.id.tv_header)).getText().toString();
    }

    /**
     * The "position" extra picks the page the viewer opens on; setup() takes the activity through
     * create, start and resume.
     */
    private static FullScreenViewActivity viewer(int position) {
        Intent intent = new Intent().putExtra("position", position);
        return Robolectric.buildActivity(FullScreenViewActivity.class, intent).setup().get();
    }

    /**
     * A Toolbar holds its navigation button as a child ImageButton, so the loop finds that child
     * and clicks it.
     */
    private static void tapBackArrow(View toolbar) {
        for (int i = 0; i < ((android.view.ViewGroup) toolbar).getChildCount(); i++) {
            if (((android.view.ViewGroup) toolbar).getChildAt(i) instanceof ImageButton) {
                ((android.view.ViewGroup) toolbar).getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void albumListsThePicturesNewestFirstAndClosesWithTheSlide() throws Exception {
        File[] files = pictures();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        // The files are written before the activity is built, so the first listing already sees
        // them, and the paths must match the order from pictures() exactly.
        assertEquals(3, album.imagePaths.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(files[i].getAbsolutePath(), album.imagePaths.get(i));
        }
        assertEquals(3, ((GridLayoutManager) album.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(View.VISIBLE, album.recyclerView.getVisibility());
        assertEquals(View.GONE, album.noImagesText.getVisibility());
        // The back arrow must finish the album with the right_out exit transition.
        tapBackArrow(album.toolbar);
        assertTrue(album.isFinishing());
        assertEquals(R.anim.right_out, shadowOf(album).getPendingTransitionExitAnimationResourceId());

        // The viewer pages in the grid's order.
        FullScreenViewActivity viewer = viewer(0);
        // Only the viewer's file list is compared, so starting it at position 0 is enough.
        for (int i = 0; i < 3; i++) {
            assertEquals(files[i], viewer.imageFiles.get(i));
        }
    }

    @Test
    public void withoutPicturesTheAlbumSaysSoAndBackCloses() {
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        // No picture was written, so the folder doesn't exist; the album must show its empty text
        // without creating the folder.
        assertFalse(new File(AppUtils.getFolderPath()).exists());
        assertEquals(View.VISIBLE, album.noImagesText.getVisibility());
        assertEquals(View.GONE, album.recyclerView.getVisibility());
        // The system back path also closes the album, with left_in as the enter transition.
        album.onBackPressed();
        assertTrue(album.isFinishing());
        assertEquals(R.anim.left_in, shadowOf(album).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void grantingReadAccessListsThePicturesSavedMeanwhile() throws Exception {
        ActivityController<AlbumActivity> controller = Robolectric.buildActivity(AlbumActivity.class).setup();
        // Building the album asks for storage with code 111 before any picture exists, so the
        // first listing is empty. The count of 3 below can only come from the reload that the
        // permission result starts.
        assertEquals(111, shadowOf(controller.get()).getLastRequestedPermission().requestCode);
        pictures();
        shadowOf(controller.get().getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        controller.get().onRequestPermissionsResult(111, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{0});
        // An always-true condition makes waitFor a settle step, giving the reload a chance to
        // finish before the checks.
        waitFor(() -> true);
        assertEquals(3, controller.get().imagePaths.size());
        assertEquals(View.VISIBLE, controller.get().recyclerView.getVisibility());
    }

    @Test
    public void aTappedPictureOpensTheViewerThere() throws Exception {
        pictures();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        // A RecyclerView creates no view holders until it is measured and laid out; 900 by 900
        // gives the three-column grid room for its first rows.
        album.recyclerView.measure(0, 0);
        album.recyclerView.layout(0, 0, 900, 900);
        // Position 1 is c.jpeg, the second newest picture.
        album.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(album).getNextStartedActivity();
        assertEquals(FullScreenViewActivity.class.getName(), opened.getComponent().getClassName());

        FullScreenViewActivity viewer = Robolectric.buildActivity(FullScreenViewActivity.class, opened).setup().get();
        // The started intent carries the tapped position, so the pager opens on item 1. The header
        // counts from one, so item 1 of 3 reads "2 out of 3".
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertEquals("2 out of 3", header(viewer));
        // Changing the page also updates the header.
        viewer.viewPager.setCurrentItem(2);
        assertEquals("3 out of 3", header(viewer));
    }

    @Test
    public void aPinchZoomsThePicture() throws Exception {
        pictures();
        FullScreenViewActivity viewer = viewer(0);
        TouchImageView image = viewer.viewPager.getChildAt(0).findViewById(R.id.tiv_albumImage);
        // The image gets its drawable and its size only after loading and layout; until then the
        // matrix scale isn't the one the pinch starts from.
        waitFor(() -> image.getDrawable() != null && image.getWidth() > 0);
        float before = scale(image);
        float x = image.getWidth() / 2f;
        float y = image.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Finger 0 goes down 20 px left of centre. The pointer-down event then adds finger 1,
        // whose index 1 is encoded in the action's pointer-index bits, 20 px right of centre.
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x - 20, y, 0));
        send(image, t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, 20);
        // Each move spreads the two fingers further apart: their distance grows from 80 px to 400
        // px, a fivefold span, so even a damped zoom clears the 1.5 times check.
        for (int spread = 40; spread <= 200; spread += 20) {
            send(image, t, MotionEvent.ACTION_MOVE, x, y, spread);
        }
        // Lifting finger 1 ends the gesture before the scale is read.
        send(image, t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, 200);
        assertTrue(scale(image) > before * 1.5f);
    }

    /**
     * MSCALE_X of the image matrix is the horizontal zoom factor that the view applies to its
     * drawable.
     */
    private static float scale(TouchImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Builds a two-pointer event with ids 0 and 1, placed spread px to the left and right of (x,
     * y). Their distance is therefore twice spread, and their midpoint stays at the centre.
     */
    private static void send(View view, long downTime, int action, float x, float y, float spread) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = x + (i == 0 ? -spread : spread);
            coords[i].y = y;
            coords[i].pressure = coords[i].size = 1;
        }
        // Every event shares the first ACTION_DOWN's downTime, so they form one gesture, while the
        // event time is the current uptime so the moves advance.
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void setAsWallpaperAppliesThePictureScaledToTheScreen() throws Exception {
        pictures();
        // Page 1 is c.jpeg, written with Color.BLUE, so the centre pixel of the applied bitmap
        // shows which picture was used.
        FullScreenViewActivity viewer = viewer(1);
        viewer.findViewById(R.id.fab_st).performClick();
        WallpaperManager manager = WallpaperManager.getInstance(viewer);
        // The wallpaper isn't set at the moment of the click, so the test polls the shadow until a
        // system-flag bitmap appears.
        waitFor(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        Bitmap wallpaper = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The width must equal the display width in pixels, which shows the picture was scaled to
        // the screen rather than applied at its own size.
        assertEquals(viewer.getResources().getDisplayMetrics().widthPixels, wallpaper.getWidth());
        assertEquals(Color.BLUE, wallpaper.getPixel(wallpaper.getWidth() / 2, wallpaper.getHeight() / 2));
        assertEquals("Wallpaper is set", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dial_msg)).getText().toString());
    }

    @Test
    public void shareSendsTheProvidersContentUri() throws Exception {
        pictures();
        // Page 2 is a.jpg, the oldest picture, so the shared stream must be the provider's content
        // uri naming a.jpg, not a file path.
        FullScreenViewActivity viewer = viewer(2);
        viewer.findViewById(R.id.fab_share).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.talritro.lordganeshawallpaper.provider/pictures/a.jpg", uri.toString());
    }

    @Test
    public void deleteRemovesThePictureAndShowsTheNextOrThePrevious() throws Exception {
        File[] files = pictures();
        // Starting on the middle of three pages gives the first delete a next picture to show.
        FullScreenViewActivity viewer = viewer(1);
        viewer.findViewById(R.id.fab_del).performClick();
        // The file is removed from storage, and the shared dialog shows del_success.
        assertFalse(files[1].exists());
        assertEquals(viewer.getString(R.string.del_success), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dial_msg)).getText().toString());
        // A middle page: the next picture takes its place.
        assertEquals(1, viewer.viewPager.getCurrentItem());
        // The former item 2, a.jpg, shifts into index 1 and the pager stays there, with two
        // pictures left.
        assertEquals(files[2], viewer.imageFiles.get(1));
        assertEquals("2 out of 2", header(viewer));

        // The last page: the pager steps back.
        viewer.findViewById(R.id.fab_del).performClick();
        // Index 1 is now the last page, so deleting it leaves only b.png and the pager steps back
        // to index 0.
        assertFalse(files[2].exists());
        assertEquals(0, viewer.viewPager.getCurrentItem());
        assertEquals("1 out of 1", header(viewer));

        // Deleting the only remaining picture finishes the viewer, and its adapter stays attached
        // while it finishes.
        viewer.findViewById(R.id.fab_del).performClick();
        assertFalse(files[0].exists());
        assertTrue(viewer.isFinishing());
        assertNotNull(viewer.viewPager.getAdapter());
    }
}
