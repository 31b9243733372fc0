/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only, not served by any registry):
   a view that draws each data set as a polyline scaled to its bounds. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Unlike the library's LineChart, this stub draws no axes, grid, legend, description or point
 * circles, and has no drag or pinch zoom. Only the lines and the marker are drawn.
 */
public class LineChart extends View {

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData mData;
    private MarkerView mMarker;
    private Entry mMarked;
    /** left, top, width, height, minX, rangeX, minY, rangeY of the last drawing */
    private final float[] mFrame = new float[8];

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2 * density);
        mTextPaint.setColor(0xFFF7BD33);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(12 * density);
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    /** As the library's Chart: a side the layout leaves open (wrap_content) takes 50dp. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (50 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(Math.max(getSuggestedMinimumWidth(), resolveSize(size, widthMeasureSpec)),
                Math.max(getSuggestedMinimumHeight(), resolveSize(size, heightMeasureSpec)));
    }

    private float px(Entry e) {
        return mFrame[0] + (e.getX() - mFrame[4]) / mFrame[5] * mFrame[2];
    }

    private float py(Entry e) {
        return mFrame[1] + mFrame[3] - (e.getY() - mFrame[6]) / mFrame[7] * mFrame[3];
    }

    /** A touch highlights the value nearest to it and shows the marker there. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The library highlights a value on a tap, and also when no marker is set. This stub acts
        // only on ACTION_DOWN and only when a marker is set. It picks the value nearest in screen
        // x across all data sets and draws no highlight lines.
        if (mMarker == null || mData == null || event.getAction() != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(event);
        }
        mMarked = null;
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getValues()) {
                if (mMarked == null || Math.abs(px(e) - event.getX()) < Math.abs(px(mMarked) - event.getX())) {
                    mMarked = e;
                }
            }
        }
        if (mMarked != null) {
            mMarker.refreshContent(mMarked, new Highlight(mMarked.getX(), mMarked.getY()));
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;
        boolean empty = true;
        if (mData != null) {
            for (LineDataSet set : mData.getDataSets()) {
                for (Entry e : set.getValues()) {
                    empty = false;
                    minX = Math.min(minX, e.getX());
                    maxX = Math.max(maxX, e.getX());
                    minY = Math.min(minY, e.getY());
                    maxY = Math.max(maxY, e.getY());
                }
            }
        }
        if (empty) {
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        float left = getPaddingLeft() + mLinePaint.getStrokeWidth();
        float top = getPaddingTop() + mLinePaint.getStrokeWidth();
        float width = getWidth() - getPaddingRight() - mLinePaint.getStrokeWidth() - left;
        float height = getHeight() - getPaddingBottom() - mLinePaint.getStrokeWidth() - top;
        float rangeX = maxX > minX ? maxX - minX : 1f;
        float rangeY = maxY > minY ? maxY - minY : 1f;
        float[] frame = {left, top, width, height, minX, rangeX, minY, rangeY};
        System.arraycopy(frame, 0, mFrame, 0, 8);
        for (LineDataSet set : mData.getDataSets()) {
            Path path = new Path();
            boolean first = true;
            for (Entry e : set.getValues()) {
                float px = left + (e.getX() - minX) / rangeX * width;
                float py = top + height - (e.getY() - minY) / rangeY * height;
                if (first) {
                    path.moveTo(px, py);
                    first = false;
                } else {
                    path.lineTo(px, py);
                }
            }
            mLinePaint.setColor(set.getColor());
            canvas.drawPath(path, mLinePaint);
        }
        if (mMarker != null && mMarked != null) {
            MPPointF offset = mMarker.getOffsetForDrawingAtPoint(px(mMarked), py(mMarked));
            canvas.save();
            canvas.translate(px(mMarked) + offset.x, py(mMarked) + offset.y);
            mMarker.draw(canvas);
            canvas.restore();
        }
    }
}
