/*
 * Page-change listener that rewrites the full-screen viewer's header each time a page is selected.
 */
package app.callbacks;

import androidx.viewpager.widget.ViewPager;

import com.talritro.lordganeshawallpaper.ui.FullScreenViewActivity;

/**
 * Keeps the header at "n out of m" as the pager moves.
 */
public class FullScreenPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final FullScreenViewActivity activity;

    public FullScreenPageListener(FullScreenViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Positions start at zero, so page 0 of 12 shows "1 out of 12". The total is read from
        // imageFiles on every change.
        activity.headerText.setText((position + 1) + " out of " + activity.imageFiles.size());
    }
}
