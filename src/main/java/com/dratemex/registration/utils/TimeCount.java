/*
 * Counts down on a TextView, disabling it and showing the remaining seconds on each tick, then
 * re-enabling it with the get_verification_code text when finished. Nothing runs until the caller
 * invokes start().
 */
package com.dratemex.registration.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.dratemex.registration.R;

/**
 * 验证码计时的工具类
 */
public class TimeCount extends CountDownTimer {
    private TextView tv;
    public TimeCount(long millisInFuture, long countDownInterval, TextView tv) {//millisInFuture表示以豪秒为单位倒计时的总数
        //例如 millisInFuture=1000 表示1秒
        //countDownInterval 表示间隔：每次减去多少
        super(millisInFuture, countDownInterval);
        this.tv=tv;
    }

    /**
     * 每个间隔回调一次，显示剩余秒数
     */
    @Override
    public void onTick(long millisUntilFinished) {
        if(tv!=null){
            tv.setEnabled(false);
            // Integer division floors the value: 59999 ms left shows "59s后重试".
            tv.setText(millisUntilFinished/1000 +"s后重试");
        }
    }
    /**
     * 倒计时结束
     */
    @Override
    public void onFinish() {
        if(tv!=null) {
            tv.setEnabled(true);
            tv.setText(R.string.get_verification_code);
        }
    }

}
