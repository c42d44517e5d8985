package com.jalrolin.transport.bean.content;

//短信验证码类型 注册=A，找回密码=B
public interface SmsCodeType {
    /**
     * A and B must stay distinct so the two verification purposes can be told apart.
     */
    String REGISTER="A";//注册
    String FIND_PASSWORD ="B";//找回密码
    String CHANGE_OLD_MOBILE = "C";//更换手机号：原手机号
    String CHANGE_NEW_MOBILE = "D";//更换手机号：新手机号
}
