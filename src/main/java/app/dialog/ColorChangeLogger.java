package app.dialog;

import android.util.Log;

public class ColorChangeLogger implements c.d.a.d_2 {


    public ColorChangeLogger(ColorPickerDialog dialog)
    {
    }

    /**
     * Logs the color as hex, e.g. 0xff0000ff for opaque blue.
     */
    public void a(int color) {
        Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(color));
    }
}
