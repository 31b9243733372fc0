/*
 * Saves several images when the dialog is confirmed. It copies imageUrls into an ArrayList, asks
 * for storage write permission on the UI thread and, if granted, starts
 * DownloadImageToAlbumService with the list under the extra "img". Refusal and cancel do nothing.
 */
package com.dratemex.registration.ui.activity;

import android.Manifest;
import android.content.Intent;

import com.dratemex.registration.ui.dialog.CommonDialog;
import com.dratemex.registration.ui.service.DownloadImageToAlbumService;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Arrays;

        //处理更多图片下载情况
class SaveImageToLocalDialogListener implements CommonDialog.OnListener {
    final H5Activity activity;
    /**
     * Image URLs passed through to the service in the same order.
     */
    final String[] imageUrls;
    SaveImageToLocalDialogListener(H5Activity activity, String[] imageUrls){
        this.activity=activity;
        this.imageUrls=imageUrls;
    }
    @Override
    public void negative() {
    }

    @Override
    public void positive() {
        // The try covers only building the list and posting the request; errors inside the later
        // subscribe lambda are outside it.
        try {
            // putStringArrayListExtra needs an ArrayList, so the array is copied; a null imageUrls
            // throws here and is only printed by the catch.
            ArrayList<String> list = new ArrayList<>(Arrays.asList(imageUrls));
            activity.runOnUiThread(() -> new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            Intent intent = new Intent(activity, DownloadImageToAlbumService.class);
                            intent.putStringArrayListExtra("img", list);
                            activity.startService(intent);
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
