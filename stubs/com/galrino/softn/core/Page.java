/* Stand-in for the PDF module's native page engine (core, not served by any registry): one page of the open document with its size in points. */
package com.galrino.softn.core;

import android.graphics.RectF;

public class Page {
    public final int index;
    private final RectF bounds;

    public Page(int index, RectF bounds) {
        this.index = index;
        this.bounds = bounds;
    }

    /** Width divided by height. */
    public float getAspectRatio() {
        return bounds.height() == 0 ? 1 : bounds.width() / bounds.height();
    }

    /** Bounds at the given zoom. */
    public RectF getBounds(float zoom) {
        return new RectF(bounds.left * zoom, bounds.top * zoom, bounds.right * zoom, bounds.bottom * zoom);
    }
}
