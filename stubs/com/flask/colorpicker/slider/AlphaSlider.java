// Stand-in for the colour-picker library, which the package registries don't serve.
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import com.flask.colorpicker.ColorPickerView;

/** Transparent on the left to the opaque colour on the right; the handle is alpha / 255. */
public class AlphaSlider extends Slider {
    public AlphaSlider(Context context) {
        this(context, null);
    }

    public AlphaSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void takeColor(int color) {
        position = Color.alpha(color) / 255f;
        endColor = color | 0xFF000000;
        startColor = color & 0x00FFFFFF;
    }

    @Override
    void apply(ColorPickerView picker, float position) {
        picker.setAlphaValue(Math.round(position * 255));
    }
}
