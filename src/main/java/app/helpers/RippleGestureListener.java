/*
 * Gesture callbacks for the ripple layout: each down event clears the long-click flag, and a long
 * press records whether the child handled the long click.
 */
package app.helpers;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.talritro.lordganeshawallpaper.utils.MaterialRippleLayout;

public class RippleGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final MaterialRippleLayout layout;

    public RippleGestureListener(MaterialRippleLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        MaterialRippleLayout.setLongClickPerformed(layout, false);
        return super.onDown(event);
    }


    @Override
    public void onLongPress(MotionEvent event) {
        MaterialRippleLayout.setLongClickPerformed(layout,MaterialRippleLayout.getChildView(layout).performLongClick());
        // With ripple-on-long-click enabled, any pending click is cleared first and then the
        // ripple is started.
        if (MaterialRippleLayout.isRippleOnLongClick(layout)) {
            if (MaterialRippleLayout.hasPendingClick(layout)) {
                MaterialRippleLayout.setPendingClickEvent(layout, null);
            }
            MaterialRippleLayout.startRipple(layout);
        }
    }
}
