/*
 * Exercises the editor's tools. Grid rows 1 to 3 open a colour picker, a text dialog and a sticker
 * dialog, and the sticker view handles dragging and its corner icons. Text stickers shrink and
 * then ellipsize to fit. The open helper taps a row and waits until the dialog, which is looked up
 * by the empty tag, has been laid out. Native graphics give real measurement, so touches and text
 * sizes behave.
 */
package com.talritro.lordganeshawallpaper;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flask.colorpicker.ColorPickerView;
import com.google.android.material.tabs.TabLayout;
import com.stickers.Sticker;
import com.stickers.StickerView;
import com.stickers.TextSticker;
import com.talritro.lordganeshawallpaper.ui.WallMaker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.dialog.ColorPickerDialog;
import app.dialog.EmojiDialog;
import app.dialog.TextDialog;
import app.helpers.AppUtils;

import static com.talritro.lordganeshawallpaper.Support.prefs;
import static com.talritro.lordganeshawallpaper.Support.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallMakerToolsTest {

    private static WallMaker editor() throws InterruptedException {
        WallMaker maker = Robolectric.buildActivity(WallMaker.class).setup().get();
        // Every test starts after the first read has ended, so its progress dialog is gone.
        waitFor(() -> !maker.progress.isShowing());
        return maker;
    }

    /** Taps a row of the editor's grid and returns the dialog it opens. */
    private static <T extends DialogFragment> T open(WallMaker maker, int row, Class<T> type) throws InterruptedException {
        maker.gridRecycler.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ll_comm_rec).performClick();
        // Each tool dialog is looked up by the empty tag, so only one can be found at a time.
        waitFor(() -> maker.getSupportFragmentManager().findFragmentByTag("") != null);
        T dialog = type.cast(maker.getSupportFragmentManager().findFragmentByTag(""));
        // A width above zero means the dialog has been laid out, which touches and view holder
        // lookups need.
        waitFor(() -> dialog.getView() != null && dialog.getView().getWidth() > 0);
        return dialog;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal because each step of a gesture is sent at once.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static int background(WallMaker maker) {
        return ((ColorDrawable) maker.stickerView.getBackground()).getColor();
    }

    @Test
    public void colourPickerOpensOnTheLastColourAndDoneSetsTheBackground() throws Exception {
        WallMaker maker = editor();
        WallMaker.setStickerBackground(maker, 0xFF336699);
        // Row 1 opens the colour picker, which starts on the colour set last.
        ColorPickerDialog dialog = open(maker, 1, ColorPickerDialog.class);
        ColorPickerView picker = dialog.colorPicker;
        assertEquals(0xFF336699, picker.getSelectedColor());
        // This touches the right edge of the inscribed circle; for a 300 by 200 view that is x =
        // 150 + 100 = 250, y = 100, far from the starting blue, so the colour must change.
        touch(picker, MotionEvent.ACTION_DOWN, picker.getWidth() / 2f + Math.min(picker.getWidth(), picker.getHeight()) / 2f, picker.getHeight() / 2f);
        int picked = picker.getSelectedColor();
        assertNotEquals(0xFF336699, picked);
        dialog.doneView.performClick();
        assertEquals(picked, background(maker));
        // Done updates both the view and the stored field that the next opening reads.
        assertEquals(picked, maker.backgroundColor);

        ColorPickerDialog again = open(maker, 1, ColorPickerDialog.class);
        assertEquals(picked, again.colorPicker.getSelectedColor());
        // A touch near the left edge changes the selection, but close throws it away.
        touch(again.colorPicker, MotionEvent.ACTION_DOWN, 1, again.colorPicker.getHeight() / 2f);
        again.closeView.performClick();
        waitFor(() -> maker.getSupportFragmentManager().findFragmentByTag("") == null);
        assertEquals(picked, background(maker));

        // Shown without arguments, the picker starts on opaque white.
        ColorPickerDialog plain = new ColorPickerDialog();
        plain.show(maker.getSupportFragmentManager(), "plain");
        waitFor(() -> plain.getView() != null);
        // -1 is 0xFFFFFFFF read as a signed int.
        assertEquals(-1, plain.colorPicker.getSelectedColor());
    }

    @Test
    public void textDialogPreviewsAndAddsATextSticker() throws Exception {
        WallMaker maker = editor();
        // The dialog's input is filled from currentText.
        maker.currentText = "Om";
        TextDialog dialog = open(maker, 2, TextDialog.class);
        EditText input = TextDialog.getInput(dialog);
        assertEquals("Om", input.getText().toString());
        input.setText("Ganpati");
        // The preview follows the input as it changes.
        assertEquals("Ganpati", dialog.previewText.getText().toString());

        RecyclerView fonts = dialog.getView().findViewById(R.id.rv_fonts);
        fonts.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Picking font 1 stores its index under TEXT at once.
        assertEquals(1, prefs().getInt("TEXT", 0));
        RecyclerView colours = dialog.getView().findViewById(R.id.rv_colors);
        colours.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.tv_col).performClick();
        // Swatch 5 gives this colour, which the dialog keeps as a string.
        assertEquals("#CDF44336", dialog.color);
        assertEquals(Color.parseColor("#CDF44336"), dialog.previewText.getCurrentTextColor());
        // One looper turn lets the list rebind and enlarge the selected swatch.
        waitFor(() -> true);
        TextView swatch = colours.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.tv_col);
        TextView other = colours.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_col);
        assertTrue(swatch.getTextSize() > other.getTextSize());

        // Save adds the sticker, records the text in currentText and closes the dialog.
        dialog.getView().findViewById(R.id.tv_save).performClick();
        assertEquals(1, maker.stickerView.getStickerCount());
        TextSticker sticker = (TextSticker) maker.stickerView.getCurrentSticker();
        assertEquals("Ganpati", sticker.text);
        assertEquals(Color.parseColor("#CDF44336"), sticker.textPaint.getColor());
        assertEquals("Ganpati", maker.currentText);
        waitFor(() -> maker.getSupportFragmentManager().findFragmentByTag("") == null);
    }

    @Test
    public void anEmptyTextIsRefusedAndAddsNothing() throws Exception {
        WallMaker maker = editor();
        TextDialog dialog = open(maker, 2, TextDialog.class);
        RecyclerView fonts = dialog.getView().findViewById(R.id.rv_fonts);
        // Picking a font while the input is empty is refused with a toast.
        fonts.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("Enter Message", ShadowToast.getTextOfLatestToast());
        dialog.getView().findViewById(R.id.tv_done).performClick();
        assertEquals(0, maker.stickerView.getStickerCount());
    }

    @Test
    public void stickerDialogHasATabPerCategoryAndAddsTheTappedPicture() throws Exception {
        WallMaker maker = editor();
        EmojiDialog dialog = open(maker, 3, EmojiDialog.class);
        TabLayout tabs = dialog.tabs;
        // There is one tab per entry of categoryImageIds, and each has an icon.
        assertEquals(AppUtils.categoryImageIds.length, tabs.getTabCount());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            assertNotNull(tabs.getTabAt(i).getIcon());
        }
        ViewPager pager = dialog.pager;
        pager.setCurrentItem(2);
        androidx.fragment.app.Fragment page = ((EmojiDialog.EmojiPagerAdapter) pager.getAdapter()).fragments.get(2);
        // The page at position 2 is laid out only after setCurrentItem, hence the wait.
        waitFor(() -> page.getView() != null && page.getView().getWidth() > 0);
        RecyclerView grid = page.getView().findViewById(R.id.recycle_emoji);
        assertEquals(10, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Holders bind after layout, so position 4 may need another turn.
        waitFor(() -> grid.findViewHolderForAdapterPosition(4) != null);
        grid.findViewHolderForAdapterPosition(4).itemView.performClick();
        // The sticker appears asynchronously, so the count is polled.
        waitFor(() -> maker.stickerView.getStickerCount() == 1);

        dialog.closeButton.performClick();
        waitFor(() -> maker.getSupportFragmentManager().findFragmentByTag("") == null);
    }

    @Test
    public void stickersDragAndTheirCornerIconsFlipScaleAndDelete() throws Exception {
        WallMaker maker = editor();
        StickerView view = maker.stickerView;
        // This puts one sticker on the view and makes it current.
        WallMaker.addBackgroundSticker(maker, 0, 0);
        Sticker sticker = view.getCurrentSticker();
        PointF centre = sticker.getMappedCenter();
        touch(view, MotionEvent.ACTION_DOWN, centre.x, centre.y);
        touch(view, MotionEvent.ACTION_MOVE, centre.x + 30, centre.y + 20);
        touch(view, MotionEvent.ACTION_UP, centre.x + 30, centre.y + 20);
        // A drag of (30, 20) must move the centre by exactly that, within half a pixel.
        assertEquals(centre.x + 30, sticker.getMappedCenter().x, 0.5f);
        assertEquals(centre.y + 20, sticker.getMappedCenter().y, 0.5f);

        // The corners come as x,y pairs: top left, top right, bottom left, bottom right. A tap on
        // the top right flips, a drag on the bottom right scales, and a tap on the top left
        // deletes.
        float[] corners = sticker.getMappedCorners();
        touch(view, MotionEvent.ACTION_DOWN, corners[2], corners[3]);
        touch(view, MotionEvent.ACTION_UP, corners[2], corners[3]);
        assertTrue(sticker.flippedHorizontally);

        // This is the width before scaling, taken along the top edge.
        float width = corners[2] - corners[0];
        touch(view, MotionEvent.ACTION_DOWN, corners[6], corners[7]);
        touch(view, MotionEvent.ACTION_MOVE, corners[6] + 20, corners[7] + 20);
        touch(view, MotionEvent.ACTION_UP, corners[6] + 20, corners[7] + 20);
        corners = sticker.getMappedCorners();
        // Dragging the scale icon 20 px outward must lengthen the top edge by more than 10 px;
        // hypot measures it even if the sticker turned.
        assertTrue(Math.hypot(corners[2] - corners[0], corners[3] - corners[1]) > width + 10);

        touch(view, MotionEvent.ACTION_DOWN, corners[0], corners[1]);
        touch(view, MotionEvent.ACTION_UP, corners[0], corners[1]);
        assertEquals(0, view.getStickerCount());
    }

    @Test
    public void textIsShrunkToFitAndEllipsizedWhenEvenTheSmallestSizeOverflows() throws Exception {
        WallMaker maker = editor();
        // Font index 0, opaque black.
        maker.addTextSticker("Om", 0, "#FF000000");
        TextSticker small = (TextSticker) maker.stickerView.getCurrentSticker();
        assertEquals("Om", small.text);
        // Short text keeps the largest size.
        assertEquals(small.maxTextSize, small.textPaint.getTextSize(), 0.01f);

        // 20 characters times 200 is 4000, far more than fits even at the smallest size.
        String longText = "Ganpati Bappa Morya ".repeat(200);
        maker.addTextSticker(longText, 3, "#FF000000");
        TextSticker big = (TextSticker) maker.stickerView.getCurrentSticker();
        assertEquals(big.minTextSize, big.textPaint.getTextSize(), 0.01f);
        assertTrue(big.text.endsWith("\u2026"));
        assertTrue(big.text.length() < longText.length());
        // The drawn layout holds the cut text, not the original.
        assertEquals(big.text, big.staticLayout.getText().toString());
    }
}
