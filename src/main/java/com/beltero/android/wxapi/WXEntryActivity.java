/*
 * Empty subclass whose behaviour all comes from the inherited AbsWXCallbackActivity.
 */
package com.beltero.android.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
}
