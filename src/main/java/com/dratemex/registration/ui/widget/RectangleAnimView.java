/*
 * Draws an orange stroke that traces a rectangle's outline, clockwise from the middle of its top
 * edge, over one second. When the trace ends, the view hides itself and notifies the caller.
 * startDraw runs two ValueAnimators with matching keyframes for the X and Y coordinates. Each
 * frame, onDraw extends one shared Path to the current point.
 */
package com.dratemex.registration.ui.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.dratemex.registration.R;

/**
 * 沿矩形边框绘制的动画
 */
public class RectangleAnimView extends View {

    private Paint mPaint;
    private Path mPath;
    private int curX = 0;
    private int curY = 0;
    private boolean begin = false;
    private int mWidth, mHeight;

    public RectangleAnimView(Context context) {
        this(context, null);
    }

    public RectangleAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectangleAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.WaveView, defStyle, 0);
        a.recycle();
        initPainters();
    }

    private void initPainters() {
        //画笔颜色
        mPaint = new Paint();
        mPaint.setColor(Color.rgb(246, 127, 29));
        //线宽
        mPaint.setStrokeWidth(5);
        // 抗锯齿
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mPaint.setStrokeCap(Paint.Cap.SQUARE);
        // 空心
        mPaint.setStyle(Paint.Style.STROKE);
        // The path is kept between draws, so segments pile up into the visible outline.
        mPath = new Path();
    }

    //刷新
    public void invalidateNow() {
        // Recreating the path discards every segment traced so far.
        initPainters();
        invalidate();
    }

    public void clear() {
        invalidateNow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!begin) {
            return;
        }
        // Only one coordinate changes between adjacent keyframes, so the added lines follow the
        // edges: at fraction 0.1, x = 120 + 0.5 × 120 = 180 and y = 0.
        mPath.lineTo(curX, curY);
        canvas.drawPath(mPath, mPaint);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.mWidth = w;
        this.mHeight = h;
    }

    public void startDraw(final CallBack callBack) {
        // These fixed 240-pixel sizes override whatever onSizeChanged stored.
        mWidth = 240;
        mHeight = 240;

        curX = mWidth / 2;
        curY = 0;
        mPath.moveTo(mWidth / 2, 0);
        begin = true;

        // 顶边中点 -> 右上 -> 右下 -> 左下 -> 左上 -> 顶边中点
        int totalTime = 1000;
        // Six evenly spaced keyframes split the animated fraction into five equal parts. X and Y
        // hit each corner at the same fraction.
        ValueAnimator animatorX = ValueAnimator.ofInt(mWidth / 2, mWidth, mWidth, 0, 0, mWidth / 2);
        ValueAnimator animatorY = ValueAnimator.ofInt(0, 0, mHeight, mHeight, 0, 0);
        animatorY.setDuration(totalTime);
        animatorX.setDuration(totalTime);

        // Only the X listener calls invalidate. The Y listener just stores curY, which onDraw
        // reads on that redraw.
        animatorX.addUpdateListener(animation -> {
            curX = (int) animation.getAnimatedValue();
            invalidate();
        });

        animatorY.addUpdateListener(animation -> curY = (int) animation.getAnimatedValue());

        animatorX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This fires when the X animator ends, which is when the outline is closed.
                setVisibility(INVISIBLE);
                if (callBack != null)
                    callBack.finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorX.start();
        animatorY.start();
    }

    /**
     * Lets the caller react once the trace has finished and the view is hidden.
     */
    public interface CallBack {
        void finish();
    }
}
