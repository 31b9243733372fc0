/*
 * Turns a text view into a press-and-hold voice record button that reports gesture phases to an
 * OnVoiceButtonCallBack and swaps its background for each phase. A press is refused unless a flag
 * stored through Hawk allows sending. Once a press is accepted, every move asks isCancelled
 * whether the finger has left the cancel-safe area and reports either onWillCancelRecord or
 * onContinueRecord. A release or a system cancel ends the gesture with onStopRecord.
 */
package com.dratemex.registration.ui.widget.aichat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.dratemex.registration.R;
import com.dratemex.registration.utils.ToastUtil;
import com.orhanobut.hawk.Hawk;

public class RecordAudioButton extends androidx.appcompat.widget.AppCompatTextView {


    private OnVoiceButtonCallBack mOnVoiceButtonCallBack;
    /**
     * Reset to NORMAL on each press; a haptic tick fires only on a change into or out of CANCLE,
     * so it does not fire on every move event.
     */
    private TouchStateEnum currentState = TouchStateEnum.NORMAL;

    enum TouchStateEnum {
        NORMAL, CANCLE, RE_NORMAL,
    }


    public RecordAudioButton(Context context) {
        super(context);
    }


    public RecordAudioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordAudioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                currentState = TouchStateEnum.NORMAL;
                performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                // A missing key reads as true, so recording is allowed until something stores
                // false.
                boolean sendStatus = Hawk.get("AI_SEND_STATUS", true);
                if (!sendStatus) {
                    ToastUtil.showCenterToast("问问医生正在忙，请稍后");
                    // Returning false declines the gesture, so the later MOVE and UP events
                    // never reach this view.
                    return false;
                }
                if (mOnVoiceButtonCallBack != null) {
                    mOnVoiceButtonCallBack.onStartRecord();
                }
                setBackgroundResource(R.drawable.bg_ai_chat_input_saying);
                break;
            case MotionEvent.ACTION_MOVE:
                // Checked on every move, so the callback gets a will-cancel or continue call per
                // event, not once per transition.
                if (isCancelled(this, event)) {

                    if (currentState != TouchStateEnum.CANCLE) {

                        currentState = TouchStateEnum.CANCLE;
                        performHapticFeedback(
                                HapticFeedbackConstants.VIRTUAL_KEY,
                                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);

                    }

                    // The cancel background is set only inside the null check, so without a
                    // callback the look stays unchanged while moving.
                    if (this.mOnVoiceButtonCallBack != null) {
                        mOnVoiceButtonCallBack.onWillCancelRecord();
                        setBackgroundResource(R.drawable.bg_ai_chat_input_cancle);
                    }
                } else {
                    if (currentState == TouchStateEnum.CANCLE) {

                        currentState = TouchStateEnum.RE_NORMAL;
                        performHapticFeedback(
                                HapticFeedbackConstants.VIRTUAL_KEY,
                                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);

                    }

                    if (this.mOnVoiceButtonCallBack != null) {
                        mOnVoiceButtonCallBack.onContinueRecord();
                        setBackgroundResource(R.drawable.bg_ai_chat_input_saying);
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                // onStopRecord takes no argument, so the receiver must use the last will-cancel or
                // continue call to know whether to discard the clip.
                if (this.mOnVoiceButtonCallBack != null) {
                    mOnVoiceButtonCallBack.onStopRecord();
                }
                setBackgroundResource(R.drawable.bg_ai_chat_input_default);
                break;
            // A cancel, for example when a parent takes over the gesture, ends recording the same
            // way as a release.
            case MotionEvent.ACTION_CANCEL:
                if (this.mOnVoiceButtonCallBack != null) {
                    mOnVoiceButtonCallBack.onStopRecord();
                }
                setBackgroundResource(R.drawable.bg_ai_chat_input_default);
                break;
            default:
                return super.onTouchEvent(event);
        }

        // Returning true for handled actions keeps the rest of the gesture coming to this view.
        return true;
    }

    public void setOnVoiceButtonCallBack(OnVoiceButtonCallBack listener) {
        this.mOnVoiceButtonCallBack = listener;
    }

    /**
     * Allows a 40-pixel band above the top edge and has no lower limit. For a view at screen (100,
     * 500) with width 200, a touch at rawX 90 or 310, or rawY 450, cancels, while rawY 470 or 900
     * does not.
     */
    private boolean isCancelled(View view, MotionEvent event) {
        int left;
        int top;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        left = location[0];
        top = location[1] - 40;
        if (event.getRawX() < left
                || event.getRawX() > left + view.getWidth()
                || event.getRawY() < top) {
            return true;
        }

        return false;
    }

    /**
     * Per accepted press the order is onStartRecord, then any number of onWillCancelRecord or
     * onContinueRecord calls, then one onStopRecord.
     */
    public interface OnVoiceButtonCallBack {
        void onStartRecord();

        void onWillCancelRecord();

        void onContinueRecord();

        void onStopRecord();
    }
}
