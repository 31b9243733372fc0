/*
 * Arranges answer chips in wrapped rows for a question and tracks which answers are selected.
 * setFlowLayout turns each entity of the given list into a TextView. onMeasure then packs the
 * children into Line objects from left to right, starting a new Line when the next child would
 * pass the inner width. onLayout places those same Lines from top to bottom, so layout depends on
 * the lines built by the latest measure. In collapsed mode (showAll false) the measured height
 * covers at most two lines, and changeMode toggles this; taps change the selected flags on the
 * list's entities and rebuild the chips, and getAnswer reads the selected texts back.
 */
package com.dratemex.registration.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratemex.registration.R;
import com.dratemex.registration.entity.TcmAnswerItemEntity;

import java.util.ArrayList;
import java.util.List;

public class TcmQuestionFlowLayout extends RelativeLayout {

    /**
     * The caller's own list: click handlers change the selected flag of its entities directly, and
     * setFlowLayout must run before getAnswer reads it.
     */
    private List<TcmAnswerItemEntity> mList;

    /**
     * Field initializers run after the superclass constructor, so getResources() is already usable
     * by dp2px here; the constructor may override both spacings from XML.
     */
    private int horizontalSpacing = dp2px(10);
    private int verticalSpacing = dp2px(10);
    /**
     * Measuring state: onMeasure rebuilds lines, the current line and its running width lineSize
     * on every pass, and onLayout reads lines afterwards.
     */
    private List<Line> lines = new ArrayList<>();
    private Line line;
    private int lineSize = 0;
    private int textSize, textColor, textSelectedColor, backgroundResource;
    private int textPaddingH, textPaddingV;
    private boolean showAll;

    public TcmQuestionFlowLayout(Context context) {
        this(context, null);
    }

    private ItemListener mListener;

