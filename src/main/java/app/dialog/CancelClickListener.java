/*
 * Closes the color picker dialog without reading or applying the picked color, unlike the done
 * button.
 */
package app.dialog;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final ColorPickerDialog dialog;

    @Override
    public void onClick(View view) {

        this.dialog.dismiss();
    }

    public CancelClickListener(ColorPickerDialog texts)
    {

        this.dialog = texts;
    }
}
