// Stand-in for the sticker-view library, which no registry serves: a sticker showing laid-out text.
package com.stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * Sizes a text sticker from a 300×120 dp box, starts its black anti-aliased paint at the 48 sp
 * maximum, measures text height with a paint copy, and draws staticLayout vertically centred only
 * once something assigns it.
 */
public class TextSticker extends Sticker {
    public String text;
    public TextPaint textPaint;
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    public Rect textRect;
    public StaticLayout staticLayout;
    public float maxTextSize;
    public float minTextSize;
    public float lineSpacingMultiplier = 1.0f;
    public float lineSpacingExtra = 0.0f;

    public TextSticker(Context context) {
        var dm = context.getResources().getDisplayMetrics();
        textRect = new Rect(0, 0,
                Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, dm)),
                Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, dm)));
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 48, dm);
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, dm);
        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0xFF000000);
        textPaint.setTextSize(maxTextSize);
    }

    /** Height of source laid out at the given width and text size, using a copy of textPaint. */
    @SuppressWarnings("deprecation")
    public int getTextHeightPixels(CharSequence source, int availableWidthPixels, float textSizePixels) {
        TextPaint paint = new TextPaint(textPaint);
        paint.setTextSize(textSizePixels);
        StaticLayout layout = new StaticLayout(source, paint, Math.max(0, availableWidthPixels),
                Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, true);
        return layout.getHeight();
    }

    @Override
    public int getWidth() {
        return textRect.width();
    }

    @Override
    public int getHeight() {
        return textRect.height();
    }

    @Override
    public void draw(Canvas canvas) {
        if (staticLayout != null) {
            int count = beginDraw(canvas);
            canvas.translate(textRect.left, textRect.top + (textRect.height() - staticLayout.getHeight()) / 2f);
            staticLayout.draw(canvas);
            canvas.restoreToCount(count);
        }
    }
}
