/*
 * Lets FontAdapter reach a TextDialog: FontClickListener casts its listener to this type to read
 * the input, preferences and preview.
 */
package app.dialog;

import app.adapter.FontAdapter;

public class FontSelectionBridge implements FontAdapter.FontSelectListener
{
    public final TextDialog dialog;

    public FontSelectionBridge(TextDialog texts)
    {

        this.dialog = texts;
    }
}
