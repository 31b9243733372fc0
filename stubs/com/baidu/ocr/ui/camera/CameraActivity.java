/* Stand-in for the Baidu OCR UI camera screen (com.baidu.ocr.ui.camera, not served by any
   registry). There is no camera on this host: the screen finishes at once with RESULT_CANCELED,
   unless the intent carries KEY_IMAGE_PATH (an image file standing for the captured picture);
   that file is copied to KEY_OUTPUT_FILE_PATH and RESULT_OK is returned with KEY_CONTENT_TYPE. */
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CameraActivity extends Activity {
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    /** Stand-in extra: path of the image the (absent) camera would have taken. */
    public static final String KEY_IMAGE_PATH = "imagePath";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        String image = in.getStringExtra(KEY_IMAGE_PATH);
        String output = in.getStringExtra(KEY_OUTPUT_FILE_PATH);
        if (image != null && output != null && copy(new File(image), new File(output))) {
            Intent result = new Intent();
            result.putExtra(KEY_CONTENT_TYPE, in.getStringExtra(KEY_CONTENT_TYPE));
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private static boolean copy(File from, File to) {
        if (from.getAbsoluteFile().equals(to.getAbsoluteFile())) {
            return from.isFile();
        }
        try (InputStream is = new FileInputStream(from); OutputStream os = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
