/*
 * Creates and upgrades the SQLite schema for two tables: glucose history rows and transmitter
 * records. The constructor always passes schema version 2, so a new install runs onCreate with the
 * full column set, and a version-1 database runs onUpgrade.
 */
package com.zenlator.cgmlib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenlator.cgmlib.LogUtils;

public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // The version argument is ignored and 2 is passed instead, so the schema version never
        // depends on the caller.
        super(context, name, factory, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table CgmsHistoryEntity(id integer primary key autoincrement,deviceTime varchar(20),deviceTimeL varchar(20),eventIndex integer,dataStatus integer,sensorIndex integer,eventType integer,eventValue varchar(20),deviceSn varchar(20),sensorId varchar(200),other varchar(200),data varchar(200))");
        db.execSQL("create table TransmitterEntity(id integer primary key autoincrement,token varchar(100),deviceMac varchar(20),deviceSn varchar(200),userId varchar(200),other varchar(200),expirationTime integer," +
                "sensorFirstTime integer,isSensorInsertError integer,sensorIndex integer,eventIndex integer,fullEventIndex integer,fullSensorIndex integer)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the step from 1 to 2 is handled. The four ALTERs add the sensorId, other and userId
        // columns that onCreate already creates, so an upgraded database and a fresh one end up
        // with the same column names.
        if (oldVersion == 1 && newVersion == 2) {
            addUpgradeToVersion2(db);
        }
    }

    private void addUpgradeToVersion2(SQLiteDatabase db) {
        LogUtils.debug("升级到第二个版本");

        db.execSQL("ALTER TABLE  CgmsHistoryEntity ADD COLUMN  sensorId  varchar");
        db.execSQL("ALTER TABLE  CgmsHistoryEntity ADD COLUMN  other  varchar");
        db.execSQL("ALTER TABLE TransmitterEntity ADD COLUMN userId varchar");
        db.execSQL("ALTER TABLE TransmitterEntity ADD COLUMN other varchar");
    }
}
