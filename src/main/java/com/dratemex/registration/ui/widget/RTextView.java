/*
 * Text view whose setIconNormal places an icon at the start side, keeping the other compound
 * drawables. If no drawable padding is set, it adds 4dp of padding between the icon and the text.
 */
package com.dratemex.registration.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 带图标的 TextView：setIconNormal 把图标放在文字左侧
 */
public class RTextView extends AppCompatTextView {

    public RTextView(Context context) {
        this(context, null);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconNormal(Drawable icon) {
        // The relative order is start, top, end, bottom; indices 1-3 are kept unchanged.
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Padding is filled in only when it is zero, so a padding set in XML is kept.
        if (getCompoundDrawablePadding() == 0) {
            setCompoundDrawablePadding(Math.round(4 * getResources().getDisplayMetrics().density));
        }
        // Intrinsic bounds size the icon from its own dimensions; a null icon removes the start
        // drawable.
        setCompoundDrawablesRelativeWithIntrinsicBounds(icon, drawables[1], drawables[2], drawables[3]);
    }
}
