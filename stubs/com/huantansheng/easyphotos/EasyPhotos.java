/* Stand-in for EasyPhotos (com.github.HuanTanSheng:EasyPhotos, not served by any registry): the entry
   point that opens the album screen; the picked photos come back under RESULT_PHOTOS. No image engine:
   the stand-in album lists the device's images by name. */
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;

public class EasyPhotos {

    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera) {
        return new AlbumBuilder(activity);
    }
}
