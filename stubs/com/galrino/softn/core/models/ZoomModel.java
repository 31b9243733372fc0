/* Stand-in for the PDF module's native page engine (core, not served by any registry): the zoom of the document view. */
package com.galrino.softn.core.models;

public class ZoomModel {
    private float zoom = 1.0f;

    public float getZoom() {
        return zoom;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }
}
