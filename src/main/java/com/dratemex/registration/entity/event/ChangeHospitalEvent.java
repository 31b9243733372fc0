/*
 * Carries flags for what to reset after a hospital selection: register info, DigitalMz and Hzzn
 * refreshes, and whether the hospital changed. Both constructors start isChangeHospital at false,
 * so it is set afterwards with setChangeHospital.
 */
package com.dratemex.registration.entity.event;

public class ChangeHospitalEvent extends BaseEvent {

    private boolean clearRegisterInfo;
    private boolean refreshDigitalMz;
    private boolean refreshHzzn;
    /**
     * 标识是否切换了医院。
     */
    private boolean isChangeHospital;

    /**
     * Short form turns both refresh flags on, so new ChangeHospitalEvent(false) keeps register
     * info but asks for both refreshes.
     */
    public ChangeHospitalEvent(boolean clearRegisterInfo) {
        super();
        this.clearRegisterInfo = clearRegisterInfo;
        refreshDigitalMz = true;
        refreshHzzn = true;
        isChangeHospital = false;
    }

    /**
     * Lets the sender switch off either refresh separately; isChangeHospital still starts false.
     */
    public ChangeHospitalEvent(boolean clearRegisterInfo, boolean refreshDigitalMz, boolean refreshHzzn) {
        super();
        this.clearRegisterInfo = clearRegisterInfo;
        this.refreshDigitalMz = refreshDigitalMz;
        this.refreshHzzn = refreshHzzn;
        this.isChangeHospital = false;
    }

    public boolean isClearRegisterInfo() {
        return clearRegisterInfo;
    }

    public void setClearRegisterInfo(boolean clearRegisterInfo) {
        this.clearRegisterInfo = clearRegisterInfo;
    }

    public boolean isRefreshDigitalMz() {
        return refreshDigitalMz;
    }

    public void setRefreshDigitalMz(boolean refreshDigitalMz) {
        this.refreshDigitalMz = refreshDigitalMz;
    }

    public boolean isRefreshHzzn() {
        return refreshHzzn;
    }

    public void setRefreshHzzn(boolean refreshHzzn) {
        this.refreshHzzn = refreshHzzn;
    }

    public boolean isChangeHospital() {
        return isChangeHospital;
    }

    /**
     * Neither constructor takes this flag, so this setter is the only way to mark the event as a
     * real change.
     */
    public void setChangeHospital(boolean changeHospital) {
        isChangeHospital = changeHospital;
    }
}
