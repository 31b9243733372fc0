/*
 * Bitmap helpers behind one lazily created shared instance. The instance holds time-stamp text
 * settings that the setters change and the stamp-drawing methods read. addTimeToBitmap builds a
 * transparent stamp bitmap that is taller than the source and has the text near its bottom. It
 * then overlays the source at the top-left, so the text appears below the image. File helpers
 * decode an existing image and stack or overlay a stamp bitmap onto it before writing PNG. A touch
 * listener gives an ImageView one-finger drag, clamped to the view, and two-finger zoom.
 */
package com.meldemex.note.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import indi.betty.note.reliantview.SignView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 通用工具类
 */
public class CommonUtil {
    /**
     * Stamp defaults in pixels and colour. setTimeTextInfo replaces all six together, and
     * createTextBitmap and getTimeBitmap read them each time a stamp is drawn.
     */
    private int timeTextSize = 20;
    private int timeTextColor = Color.BLACK;
    private Paint.Align timeTextAlign = Paint.Align.CENTER;
    private int timeTextWidth = 250;
    /**
     * Affects only the height reserved for the stamp in getTimeBitmap; the drawn glyph size comes
     * from timeTextSize.
     */
    private int timeTextHeight = 15;
    private int timeTextSpace = 10;
    private static CommonUtil instance;
    /**
     * Used twice: it is added to the stamp bitmap height and is also the distance of the text
     * baseline above the bottom edge.
     */
    private int stampTextBottomSpace = 5;//时间距底部的距离

    private CommonUtil() {

    }

    public static CommonUtil getInstance() {
        if (instance == null) {
            instance = new CommonUtil();
        }
        return instance;
    }

    /**
     * Enables the view's drawing cache, leaves it enabled and returns that cache. No copy is made
     * here, so the bitmap belongs to the view.
     */
    public Bitmap getViewCacheBitmap(View v) {
        v.setDrawingCacheEnabled(true);
        return v.getDrawingCache();
    }

    /**
     * 设置时间文本距离底部的距离
     *
     * @param spaceBottom
     */
    public void setStampTextBottomSpace(int spaceBottom) {
        stampTextBottomSpace = spaceBottom;
    }

    /**
     * 设置时间文本的信息
     *
     * @param timeTextW
     * @param timeTextH
     * @param timeTextS
     * @param textSize
     * @param textColor
     * @param textAlign
     */
    public void setTimeTextInfo(int timeTextW, int timeTextH, int timeTextS,
                                int textSize, int textColor, Paint.Align textAlign) {
        timeTextWidth = timeTextW;
        timeTextHeight = timeTextH;
        timeTextSpace = timeTextS;
        timeTextSize = textSize;
        timeTextColor = textColor;
        timeTextAlign = textAlign;
    }

    /**
     * 给截图添加时间
     *
     * @param bmp
     * @param time
     * @param hasWhiteBg
     * @return
     */
    public Bitmap addTimeToBitmap(Bitmap bmp, String time, boolean hasWhiteBg) {
        if (bmp != null) {
            int bmpWidth = bmp.getWidth();
            int bmpHeight = bmp.getHeight();

            // The stamp is at least as wide as the source and taller by space + height + bottom
            // margin. With the defaults, a 300x200 source gives a 300x230 stamp whose baseline is
            // at y=225.
            Bitmap timeBmp = getTimeBitmap(bmpWidth, bmpHeight, time);

            float[] bgOffset = new float[]{0, 0};
            float[] timeOffset = new float[]{0, 0};

            // Both offsets are zero, so both bitmaps are drawn at the top-left. The stamp's text
            // lies below the source's height, which makes the result 300x230 with the image on top
            // and the time underneath.
            Bitmap newBitmap = groupBitmap(bmp, timeBmp, hasWhiteBg,
                    bgOffset, timeOffset);

            // Both inputs are recycled, so the caller must not draw or reuse bmp after this call;
            // only the returned bitmap stays valid.
            bmp.recycle();
            timeBmp.recycle();

            return newBitmap;
        } else {
            return null;
        }
    }

