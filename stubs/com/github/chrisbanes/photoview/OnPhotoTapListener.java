/* Stand-in for PhotoView 2.x (com.github.chrisbanes:PhotoView, not served by any registry):
   called when the photo is tapped, with the tap position as a fraction of the photo's width and height. */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    void onPhotoTap(ImageView view, float x, float y);
}
