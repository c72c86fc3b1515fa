/*
 * LinearLayout that paints its background as a solid rectangle with rounded corners, drawn by a
 * GradientDrawable. Every constructor applies a default color taken from resources. Each setter
 * stores its value and then rebuilds the drawable from the stored color and radius together.
 */
package com.talritro.lordganeshawallpaper.progress;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.talritro.lordganeshawallpaper.R;

public class BackgroundLayout extends LinearLayout {
	public int baseColor;
	public float cornerRadius;

	public BackgroundLayout(Context context) {
        super(context);
        applyDefaultBackground();
    }

    public BackgroundLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
        applyDefaultBackground();
	}

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public BackgroundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyDefaultBackground();
    }

    /**
     * Runs from the constructors while cornerRadius is still 0, so the default background has
     * square corners; the resource color is passed straight through and is not kept in the
     * baseColor field.
     */
    public final void applyDefaultBackground() {
        int baseColor = getContext().getResources().getColor(R.color.kprogresshud_default_color);
        float radius = cornerRadius;
        applyBackground(baseColor, radius);
    }

    /**
     * Each call builds a new drawable and replaces the background, so the last call wins; the
     * radius is used as given, in pixels.
     */
    public final void applyBackground(int baseColor, float cornerRadius) {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(baseColor);
        gd.setCornerRadius(cornerRadius);
        setBackground(gd);
    }

    public void setBaseColor(int baseColor) {
        this.baseColor = baseColor;
        applyBackground(this.baseColor, cornerRadius);
    }

    /**
     * Example: an argument of 10 on a display with density 2.0 stores 20 pixels, and the
     * background is redrawn with the stored baseColor.
     */
    public void setCornerRadius(float cornerRadius) {
        // The stored radius is the argument converted from dp to pixels, not the raw argument.
        this.cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerRadius, getContext().getResources().getDisplayMetrics());
        applyBackground(baseColor, this.cornerRadius);
    }
}
