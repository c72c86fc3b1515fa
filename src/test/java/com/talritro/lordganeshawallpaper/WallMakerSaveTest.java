/*
 * Checks the editor's next button. It renders the design into a JPEG in the album folder, named
 * from the millis preference, and a second save replaces that file. When write permission is
 * missing it asks for it first. Native graphics make the saved pixels real, and each editor gets a
 * green background so the picture can be checked by colour.
 */
package com.talritro.lordganeshawallpaper;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.TextView;

import com.talritro.lordganeshawallpaper.ui.AlbumActivity;
import com.talritro.lordganeshawallpaper.ui.WallMaker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.helpers.AppUtils;

import static com.talritro.lordganeshawallpaper.Support.prefs;
import static com.talritro.lordganeshawallpaper.Support.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallMakerSaveTest {
    private static final int GREEN = 0xFF2E7D32;

    private static WallMaker editor() throws InterruptedException {
        WallMaker maker = Robolectric.buildActivity(WallMaker.class).setup().get();
        // The editor is used only after the first read has ended its progress.
        waitFor(() -> !maker.progress.isShowing());
        WallMaker.setStickerBackground(maker, GREEN);
        return maker;
    }

    private static File saved() {
        // The name comes from the millis value the save stores; before any save the default 0
        // names a file that is not expected to exist.
        return new File(AppUtils.getFolderPath(), prefs().getLong("millis", 0) + ".jpg");
    }

    private static void grant(WallMaker maker) {
        shadowOf(maker.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void nextSavesTheDesignIntoTheAlbumAndSaysSo() throws Exception {
        // It is a minute older than the save, so the album lists it second.
        File older = Support.picture("older.png", Color.RED, System.currentTimeMillis() - 60_000);
        WallMaker maker = editor();
        grant(maker);
        maker.nextView.performClick();
        File file = saved();
        assertTrue(file.length() > 0);
        Bitmap picture = BitmapFactory.decodeFile(file.getPath());
        assertEquals(maker.finalFrame.getWidth(), picture.getWidth());
        int pixel = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        // A tolerance of 8 per channel allows for JPEG compression; the centre pixel is taken to
        // show only the background.
        assertEquals(Color.green(GREEN), Color.green(pixel), 8);
        assertEquals(Color.red(GREEN), Color.red(pixel), 8);
        assertEquals(maker.getString(R.string.save_success),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dial_msg)).getText().toString());

        // Saving again from this editor replaces the same file.
        maker.nextView.performClick();
        // Two files, older.png and one save, show that the second click overwrote the file instead
        // of adding one.
        assertEquals(2, new File(AppUtils.getFolderPath()).list().length);

        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        assertEquals(file.getAbsolutePath(), album.imagePaths.get(0));
        assertEquals(older.getAbsolutePath(), album.imagePaths.get(1));
    }

    @Test
    public void withoutPermissionNextAsksAndSavesOnlyWhenGranted() throws Exception {
        WallMaker maker = editor();
        maker.nextView.performClick();
        // With the permission missing, next requests it instead of saving.
        assertEquals(102, shadowOf(maker).getLastRequestedPermission().requestCode);
        assertFalse(saved().exists());

        // -1 is PackageManager.PERMISSION_DENIED, so still nothing is saved.
        maker.onRequestPermissionsResult(102, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
        assertFalse(saved().exists());

        grant(maker);
        // 0 is PERMISSION_GRANTED, and the save then happens inside this callback.
        maker.onRequestPermissionsResult(102, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        assertTrue(saved().length() > 0);
    }
}
