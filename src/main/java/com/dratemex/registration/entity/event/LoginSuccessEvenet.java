package com.dratemex.registration.entity.event;

/**
 * 登录成功事件
 */
public class LoginSuccessEvenet extends BaseEvent{

}
