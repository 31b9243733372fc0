/*
 * Reveals a string one character per tick with a blinking cursor character, and can optionally
 * speak it with text-to-speech. The enum-based setPrintText keeps a persisted last-tip key so the
 * same text for the same appointment or patient animates only once; otherwise it sets the text at
 * once. setPrintText(String, int) loads the string and interval, and startPrint then schedules a
 * Timer whose ticks are posted to the UI thread. The printing flag is shared by all entry points,
 * and stopPrint or detaching ends a run.
 */
package com.dratemex.registration.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import cn.hutool.core.util.StrUtil;

import com.dratemex.registration.api.model.CurrentRegisterModel;
import com.dratemex.registration.entity.enums.DigitalMzVoiceJudgeTypeEnum;
import com.dratemex.registration.ui.activity.MainActivity;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.TextToSpeechUtil;
import com.orhanobut.hawk.Hawk;

import java.util.Timer;
import java.util.TimerTask;

public class PrinterTextView extends AppCompatTextView {

    public PrinterTextView(Context context) {
        super(context);
    }

    public PrinterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrinterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * While an animation runs, plain text updates are ignored so they cannot overwrite a partial
     * reveal.
     */
    public void setCommonText(CharSequence text) {
        if (printing) {
            return;
        }
        if (StrUtil.isEmpty(text)) {
            this.setText("");
        }
        this.setText(text);
    }
    /**
     * 设置全局调用方法, 系数时间与字符
     *
     * @param text
     * @param openAnimateAndSound 是否打开动画和语音
     */
    public void setPrintText(String text, boolean openAnimateAndSound, boolean isResetFont) {
        if (printing) {
            return;
        }
        if (StrUtil.isEmpty(text)) {
            return;
        }
        // Either flag routes to the APPOINTMENT path, and isResetFont, not openAnimateAndSound, is
        // passed on as the speech flag.
        if (openAnimateAndSound ||isResetFont) {
            setPrintText(text, isResetFont,DigitalMzVoiceJudgeTypeEnum.APPOINTMENT);
        } else {
            this.setText(text);
        }
    }

    /**
     * 设置全局调用方法, 系数时间与字符
     *
     * @param text
     * @param openAnimateAndSound
     */
    public void setPrintText(String text, boolean openAnimateAndSound, DigitalMzVoiceJudgeTypeEnum digitalMzVoiceJudgeTypeEnum) {
        if (printing) {
            return;
        }
        // When voice is off, every branch skips the animation and falls through to a plain
        // setText.
        boolean playVoice = DigitalMzUtil.playVoice();
        if (digitalMzVoiceJudgeTypeEnum == DigitalMzVoiceJudgeTypeEnum.APPOINTMENT) {
            // The dedup key is the appointment id plus the text, so id "A1" with "Hi" stores
            // "A1Hi". A repeat call with the same pair is shown without animation, and all three
            // types share this one stored key.
            CurrentRegisterModel currentRegisterModel = Hawk.get("CURRENT_REGISTER", null);
            if (currentRegisterModel != null && StrUtil.isNotEmpty(currentRegisterModel.getAppointmentInfoId()) && playVoice) {
                String appointmentInfoId = currentRegisterModel.getAppointmentInfoId();
                String lastVoiceTip = Hawk.get("CURRENT_VOICE_TIP", "");
                String curVoiceTip = appointmentInfoId + text;
                if (!lastVoiceTip.equals(curVoiceTip)) {
                    Hawk.put("CURRENT_VOICE_TIP", curVoiceTip);
                    setPrintText(text, DEFAULT_TIME_DELAY);
                    startPrint(openAnimateAndSound);
                    return;
                }
            }

        } else if (digitalMzVoiceJudgeTypeEnum == DigitalMzVoiceJudgeTypeEnum.DATE) {
            String lastVoiceTip = Hawk.get("CURRENT_VOICE_TIP", "");
            // DATE and IN_HOSPITAL build the key from the patient id instead of an appointment id.
            String curVoiceTip = ConfigUtil.getInstance().getPatientId() + text;
            if (!lastVoiceTip.equals(curVoiceTip) && playVoice) {
                Hawk.put("CURRENT_VOICE_TIP", curVoiceTip);
                setPrintText(text, DEFAULT_TIME_DELAY);
                startPrint(openAnimateAndSound);
                return;
            }

        } else if (digitalMzVoiceJudgeTypeEnum == DigitalMzVoiceJudgeTypeEnum.IN_HOSPITAL) {
            String lastVoiceTip = Hawk.get("CURRENT_VOICE_TIP", "");
            String curVoiceTip = ConfigUtil.getInstance().getPatientId() + text;
            if (!lastVoiceTip.equals(curVoiceTip) && playVoice) {
                Hawk.put("CURRENT_VOICE_TIP", curVoiceTip);
                setPrintText(text, DEFAULT_TIME_DELAY);
                startPrint(openAnimateAndSound);
                return;
            }
        }
        // Reached for any other type, with voice off, with no appointment id, or when the key
        // matches the last one.
        this.setText(text);
    }


