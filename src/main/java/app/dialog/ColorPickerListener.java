package app.dialog;

public class ColorPickerListener implements c.d.a.e {
    /**
     * Keeps the dialog it was registered from and declares no methods of its own.
     */
    public final ColorPickerDialog picker;
    public ColorPickerListener(ColorPickerDialog colorPickerDialog) {
        this.picker = colorPickerDialog;
    }
}
