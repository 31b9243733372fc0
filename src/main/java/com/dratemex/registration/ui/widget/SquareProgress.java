/*
 * Progress indicator that strokes part of a rectangular border in proportion to a 0-100 value,
 * starting at the top-left and running clockwise. onSizeChanged builds the border inset by half
 * the stroke width and loads it into PathMeasure. onDraw then extracts and draws the leading part
 * of that border.
 */
package com.dratemex.registration.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

/**
 * 方形进度条：沿控件边框从左上角顺时针描边，setCurProgress 取 0-100
 */
public class SquareProgress extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mBorder = new Path();
    private final Path mSegment = new Path();
    private final PathMeasure mMeasure = new PathMeasure();
    private int mCurProgress = 0;

    public SquareProgress(Context context) {
        this(context, null);
    }

    public SquareProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.rgb(0x3c, 0x7c, 0xfc));
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setCurProgress(int progress) {
        // Progress is clamped; for example, 150 becomes 100 and -5 becomes 0.
        mCurProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults to a 48dp square when the parent leaves the size open.
        int size = Math.round(48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The inset by half the stroke keeps the full line width inside the view.
        float half = mPaint.getStrokeWidth() / 2;
        mBorder.reset();
        mBorder.moveTo(half, half);
        mBorder.lineTo(w - half, half);
        mBorder.lineTo(w - half, h - half);
        mBorder.lineTo(half, h - half);
        mBorder.close();
        // close() already closes the path, so the measured length includes the left edge.
        mMeasure.setPath(mBorder, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCurProgress <= 0) {
            return;
        }
        mSegment.reset();
        // Segment length is the perimeter × progress/100; for example, a 100px square with a 6px
        // stroke has 94px sides and a 376px perimeter, so 25% draws exactly the top edge.
        mMeasure.getSegment(0, mMeasure.getLength() * mCurProgress / 100f, mSegment, true);
        canvas.drawPath(mSegment, mPaint);
    }
}
