/*
 * File helpers. The signing image folder sits under the app's private files directory;
 * getPdfWriteImagePath creates it and returns a timestamped JPEG path; saveImage compresses a
 * Bitmap to a path; and copyFile streams one file into another. Both writers create missing parent
 * folders and report failure by returning false instead of throwing.
 */
package com.galrino.softn.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具：签批临时图片目录、图片保存、文件复制
 */
public class FileUtils {

    private static final String WRITE_IMAGE_DIR = "pdf_write_image";

    /** 创建签批临时图片目录 */
    public static void initFileDir(Context context) {
        File dir = new File(context.getFilesDir(), WRITE_IMAGE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /** 新的签批临时图片路径（按时间命名） */
    public static String getPdfWriteImagePath(Context context) {
        initFileDir(context);
        // Names use the current millisecond, so two calls within the same millisecond return the
        // same path.
        return new File(new File(context.getFilesDir(), WRITE_IMAGE_DIR),
                "write_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /**
     * 保存位图；quality 为 null 时用 100
     */
    public static boolean saveImage(Bitmap bitmap, String path, Bitmap.CompressFormat format, Integer quality) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // compress returns false when the bitmap cannot be encoded; lossless formats such as
            // PNG ignore the quality value.
            return bitmap.compress(format, quality == null ? 100 : quality, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** 复制文件，目标目录不存在时创建；失败返回 false */
    public static boolean copyFile(String src, String dst) {
        File dstFile = new File(dst);
        if (dstFile.getParentFile() != null) {
            dstFile.getParentFile().mkdirs();
        }
        // Both streams close automatically, even on failure; a missing source throws
        // FileNotFoundException, which is an IOException, so the method returns false.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dstFile)) {
            byte[] buf = new byte[8192];
            int n;
            // Writes only the n bytes each read filled into the 8 KB buffer, and stops when read
            // returns -1 at end of file.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
