package com.obnovio.sdk.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.obnovio.sdk.db.RecordDao;
import com.obnovio.sdk.db.bean.Record;

import java.util.List;

/**
 * 监护完成页：显示最近一次保存的监护记录
 */
public class MonitorFinishActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        setContentView(text);
        List<Record> records = new RecordDao(this).queryAll();
        if (records.isEmpty()) {
            text.setText("没有监护记录");
            return;
        }
        Record r = records.get(0);
        text.setText("监护完成\n开始时间：" + r.getRecordStartTime()
                + "\n时长：" + (r.getDuration() / 1000) + " 秒"
                + "\n孕周：" + r.getGestationalWeeks());
    }
}
