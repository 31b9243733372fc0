/*
 * Callback that receives a clicked banner's data item and its position.
 */
package com.dratemex.registration.ui.widget.banner;

public interface OnBannerItemClickListener<T> {
    void onBannerItemClick(T data, int position);
}
