/*
 * Signature pad that records finger strokes into one Path and draws them as black lines with round
 * caps; clear empties the path. saveToGallery renders the path onto a transparent bitmap cropped
 * to the stroke bounds plus a margin. It writes the bitmap as a PNG to the app's external pictures
 * folder, or to an internal "sign" folder, and getPath returns the file's absolute path. That path
 * stays until the next successful save.
 */
package com.dratemex.registration.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 手写签名板：记录手指笔画并绘制，saveToGallery 把签名裁剪成透明底 PNG 保存，getPath 取保存路径
 */
public class SignatureView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * Previous touch point, used as the control point of the next curve.
     */
    private float mLastX, mLastY;
    /**
     * True from the first touch down until clear; saving is refused while false.
     */
    private boolean mHasStroke = false;
    /**
     * Null until a save succeeds; clear does not reset it.
     */
    private String mSavedPath;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        // The stroke is 6dp wide, scaled by screen density.
        mPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops parents such as scroll containers from taking over the rest of the gesture
                // mid-stroke.
                getParent().requestDisallowInterceptTouchEvent(true);
                mPath.moveTo(x, y);
                // A tap without moving still leaves a dot.
                mPath.lineTo(x + 0.1f, y + 0.1f);
                mHasStroke = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Quadratic segments through the midpoints keep the line smooth.
                mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
                // Closes the stroke with a straight segment to the lift point.
                mPath.lineTo(x, y);
                break;
            default:
                break;
        }
        // Updated after every action so the next move curves from here.
        mLastX = x;
        mLastY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }

    public void clear() {
        mPath.reset();
        mHasStroke = false;
        invalidate();
    }

    /**
     * Saves the strokes, cropped to their bounds plus a margin, as a PNG named after keyword.
     * Returns false when nothing has been written or the file cannot be saved.
     */
    public Boolean saveToGallery(String keyword) {
        if (!mHasStroke || getWidth() <= 0 || getHeight() <= 0) {
            return false;
        }
        RectF bounds = new RectF();
        // Bounds cover the path geometry only, not the stroke width, which is why a margin is
        // added.
        mPath.computeBounds(bounds, true);
        // The margin is twice the stroke; for example, 6dp at density 3 is an 18px stroke and a
        // 36px margin.
        float margin = mPaint.getStrokeWidth() * 2;
        // The crop is clamped to the view; for example, a bounds left of 20 minus 36 gives 0.
        int left = (int) Math.max(0, bounds.left - margin);
        int top = (int) Math.max(0, bounds.top - margin);
        int right = (int) Math.min(getWidth(), bounds.right + margin);
        int bottom = (int) Math.min(getHeight(), bounds.bottom + margin);
        // Nothing remains to save if clamping leaves an empty area.
        if (right <= left || bottom <= top) {
            return false;
        }
        // A new ARGB_8888 bitmap starts fully transparent, giving the PNG a transparent
        // background.
        Bitmap bitmap = Bitmap.createBitmap(right - left, bottom - top, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shifts drawing so the crop's top-left corner lands at the bitmap origin.
        canvas.translate(-left, -top);
        canvas.drawPath(mPath, mPaint);

        // getExternalFilesDir returns null when shared storage is unavailable; the internal folder
        // is used then.
        File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(getContext().getFilesDir(), "sign");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // Characters other than word characters and the CJK range become underscores; for example,
        // "a b/c" becomes "a_b_c", and null gives an empty name such as "sign__<millis>.png".
        String name = keyword == null ? "" : keyword.replaceAll("[^\\w\\u4e00-\\u9fa5]", "_");
        File file = new File(dir, "sign_" + name + "_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // The bitmap is recycled whether the write succeeds or fails.
            bitmap.recycle();
        }
        mSavedPath = file.getAbsolutePath();
        return true;
    }

    public String getPath() {
        return mSavedPath;
    }
}
