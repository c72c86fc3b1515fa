/*
 * Clears the pressed state of the ripple layout's child view when run, which ends its pressed
 * highlight.
 */
package app.helpers;

import com.talritro.lordganeshawallpaper.utils.MaterialRippleLayout;

public class ResetPressedRunnable implements Runnable {

   public final MaterialRippleLayout layout;

    public ResetPressedRunnable(MaterialRippleLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        MaterialRippleLayout.getChildView(layout).setPressed(false);
    }
}
