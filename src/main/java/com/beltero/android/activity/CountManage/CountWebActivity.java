/*
 * Displays the activity_countweb layout with the blue title-bar colour set through
 * Utils.onChangeTitle; onCreate and onStart do nothing else.
 */
package com.beltero.android.activity.CountManage;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import com.beltero.android.R;
import com.beltero.android.utils.Utils;

public class CountWebActivity extends Activity {
    WebView webView;
    ImageView iv_back;
    String url;
    String url1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countweb);
        Utils.onChangeTitle(this, R.color.tit_bule);
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
}
