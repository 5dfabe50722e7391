/*
 * Single-method contract that performs a login from a LogInUserInfoBean.
 */
package com.beltero.android.interfaces;

import com.beltero.android.entity.LogInUserInfoBean;

public interface Login {
	/**登陆*/
	public void login(LogInUserInfoBean logInUserInfoBean);
}
