/*
 * Carries the index of the main tab to switch to; the int is stored unchecked, so subscribers must
 * cope with out-of-range values.
 */
package com.dratemex.registration.entity.event;

public class ChangeMainTabEvent extends BaseEvent {

    //要切换到的 tab 的序号
    private int tabNumber;

    public ChangeMainTabEvent(int tabNumber) {
        super();
        this.tabNumber = tabNumber;
    }

    public int getTabNumber() {
        return tabNumber;
    }

    public void setTabNumber(int tabNumber) {
        this.tabNumber = tabNumber;
    }
}
