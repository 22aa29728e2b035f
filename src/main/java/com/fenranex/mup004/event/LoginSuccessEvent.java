package com.fenranex.mup004.event;

/**
 * 登录成功事件，经EventBus发出，不带数据
 */
public class LoginSuccessEvent {
}