    public Bitmap getTimeBitmap(int bmpWidth, int bmpHeight, String time) {
        // The width is the larger of the configured text width and the source width; for example,
        // a 200-wide source with the default 250 gives 250.
        int targetW = timeTextWidth > bmpWidth ? timeTextWidth : bmpWidth;
        int targetH = bmpHeight + timeTextSpace + timeTextHeight + stampTextBottomSpace;
        return createTextBitmap(targetW, targetH, time);
    }

    /**
     * 把2个bitmap融合到1起
     *
     * @param bgBitmap    背景图
     * @param timeBitmap  前景图
     * @param hasWhiteBg  是否添加白色底图
     * @param bgOffset    背景图左上角距画布左上角的距离 [x,y]
     * @param timeOffset  时间图左上角距画布左上角的距离 [x,y]
     * @return
     */
    public Bitmap groupBitmap(Bitmap bgBitmap, Bitmap timeBitmap,
                              boolean hasWhiteBg, float[] bgOffset, float[] timeOffset) {
        // The canvas takes the larger width and the larger height of the two inputs; the offsets
        // do not enlarge it.
        int mergeW = bgBitmap.getWidth() > timeBitmap.getWidth() ? bgBitmap.getWidth() : timeBitmap.getWidth();
        int mergeH = bgBitmap.getHeight() > timeBitmap.getHeight() ? bgBitmap.getHeight() : timeBitmap.getHeight();
        Bitmap newBitmap = Bitmap.createBitmap(mergeW, mergeH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        // Without the white fill, pixels not covered by either input stay transparent in the
        // ARGB_8888 result.
        if (hasWhiteBg) {
            canvas.drawColor(Color.WHITE);
        }

        // The background is drawn first, so the time bitmap is painted over it wherever the two
        // overlap.
        canvas.drawBitmap(bgBitmap, bgOffset[0], bgOffset[1], null);
        canvas.drawBitmap(timeBitmap, timeOffset[0], timeOffset[1], null);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return newBitmap;
    }

    private Bitmap createTextBitmap(int w, int h, String str) {
        // A zero or negative size returns null instead of throwing from createBitmap.
        if (w > 0 && h > 0) {
            Bitmap timeBitmap = Bitmap.createBitmap(w, h,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(timeBitmap);
            //绘制透明背景
            canvas.drawColor(Color.TRANSPARENT);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(timeTextColor);
            paint.setTextSize(timeTextSize);
            paint.setTextAlign(timeTextAlign);

            // Paint alignment places text relative to the x given, so the anchor is 0 for LEFT,
            // w/2 for CENTER and w for RIGHT. For w=300 and CENTER, the text is centred on x=150,
            // with its baseline stamp-bottom-space pixels above the bottom.
            if (timeTextAlign == Paint.Align.LEFT) {
                canvas.drawText(str, 0, h - stampTextBottomSpace, paint);
            } else if (timeTextAlign == Paint.Align.CENTER) {
                canvas.drawText(str, w / 2, h - stampTextBottomSpace, paint);
            } else if (timeTextAlign == Paint.Align.RIGHT) {
                canvas.drawText(str, w, h - stampTextBottomSpace, paint);
            }
            return timeBitmap;
        } else {
            return null;
        }
    }

    /**
     * 给IMG的ImageView添加拖动获取的监听
     *
     * @param ivImg
     */
    public void setViewInLayoutMoveListener(final ImageView ivImg) {
        // These fields live in the anonymous listener, so each ImageView passed in keeps its own
        // gesture state across events.
        ivImg.setOnTouchListener(new View.OnTouchListener() {
            private Matrix matrix = new Matrix();
            private Matrix savedMatrix = new Matrix();      //备份原来的测量值
            private static final int MODE_NONE = 0;         //触碰模式，初始默认值
            private static final int MODE_DRAG = 1;         //拖动模式
            private static final int MODE_ZOOM = 2;         //缩放模式
            private int mode = MODE_NONE;
            private PointF startPoint = new PointF();       //初始的位置
            private float oldDistance;                      //原始的距离
            private PointF midPoint;
            private float[] matrixValues = new float[9];

            private float transX;
            private float transY;
            private float imageWidth;
            private float imageHeight = 0;
            private float offsetX = 0;
            private float offsetY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Masking drops the pointer-index bits, so a second finger touching or lifting
                // matches ACTION_POINTER_DOWN or ACTION_POINTER_UP.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {

                    // One finger down snapshots the current image matrix and touch point. Every
                    // following move is computed from this snapshot, not from the previous move.
                    case MotionEvent.ACTION_DOWN:
                        mode = MODE_DRAG;
                        savedMatrix.set(ivImg.getImageMatrix());
                        startPoint.set(event.getX(), event.getY());
                        break;

                    // When the fingers are 10 px apart or less, midPoint and the saved matrix keep
                    // their earlier values.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        mode = MODE_ZOOM;
                        oldDistance = getPointerDistance(event);
                        if (oldDistance > 10f) {
                            midPoint = getMidPoint(event);
                            savedMatrix.set(ivImg.getImageMatrix());
                        }
                        break;

                    // Lifting any finger ends the gesture; the finger still down does not drag
                    // again until a new ACTION_DOWN.
                    case MotionEvent.ACTION_POINTER_UP:
                        mode = MODE_NONE;
                        break;

                    case MotionEvent.ACTION_UP:
                        mode = MODE_NONE;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // setImageMatrix only affects drawing in MATRIX scale type, so the type is
                        // switched as soon as the image is moved.
                        ivImg.setScaleType(ImageView.ScaleType.MATRIX); //这里我们设置为Matrix，根据Matrix测量值来缩放拖动

                        if (mode == MODE_DRAG) {
                            matrix.set(savedMatrix);
                            matrix.getValues(matrixValues); //获取数值
                            offsetX = matrixValues[Matrix.MTRANS_X];
                            offsetY = matrixValues[Matrix.MTRANS_Y];
                            // transX and transY first hold the scale factors to get the displayed
                            // size, then are reused for the drag delta. A scale of 2 on a 100x50
                            // drawable gives a displayed size of 200x100.
                            transX = matrixValues[Matrix.MSCALE_X];
                            transY = matrixValues[Matrix.MSCALE_Y];

                            imageWidth = transX * ((ImageView) v).getDrawable().getIntrinsicWidth();
                            imageHeight = transY * ((ImageView) v).getDrawable().getIntrinsicHeight();

                            transX = event.getX() - startPoint.x;
                            transY = event.getY() - startPoint.y;
                            // Clamping rewrites transX and transY before postTranslate. With a
                            // 500-wide view, offsetX 0, image width 200 and a delta of 400, the
                            // right edge would reach 600, so transX becomes 300. The boolean
                            // result is not used here.
                            constrainToBounds(v, true);
                            matrix.postTranslate(transX, transY);
                        } else if (mode == MODE_ZOOM && SignView.isNoteImgCanZoom) {
                            float newDistance = getPointerDistance(event);
                            // The ratio is measured against the distance at the second finger
                            // down, and it scales the snapshot around the midpoint. Going from 100
                            // px to 150 px gives 1.5.
                            if (newDistance > 10f) {
                                float ratio = newDistance / oldDistance;
                                matrix.set(savedMatrix);
                                //通过Matrix的postScale方法缩放
                                //第一，缩放比率，x与y一样
                                //第二三个参数是缩放的中心点
                                matrix.postScale(ratio, ratio, midPoint.x, midPoint.y);
                            }
                        }
                        break;

                }
                // The matrix is applied on every event; on down and up events it still holds the
                // last computed value, so the image does not move.
                ivImg.setImageMatrix(matrix);
                // Consuming every event keeps the later MOVE and UP events coming to this
                // listener.
                return true;    //返回true，继续监听
            }

            /**
             * 获取双指间的距离
             *
             * @param event
             * @return
             */
            private float getPointerDistance(MotionEvent event) {
                // With fewer than two pointers it returns 0, which fails the greater-than-10
                // checks, so no zoom starts.
                if (event.getPointerCount() >= 2) {
                    float x = event.getX(1) - event.getX(0);
                    float y = event.getY(1) - event.getY(0);
                    //x、y坐标差的平方和再开方
                    return (float) Math.sqrt(x * x + y * y);
                }
                return 0;
            }

            /**
             * 获取中间点的位置
             *
             * @param event
             * @return
             */
            private PointF getMidPoint(MotionEvent event) {
                // Uses pointer indices 0 and 1; it is only called after the distance check has
                // seen two pointers.
                float x = (event.getX(1) + event.getX(0)) / 2;
                float y = (event.getY(1) + event.getY(0)) / 2;
                return new PointF(x, y);
            }

            /**
             * 检查平移后图片是否越出父控件边界，clamp为true时把平移量限制在边界内
             */
            private boolean constrainToBounds(View parent, boolean clamp) {
                boolean result = true;
                // Each edge is checked in turn, with left before right and top before bottom. When
                // the image is wider than the view, both horizontal checks fire and the right-edge
                // value wins.
                if (offsetX + transX < 0) {
                    if (clamp) {
                        transX = -offsetX;
                    }
                    result = false;
                }

                if (offsetX + transX + imageWidth > parent.getWidth()) {
                    if (clamp) {
                        transX = parent.getWidth() - offsetX - imageWidth;
                    }
                    result = false;
                }

                if (offsetY + transY < 0) {
                    if (clamp) {
                        transY = -offsetY;
                    }
                    result = false;
                }

                if (offsetY + transY + imageHeight > parent.getHeight()) {
                    if (clamp) {
                        transY = parent.getHeight() - offsetY - imageHeight;
                    }
                    result = false;
                }

                // When either resulting offset is exactly 0, true is returned whatever the edge
                // checks found.
                if (offsetX + transX != 0 && offsetY + transY != 0) {
                    return result;
                } else {
                    return true;
                }
            }
        });
    }


