/* Stand-in for FontResizeView (com.ljx.view, a view library not served by any registry): a slider with six
   font-size steps (15 to 25 sp, a small "A" on the left and a big one on the right). Tapping or dragging
   moves the thumb to the nearest step and reports the new size. */
package com.ljx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class FontResizeView extends View {

    public interface OnFontChangeListener {
        void onFontChange(float fontSize);
    }

    private static final float MIN_SIZE = 15f;
    private static final float MAX_SIZE = 25f;
    private static final int TOTAL_GRADE = 6;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private int mGrade;
    private OnFontChangeListener mListener;

    public FontResizeView(Context context) {
        this(context, null);
    }

    public FontResizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mLinePaint.setColor(0xFF999999);
        mLinePaint.setStrokeWidth(mDensity);
        mThumbPaint.setColor(0xFFFFFFFF);
        mThumbPaint.setShadowLayer(2 * mDensity, 0, mDensity, 0x66000000);
        mTextPaint.setColor(0xFF333333);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    private float step() {
        return (MAX_SIZE - MIN_SIZE) / (TOTAL_GRADE - 1);
    }

    public void setFontSize(float fontSize) {
        int grade = Math.round((fontSize - MIN_SIZE) / step());
        mGrade = Math.max(0, Math.min(TOTAL_GRADE - 1, grade));
        invalidate();
    }

    public void setOnFontChangeListener(OnFontChangeListener listener) {
        mListener = listener;
    }

    private float lineLeft() {
        return getPaddingLeft() + 40 * mDensity;
    }

    private float lineRight() {
        return getWidth() - getPaddingRight() - 40 * mDensity;
    }

    private float gradeX(int grade) {
        return lineLeft() + (lineRight() - lineLeft()) * grade / (TOTAL_GRADE - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (60 * mDensity), heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        canvas.drawLine(lineLeft(), cy, lineRight(), cy, mLinePaint);
        for (int i = 0; i < TOTAL_GRADE; i++) {
            float x = gradeX(i);
            canvas.drawLine(x, cy - 5 * mDensity, x, cy + 5 * mDensity, mLinePaint);
        }
        mTextPaint.setTextSize(MIN_SIZE * mDensity);
        canvas.drawText("A", getPaddingLeft() + 20 * mDensity, cy + MIN_SIZE * mDensity / 3, mTextPaint);
        mTextPaint.setTextSize(MAX_SIZE * mDensity);
        canvas.drawText("A", getWidth() - getPaddingRight() - 20 * mDensity, cy + MAX_SIZE * mDensity / 3, mTextPaint);
        canvas.drawCircle(gradeX(mGrade), cy, 12 * mDensity, mThumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(true);
                float width = lineRight() - lineLeft();
                int grade = width > 0 ? Math.round((event.getX() - lineLeft()) / width * (TOTAL_GRADE - 1)) : mGrade;
                grade = Math.max(0, Math.min(TOTAL_GRADE - 1, grade));
                if (grade != mGrade) {
                    mGrade = grade;
                    invalidate();
                    if (mListener != null) {
                        mListener.onFontChange(MIN_SIZE + grade * step());
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
