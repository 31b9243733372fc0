/*
 * Wraps single-line text tags left to right into rows and, in collapsed mode, gives height and
 * positions only to the first two rows. onMeasure builds the row list in lines, and onLayout
 * reuses it, so layout follows the most recent measure. setFlowLayout replaces the tags and the
 * listener, and changeMode flips between collapsed and expanded, then lays out again. After any
 * layout whose row count differs from the last one reported, the total row count is posted to the
 * listener.
 */
package com.dratemex.registration.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratemex.registration.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局：标签从左到右排列，放不下时换行。收起状态只显示前两行，changeMode 切换展开/收起。
 * 样式读取 FlowLayoutAttrs（与 TcmQuestionFlowLayout 共用）。
 */
public class FlowLayout extends ViewGroup {

    /**
     * Number of rows shown while showAll is false.
     */
    private static final int COLLAPSED_LINES = 2;

    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * Styling read from XML attributes and applied only when setFlowLayout creates tags.
     */
    private int textSize, textColor, backgroundResource;
    private int textPaddingH, textPaddingV;
    private boolean showAll;

    /**
     * Rows built in onMeasure; each inner list holds one row's children in order.
     */
    private final List<List<View>> lines = new ArrayList<>();
    private ItemListener mListener;
    /**
     * Row count last sent to loadFinish; -1 forces a report after the next layout.
     */
    private int reportedLines = -1;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These defaults apply when the matching attribute is absent from the XML.
        horizontalSpacing = dp2px(10);
        verticalSpacing = dp2px(10);
        textSize = sp2px(13);
        textColor = Color.rgb(0x33, 0x33, 0x33);
        textPaddingH = dp2px(12);
        textPaddingV = dp2px(6);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FlowLayoutAttrs, 0, 0);
        backgroundResource = typedArray.getResourceId(R.styleable.FlowLayoutAttrs_flowItemBackground, 0);
        showAll = typedArray.getBoolean(R.styleable.FlowLayoutAttrs_flowShowAll, false);
        horizontalSpacing = typedArray.getDimensionPixelSize(R.styleable.FlowLayoutAttrs_flowHorizontalSpacing, horizontalSpacing);
        verticalSpacing = typedArray.getDimensionPixelSize(R.styleable.FlowLayoutAttrs_flowVerticalSpacing, verticalSpacing);
        textColor = typedArray.getColor(R.styleable.FlowLayoutAttrs_flowTextColor, textColor);
        textSize = typedArray.getDimensionPixelSize(R.styleable.FlowLayoutAttrs_flowTextSize, textSize);
        textPaddingH = typedArray.getDimensionPixelSize(R.styleable.FlowLayoutAttrs_flowTextPaddingH, textPaddingH);
        textPaddingV = typedArray.getDimensionPixelSize(R.styleable.FlowLayoutAttrs_flowTextPaddingV, textPaddingV);
        typedArray.recycle();
    }

    /**
     * Replaces all tags with one TextView per entry. A tap hands the entry's text to the listener;
     * after each layout the listener gets the number of rows the tags need.
     */
    public void setFlowLayout(List<String> list, ItemListener listener) {
        mListener = listener;
        // Resetting ensures a new tag set reports its row count even if it equals the previous
        // one.
        reportedLines = -1;
        removeAllViews();
        // A null list leaves no tags, but the listener is kept, so the next layout still reports 0
        // rows.
        if (list == null) {
            return;
        }
        for (String text : list) {
            TextView textView = new TextView(getContext());
            textView.setText(text);
            textView.setTextColor(textColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setPadding(textPaddingH, textPaddingV, textPaddingH, textPaddingV);
            // The attribute background is used when given; otherwise each tag gets its own light
            // grey drawable with 15dp rounded corners.
            if (backgroundResource != 0) {
                textView.setBackgroundResource(backgroundResource);
            } else {
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(Color.rgb(0xf5, 0xf5, 0xf5));
                bg.setCornerRadius(dp2px(15));
                textView.setBackground(bg);
            }
            // The listener is read at tap time, so a later setFlowLayout call replaces it for
            // existing tags too; the tag's own text is captured.
            textView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.click(text);
                }
            });
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    //切换显示模式
    public void changeMode() {
        showAll = !showAll;
        // requestLayout is needed because the height changes with the number of visible rows.
        requestLayout();
        invalidate();
    }

    public boolean isShowAll() {
        return showAll;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width available for a row inside the horizontal padding.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        lines.clear();
        List<View> line = null;
        int lineWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is measured at most the row width, so an overlong tag is capped and
            // always fits alone on a row; its height is unconstrained.
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int childWidth = child.getMeasuredWidth();
            // A new row starts for the first child, or when spacing plus the child would pass the
            // width; for example, with width 300, row width 200, spacing 10 and child width 100,
            // the total is 310, so the child starts a new row.
            if (line == null || lineWidth + horizontalSpacing + childWidth > width) {
                line = new ArrayList<>();
                lines.add(line);
                // The first child in a row has no leading spacing.
                lineWidth = childWidth;
            } else {
                lineWidth += horizontalSpacing + childWidth;
            }
            line.add(child);
        }
        // Height counts only shown rows plus spacing between them; for example, three 40px rows
        // collapsed give 40+40+10 = 90, plus padding.
        int shown = visibleLines();
        int height = 0;
        for (int i = 0; i < shown; i++) {
            height += lineHeight(lines.get(i));
        }
        if (shown > 1) {
            height += verticalSpacing * (shown - 1);
        }
        height += getPaddingTop() + getPaddingBottom();
        // Width always takes the full size from the spec, whatever the mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int shown = visibleLines();
        int top = getPaddingTop();
        // Every row is visited so that rows past the visible count still receive a zero-size
        // layout.
        for (int i = 0; i < lines.size(); i++) {
            List<View> line = lines.get(i);
            int left = getPaddingLeft();
            for (View child : line) {
                if (i < shown) {
                    child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                } else {
                    // Rows past the collapsed limit get no space.
                    child.layout(0, 0, 0, 0);
                }
                // The next child starts after this one's width plus spacing.
                left += child.getMeasuredWidth() + horizontalSpacing;
            }
            // top advances after every row, hidden ones included, though hidden rows never use it.
            top += lineHeight(line) + verticalSpacing;
        }
        // The listener is called only when the row count changes, not on every layout pass.
        if (mListener != null && reportedLines != lines.size()) {
            reportedLines = lines.size();
            int lineCount = reportedLines;
            // Posting runs the callback after this layout pass, so the listener can change views
            // without doing so inside onLayout.
            post(() -> {
                if (mListener != null) {
                    mListener.loadFinish(lineCount);
                }
            });
        }
    }

    private int visibleLines() {
        // Collapsed mode shows min(2, rows); for example, one row shows one.
        return showAll ? lines.size() : Math.min(COLLAPSED_LINES, lines.size());
    }

    /**
     * A row is as tall as its tallest child.
     */
    private int lineHeight(List<View> line) {
        int height = 0;
        for (View child : line) {
            height = Math.max(height, child.getMeasuredHeight());
        }
        return height;
    }

    public interface ItemListener {
        //加载完成，参数为标签占用的总行数
        void loadFinish(int height);

        void click(String s);
    }

    /**
     * The result is truncated toward zero by the int cast.
     */
    private int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    private int sp2px(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getResources().getDisplayMetrics());
    }
}
