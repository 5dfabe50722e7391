package com.beltero.android.activity;

import android.app.Activity;

/**
 * 测点列表"定位"返回结果时Intent中的组件，本身不显示任何内容
 */
public class MainActivity extends Activity {
}
