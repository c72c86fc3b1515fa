/*
 * Writes each color the picker passes through to the debug log as hex; for example, 0xFFFF0000
 * logs "onColorChanged: 0xffff0000". The dialog argument is not kept.
 */
package app.dialog;

import com.flask.colorpicker.OnColorChangedListener;

import android.util.Log;

public class ColorChangeLogger implements OnColorChangedListener {


    public ColorChangeLogger(ColorPickerDialog dialog)
    {
    }

    public void onColorChanged(int color) {
        Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(color));
    }
}
