/*
 * Blends two packed ARGB colors for property animations: evaluate unboxes the animator's Integer
 * endpoints and hands them to interpolateColor. The red, green and blue channels are raised to the
 * power 2.2, blended, then raised to 1/2.2 before repacking, while alpha is blended directly. One
 * shared instance is exposed through getInstance.
 */
package unnamed;

import android.animation.TypeEvaluator;

public class ColorEvaluator implements TypeEvaluator {
    
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both endpoints must be Integer color values; any other type fails here with
        // ClassCastException.
        return interpolateColor(fraction, (Integer) startValue, (Integer) endValue);
    }
    
    private static final ColorEvaluator INSTANCE = new ColorEvaluator();
    
    public static ColorEvaluator getInstance() {
        return INSTANCE;
    }
    
    public Integer interpolateColor(float fraction, Integer startColor, Integer endColor) {
        
        // Each channel is unpacked by shift and mask into 0..1. For example, a red byte of 0x80
        // becomes 128/255 ≈ 0.502, and 0.502^2.2 ≈ 0.22.
        float startA = ((startColor >> 24) & 0xff) / 255.0f,
                startR = (float) Math.pow(((startColor >> 16) & 0xff) / 255.0f, 2.2),
                startG = (float) Math.pow(((startColor >> 8) & 0xff) / 255.0f, 2.2),
                startB = (float) Math.pow(((startColor) & 0xff) / 255.0f, 2.2);
        
        float endA = ((endColor >> 24) & 0xff) / 255.0f,
                endR = (float) Math.pow(((endColor >> 16) & 0xff) / 255.0f, 2.2),
                endG = (float) Math.pow(((endColor >> 8) & 0xff) / 255.0f, 2.2),
                endB = (float) Math.pow(((endColor) & 0xff) / 255.0f, 2.2);
        
        // Linear interpolation
        float a = (startA + (endA - startA) * fraction),
                r = (float) Math.pow(startR + (endR - startR) * fraction, 1.0 / 2.2),
                g = (float) Math.pow(startG + (endG - startG) * fraction, 1.0 / 2.2),
                b = (float) Math.pow(startB + (endB - startB) * fraction, 1.0 / 2.2);
        
        // Scales back to 0..255 before rounding. For example, blending a red of 0 and 255 at
        // fraction 0.5 gives 0.5^(1/2.2) ≈ 0.73, so 186 rather than 128.
        a = a * 255.0f;
        r = r * 255.0f;
        g = g * 255.0f;
        b = b * 255.0f;
        
        // An alpha that rounds to 255 lands in the sign bit, so opaque results are negative ints,
        // matching how Android packs color ints.
        return Math.round(a) << 24 | Math.round(r) << 16 | Math
                .round(g) << 8 | Math.round(b);
    }
}