    public void setPrintText(String printStr, int intervalTime) {
        setPrintText(printStr, intervalTime, DEFAULT_INTERVAL_CHAR);
    }

    public void setPrintText(String printStr, int intervalTime, String intervalChar) {
        // A zero interval or an empty string or char keeps the previously loaded values, and a
        // zero period would make Timer.schedule throw.
        if (StrUtil.isEmpty(printStr) || intervalTime == 0 || StrUtil.isEmpty(intervalChar)) {
            return;
        }

        this.mPrintStr = printStr;
        this.intervalTime = intervalTime;
        this.intervalChar = intervalChar;
    }


    private Timer mTimer;
    private String mPrintStr;
    private final String DEFAULT_INTERVAL_CHAR = "_";
    private final int DEFAULT_TIME_DELAY = 220;

    private int intervalTime = DEFAULT_TIME_DELAY;
    private String intervalChar = DEFAULT_INTERVAL_CHAR;
    private int printProgress = 0;

    public void startPrint(boolean openAnimateAndSound) {
        // If nothing was loaded, the text currently shown becomes the string to reveal.
        if (StrUtil.isEmpty(mPrintStr)) {
            if (StrUtil.isNotEmpty(getText().toString())) {
                mPrintStr = getText().toString();
            } else {
                return;
            }
        }
        this.setText("");
        // Cancels any earlier timer before a new one is created, so two timers never write to the
        // view.
        stopPrint();
        printing = true;
        printProgress = 0;
        mTimer = new Timer();
        // The first character appears after one interval, so a 5-char string at 220 ms takes five
        // ticks plus a final tick, about 1320 ms.
        mTimer.schedule(new PrinterTimeTask(), intervalTime, intervalTime);

        if (openAnimateAndSound) {
            // 开启动画 和 开启语音
            if (MainActivity.curTab == 3) {
                // Speech only happens on tab 3, and the parenthesised marker is removed from the
                // spoken text.
                TextToSpeechUtil.getInstance().speak(mPrintStr.replace("(回诊)", ""));
            }
        }

    }

    private boolean printing = false;

    @Override
    protected void onDetachedFromWindow() {
        // Detaching mid-reveal shows the full string so the view is not left half-printed.
        if (printing && StrUtil.isNotEmpty(mPrintStr)) {
            setText(mPrintStr);
        }
        stopPrint();
        super.onDetachedFromWindow();
    }

    /**
     * Safe to call repeatedly; mPrintStr is kept, so a later startPrint reuses it.
     */
    public void stopPrint() {
        printing = false;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    class PrinterTimeTask extends TimerTask {

        @Override
        public void run() {
            // Timer ticks run on a background thread, and posting moves view updates to the UI
            // thread. The flag is rechecked because stopPrint may run before the posted step
            // executes.
            post(() -> {
                if (!printing) {
                    return;
                }
                if (printProgress < mPrintStr.length()) {
                    ++printProgress;
                    // For "ABC" the ticks show "A_", "AB", "ABC_", then "ABC" and stop, since the
                    // cursor is added only on odd counts.
                    String s = mPrintStr.substring(0, printProgress) + (((printProgress & 1) == 1) ? intervalChar : "");
                    PrinterTextView.this.setText(s);
                } else {
                    PrinterTextView.this.setText(mPrintStr);
                    stopPrint();
                }
            });
        }
    }

}
