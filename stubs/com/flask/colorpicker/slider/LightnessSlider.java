// Stand-in for the colour-picker library, which the package registries don't serve.
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import com.flask.colorpicker.ColorPickerView;

/** Black on the left to the colour at full HSV value on the right; the handle is the value. */
public class LightnessSlider extends Slider {
    public LightnessSlider(Context context) {
        this(context, null);
    }

    public LightnessSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void takeColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        position = hsv[2];
        if (hsv[2] > 0) {
            hsv[2] = 1f;
            endColor = Color.HSVToColor(hsv);
        }
        startColor = Color.BLACK;
    }

    @Override
    void apply(ColorPickerView picker, float position) {
        picker.setLightness(position);
    }
}
