/* Stand-in for the Baidu OCR UI camera screen (com.baidu.ocr.ui.camera, not served by any
   registry). There is no camera on this host: the screen holds one text field (id `edit`) for the
   picture the camera takes, as an image file, and a button 确定: that file is copied to
   KEY_OUTPUT_FILE_PATH and RESULT_OK is returned with KEY_CONTENT_TYPE (RESULT_CANCELED when it can't
   be read); back cancels (RESULT_CANCELED). */
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CameraActivity extends Activity {
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText image = new EditText(this);
        image.setId(android.R.id.edit);
        image.setHint("拍到的图片文件");
        Button done = new Button(this);
        done.setId(android.R.id.button1);
        done.setText("确定");
        done.setOnClickListener(v -> {
            Intent in = getIntent();
            String output = in.getStringExtra(KEY_OUTPUT_FILE_PATH);
            if (output != null && copy(new File(image.getText().toString()), new File(output))) {
                Intent result = new Intent();
                result.putExtra(KEY_CONTENT_TYPE, in.getStringExtra(KEY_CONTENT_TYPE));
                setResult(RESULT_OK, result);
            } else {
                setResult(RESULT_CANCELED);
            }
            finish();
        });
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(image);
        screen.addView(done);
        setContentView(screen);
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
