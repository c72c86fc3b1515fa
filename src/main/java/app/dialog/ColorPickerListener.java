package app.dialog;

import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerListener implements OnColorSelectedListener {
    /**
     * Keeps the dialog it was registered from. A selection is applied only by the done button.
     */
    public final ColorPickerDialog picker;
    public ColorPickerListener(ColorPickerDialog colorPickerDialog) {
        this.picker = colorPickerDialog;
    }

    @Override
    public void onColorSelected(int selectedColor) {
    }
}
