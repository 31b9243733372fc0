/*
 * Builds its layout in code and polls rather than listens for the heart value: a main-thread
 * Runnable rereads MyWindowManager's static value and NSTService.is_monitor_start every 500 ms
 * while the page is resumed. The button either starts NSTService with an Intent of extras or sets
 * NSTService.is_breakoff. The page learns of an interruption through an EventBus
 * MonitorStateEvent, and only then opens MonitorFinishActivity. ObnoVioApplication.isMonitor is
 * set true on resume and false on pause.
 */
package com.obnovio.sdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnovio.sdk.ObnoVioApplication;
import com.obnovio.sdk.db.PackageData;
import com.obnovio.sdk.model.MonitorStateEvent;
import com.obnovio.sdk.service.NSTService;
import com.obnovio.sdk.utils.floatwindow.MyWindowManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 胎心监护页：开始/中断监护（NSTService），显示实时胎心。
 * 可选 extra：monitor_time_long 监护时长（分钟，默认20）。
 */
public class MonitorActivity extends Activity {

    /**
     * Read by startMonitor with a default of 20 and forwarded to NSTService under the same key
     * string.
     */
    public static final String EXTRA_TIME_LONG = "monitor_time_long";

    private TextView fhrView;
    private TextView stateView;
    private Button startButton;
    /**
     * Bound to the main Looper, so the refresh Runnable runs on the UI thread and can touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reschedules itself on every run. onResume starts the chain with a single post, and onPause
     * removes the pending run, which stops the chain while the page is hidden.
     */
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            String value = MyWindowManager.getMonitorWindowValue();
            // An empty string, which is MyWindowManager's starting value, is shown as --.
            fhrView.setText("胎心：" + (value.length() == 0 ? "--" : value));
            // The label follows the service flag on each tick rather than the click, so it changes
            // only after the service changes is_monitor_start.
            startButton.setText(NSTService.is_monitor_start ? "结束监护" : "开始监护");
            handler.postDelayed(this, 500);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ObnoVioApplication.init(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        fhrView = new TextView(this);
        stateView = new TextView(this);
        startButton = new Button(this);
        root.addView(fhrView);
        root.addView(stateView);
        root.addView(startButton);
        setContentView(root);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch is chosen from the service's static flag, not from the current button
                // label.
                if (NSTService.is_monitor_start) {
                    // 提前结束：由服务的计时器发出中断
                    NSTService.is_breakoff = true;
                } else {
                    startMonitor();
                }
            }
        });
        EventBus.getDefault().register(this);
    }

    private void startMonitor() {
        // Runs before startService, so this reset takes place before the new session begins.
        PackageData.clear();
        // Computed once and sent both as the voice file name and as the start time, so the two
        // always match. The pattern has no separators and uses the default locale and time zone.
        String startTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        Intent intent = new Intent(this, NSTService.class);
        intent.putExtra("is_monitor_start", true);
        // Any int the caller supplies, including 0 or a negative value, is forwarded unchanged.
        intent.putExtra("monitor_time_long", getIntent().getIntExtra(EXTRA_TIME_LONG, 20));
        intent.putExtra("monitor_voice_file_name", startTime);
        intent.putExtra("monitor_start_time", startTime);
        startService(intent);
        // Set right after startService returns; nothing here waits for the service to confirm that
        // monitoring has started.
        stateView.setText("监护中");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMonitorState(MonitorStateEvent event) {
        // Every other state is ignored, so the finish page is opened from here only on INTERRUPT.
        if (event.getState() == NSTService.INTERRUPT) {
            stateView.setText("监护中断，数据已保存");
            startActivity(new Intent(this, MonitorFinishActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set true here and cleared in onPause, so it reflects whether this page is in
        // the foreground.
        ObnoVioApplication.isMonitor = true;
        handler.post(refresh);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ObnoVioApplication.isMonitor = false;
        handler.removeCallbacks(refresh);
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate. Without it, EventBus would keep a reference to
        // the destroyed page and keep delivering events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
