/*
 * DialogFragment for entering sticker text. It inflates dialog_text, takes the font list from the
 * hosting WallMaker and mirrors every edit of the input field into a preview label through its
 * TextWatcher methods. The preview starts with the color field and with the font whose index is
 * stored under "TEXT". Two horizontal lists, fed by FontAdapter and ColorAdapter, report picks
 * through bridge objects that hold this dialog, and touches on either list go through
 * HideKeyboardTouchListener. Save and done get their own listeners holding the dialog.
 */
package app.dialog;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talritro.lordganeshawallpaper.R;
import com.talritro.lordganeshawallpaper.ui.WallMaker;

import app.adapter.ColorAdapter;
import app.adapter.FontAdapter;
import app.helpers.PrefsStore;

/**
 * The text dialog: the text typed (prefilled from "passData") is previewed in the chosen font and
 * colour; save and done add it to the design as a text sticker.
 */
public class TextDialog extends DialogFragment implements TextWatcher {
    public DialogListener callback;
    public PrefsStore store;
    // Opaque white, the swatch ColorAdapter starts with.
    public String color = "#FFFFFFFF";
    public TextView previewText;
    public String[] fontPaths;
    public EditText input;

    /**
     * Returns null until onCreateView has assigned the field.
     */
    public static EditText getInput(TextDialog dialog) {
        return dialog.input;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // onCreate runs before onCreateView, so store is ready when the saved font index is read
        // there.
        store = new PrefsStore(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.dialog_text, container, false);
        // Font rows and the index saved under "TEXT" follow the editor's font order.
        fontPaths = ((WallMaker) getActivity()).fontsPaths;
        input = view.findViewById(R.id.et_text);
        previewText = view.findViewById(R.id.tv_preview);
        previewText.setTextColor(Color.parseColor(color));
        // The stored index must lie inside fontPaths, or the array lookup throws. With nothing
        // saved yet, font 0 is used.
        previewText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontPaths[store.prefs.getInt("TEXT", 0)]));
        // The watcher is attached before setText, so the prefilled text also reaches the preview
        // through afterTextChanged. Swapping these two lines would leave the preview empty until
        // the first edit.
        input.addTextChangedListener(this);
        // getArguments is dereferenced directly, so the dialog has to be shown with an arguments
        // Bundle.
        input.setText(getArguments().getString("passData"));

        RecyclerView fonts = view.findViewById(R.id.rv_fonts);
        fonts.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        FontAdapter fontAdapter = new FontAdapter(getContext(), fontPaths);
        fontAdapter.listener = new FontSelectionBridge(this);
        fonts.setAdapter(fontAdapter);
        fonts.setOnTouchListener(new HideKeyboardTouchListener(this, input));

        RecyclerView colors = view.findViewById(R.id.rv_colors);
        colors.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        ColorAdapter colorAdapter = new ColorAdapter(getContext());
        colorAdapter.listener = new ColorSelectionBridge(this);
        colors.setAdapter(colorAdapter);
        colors.setOnTouchListener(new HideKeyboardTouchListener(this, input));

        view.findViewById(R.id.tv_save).setOnClickListener(new SaveTextClickListener(this));
        view.findViewById(R.id.tv_done).setOnClickListener(new ConfirmTextClickListener(this));
        return view;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        previewText.setText(text);
    }

    /**
     * Marker interface; save and done cast it to WallMakerTextListener.
     */
    public interface DialogListener {
    }
}
