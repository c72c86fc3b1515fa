/*
 * Animation property that exposes a ripple layout's radius as a Float, read through the layout's
 * static accessor and written through setRadius; the layout argument is ignored.
 */
package app.helpers;

import android.util.Property;

import com.talritro.lordganeshawallpaper.utils.MaterialRippleLayout;

public class RippleRadiusProperty extends Property<MaterialRippleLayout,Float> {

    public RippleRadiusProperty(MaterialRippleLayout layout, Class<Float> type, String name) {
        super(type, name);
    }

    @Override
    public Float get(MaterialRippleLayout object) {
        return MaterialRippleLayout.getRadius(object);
    }

    @Override
    public void set(MaterialRippleLayout object, Float value) {
        object.setRadius(value);
    }
}
