/*
 * Reads the saved records once in onCreate, shows the first one, and posts its fields through
 * NetsUtils. The reply comes back as a Message to the main-looper handler, which appends success
 * only when the status prefix is 1 and the JSON code is 200.
 */
package com.obnovio.sdk.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.obnovio.sdk.db.RecordDao;
import com.obnovio.sdk.db.bean.Record;
import com.obnovio.sdk.net.NetsUtils;
import com.obnovio.sdk.net.Urls;

import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 监护完成页：显示最近一次保存的监护记录，并把它上传到云端（NetsUtils，Urls.POST_UPLOADADVICEDATA）
 */
public class MonitorFinishActivity extends Activity {

    /**
     * Passed as the request's message code; handleMessage never checks msg.what, so every message
     * is treated as the reply to this upload.
     */
    private static final int UPLOAD = 1;

    private TextView text;

    /** NetsUtils 的结果："1@@@" + 服务器返回，或 "0@@@" + 失败原因 */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The limit of 2 keeps any later @@@ inside the reply; e.g. "1@@@a@@@b" splits into
            // "1" and "a@@@b". A null obj becomes the text "null", which yields one element, so
            // the reply is empty and the failure branch runs.
            String[] result = String.valueOf(msg.obj).split("@@@", 2);
            String reply = result.length < 2 ? "" : result[1];
            if ("1".equals(result[0]) && code(reply) == 200) {
                text.append("\n已上传云端");
            } else {
                text.append("\n上传失败：" + reply);
            }
        }
    };

    /**
     * Non-JSON replies, including the empty string, map to 0. A JSON object without a code field
     * also gives 0 through optInt.
     */
    private static int code(String reply) {
        try {
            return new JSONObject(reply).optInt("code");
        } catch (JSONException e) {
            return 0;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        text = new TextView(this);
        setContentView(text);
        List<Record> records = new RecordDao(this).queryAll();
        if (records.isEmpty()) {
            text.setText("没有监护记录");
            return;
        }
        // Takes index 0 in the order RecordDao.queryAll returns; no sorting is done here.
        Record r = records.get(0);
        // Integer division drops the remainder; e.g. a duration of 1999 shows as 1 秒.
        text.setText("监护完成\n开始时间：" + r.getRecordStartTime()
                + "\n时长：" + (r.getDuration() / 1000) + " 秒"
                + "\n孕周：" + r.getGestationalWeeks());
        upload(r);
    }

    private void upload(Record r) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userid", r.getUserid());
        params.put("localrecordid", r.getLocalrecordid());
        params.put("serialNumber", r.getSerialNumber());
        params.put("recordStartTime", r.getRecordStartTime());
        params.put("gestationalWeeks", r.getGestationalWeeks());
        params.put("duration", String.valueOf(r.getDuration()));
        params.put("recordData", r.getRecordData());
        // Field values go into the map as stored, so a null field reaches NetsUtils as a null
        // value.
        NetsUtils.requestPost(this, params, Urls.POST_UPLOADADVICEDATA, handler, UPLOAD);
    }
}
