/*
 * Runs when a ripple animation ends. A non-persistent ripple is reset to zero radius and default
 * alpha, and the stored end action runs only when it is non-null and clicks are delayed. The
 * child's pressed state is cleared last.
 */
package app.helpers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.talritro.lordganeshawallpaper.utils.MaterialRippleLayout;

public class RippleAnimatorListener extends AnimatorListenerAdapter {

    public final MaterialRippleLayout layout;
    public final Runnable endAction;

    public RippleAnimatorListener(MaterialRippleLayout layout, Runnable endAction) {
        this.layout = layout;
        this.endAction = endAction;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (!MaterialRippleLayout.isRipplePersistent(layout)) {
            layout.setRadius(0.0f);
            layout.setRippleAlpha(MaterialRippleLayout.getDefaultRippleAlpha(layout));
        }
        if (endAction != null && MaterialRippleLayout.isDelayClick(layout)) {
            endAction.run();
        }
        MaterialRippleLayout.getChildView(layout).setPressed(false);
    }
}
