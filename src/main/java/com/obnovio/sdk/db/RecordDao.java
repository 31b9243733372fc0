/*
 * Stores monitoring records in a local SQLite table. addDate inserts one record on RxJava's io
 * scheduler and writes the new row id back into it, while queryAll reads every row on the calling
 * thread, newest id first. Both go through one DbHelper, which creates the table when the database
 * file is first opened.
 */
package com.obnovio.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obnovio.sdk.db.bean.Record;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * 监护记录的本地存储
 */
public class RecordDao {

    private static final String TABLE = "record";

    /**
     * Built from the application context, so the helper does not keep an Activity alive.
     */
    private final DbHelper helper;

    public RecordDao(Context context) {
        helper = new DbHelper(context.getApplicationContext());
    }

    /**
     * 插入一条记录，发出新行的 id，失败时为 -1
     */
    public Observable<Long> addDate(Context context, final Record record) {
        // fromCallable delays the insert until someone subscribes, and subscribeOn moves it onto
        // an io thread; without a subscriber nothing is written.
        return Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() {
                ContentValues v = new ContentValues();
                // Column names must match the CREATE TABLE statement in DbHelper exactly, or the
                // insert fails.
                v.put("inside", record.getInside());
                v.put("userid", record.getUserid());
                v.put("localrecordid", record.getLocalrecordid());
                v.put("serialNumber", record.getSerialNumber());
                v.put("uploadStateTaiyin", record.getUploadStateTaiyin());
                v.put("recordStartTime", record.getRecordStartTime());
                v.put("gestationalWeeks", record.getGestationalWeeks());
                v.put("duration", record.getDuration());
                v.put("recordData", record.getRecordData());
                v.put("soundPath", record.getSoundPath());
                v.put("feelingId", record.getFeelingId());
                v.put("feelingString", record.getFeelingString());
                v.put("purposeId", record.getPurposeId());
                v.put("purposeString", record.getPurposeString());
                v.put("cloudRecordId", record.getCloudRecordId());
                // insert returns -1 instead of throwing on a constraint or column error, and that
                // value is still passed to setId and emitted.
                long id = helper.getWritableDatabase().insert(TABLE, null, v);
                record.setId(id);
                return id;
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 全部记录，新的在前
     */
    public List<Record> queryAll() {
        List<Record> list = new ArrayList<>();
        // Sorting by the autoincrement id puts the most recently inserted row first;
        // recordStartTime plays no part in the order.
        Cursor c = helper.getReadableDatabase().query(TABLE, null, null, null, null, null, "id DESC");
        try {
            while (c.moveToNext()) {
                Record r = new Record();
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing,
                // instead of reading from a wrong index.
                r.setId(c.getLong(c.getColumnIndexOrThrow("id")));
                r.setInside(c.getString(c.getColumnIndexOrThrow("inside")));
                r.setUserid(c.getString(c.getColumnIndexOrThrow("userid")));
                r.setLocalrecordid(c.getString(c.getColumnIndexOrThrow("localrecordid")));
                r.setSerialNumber(c.getString(c.getColumnIndexOrThrow("serialNumber")));
                // For SQLite cursors, integer columns holding NULL read back as 0, so unset states
                // and ids come back as 0.
                r.setUploadStateTaiyin(c.getInt(c.getColumnIndexOrThrow("uploadStateTaiyin")));
                r.setRecordStartTime(c.getString(c.getColumnIndexOrThrow("recordStartTime")));
                r.setGestationalWeeks(c.getString(c.getColumnIndexOrThrow("gestationalWeeks")));
                r.setDuration(c.getInt(c.getColumnIndexOrThrow("duration")));
                r.setRecordData(c.getString(c.getColumnIndexOrThrow("recordData")));
                r.setSoundPath(c.getString(c.getColumnIndexOrThrow("soundPath")));
                r.setFeelingId(c.getInt(c.getColumnIndexOrThrow("feelingId")));
                r.setFeelingString(c.getString(c.getColumnIndexOrThrow("feelingString")));
                r.setPurposeId(c.getInt(c.getColumnIndexOrThrow("purposeId")));
                r.setPurposeString(c.getString(c.getColumnIndexOrThrow("purposeString")));
                r.setCloudRecordId(c.getLong(c.getColumnIndexOrThrow("cloudRecordId")));
                list.add(r);
            }
        } finally {
            // Closed in finally, so an exception while mapping rows still releases the cursor.
            c.close();
        }
        return list;
    }

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            // Database file at version 1; raising this number makes onUpgrade run, and that method
            // leaves the schema unchanged.
            super(context, "obnovio_record.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file does not exist yet; this column list is the schema
            // that both the insert and the query depend on.
            db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, inside TEXT,"
                    + " userid TEXT, localrecordid TEXT, serialNumber TEXT, uploadStateTaiyin INTEGER,"
                    + " recordStartTime TEXT, gestationalWeeks TEXT, duration INTEGER, recordData TEXT,"
                    + " soundPath TEXT, feelingId INTEGER, feelingString TEXT, purposeId INTEGER,"
                    + " purposeString TEXT, cloudRecordId INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
