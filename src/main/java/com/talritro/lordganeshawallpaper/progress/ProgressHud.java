/*
 * Wraps a Dialog that holds a spinner on a rounded BackgroundLayout, and forwards show, dismiss
 * and isShowing to it. Building the HUD doesn't show it.
 */
package com.talritro.lordganeshawallpaper.progress;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

import com.talritro.lordganeshawallpaper.R;

/**
 * The progress HUD: a spinner on a rounded BackgroundLayout in a dialog that can't be cancelled.
 */
public class ProgressHud {
    public Dialog dialog;

    public ProgressHud(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps won't close this dialog, so any code that shows it must
        // dismiss it on both success and failure.
        dialog.setCancelable(false);
        BackgroundLayout background = new BackgroundLayout(context);
        background.setBaseColor(context.getResources().getColor(R.color.kprogresshud_default_color));
        background.setCornerRadius(10);
        // The padding is twice the stored corner radius, so the spinner clears the rounded corners
        // on every side.
        int padding = (int) background.cornerRadius * 2;
        background.setPadding(padding, padding, padding, padding);
        background.addView(new ProgressBar(context));
        dialog.setContentView(background);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
