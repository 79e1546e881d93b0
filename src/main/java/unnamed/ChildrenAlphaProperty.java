/*
 * Animatable property that fades all children of a ViewGroup together and leaves the group's own
 * alpha untouched. ViewGroup has no such field, so the last value set is kept in a view tag;
 * reading returns that tag, or 1 when it was never set. Setting applies the value to the children
 * present at that moment; children added later keep their own alpha.
 */
package unnamed;

import android.util.Property;
import android.view.ViewGroup;

public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {

    /**
     * Shared instance, usable for example as ObjectAnimator.ofFloat(group, CHILDREN_ALPHA, 0f,
     * 1f).
     */
    public static final Property<ViewGroup, Float> CHILDREN_ALPHA =
            new ChildrenAlphaProperty("childrenAlpha");

    private ChildrenAlphaProperty(final String name) {
        super(Float.class, name);
    }

    @Override
    public Float get(final ViewGroup object) {
        return getChildrenAlpha(object);
    }

    @Override
    public void set(final ViewGroup object, final Float value) {
        setChildrenAlpha(object, value);
    }

    public Float getChildrenAlpha(final ViewGroup viewGroup) {
        final Float tag = (Float) viewGroup.getTag(android.support.design.R.id.mtrl_internal_children_alpha_tag);
        if (tag != null) {
            return tag;
        }

        return 1f;
    }

    public void setChildrenAlpha(final ViewGroup viewGroup, final Float alpha) {
        // Unboxing here throws NullPointerException when the value is null.
        final float value = alpha;
        viewGroup.setTag(android.support.design.R.id.mtrl_internal_children_alpha_tag, value);

        for (int i = 0, childCount = viewGroup.getChildCount(); i < childCount; i++) {
            viewGroup.getChildAt(i).setAlpha(value);
        }
    }
}
