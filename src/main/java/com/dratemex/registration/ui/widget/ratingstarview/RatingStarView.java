/*
 * Draws five five-pointed stars side by side and lets touches set a whole-number rating from 1 to
 * 5. Each star gets an equal cell of the padded width. onDraw fills the first Math.round(mRating)
 * stars with the first colour and the rest with the second. Touch down and move map the finger's x
 * to a cell index, store it, redraw and notify the listener when the value changes.
 */
package com.dratemex.registration.ui.widget.ratingstarview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分：点按或滑动选择 1-5 颗整星，变化时回调 OnChangeListener
 */
public class RatingStarView extends View {

    private static final int STAR_COUNT = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    /**
     * Kept between 0 and 5 by setRating; touches only ever store 1 to 5.
     */
    private float mRating = 0;
    private OnChangeListener mListener;

    public RatingStarView(Context context) {
        this(context, null);
    }

    public RatingStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setRating(float rating) {
        // Values outside 0 to 5 are clamped; a fraction is kept but drawn rounded, so 2.5 shows 3
        // filled stars. No listener is called here.
        mRating = Math.max(0, Math.min(STAR_COUNT, rating));
        invalidate();
    }

    public float getRating() {
        return mRating;
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int starSize = Math.round(28 * getResources().getDisplayMetrics().density);
        // Preferred width is 1.5 star sizes per star; at density 2 a 56 px star gives 56 × 5 × 3 /
        // 2 = 420 px plus padding.
        int width = resolveSize(starSize * STAR_COUNT * 3 / 2 + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(starSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
        // Radius is 90% of half the smaller of the cell width and the padded height, so each star
        // fits its cell in both directions.
        float radius = Math.min(cell, getHeight() - getPaddingTop() - getPaddingBottom()) / 2f * 0.9f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2;
            buildStar(cx, cy, radius);
            mPaint.setColor(i < Math.round(mRating) ? Color.rgb(0xff, 0xb4, 0x00) : Color.rgb(0xe0, 0xe0, 0xe0));
            canvas.drawPath(mStar, mPaint);
        }
    }

    private void buildStar(float cx, float cy, float outer) {
        // Ten points alternate between the outer and inner radius 36° apart, starting straight up
        // at -90°, which traces a five-pointed star.
        float inner = outer * 0.4f;
        mStar.reset();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Stops parents such as scrolling lists from taking over the gesture while a rating is
            // chosen.
            getParent().requestDisallowInterceptTouchEvent(true);
            float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
            // At least one star stays selected.
            int rating = (int) ((event.getX() - getPaddingLeft()) / cell) + 1;
            // Example: with 300 px of padded width each cell is 60 px, so x = 130 gives (int) (130
            // / 60) + 1 = 3; x past the right edge is capped at 5 and x left of the padding gives
            // 1.
            rating = Math.max(1, Math.min(STAR_COUNT, rating));
            // The listener fires only when the star count changes, not on every move event.
            if (rating != mRating) {
                mRating = rating;
                invalidate();
                if (mListener != null) {
                    mListener.onChange(mRating);
                }
            }
        }
        // Returning true for all events keeps the rest of the gesture, moves included, coming to
        // this view.
        return true;
    }

    public interface OnChangeListener {
        void onChange(float rating);
    }
}
