/*
 * Holds four integer sample lists with plain getters and setters and no checks. Each setter keeps
 * the list reference it is given rather than a copy, so a caller that goes on changing that list
 * also changes what this object holds. A field that is never set stays null.
 */
package com.obnovio.sdk.db;

import java.util.List;

/**
 * 监护数据包，序列化为 JSON 存入 Record.recordData
 */
public class TutelagePackageData {
    private List<Integer> fhr1;
    private List<Integer> toco;
    private List<Integer> taidong;
    private List<Integer> taidong_auto;

    public List<Integer> getFhr1() {
        return fhr1;
    }

    public void setFhr1(List<Integer> fhr1) {
        this.fhr1 = fhr1;
    }

    public List<Integer> getToco() {
        return toco;
    }

    public void setToco(List<Integer> toco) {
        this.toco = toco;
    }

    public List<Integer> getTaidong() {
        return taidong;
    }

    public void setTaidong(List<Integer> taidong) {
        this.taidong = taidong;
    }

    public List<Integer> getTaidong_auto() {
        return taidong_auto;
    }

    public void setTaidong_auto(List<Integer> taidong_auto) {
        this.taidong_auto = taidong_auto;
    }
}
