/*
 * Describes one step on a surgery progress display: a label, a time string, and two flags, one for
 * before and one for after surgery. It can be built empty and filled by setters, or built complete
 * in one call with the four-argument constructor.
 */
package com.dratemex.registration.api.model;

public class SurgicalProgressEntity {
    private String name;
    private String time;
    /**
     * 手术前状态
     */
    private boolean qian;
    /**
     * 手术后状态
     */
    private boolean hou;

    /**
     * Leaves both flags false and both strings null until the setters are used.
     */
    public SurgicalProgressEntity() {
    }

    /**
     * Sets all four fields at once; arguments are stored as given, so a null name or time is
     * accepted.
     */
    public SurgicalProgressEntity(String name, String time, boolean qian, boolean hou) {
        this.name = name;
        this.time = time;
        this.qian = qian;
        this.hou = hou;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Boolean accessors use the is-prefix, so the bean property names are qian and hou.
     */
    public boolean isQian() {
        return qian;
    }

    public void setQian(boolean qian) {
        this.qian = qian;
    }

    public boolean isHou() {
        return hou;
    }

    public void setHou(boolean hou) {
        this.hou = hou;
    }
}
