package com.galrino.accmodule;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 检测记录数据库：只保存一行，记录上次检测日期以及当天是否已检测
 */
public class AccStatsDb extends SQLiteOpenHelper {

    private static final String TABLE = "acc_stats";

    public AccStatsDb(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        ensureTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void ensureTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (id INTEGER PRIMARY KEY, last_check_date TEXT, checked INTEGER)");
    }

    /**
     * 没有记录时返回空串
     */
    public String getLastCheckDate() {
        Cursor c = getReadableDatabase().rawQuery(
                "SELECT last_check_date FROM " + TABLE + " WHERE id = 1", null);
        try {
            if (c.moveToFirst() && !c.isNull(0)) {
                return c.getString(0);
            }
            return "";
        } finally {
            c.close();
        }
    }

    public boolean isCheckedToday() {
        Cursor c = getReadableDatabase().rawQuery(
                "SELECT checked FROM " + TABLE + " WHERE id = 1", null);
        try {
            return c.moveToFirst() && c.getInt(0) != 0;
        } finally {
            c.close();
        }
    }

    public void saveLastCheckDate(SQLiteDatabase db, String lastCheckDate, boolean checked) {
        ContentValues values = new ContentValues();
        values.put("id", 1);
        values.put("last_check_date", lastCheckDate);
        values.put("checked", checked ? 1 : 0);
        db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
