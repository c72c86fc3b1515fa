/*
 * ImageView whose drawable is the off star under a ClipDrawable of the on star. The clip's level
 * sets how much of the on star shows, from none to all.
 */
package app.rating;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.widget.ImageView;

import com.talritro.lordganeshawallpaper.R;

/**
 * One star: the empty star with the filled one clipped over it from the left.
 */
public class RatingStarView extends ImageView {
    public ClipDrawable filled;

    public RatingStarView(Context context) {
        super(context);
        filled = new ClipDrawable(context.getResources().getDrawable(R.drawable.ic_star_on), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        setImageDrawable(new LayerDrawable(new Drawable[]{context.getResources().getDrawable(R.drawable.ic_star_off), filled}));
    }

    public void setEmpty() {
        setPartialFilled(0f);
    }

    public void setFilled() {
        setPartialFilled(1f);
    }

    public void setPartialFilled(float fraction) {
        // ClipDrawable levels run from 0 to 10000, so 0.5 becomes 5000 and shows the left half.
        // The horizontal clip with LEFT gravity grows toward the right as the level rises.
        filled.setLevel((int) (fraction * 10000));
        invalidate();
    }
}
