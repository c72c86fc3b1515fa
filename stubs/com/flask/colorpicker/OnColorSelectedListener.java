// Stand-in for the colour-picker library, which the package registries don't serve.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
