/*
 * Builds the dialog layout in code: a vertical column of title, optional message and optional
 * input field, then a row of buttons. The confirm button runs the optional accept listener and
 * then always dismisses; the cancel button only dismisses. The constructor builds the base column,
 * and addEditText and addCancelButton insert into it later.
 */
package com.cyrorel.app.softn.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 简单的提示框：标题、可选正文、可选输入框、确定和可选的取消按钮。点击任一按钮后关闭。
 */
public class FlatDialog extends Dialog {

    /**
     * Vertical root of the dialog; its last child is always the button row, and addEditText relies
     * on that.
     */
    private final LinearLayout content;
    private final LinearLayout buttons;
    /**
     * Null until addEditText runs; a second call replaces this reference, so getEditTextString
     * then reads only the newest field.
     */
    private EditText editText;
    private View.OnClickListener acceptListener;

    public FlatDialog(Context context, String title, String message) {
        super(context);
        // Padding is 16 times the screen density, e.g. 32 px at density 2.0.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        content.addView(titleView);
        if (message != null) {
            TextView messageView = new TextView(context);
            messageView.setText(message);
            content.addView(messageView);
        }
        buttons = new LinearLayout(context);
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first, so it can still read getEditTextString; the dialog
                // closes afterwards even when no listener was set.
                if (acceptListener != null) {
                    acceptListener.onClick(v);
                }
                dismiss();
            }
        });
        buttons.addView(ok);
        content.addView(buttons);
        setContentView(content);
    }

    public void addEditText(boolean singleLine) {
        editText = new EditText(getContext());
        editText.setSingleLine(singleLine);
        // Index childCount - 1 places the field just before the button row; with a title and a
        // message that is index 2, which pushes the buttons to index 3.
        content.addView(editText, content.getChildCount() - 1);
    }

    public String getEditTextString() {
        // Returns an empty string when no input field was added.
        return editText == null ? "" : editText.getText().toString();
    }

    public void addCancelButton(String text) {
        Button cancel = new Button(getContext());
        cancel.setText(text);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Index 0 puts cancel before the confirm button in the row.
        buttons.addView(cancel, 0);
    }

    /**
     * The listener is read at click time, so it can be set any time before the click; null means
     * the button only closes the dialog.
     */
    public void setOnAcceptButtonClickListener(View.OnClickListener listener) {
        this.acceptListener = listener;
    }
}
