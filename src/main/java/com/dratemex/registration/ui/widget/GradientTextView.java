/*
 * Text view whose glyphs are painted with a horizontal linear gradient spanning the view width,
 * using the colors passed to setmColorList. The shader is rebuilt both when colors are set and
 * when the size changes, because the gradient ends at the current width. Fewer than two colors or
 * a zero width removes the shader and leaves the normal text color.
 */
package com.dratemex.registration.ui.widget;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 渐变色文字：文字颜色按 mColorList 从左到右水平渐变
 */
public class GradientTextView extends AppCompatTextView {

    private int[] mColorList;

    public GradientTextView(Context context) {
        this(context, null);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmColorList(int[] colorList) {
        this.mColorList = colorList;
        // Before the first layout the width is 0, so the shader is only created later in
        // onSizeChanged.
        updateShader(getWidth());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader(w);
    }

    private void updateShader(int width) {
        if (mColorList == null || mColorList.length < 2 || width <= 0) {
            getPaint().setShader(null);
            return;
        }
        // The gradient runs from x 0 to the width with colors evenly spaced (null positions), and
        // CLAMP repeats the end colors beyond that range.
        getPaint().setShader(new LinearGradient(0, 0, width, 0, mColorList, null, Shader.TileMode.CLAMP));
    }
}
