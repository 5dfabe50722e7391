/*
 * Implements the `Login` interface with a `login` method that does nothing.
 */
package com.beltero.android.activity.Login;

import com.beltero.android.entity.LogInUserInfoBean;
import com.beltero.android.interfaces.Login;

public class LoginImpl implements Login {
    @Override
    public void login(LogInUserInfoBean logInUserInfoBean) {
    }
}
