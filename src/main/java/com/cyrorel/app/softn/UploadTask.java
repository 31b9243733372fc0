/*
 * Holds only the callback type that tells a caller an upload succeeded.
 */
package com.cyrorel.app.softn;

/**
 * 文档上传
 */
public class UploadTask {

    public interface UploadSuccessListener {
        void onUploadSuccess();
    }
}
