/*
 * Handles a tap on one color swatch. It writes the swatch's hex string into the text dialog's
 * chosen color and tints that dialog's preview. It then moves the single selection mark to this
 * position, redraws the list and stores the position through the adapter's PrefsStore. Nothing
 * happens while the adapter has no listener.
 */
package app.adapter;

import android.graphics.Color;
import android.view.View;

import app.dialog.ColorSelectionBridge;

public class ColorClickListener implements View.OnClickListener {
    public final ColorAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view)
    {
        ColorAdapter.ColorSelectListener listener = this.adapter.listener;
        if (listener != null)
        {
            // The listener must be a ColorSelectionBridge, because it is cast to reach the dialog.
            // The color string lands in dialog.color, which the text confirm listeners later pass
            // on.
            String str = this.adapter.hexColors.get(this.position);

            ((ColorSelectionBridge) listener).dialog.color = str;
            ((ColorSelectionBridge) listener).dialog.previewText.setTextColor(Color.parseColor(((ColorSelectionBridge) listener).dialog.color));

            // Clearing every entry first leaves exactly one true entry after the next line.
            for (int i=0; i < this.adapter.selections.size(); i++)
                adapter.selections.set(i, false);

            this.adapter.selections.set(this.position, true);
            // refresh every item so the selection size is redrawn
            this.adapter.notifyItemRangeChanged(0, this.adapter.selections.size());
            this.adapter.helper.setColour(this.position);

        }
    }

    public ColorClickListener(ColorAdapter colorAdapter, int t)
    {

        this.adapter = colorAdapter;
        this.position = t;
    }
}
