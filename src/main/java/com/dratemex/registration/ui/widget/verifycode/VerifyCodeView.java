/*
 * Shows a six-digit code as a row of boxes while an invisible EditText stacked over them takes the
 * real input. Every text change and every focus change redraws the boxes from the EditText's text,
 * and text changes also tell the listener whether all six digits are in. Each box border shows one
 * of three states: error, the next box to fill while focused, or normal.
 */
package com.dratemex.registration.ui.widget.verifycode;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 验证码输入框：一排方格显示已输入的数字，背后是一个透明的 EditText 接收输入。
 * 输满位数回调 inputComplete，未输满回调 invalidContent。
 */
public class VerifyCodeView extends FrameLayout {

    private static final int CODE_LENGTH = 6;

    private static final int COLOR_NORMAL = Color.rgb(0xdd, 0xdd, 0xdd);
    private static final int COLOR_FOCUS = Color.rgb(0x3c, 0x7c, 0xfc);
    private static final int COLOR_ERROR = Color.rgb(0xf5, 0x4d, 0x4d);

    private final EditText mEditText;
    /**
     * One TextView per digit; box i shows the character at index i of the input.
     */
    private final TextView[] mBoxes = new TextView[CODE_LENGTH];
    private InputCompleteListener mListener;
    private boolean mError = false;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout boxLayout = new LinearLayout(context);
        boxLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.rgb(0x33, 0x33, 0x33));
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp2px(44), dp2px(48));
            if (i > 0) {
                lp.leftMargin = dp2px(10);
            }
            boxLayout.addView(box, lp);
            mBoxes[i] = box;
        }
        // The box row is added before the EditText, so the EditText lies on top and receives the
        // taps that open the keyboard.
        addView(boxLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps input at six characters, so completion fires at exactly six and
        // further digits are dropped.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        mEditText.setBackground(null);
        mEditText.setCursorVisible(false);
        // Transparent text and highlight with no cursor hide the EditText while it stays
        // focusable; long press is off, so no selection menu appears.
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setHighlightColor(Color.TRANSPARENT);
        mEditText.setLongClickable(false);
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, dp2px(48)));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateBoxes();
                // inputComplete fires only at full length; every other change, including a
                // deletion from six digits to five, gives invalidContent.
                if (mListener != null) {
                    if (s.length() == CODE_LENGTH) {
                        mListener.inputComplete();
                    } else {
                        mListener.invalidContent();
                    }
                }
            }
        });
        // Focus changes move the highlighted border on or off.
        mEditText.setOnFocusChangeListener((v, hasFocus) -> updateBoxes());
        // First pass, so the boxes have borders before any input.
        updateBoxes();
    }

    public EditText getEditText() {
        return mEditText;
    }

    public String getEditContent() {
        return mEditText.getText().toString();
    }

    /**
     * Marks every box red until set back to false.
     */
    public void setError(boolean error) {
        mError = error;
        updateBoxes();
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.mListener = listener;
    }

    private void updateBoxes() {
        String code = mEditText.getText().toString();
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Boxes past the input length are cleared.
            mBoxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            int color;
            if (mError) {
                color = COLOR_ERROR;
            } else if (mEditText.hasFocus() && i == Math.min(code.length(), CODE_LENGTH - 1)) {
                color = COLOR_FOCUS;
            } else {
                color = COLOR_NORMAL;
            }
            // Each box gets its own drawable with a 6 dp corner and a 1 dp border in the chosen
            // colour.
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp2px(6));
            bg.setStroke(dp2px(1), color);
            mBoxes[i].setBackground(bg);
        }
    }

    private int dp2px(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }
}
