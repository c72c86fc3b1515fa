/*
 * Applies a tapped font to the text dialog. Empty input shows an "Enter Message" toast and stops.
 * Otherwise the font index is saved under the "TEXT" preference key and the dialog's preview
 * switches to that font. The save and confirm listeners later read that same key to build the
 * sticker.
 */
package app.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Toast;

import app.dialog.FontSelectionBridge;
import app.dialog.TextDialog;

public class FontClickListener implements View.OnClickListener {
    public final FontAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view)
    {
        FontAdapter.FontSelectListener listener = this.adapter.listener;
        if (listener != null)
        {
            int i = this.position;

            // The listener must be a FontSelectionBridge for these casts. An empty field stops
            // here, before any preference is written.
            if ( TextDialog.getInput(((FontSelectionBridge) listener).dialog).getText().toString().equals("") ) {
                Toast.makeText(((FontSelectionBridge) listener).dialog.getContext(), "Enter Message", Toast.LENGTH_SHORT).show();
                return;
            }

            // Input made only of spaces passes the check above but fails this one, so it changes
            // nothing and shows no toast.
            if ( TextDialog.getInput(((FontSelectionBridge) listener).dialog).getText().toString().trim().length() > 0 ) {
                // Without a dialog callback the tap is ignored. The index is applied to the
                // dialog's own fontPaths, so that array must list fonts in the same order as the
                // adapter's array.
                if (((FontSelectionBridge) listener).dialog.callback != null) {
                    ((FontSelectionBridge) listener).dialog.store.prefs.edit().putInt("TEXT", i).apply();
                    ((FontSelectionBridge) listener).dialog.previewText.setTypeface(Typeface.createFromAsset(((FontSelectionBridge) listener).dialog.getContext().getAssets(), ((FontSelectionBridge) listener).dialog.fontPaths[i]));
                }
            }

        }
    }

    public FontClickListener(FontAdapter adapter, int t)
    {
        this.adapter = adapter;
        this.position = t;
    }
}
