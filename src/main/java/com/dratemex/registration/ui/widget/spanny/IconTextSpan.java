/*
 * Replaces the spanned characters with a label: fixed text drawn in white on a rounded filled
 * rectangle, followed by a gap before the next character. getSize reserves the label width plus
 * that gap on the line. draw paints the background and the text vertically centred on the text of
 * the line around it. Sizes are turned from dp into pixels once, in the constructor.
 */
package com.dratemex.registration.ui.widget.spanny;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * 文字标签：把所在文字换成圆角色块中的白色小字（如标题前的 "#话题"）
 */
public class IconTextSpan extends ReplacementSpan {

    private final String mText;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Horizontal and vertical padding, trailing gap and corner radius, all in pixels.
     */
    private final float mPaddingH;
    private final float mPaddingV;
    private final float mRightMargin;
    private final float mRadius;

    /**
     * @param bgColorResId background color resource
     * @param textSizeDp   label text size in dp
     */
    public IconTextSpan(Context context, int bgColorResId, String text, int textSizeDp) {
        float density = context.getResources().getDisplayMetrics().density;
        // A null text gives a label with only its padding and background.
        mText = text == null ? "" : text;
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSizeDp, context.getResources().getDisplayMetrics()));
        mBgPaint.setColor(ContextCompat.getColor(context, bgColorResId));
        mPaddingH = 4 * density;
        mPaddingV = 1 * density;
        mRightMargin = 5 * density;
        mRadius = 3 * density;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The spanned characters are ignored and fm is left unchanged, so the line height follows
        // the surrounding text; a 30 px label text at density 2 reserves 30 + 2 × 8 + 10 = 56 px.
        return Math.round(mTextPaint.measureText(mText) + mPaddingH * 2 + mRightMargin);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        // The label is centred on the line's text, not on its full height.
        Paint.FontMetrics lineFm = paint.getFontMetrics();
        // y is the baseline, and ascent is negative, so adding half of ascent plus descent reaches
        // the middle of the line's glyphs.
        float centerY = y + (lineFm.ascent + lineFm.descent) / 2;
        float bgTop = centerY - textHeight / 2 - mPaddingV;
        float bgBottom = centerY + textHeight / 2 + mPaddingV;
        // The background leaves out the right margin, so that space stays blank after the label.
        float width = mTextPaint.measureText(mText) + mPaddingH * 2;
        canvas.drawRoundRect(new RectF(x, bgTop, x + width, bgBottom), mRadius, mRadius, mBgPaint);
        canvas.drawText(mText, x + mPaddingH, centerY - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
