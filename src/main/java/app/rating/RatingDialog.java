/*
 * Rating prompt built as an untitled Dialog with a transparent window from dialog_rating. The star
 * bar and the two text buttons all report to this object. Every handler dismisses the dialog. A
 * handler reaches a Context only by casting dismissListener to ContextListener, so dismissListener
 * has to be set to a ContextListener before the user can tap, or the cast or the null dereference
 * fails.
 */
package app.rating;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.talritro.lordganeshawallpaper.R;
import com.talritro.lordganeshawallpaper.rating.RotationRatingBar;

import app.helpers.ContextListener;
import app.helpers.LaunchTracker;

/**
 * The rating prompt. Four or five stars open the app's store page; "No thanks" stops later
 * prompts; "Later" and lower ratings only close it.
 */
public class RatingDialog implements View.OnClickListener, BaseRatingBar.OnRatingChangeListener {
    public Dialog dialog;
    public RotationRatingBar ratingBar;
    // The stars fill up to this when the dialog opens.
    public float rating = 5.0f;
    public ImageView iconView;
    public View contentView;
    public RatingDismissListener dismissListener;

    public RatingDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_rating, null);
        iconView = contentView.findViewById(R.id.iv_rating_icon);
        ratingBar = contentView.findViewById(R.id.rating_bar);
        ratingBar.listener = this;
        contentView.findViewById(R.id.tv_later).setOnClickListener(this);
        contentView.findViewById(R.id.tv_no_thanks).setOnClickListener(this);
        dialog.setContentView(contentView);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_no_thanks) {
            // The opt-out is stored through LaunchTracker with the listener's context before the
            // dialog closes.
            LaunchTracker.setOptOut(((ContextListener) dismissListener).context, true);
        }
        dialog.dismiss();
    }

    @Override
    public void onRatingChange(float rating) {
        this.rating = rating;
        // Threshold 4: a tap on star 4 or 5 opens the store page, and a tap on 1 to 3 only closes
        // the dialog. The tapped value is kept in rating either way.
        if (rating >= 4) {
            Context context = ((ContextListener) dismissListener).context;
            // If nothing on the device handles this VIEW intent, startActivity throws
            // ActivityNotFoundException, and this method does not catch it.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
        dialog.dismiss();
    }

    /**
     * Marker interface; the dialog casts it to ContextListener to reach the context.
     */
    public interface RatingDismissListener {
    }
}
