/*
 * Animation property that exposes a ripple layout's alpha as an Integer, so an animator can read
 * and write it through the layout's getter and setter; the layout argument is ignored.
 */
package app.helpers;

import android.util.Property;

import com.talritro.lordganeshawallpaper.utils.MaterialRippleLayout;

public class RippleAlphaProperty extends Property<MaterialRippleLayout, Integer> {

    public RippleAlphaProperty(MaterialRippleLayout layout, Class<Integer> type, String name) {
        super(type, name);
    }

    @Override
    public Integer get(MaterialRippleLayout object) {
        return object.getRippleAlpha();
    }

    @Override
    public void set(MaterialRippleLayout object, Integer value) {
        object.setRippleAlpha(value);
    }
}
