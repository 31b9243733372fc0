/*
 * Draws a single string rotated a quarter turn counter-clockwise about the view's centre, in black
 * at 50 pixels. setText stores the string and only invalidates, so the view redraws but its
 * measured size does not follow the text.
 */
package com.dratemex.registration.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class VerticalTextView extends View {
    private Paint paint;
    private String text = "";

    public VerticalTextView(Context context) {
        super(context);
        init();
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        paint = new Paint();
        paint.setColor(Color.BLACK);
        // 50 is in pixels, so the text size does not scale with screen density.
        paint.setTextSize(50);
    }

    public void setText(String newText) {
        text = newText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (text != null && !text.isEmpty()) {
            float x = getWidth() / 2f;
            float y = getHeight() / 2f;
            canvas.save();
            // -90 degrees turns counter-clockwise, so the text reads bottom to top; save and
            // restore keep the rotation from affecting later drawing.
            canvas.rotate(-90, x, y);
            // Subtracting half the measured width centres the text horizontally; y is the
            // baseline, so the glyphs sit above the centre rather than across it.
            canvas.drawText(text, x - paint.measureText(text) / 2, y, paint);
            canvas.restore();
        }
    }
}
