package com.beltero.android.engine;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;


import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

@RunWith(RobolectricTestRunner.class)
public class BelteroAppTest {

    @Test
    public void applicationStartsAndInitialisesItsLibraries() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BelteroApp);
        assertSame(app, BelteroApp.getAppliction());
        assertSame(app, x.app());
        assertSame(CoordType.BD09LL, SDKInitializer.getCoordType());
    }
}
