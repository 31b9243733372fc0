/*
 * Two unrelated helpers. A singleton instance method stacks a centred time caption above or below
 * a signature bitmap, and static methods save and read UTF-8 text files. The file helpers swallow
 * IO errors: saving prints the stack trace, and reading returns an empty string.
 */
package com.cyrorel.app.softn.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 签名图片加时间、文本文件读写
 */
public class Utils {

    private static final Utils INSTANCE = new Utils();

    public static Utils getInstance() {
        return INSTANCE;
    }

    /**
     * 在签名下方（below 为 false 时在上方）加一行时间文字，返回新位图
     */
    public Bitmap addTimeToBitmap(Context context, Bitmap sign, String time, boolean below) {
        // Text size is 14 times the screen density, so at density 2.0 the caption is 28 px.
        float density = context.getResources().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(14 * density);
        // Line height runs from the font's top metric to its bottom metric, rounded up; the output
        // bitmap gains exactly this much extra height.
        int textHeight = (int) Math.ceil(paint.getFontMetrics().bottom - paint.getFontMetrics().top);
        // Width is the wider of the signature and the caption, so neither is clipped; a 200 px
        // signature with a 240 px caption gives 240.
        int width = Math.max(sign.getWidth(), (int) Math.ceil(paint.measureText(time)));
        Bitmap out = Bitmap.createBitmap(width, sign.getHeight() + textHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // When below is true, the signature starts at row 0 and the text band follows it;
        // otherwise the text band takes the first textHeight rows.
        float signTop = below ? 0 : textHeight;
        // drawText places text by its baseline, and the top metric is negative, so subtracting it
        // moves the baseline down until the glyph tops meet the band's upper edge.
        float textBaseline = (below ? sign.getHeight() : 0) - paint.getFontMetrics().top;
        // Both parts are centred horizontally; in the 240/200 example the signature is drawn at x
        // = 20.
        canvas.drawBitmap(sign, (width - sign.getWidth()) / 2f, signTop, null);
        canvas.drawText(time, (width - paint.measureText(time)) / 2f, textBaseline, paint);
        return out;
    }

    public static void saveTextToFile(String path, String text) {
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** 文件不存在或读取失败时返回空串 */
    public static String readTextFromFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length; the loop stops when the buffer is full or
            // read returns -1 or 0, and only the off bytes actually read are decoded.
            byte[] data = new byte[(int) file.length()];
            int off = 0, n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
