/*
 * Field-less broadcast; every subscriber gets the same empty instance type.
 */
package com.dratemex.registration.entity.event;

//广播关闭对话弹框事件
public class CloseDialogEvent extends BaseEvent {
    public CloseDialogEvent() {
        super();
    }
}