    public TcmQuestionFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public TcmQuestionFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = sp2px(13);
        textColor = Color.BLACK;
        textSelectedColor = Color.BLACK;
        backgroundResource = R.drawable.tcmflowlayout_item_bg_selector;
        textPaddingH = dp2px(10);
        textPaddingV = dp2px(6);
        showAll = true;
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FlowLayoutAttrs, defStyleAttr, 0);
        // getIndexCount and getIndex visit only attributes that actually have a value, so absent
        // attributes keep the defaults assigned above.
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            // 按 FlowLayoutAttrs 中的属性下标读取
            switch (attr) {
                case 0:
                    backgroundResource = typedArray.getResourceId(attr, R.drawable.tcmflowlayout_item_bg_selector);
                    break;
                case 2:
                    horizontalSpacing = typedArray.getDimensionPixelSize(attr, dp2px(15));
                    break;
                case 3:
                    textColor = typedArray.getColor(attr, Color.BLACK);
                    break;
                case 4:
                    textSelectedColor = typedArray.getColor(attr, Color.BLACK);
                    break;
                case 5:
                    textSize = typedArray.getDimensionPixelSize(attr, sp2px(13));
                    break;
                case 6:
                    textPaddingH = typedArray.getDimensionPixelSize(attr, dp2px(7));
                    break;
                case 7:
                    textPaddingV = typedArray.getDimensionPixelSize(attr, dp2px(7));
                    break;
                case 8:
                    verticalSpacing = typedArray.getDimensionPixelSize(attr, dp2px(10));
                    break;
                default:
                    break;
            }
        }
        // The TypedArray is returned to the pool here and must not be read after this call.
        typedArray.recycle();
    }

    /**
     * 测量布局的宽高
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingBottom() - getPaddingTop();
        int modWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modHeight = MeasureSpec.getMode(heightMeasureSpec);
        //为了保证onMeasure重复测量时不会出现问题
        //这里在每次循环子View之前，先清空之前保存的List<Line> lines
        restoreLine();
        for (int i = 0; i < getChildCount(); i++) {
            // Each child is measured against the inner size, with EXACTLY turned into AT_MOST so
            // wrap_content chips keep their own size instead of filling the whole width.
            View child = getChildAt(i);
            //测量child
            child.measure(MeasureSpec.makeMeasureSpec(width, modWidth == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : modWidth),
                    MeasureSpec.makeMeasureSpec(height, modHeight == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : modHeight));
            if (line == null) {
                //创建新的Line，保存一行中的所有的View
                line = new Line();
            }
            int childWidth = child.getMeasuredWidth();
            // lineSize counts the child before the fit test and the spacing after it. With an
            // inner width of 300, spacing 10 and chips 100 wide: 100 fits (lineSize 110), 210 fits
            // (220), 320 does not, so the third chip opens a new line and lineSize becomes
            // 0+100+10=110.
            lineSize = lineSize + childWidth;
            if (lineSize <= width) {
                //如果当前一行不能放下一个，才会放到下一行
                line.addChild(child);
                lineSize = lineSize + horizontalSpacing;
            } else {
                //另起一行，并把child添加到line里面
                newLine();
                line.addChild(child);
                // newLine stored the full line and reset lineSize to 0, so the moved child's width
                // plus one spacing start the new running width.
                lineSize = lineSize + child.getMeasuredWidth() + horizontalSpacing;
            }
        }
        //处理未添加的最后一行的Line
        if (line != null && !lines.contains(line)) {
            // The last line is never closed by newLine, so it is added here; with no children this
            // adds one empty line of height 0, and the measured height is just the padding.
            lines.add(line);
        }
        int expectHeight = 0;

        for (int i = 0; i < (showAll ? lines.size() : 2 > lines.size() ? lines.size() : 2); i++) {
            Line l = lines.get(i);
            expectHeight = expectHeight + l.getHeight();
        }
        //设置布局的实际宽高
        expectHeight = expectHeight + verticalSpacing * ((showAll ? lines.size() : Math.min(lines.size(), 2)) - 1) + getPaddingBottom() + getPaddingTop();
        // Width always takes the spec size; resolveSize caps expectHeight at the limit under
        // AT_MOST and uses the spec size under EXACTLY.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(expectHeight, heightMeasureSpec));
    }

    //切换显示模式
    public void changeMode() {
        // requestLayout triggers a new onMeasure, where the flipped flag changes how many lines
        // count toward the height.
        showAll = !showAll;
        invalidate();
        requestLayout();
    }

    public boolean isShowAll() {
        return showAll;
    }

    /**
     * 恢复数据
     */
    private void restoreLine() {
        lines.clear();
        // Starts with an empty Line rather than null, so the first child goes straight into it and
        // the add after the measuring loop always has a Line.
        line = new Line();
        lineSize = 0;
    }

    /**
     * 新建一行
     */
    private void newLine() {
        // Closes the current line into lines and resets the running width; the caller then adds
        // the overflowing child to the new Line.
        if (line != null) {
            lines.add(line);
        }
        line = new Line();
        lineSize = 0;
    }

    /**
     * 测量布局的位置
     *
     * @param changed
     * @param l
     * @param t
     * @param r
     * @param b
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // RelativeLayout's own layout runs first and the loop then repositions every child, so
        // these positions are the ones that remain. Every line is placed, including any past the
        // second in collapsed mode, which lie below the measured height.
        super.onLayout(changed, l, t, r, b);
        int curL = getPaddingLeft();
        int curT = getPaddingTop();
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            line.layout(curL, curT);
            // Each line moves the top down by its tallest child plus verticalSpacing, matching the
            // height sum in onMeasure.
            curT = curT + line.getHeight() + verticalSpacing;
        }
    }

    //单个line的view
    class Line {
        private List<View> children = new ArrayList<>();
        /**
         * Tallest measured height among this line's children; 0 for an empty line.
         */
        int height;

        public void addChild(View child) {
            children.add(child);
            //获取该行的最高的view
            if (height < child.getMeasuredHeight()) {
                height = child.getMeasuredHeight();
            }
        }

        /**
         * 布局每个View
         *
         * @param curL 该行起始的左边
         * @param curT 该行的顶部
         */
        public void layout(int curL, int curT) {
            int remainSpaceHorizontal = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            for (int i = 0; i < children.size(); i++) {
                View view = children.get(i);
                // Children are top-aligned at curT, so shorter chips are not centred in the line's
                // height; x advances by width plus horizontalSpacing, as the running width in
                // onMeasure does.
                view.layout(curL, curT, curL + view.getMeasuredWidth(), curT + view.getMeasuredHeight());
                curL = curL + view.getMeasuredWidth() + horizontalSpacing;
            }
        }

        //获取该行中的最高的view，也就是该line的高度
        public int getHeight() {
            return height;
        }

        public int getChildCount() {
            return children.size();
        }
    }


    //获取答案
    public String getAnswer() {
        // Joins the selected answer texts with commas in list order, for example "A,C" when A and
        // C are selected; the trailing comma is cut off, and with no selection the result is an
        // empty string.
        StringBuilder answer = new StringBuilder();
        for (int i = 0; i < mList.size(); i++) {
            TcmAnswerItemEntity entity = mList.get(i);
            if (entity.isSelected()) {
                answer.append(entity.getAnswer() + ",");
            }
        }
        if (answer.length() > 0) {
            return answer.substring(0, answer.length() - 1);
        } else {
            return "";
        }
    }

    public void setFlowLayout(List<TcmAnswerItemEntity> list, boolean mulity) {
        this.mList = list;
        // Every call discards all chips and rebuilds them from the list, so the views mirror the
        // entities' selected flags.
        removeAllViews();
        for (int i = 0; i < mList.size(); i++) {

            TcmAnswerItemEntity entity = mList.get(i);
            TextView textView = new TextView(getContext());
            textView.setTextColor(entity.isSelected() ? textSelectedColor : textColor);
            textView.setText(entity.getAnswer());
            // The selected state drives the selector background set below, while the text color is
            // chosen by hand.
            textView.setSelected(entity.isSelected());
            // textSize is already in pixels (from sp2px or a dimension attribute), so
            // COMPLEX_UNIT_PX keeps it from being scaled a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(textPaddingH, textPaddingV, textPaddingH, textPaddingV);
            textView.setBackgroundResource(backgroundResource);
            addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Effectively final copy of i for use inside the click lambda.
            int index = i;
            textView.setOnClickListener(v -> {
                // In multi-select mode a tap toggles the tapped answer: deselecting only updates
                // this chip, while selecting rebuilds the whole layout.
                if (mulity) {
                    if (entity.isSelected()) {
                        entity.setSelected(false);
                        textView.setSelected(false);
                        textView.setTextColor(textColor);
                    } else {
                        // Choosing the answer 以上症状都不符合 clears every other answer, and choosing any
                        // other answer clears it instead, so a selecting tap never leaves it
                        // selected alongside others.
                        if ("以上症状都不符合".equals(entity.getAnswer())) {
                            for (int y = 0; y < mList.size(); y++) {
                                if (index == y) {
                                    mList.get(y).setSelected(true);
                                } else {
                                    mList.get(y).setSelected(false);
                                }
                            }
                            setFlowLayout(mList, mulity);
                        } else {
                            entity.setSelected(true);
                            textView.setSelected(true);
                            textView.setTextColor(textSelectedColor);

                            for (int a = 0; a < mList.size(); a++) {
                                if ("以上症状都不符合".equals(mList.get(a).getAnswer())) {
                                    mList.get(a).setSelected(false);
                                }
                            }
                            setFlowLayout(mList, mulity);
                        }
                    }
                } else {
                    // Single-select: tapping the current choice does nothing; otherwise only the
                    // tapped entity stays selected and the chips are rebuilt.
                    if (entity.isSelected()) {
                        return;
                    }
                    for (int y = 0; y < mList.size(); y++) {
                        if (index == y) {
                            mList.get(y).setSelected(true);
                        } else {
                            mList.get(y).setSelected(false);
                        }
                        setFlowLayout(mList, mulity);
                    }
                }
            });
        }
    }

    public void setItemListener(ItemListener listener) {
        this.mListener = listener;
    }


    public interface ItemListener {
        //加载完成
        void loadFinish(int height);

        void click(TcmAnswerItemEntity bean);
    }

    /**
     * Converts dp to pixels by the display density and truncates, so at density 2.75, 10dp gives
     * 27.5 and then 27.
     */
    private int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    /**
     * Like dp2px but also applies the user's font scale, so sp2px(13) grows when the system text
     * size is enlarged.
     */
    private int sp2px(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getResources().getDisplayMetrics());
    }


}
