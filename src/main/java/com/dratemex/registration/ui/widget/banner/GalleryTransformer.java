/*
 * Fades and shrinks ViewPager pages as they move away from the center slot.
 */
package com.dratemex.registration.ui.widget.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class GalleryTransformer implements ViewPager.PageTransformer {
    private static final float MAX_SCALE = 0.9f;
    private static final float MAX_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        // Pages more than one width away stay at alpha 0.5 and scale 0.9.
        if (position < -1 || position > 1) {
            view.setAlpha(MAX_ALPHA);
            view.setScaleX(MAX_SCALE);
            view.setScaleY(MAX_SCALE);
        } else if (position <= 0) {
            // Position -0.5 gives alpha 0.75 and scale 0.9, and position 0 gives alpha 1.
            view.setAlpha(0.5f + (position + 1) * MAX_ALPHA);
            // The page grows past 0.9 only within 0.1 of center, for example to 0.95 at 0.05.
            float scale = Math.max(MAX_SCALE, 1 - Math.abs(position));
            view.setScaleX(scale);
            view.setScaleY(scale);

        } else {
            view.setAlpha(0.5f + (1 - position) * MAX_ALPHA);
            float scale = Math.max(MAX_SCALE, 1 - Math.abs(position));
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