    /**
     * 将时间图文件保存到文件
     *
     * @param imgPath
     * @param timeBitmap
     * @return
     */
    public Bitmap overlapBitmapToFile(String imgPath, Bitmap timeBitmap) {
        File bgImgFile = new File(imgPath);
        Bitmap newBitmap;
        // saveBitmap2File is called with isReplace false, so it writes only to an absent path; the
        // source file is deleted first so that the spliced image can be written there.
        if (bgImgFile.exists()) {
            Bitmap bgBitmap = getBitmapFromFile(bgImgFile);
            // spliceBitmap recycles both inputs, including the caller's timeBitmap; only the
            // returned bitmap stays usable.
            newBitmap = spliceBitmap(bgBitmap, timeBitmap, true);
            bgImgFile.delete();
            saveBitmap2File(imgPath, newBitmap, Bitmap.CompressFormat.PNG, false);
        } else {
            // With no existing file, the caller's own bitmap is written and returned unchanged.
            newBitmap = timeBitmap;
            saveBitmap2File(imgPath, newBitmap, Bitmap.CompressFormat.PNG, false);
        }
        return newBitmap;
    }

    /**
     * 融合2张图并保存
     *
     * @param bgPath
     * @param timeBitmap
     */
    public void mergeSaveBitmapToFile(String bgPath, Bitmap timeBitmap) {
        File bgImgFile = new File(bgPath);
        if (bgImgFile.exists()) {
            Bitmap bgBitmap = getBitmapFromFile(bgImgFile);

            float[] bgOffset = new float[]{0, 0};
            float[] timeOffset = new float[]{0, 0};
            //把图和时间拼接到一起
            Bitmap mergeBitmap = groupBitmap(bgBitmap, timeBitmap, true, bgOffset, timeOffset);

            // The file is removed first because saveBitmap2File with isReplace false skips paths
            // that already exist.
            bgImgFile.delete();
            saveBitmap2File(bgPath, mergeBitmap, Bitmap.CompressFormat.PNG, false);
            mergeBitmap.recycle();
        } else {
            saveBitmap2File(bgPath, timeBitmap, Bitmap.CompressFormat.PNG, false);
        }
    }

