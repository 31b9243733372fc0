/*
 * A lazy-holder singleton around one DBHelper. Every public method is synchronized on the
 * instance, so inserts, queries and updates from different threads run one at a time. Until init
 * has run, the helper is null and each method returns quietly: nothing is written, queries give an
 * empty list and getTransmitter gives null. Glucose rows move from status 0 to 1 through
 * updateGlucoseData, and saveTransmitter empties the transmitter table before each insert.
 */
package com.zenlator.cgmlib.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenlator.cgmlib.entity.CgmEntity;
import com.zenlator.cgmlib.entity.GlucoseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 血糖数据库访问（基于 DBHelper 的 CgmsHistoryEntity、TransmitterEntity 两张表）。
 * 使用前需由 CgmManager.init 调用 init(Context)。
 */
public class DbManager {

    /**
     * The file name passed to DBHelper, together with version 2, in init.
     */
    private static final String DB_NAME = "cgms.db";
    /** dataStatus：0 未上传，1 已上传 */
    private static final int STATUS_NEW = 0;
    private static final int STATUS_UPLOADED = 1;

    /**
     * Set once by init and never reset; null means the manager has not been initialised.
     */
    private DBHelper helper;

    private DbManager() {
    }

    private static class Holder {
        private static final DbManager INSTANCE = new DbManager();
    }

    public static DbManager getInstance() {
        return Holder.INSTANCE;
    }

    public synchronized void init(Context context) {
        // Repeated init calls keep the first helper, so any later context is ignored.
        if (helper == null) {
            helper = new DBHelper(context.getApplicationContext(), DB_NAME, null, 2);
        }
    }

    public synchronized void insertGlucose(GlucoseEntity entity) {
        if (helper == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("deviceTime", entity.deviceTime);
        // Stored as text and parsed back with Long.parseLong in query.
        values.put("deviceTimeL", String.valueOf(entity.deviceTimeL));
        values.put("eventIndex", entity.eventIndex);
        values.put("sensorIndex", entity.sensorIndex);
        values.put("dataStatus", STATUS_NEW);
        values.put("eventValue", entity.data);
        // The same value fills both eventValue and data; query reads back only data.
        values.put("data", entity.data);
        values.put("deviceSn", entity.deviceSn);
        values.put("sensorId", entity.sensorId);
        // The new rowid is written back into the caller's entity; SQLiteDatabase.insert returns -1
        // if the insert fails.
        entity.id = helper.getWritableDatabase().insert("CgmsHistoryEntity", null, values);
    }

    /**
     * 尚未上传的血糖记录，按设备时间排序
     */
    public synchronized List<GlucoseEntity> getRawHistoryList() {
        // Returns rows still at status 0 from every device, since no serial filter is applied.
        return query("dataStatus = ?", new String[] { String.valueOf(STATUS_NEW) });
    }

    /**
     * 某台设备的全部血糖记录
     */
    public synchronized List<GlucoseEntity> getHistoryList(String deviceSn) {
        // Returns rows of every status. When nothing is paired, getGlucoseList passes "" here
        // rather than null.
        return query("deviceSn = ?", new String[] { deviceSn });
    }

    /**
     * Both callers are synchronized, so the lock is already held; results are sorted by
     * deviceTimeL in ascending order.
     */
    private List<GlucoseEntity> query(String where, String[] args) {
        List<GlucoseEntity> list = new ArrayList<>();
        if (helper == null) {
            return list;
        }
        Cursor c = helper.getReadableDatabase().query("CgmsHistoryEntity",
                new String[] { "id", "deviceTime", "deviceTimeL", "eventIndex", "sensorIndex",
                        "deviceSn", "sensorId", "data", "dataStatus" },
                where, args, null, null, "deviceTimeL");
        try {
            while (c.moveToNext()) {
                GlucoseEntity e = new GlucoseEntity();
                // The indexes follow the projection order above, so adding or moving a column
                // means shifting every index after it.
                e.id = c.getLong(0);
                e.deviceTime = c.getString(1);
                // A NULL column gives 0. Non-numeric text makes parseLong throw, and the finally
                // block still closes the cursor.
                e.deviceTimeL = c.isNull(2) ? 0 : Long.parseLong(c.getString(2));
                e.eventIndex = c.getInt(3);
                e.sensorIndex = c.getInt(4);
                e.deviceSn = c.getString(5);
                e.sensorId = c.getString(6);
                e.data = c.getString(7);
                e.dataStatus = c.getInt(8);
                list.add(e);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * 上传成功后把这些记录标记为已上传
     */
    public synchronized void updateGlucoseData(List<GlucoseEntity> list) {
        // A null list is ignored; an empty list runs an empty transaction.
        if (helper == null || list == null) {
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        // One transaction covers the whole list. If an update throws, setTransactionSuccessful is
        // skipped and no row is marked, but entities processed before the throw still show status
        // 1 in memory.
        db.beginTransaction();
        try {
            for (GlucoseEntity e : list) {
                ContentValues values = new ContentValues();
                values.put("dataStatus", STATUS_UPLOADED);
                // Matches on the id set by insertGlucose or query; an entity whose id matches no
                // row changes nothing and raises no error.
                db.update("CgmsHistoryEntity", values, "id = ?", new String[] { String.valueOf(e.id) });
                e.dataStatus = STATUS_UPLOADED;
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public synchronized void saveTransmitter(CgmEntity entity) {
        if (helper == null) {
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        // Emptied before each insert, so only the latest pairing remains for getTransmitter to
        // return.
        db.delete("TransmitterEntity", null, null);
        ContentValues values = new ContentValues();
        values.put("deviceSn", entity.getDeviceSn());
        values.put("deviceMac", entity.getDeviceMac());
        values.put("userId", entity.getUserId());
        values.put("sensorFirstTime", entity.getSensorFirstTime());
        db.insert("TransmitterEntity", null, values);
    }

    /**
     * 当前配对的发射器，没有时返回 null
     */
    public synchronized CgmEntity getTransmitter() {
        if (helper == null) {
            return null;
        }
        Cursor c = helper.getReadableDatabase().query("TransmitterEntity",
                new String[] { "deviceSn", "deviceMac", "userId", "sensorFirstTime" },
                null, null, null, null, "id DESC", "1");
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            CgmEntity e = new CgmEntity();
            e.setDeviceSn(c.getString(0));
            e.setDeviceMac(c.getString(1));
            e.setUserId(c.getString(2));
            e.setSensorFirstTime(c.getLong(3));
            return e;
        } finally {
            c.close();
        }
    }

    public synchronized void deleteTransmitter() {
        if (helper != null) {
            // Removes every transmitter row and leaves the glucose rows untouched.
            helper.getWritableDatabase().delete("TransmitterEntity", null, null);
        }
    }
}
