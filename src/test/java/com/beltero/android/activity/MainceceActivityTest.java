package com.beltero.android.activity;

import static com.beltero.android.Pages.idle;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainceceActivityTest {

    @Test
    public void traceTestStartsStopsAndQueriesItsTrace() {
        MainceceActivity trace = Robolectric.buildActivity(MainceceActivity.class).setup().get();
        ViewGroup buttons = (ViewGroup) ((ViewGroup) trace.findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(0).performClick();
        idle();
        assertTrue(ShadowToast.showedToast("服务开启成功0"));
        assertTrue(ShadowToast.showedToast("开始采集0"));
        buttons.getChildAt(1).performClick();
        idle();
        assertTrue(ShadowToast.showedToast("服务停止成功0"));
        assertTrue(ShadowToast.showedToast("停止采集0"));
        buttons.getChildAt(2).performClick();
        idle();
    }
}