    /**
     * 拼接图片
     *
     * @param top
     * @param bottom
     * @param hasWhiteBg
     * @return
     */
    public Bitmap spliceBitmap(Bitmap top, Bitmap bottom, boolean hasWhiteBg) {
        // Width is the wider input and height is the sum. A 300x200 top and a 250x30 bottom give
        // 300x230, with the bottom drawn at y=200.
        Bitmap newBitmap = Bitmap.createBitmap(top.getWidth() > bottom.getWidth() ? top.getWidth() : bottom.getWidth(),
                top.getHeight() + bottom.getHeight(), Bitmap.Config.ARGB_8888);
        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(newBitmap);
        if (hasWhiteBg) {
            canvas.drawColor(Color.WHITE);
        }
        canvas.drawBitmap(top, 0, 0, null);
        // 完成汇合了
        canvas.drawBitmap(bottom, 0, top.getHeight(), null);
        // 开启
        canvas.save(Canvas.ALL_SAVE_FLAG);
        // 关闭
        canvas.restore();

        // Both inputs are recycled, so callers must use only the returned bitmap afterwards.
        top.recycle();
        bottom.recycle();
        return newBitmap;
    }

    /**
     * 裁剪透明边框
     *
     * @param bitmap
     * @return
     */
    public Bitmap cutImage(Bitmap bitmap, boolean hasWhiteBg) {
        if (bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return null;
        }
        int left = 0;
        int right = bitmap.getWidth();
        int top = 0;
        int bottom = bitmap.getHeight();
        int x, y;

        // Each fully transparent column from the left moves left to that column's index, and the
        // scan stops at the first column holding a non-transparent pixel. If columns 0 to 2 are
        // empty and column 3 has ink, left ends at 2.
        for (x = 0; x < bitmap.getWidth(); x++) {
            int pointColor = 0;
            for (y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) != Color.TRANSPARENT) {
                    pointColor = bitmap.getPixel(x, y);
                    break;
                }
            }
            if (pointColor != 0) {
                break;
            } else {
                left = x;
            }
        }

        for (y = 0; y < bitmap.getHeight(); y++) {
            int pointColor = 0;
            for (x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) != Color.TRANSPARENT) {
                    pointColor = bitmap.getPixel(x, y);
                    break;
                }
            }
            if (pointColor != 0) {
                break;
            } else {
                top = y;
            }
        }

        // Scanning from the right, each empty column sets right to its index. In a 10-wide image
        // with columns 7 to 9 empty, right is 7, so the crop from the earlier example covers
        // columns 2 to 6.
        for (x = bitmap.getWidth() - 1; x >= 0; x--) {
            int pointColor = 0;
            for (y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) != Color.TRANSPARENT) {
                    pointColor = bitmap.getPixel(x, y);
                    break;
                }
            }
            if (pointColor != 0) {
                break;
            } else {
                right = x;
            }
        }

        for (y = bitmap.getHeight() - 1; y >= 0; y--) {
            int pointColor = 0;
            for (x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) != Color.TRANSPARENT) {
                    pointColor = bitmap.getPixel(x, y);
                    break;
                }
            }
            if (pointColor != 0) {
                break;
            } else {
                bottom = y;
            }
        }

        // A bitmap with no empty edges keeps left=0 and right=width and is copied whole. A fully
        // transparent one ends with left=width-1 and right=0, so the width is not positive and
        // null is returned.
        int newWidth = right - left;
        int newHeight = bottom - top;

        if (newWidth > 0 && newHeight > 0) {
            if (hasWhiteBg) {
                // The cropped bitmap is drawn onto a white canvas of the same config, and the
                // intermediate crop is then recycled; the input bitmap is not recycled on either
                // path.
                Bitmap finalBitmap = Bitmap.createBitmap(bitmap, left, top,
                        newWidth, newHeight);
                Bitmap outputBitmap = Bitmap.createBitmap(finalBitmap.getWidth(),
                        finalBitmap.getHeight(), finalBitmap.getConfig());
                Canvas canvas = new Canvas(outputBitmap);
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(finalBitmap, 0, 0, null);
                finalBitmap.recycle();
                return outputBitmap;
            } else {
                return Bitmap.createBitmap(bitmap, left, top, newWidth, newHeight);
            }
        } else {
            return null;
        }
    }

    /**
     * @param filePath
     * @param bitmap
     * @param format
     * @param isReplace
     */
    public void saveBitmap2File(String filePath, Bitmap bitmap, Bitmap.CompressFormat format, boolean isReplace) {
        File file = new File(filePath);
        // When isReplace is false and the file exists, nothing is written and no error is
        // reported.
        if (isReplace && file.exists()) {
            file.delete();
        }

        if (!file.exists()) {
            try {
                FileOutputStream fos = new FileOutputStream(file);

                // The quality of 75 matters only for lossy formats; PNG output is lossless.
                bitmap.compress(format, 75,
                        fos);
                fos.close();
            } catch (Exception e) {
                // Write errors are printed and swallowed, so callers cannot tell whether the file
                // was written.
                e.printStackTrace();
            }
        }
    }

    /**
     * 从asset路径下读取数据
     *
     * @param context
     * @param filePath
     * @return
     */
    public Bitmap loadBitmpFromRes(Context context, String filePath) {
        Bitmap image = null;
        AssetManager am = context.getResources().getAssets();
        try {
            // The path is relative to the app's assets. On IOException null is returned, and
            // decodeStream itself yields null for data it cannot decode.
            InputStream is = am.open(filePath);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    public Bitmap getBitmapFromFile(File file) {
        if (file.exists()) {
            try {
                FileInputStream in = new FileInputStream(file);
                // The whole file is read into memory in 1000-byte chunks before decoding. Null is
                // returned for a missing file or a read error, and decodeByteArray returns null
                // for undecodable data.
                ByteArrayOutputStream bout = new ByteArrayOutputStream(1000);
                byte[] b = new byte[1000];
                int n;
                while ((n = in.read(b)) != -1) {
                    bout.write(b, 0, n);
                }
                in.close();
                bout.close();
                byte[] data = bout.toByteArray();
                return BitmapFactory.decodeByteArray(data, 0, data.length);
            } catch (IOException e) {
                Log.e(logTag, "getBytesFromFile==" + e.toString());
                return null;
            }
        } else {
            return null;
        }
    }

    private static final String logTag = "CommonUtil";

    /**
     * These getters report the current stamp settings as last set by setTimeTextInfo, or the
     * defaults.
     */
    public int getTime_textSize() {
        return timeTextSize;
    }

    public int getTime_textColor() {
        return timeTextColor;
    }

    public Paint.Align getTime_textAlign() {
        return timeTextAlign;
    }

    public int getTimeTextWidth() {
        return timeTextWidth;
    }

    public int getTimeTextHeight() {
        return timeTextHeight;
    }

    public int getTimeTextSpace() {
        return timeTextSpace;
    }
}
