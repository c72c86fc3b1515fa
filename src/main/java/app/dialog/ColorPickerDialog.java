/*
 * Shows a full-screen color picker whose wheel drives lightness and alpha sliders, starting from
 * the "col" argument. The fragment callbacks run in order. onCreate reads the argument,
 * onCreateView finds the views and sets window options, and onViewCreated wires the picker,
 * sliders and buttons using the fields filled just before. The done button hands the selected
 * color to the wall maker through ConfirmColorClickListener when callback is set; the close view
 * only dismisses.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;
import com.talritro.lordganeshawallpaper.R;

public class ColorPickerDialog extends DialogFragment {
    public ColorPickerView colorPicker;
    /**
     * Stays null unless assigned from outside. ConfirmColorClickListener casts it to
     * WallMakerListener and skips applying the color while it is null.
     */
    public DialogCallback callback = null;
    /**
     * Has five slots, but only slot 0 is ever filled, in onCreate, so pickInitialColor returns
     * either that color or -1.
     */
    public Integer[] recentColors = new Integer[] { null, null, null, null, null };

    public AlphaSlider alphaSlider;
    public View closeView;
    public TextView doneView;
    public LightnessSlider lightnessSlider;
    /**
     * As an ARGB int, -1 is 0xFFFFFFFF, opaque white; it is kept when no arguments are given.
     */
    public int selectedColor = -1;

    // Picks the color in the middle of the leading non-null entries
    public final int pickInitialColor(Integer[] colors) {
        // Counts the leading non-null entries and keeps half the count. With three entries set, i
        // ends at 3 and middle at 1. With only slot 0 set, middle is 0. With slot 0 null the loop
        // never runs and -1 is returned.
        int i = 0;
        Integer middle = null;
        while (i < colors.length && colors[i] != null) {
            i++;
            middle = i / 2;
        }
        return middle == null ? -1 : colors[middle.intValue()].intValue();
    }


    public void onResume() {
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        // The dialog window fills the screen.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(layoutParams);
        super.onResume();
    }

    public void onAttach(Context context) {
        super.onAttach(context);
    }
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        if (getArguments() != null) {
            // A bundle without "col" yields 0, fully transparent black, because getInt defaults to
            // 0.
            this.selectedColor = getArguments().getInt("col");
            this.recentColors[0] = Integer.valueOf(this.selectedColor);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.frg_col_picker, container, false);

        getDialog().getWindow().getAttributes().windowAnimations = R.style.AddressDialog;
        // requestFeature only works before the window's content is set, which is why it runs while
        // the view is still being created.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);


        closeView = view.findViewById(R.id.view_close);
        doneView=view.findViewById(R.id.tv_done);

        this.colorPicker = (ColorPickerView)view.findViewById(R.id.color_picker_view);
        this.lightnessSlider = (LightnessSlider)view.findViewById(R.id.v_lightness_slider);
        this.alphaSlider = (AlphaSlider)view.findViewById(R.id.v_alpha_slider);

        return view;
    }

    public void onStart() {
        super.onStart();
    }

    public void onViewCreated(View view, Bundle bundle) {




        this.colorPicker.setInitialColor(this.selectedColor, true);
        this.colorPicker.setShowBorder(true);

        this.colorPicker.setLightnessSlider(this.lightnessSlider);
        // Both sliders start from slot 0 of recentColors, the same color given to the picker, or
        // from -1 when that slot is empty.
        this.lightnessSlider.setColor(pickInitialColor(recentColors));
        this.lightnessSlider.setShowBorder(true);

        this.colorPicker.setAlphaSlider(this.alphaSlider);
        this.alphaSlider.setColor(pickInitialColor(recentColors));
        this.alphaSlider.setShowBorder(true);


        // Change events are only logged, and selection events reach ColorPickerListener, which
        // applies nothing, so the chosen color is read only when done is tapped.
        this.colorPicker.addOnColorChangedListener(new ColorChangeLogger(this));
        this.colorPicker.addOnColorSelectedListener(new ColorPickerListener(this));

        this.closeView.setOnClickListener(new CancelClickListener(this));
        this.doneView.setOnClickListener(new ConfirmColorClickListener(this));
    }

    public interface DialogCallback {
    }
}
