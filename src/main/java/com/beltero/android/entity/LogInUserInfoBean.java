package com.beltero.android.entity;

/**
 * 登录用户信息（interfaces.Login 的参数）
 */
public class LogInUserInfoBean {
}
