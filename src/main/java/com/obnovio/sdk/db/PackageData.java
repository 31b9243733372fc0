/*
 * Static lists of sample series for the current session, shared across the module; clear empties
 * all four together.
 */
package com.obnovio.sdk.db;

import java.util.ArrayList;
import java.util.List;

/**
 * 本次监护采集到的数据：每 500ms 一个点
 */
public class PackageData {
    public static List<Integer> fhr1 = new ArrayList<>();
    public static List<Integer> toco = new ArrayList<>();
    public static List<Integer> taidong = new ArrayList<>();
    public static List<Integer> taidong_auto = new ArrayList<>();

    public static void clear() {
        fhr1.clear();
        toco.clear();
        taidong.clear();
        taidong_auto.clear();
    }
}
