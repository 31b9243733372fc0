/*
 * Voice volume wave that keeps the latest twelve volume values and draws each as a vertical
 * rounded bar centered on the padded middle line. The newest value sits on the right, so the wave
 * scrolls left as values arrive. addData clamps and stores a value, then requests a redraw. onDraw
 * sizes the slots and bars from the padded width and height.
 */
package com.dratemex.registration.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;

/**
 * 语音识别音浪：每次 addData 追加一个音量值（0-100），从右向左滚动绘制成竖条
 */
public class BaiduYinLangView extends View {

    /**
     * Number of slots across the width and also the cap on stored values.
     */
    private static final int BAR_COUNT = 12;

    /**
     * Values are ordered oldest first, so removeFirst drops the oldest value.
     */
    private final LinkedList<Short> mData = new LinkedList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaiduYinLangView(Context context) {
        this(context, null);
    }

    public BaiduYinLangView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.rgb(0x3c, 0x7c, 0xfc));
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void addData(short volume) {
        // Clamping to 0-100 keeps each bar within half the padded height above and below the
        // center.
        if (volume < 0) {
            volume = 0;
        } else if (volume > 100) {
            volume = 100;
        }
        mData.addLast(volume);
        while (mData.size() > BAR_COUNT) {
            mData.removeFirst();
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 60x30 dp when the parent leaves the size open.
        setMeasuredDimension(resolveSize(Math.round(60 * density), widthMeasureSpec),
                resolveSize(Math.round(30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        // Each slot is a twelfth of the padded width, and the stroke is half a slot, so the gaps
        // between bars equal the bar width; for example, width 120 gives step 10 and stroke 5.
        float step = w / (float) BAR_COUNT;
        mPaint.setStrokeWidth(step / 2);
        float centerY = getPaddingTop() + h / 2f;
        // A zero volume still draws a short bar whose half-length is a quarter slot.
        float minHalf = step / 4;
        // The newest value is drawn in the rightmost slot.
        int offset = BAR_COUNT - mData.size();
        for (int i = 0; i < mData.size(); i++) {
            // This is the center x of slot offset+i; with five values, offset is 7, so the bars
            // fill slots 7 to 11.
            float x = getPaddingLeft() + step * (offset + i) + step / 2;
            // Half-length is h/2 × volume/100; for example, h 60 and volume 50 give 15, never less
            // than minHalf.
            float half = Math.max(minHalf, h / 2f * mData.get(i) / 100f);
            canvas.drawLine(x, centerY - half, x, centerY + half, mPaint);
        }
    }
}
