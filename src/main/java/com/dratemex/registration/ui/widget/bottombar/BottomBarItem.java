/*
 * Draws a tab label with its top icon and, while the unread count is positive, a rounded badge
 * over the icon's top right corner. setUnreadNum clamps the count and asks for a redraw; onDraw
 * lets the text view draw its text and icon first and then paints the badge on top. The badge size
 * and offsets are computed from the screen density on every draw.
 */
package com.dratemex.registration.ui.widget.bottombar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 底部导航栏的一个标签：文字 + 上方图标（布局里用 android:text、android:drawableTop，
 * 图标和文字颜色用 state_selected 选择器区分选中），右上角显示未读数角标
 */
public class BottomBarItem extends AppCompatTextView {

    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBadgeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Never negative after setUnreadNum; 0 means no badge is drawn.
     */
    private int mUnreadNum = 0;

    public BottomBarItem(Context context) {
        this(context, null);
    }

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mBadgePaint.setColor(Color.rgb(0xf5, 0x4d, 0x4d));
        mBadgeTextPaint.setColor(Color.WHITE);
        mBadgeTextPaint.setTextAlign(Paint.Align.CENTER);
        mBadgeTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    /**
     * Shows the count in a red badge; 0 or less hides it, more than 99 shows "99+".
     */
    public void setUnreadNum(int unreadNum) {
        mUnreadNum = Math.max(0, unreadNum);
        // The IM callbacks that set the count may run off the main thread.
        postInvalidate();
    }

    public int getUnreadNum() {
        return mUnreadNum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mUnreadNum <= 0) {
            return;
        }
        // The badge width grows with the text but never drops below its height, so one digit draws
        // a circle and "99+" a pill; at density 2 the height is 32 px and the padding around the
        // text 16 px.
        String text = mUnreadNum > 99 ? "99+" : String.valueOf(mUnreadNum);
        float density = getResources().getDisplayMetrics().density;
        float height = 16 * density;
        float width = Math.max(height, mBadgeTextPaint.measureText(text) + 8 * density);
        // The badge sits at the top right corner of the icon.
        int iconHalf = Math.round(12 * density);
        // Index 1 of getCompoundDrawables is the top drawable; without one, a half-width of 12 dp
        // is assumed.
        if (getCompoundDrawables()[1] != null) {
            iconHalf = getCompoundDrawables()[1].getBounds().width() / 2;
        }
        // Measured from the view's horizontal centre, the badge's left edge sits half a badge
        // height inside the icon's right edge; its top is at the top padding.
        float left = getWidth() / 2f + iconHalf - height / 2;
        float top = getPaddingTop();
        canvas.drawRoundRect(left, top, left + width, top + height, height / 2, height / 2, mBadgePaint);
        Paint.FontMetrics fm = mBadgeTextPaint.getFontMetrics();
        // Subtracting the average of ascent and descent from the badge middle centres the glyphs
        // vertically in the badge.
        canvas.drawText(text, left + width / 2, top + height / 2 - (fm.ascent + fm.descent) / 2, mBadgeTextPaint);
    }
}
