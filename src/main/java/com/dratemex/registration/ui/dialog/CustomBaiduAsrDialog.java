/*
 * Shows live speech recognition in a center dialog. setInput stores a DigitalDialogInput,
 * registers the inner DialogListener on that input's listener and takes its MyRecognizer. initView
 * wires the two buttons and starts recognition with the input's start parameters. Callbacks then
 * reach DialogListener, which updates the status and content text, feeds volume to both
 * BaiduYinLangView widgets and posts the final text as a BaiduAsrEvent on the default EventBus.
 * setInput has to run before the view is built, because initView dereferences both input and
 * myRecognizer.
 */
package com.dratemex.registration.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.baiduasr.dialog.DigitalDialogInput;
import com.dratemex.registration.baiduasr.recog.MyRecognizer;
import com.dratemex.registration.baiduasr.recog.RecogResult;
import com.dratemex.registration.baiduasr.recog.listener.IRecogListener;
import com.dratemex.registration.entity.event.BaiduAsrEvent;
import com.dratemex.registration.ui.base.BaseCenterDialog;
import com.dratemex.registration.ui.widget.BaiduYinLangView;
import com.dratemex.registration.utils.LogUtil;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义百度语音转文字显示内容对话框
 */
public class CustomBaiduAsrDialog extends BaseCenterDialog {
    @BindView(R.id.mStatusTV)
    TextView mStatusTV;
    @BindView(R.id.mContentTV)
    TextView mContentTV;
    @BindView(R.id.mCancleTV)
    TextView mCancleTV;
    @BindView(R.id.mOverTV)
    TextView mOverTV;
    @BindView(R.id.mLeftView)
    BaiduYinLangView mLeftView;
    @BindView(R.id.mRightView)
    BaiduYinLangView mRightView;
    private DigitalDialogInput input;
    private MyRecognizer myRecognizer;
    /**
     * Created once and final, so the instance added in init is the same one that onDestroyView
     * removes.
     */
    private final DialogListener listener = new DialogListener();

    public static CustomBaiduAsrDialog newInstance() {
        return new CustomBaiduAsrDialog();
    }

    /**
     * Call this before the dialog is shown; it stores the input and runs init immediately.
     */
    public void setInput(DigitalDialogInput input) {
        this.input = input;
        init();
    }

    private void init() {
        checkConfig();
        input.getListener().addListener(listener);
        myRecognizer = input.getMyRecognizer();
    }

    @Override
    protected void initView(View view) {
        // throttleFirst lets the first click through and drops further clicks for one second, so
        // cancel is not sent repeatedly. The dialog is dismissed before the recognizer is
        // cancelled.
        RxView.clicks(mCancleTV).throttleFirst(1, TimeUnit.SECONDS).subscribe(object -> {
            dismiss();
            myRecognizer.cancel();
        });
        // This button uses the same one-second throttle but calls stop on the recognizer instead
        // of cancel.
        RxView.clicks(mOverTV).throttleFirst(1, TimeUnit.SECONDS).subscribe(object -> {
            dismiss();
            myRecognizer.stop();
        });
        // 让识别回调音量，以便界面展示音量
        input.getStartParams().put("accept-audio-volume", true);
        // The volume flag is put into the parameters first, so it is part of what start receives.
        myRecognizer.start(input.getStartParams());
    }

    private void checkConfig() {
    }

    // 关闭后的弹窗不再收识别回调（其控件已解绑）
    @Override
    public void onDestroyView() {
        input.getListener().removeListener(listener);
        super.onDestroyView();
    }

    @Override
    public boolean getCancelBack() {
        return false;
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_custom_baidu_asr;
    }

    /**
     * Receives the recognizer callbacks and writes straight into the bound views, so it must only
     * be registered while those views exist.
     */
    protected class DialogListener implements IRecogListener {
        @Override
        public void onAsrReady() {
        }

        @Override
        public void onAsrBegin() {
            // The status label changes once recognition has begun.
            mStatusTV.setText("正在识别");
        }

        @Override
        public void onAsrEnd() {
        }

        @Override
        public void onAsrPartialResult(String[] results, RecogResult recogResult) {
            LogUtil.error("------------------onAsrPartialResult2222222222-------------------" + results[0]);
            // Only the first candidate is shown, and each partial result replaces the previous
            // text, so results must hold at least one element.
            mContentTV.setText(Arrays.asList(results).get(0));
        }

        @Override
        public void onAsrOnlineNluResult(String nluResult) {
        }

        @Override
        public void onAsrFinalResult(String[] results, RecogResult recogResult) {
            LogUtil.error("----------------onAsrFinalResult-----------------" + Arrays.asList(results).get(0));
            // The first final candidate goes out to EventBus subscribers. The content text is then
            // cleared, but the dialog itself stays open.
            EventBus.getDefault().post(new BaiduAsrEvent(Arrays.asList(results).get(0)));
            mContentTV.setText("");
        }

        @Override
        public void onAsrFinish(RecogResult recogResult) {
        }

        @Override
        public void onAsrFinishError(int errorCode, int subErrorCode, String errorMessage, RecogResult recogResult) {
        }

        @Override
        public void onAsrLongFinish() {
        }

        @Override
        public void onAsrVolume(int volumePercent, int volume) {
            // 实时返回音量大小
            mLeftView.addData((short) volumePercent);
            // Both widgets receive the same percentage, narrowed to short.
            mRightView.addData((short) volumePercent);
        }

        @Override
        public void onAsrAudio(byte[] data, int offset, int length) {
        }

        @Override
        public void onAsrExit() {
        }

        @Override
        public void onOfflineLoaded() {
        }

        @Override
        public void onOfflineUnLoaded() {
        }
    }

}
