/*
 * Text view that renders an HTML string with tappable links and hands image tags to
 * UrlImageGetter, built with this view. URLDrawable is the placeholder for an image: it draws
 * nothing until setDrawable gives it the real drawable, then redraws.
 */
package com.dratemex.registration.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 富文本：显示 HTML，其中的图片由 UrlImageGetter 异步加载
 */
public class HtmlTextView extends AppCompatTextView {

    public HtmlTextView(Context context) {
        this(context, null);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("deprecation")
    public void setRichText(String html) {
        // Null or empty input clears the text and leaves the movement method unchanged.
        if (TextUtils.isEmpty(html)) {
            setText("");
            return;
        }
        setText(Html.fromHtml(html, new UrlImageGetter(this), null));
        // LinkMovementMethod makes the link spans in the text respond to taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Placeholder handed to Html at once; draws the real image after setDrawable.
     */
    public static class URLDrawable extends Drawable {
        /**
         * The real image; while null, the placeholder draws nothing.
         */
        private Drawable drawable;

        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
            // invalidateSelf asks the drawable's callback to redraw; the placeholder's own bounds
            // are not changed here.
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha and color filter reach only an image already set; the placeholder keeps no
            // copy of them.
            if (drawable != null) {
                drawable.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            if (drawable != null) {
                drawable.setColorFilter(colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            // Always reports translucent, whatever the image holds.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
