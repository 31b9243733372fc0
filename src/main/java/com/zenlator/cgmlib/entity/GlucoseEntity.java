package com.zenlator.cgmlib.entity;

/**
 * 一条血糖记录（表 CgmsHistoryEntity 的一行）
 */
public class GlucoseEntity {
    public long id;
    /** 设备时间 yyyy-MM-dd HH:mm:ss */
    public String deviceTime;
    public long deviceTimeL;
    public int eventIndex;
    public int sensorIndex;
    public String deviceSn;
    public String sensorId;
    /** 血糖值 mmol/L */
    public String data;
    /** 0 未上传，1 已上传 */
    public int dataStatus;
}
