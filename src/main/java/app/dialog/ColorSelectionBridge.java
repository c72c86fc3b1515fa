/*
 * Lets ColorAdapter reach a TextDialog: ColorClickListener casts its listener to this type to
 * update the dialog's color and preview.
 */
package app.dialog;

import app.adapter.ColorAdapter;

public class ColorSelectionBridge implements ColorAdapter.ColorSelectListener
{
    public final TextDialog dialog;

    public ColorSelectionBridge(TextDialog texts)
    {

        this.dialog = texts;
    }
}
