package com.beltero.android.activity.Point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beltero.android.R;
import com.beltero.android.Session;
import com.beltero.android.custom.LatLogConversion;
import com.beltero.android.db.UserManager;
import com.beltero.android.entity.FavBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewPointTest {

    @Before
    public void setUp() {
        Session.freshDatabase();
    }

    @Test
    public void pointTakesMapPickAndDegreesMinutesSecondsAndIsListed() {
        // The map's add button opens the screen with no coordinate (-1, -1).
        ActivityController<NewPointActivity> controller = Robolectric.buildActivity(NewPointActivity.class,
                new Intent().putExtra("JD", -1d).putExtra("WD", -1d)).setup();
        NewPointActivity activity = controller.get();

        // Longitude and latitude from the map pick.
        activity.findViewById(R.id.id_new_point_mapdata).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapActivityTow.class.getName(), pick.getComponent().getClassName());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("log", 115.46512).putExtra("lat", 38.87321));
        // Rebuilt, for example on rotation, the screen keeps the picked position.
        activity = controller.recreate().get();

        // Latitude again in degrees, minutes and seconds: 95° is refused, 38°52′12″ taken.
        activity.findViewById(R.id.et_latitude).performClick();
        Intent convert = shadowOf(activity).getNextStartedActivity();
        LatLogConversion conversion = Robolectric.buildActivity(LatLogConversion.class, convert).setup().get();
        enterDms(conversion, "95", "0", "0");
        assertEquals("纬度数据不合法", ShadowToast.getTextOfLatestToast());
        assertFalse(conversion.isFinishing());
        enterDms(conversion, "38", "52", "12");
        assertTrue(conversion.isFinishing());
        shadowOf(activity).receiveResult(convert, Activity.RESULT_OK, shadowOf(conversion).getResultIntent());
        assertEquals("38°52′12″", ((TextView) activity.findViewById(R.id.et_latitude)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_Name)).setText("一号测点");
        ((EditText) activity.findViewById(R.id.et_measureName)).setText("张伟");
        activity.findViewById(R.id.btn_new_point_next).performClick();

        List<FavBean> points = UserManager.getUserManager(activity).getFav();
        assertEquals(1, points.size());
        assertEquals("115.46512", points.get(0).getPointJD());
        assertEquals("38.87", points.get(0).getPointWD());
        assertTrue(activity.findViewById(R.id.new_add_file).isShown());
        controller.destroy();

        PointListActivity list = Robolectric.buildActivity(PointListActivity.class).setup().get();
        android.widget.ListView rows = list.findViewById(R.id.lv_news);
        android.view.View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("一号测点", ((TextView) row.findViewById(R.id.site)).getText().toString());
        assertEquals("0", ((TextView) row.findViewById(R.id.tv_point_list_image_num)).getText().toString());
    }

    @Test
    public void bothFormsFilledForANewCoordinateJustCloses() {
        NewPointActivity activity = Robolectric.buildActivity(NewPointActivity.class,
                new Intent().putExtra("JD", -1d).putExtra("WD", -1d)).setup().get();
        activity.findViewById(R.id.et_latitude).performClick();
        LatLogConversion conversion = Robolectric.buildActivity(LatLogConversion.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) conversion.findViewById(R.id.et_du)).setText("38");
        ((EditText) conversion.findViewById(R.id.et_fen)).setText("52");
        ((EditText) conversion.findViewById(R.id.et_miao)).setText("12");
        ((EditText) conversion.findViewById(R.id.et_lat_log)).setText("38.87");
        conversion.findViewById(R.id.btn_ok).performClick();
        assertTrue(conversion.isFinishing());
    }

    @Test
    public void nameIsRequired() {
        NewPointActivity activity = Robolectric.buildActivity(NewPointActivity.class,
                new Intent().putExtra("JD", 115.46).putExtra("WD", 38.87)).setup().get();
        ((Button) activity.findViewById(R.id.btn_new_point_next)).performClick();
        assertEquals("请添加完整测点信息", ShadowToast.getTextOfLatestToast());
        assertTrue(UserManager.getUserManager(RuntimeEnvironment.getApplication()).getFav().isEmpty());
    }

    private static void enterDms(LatLogConversion conversion, String du, String fen, String miao) {
        ((EditText) conversion.findViewById(R.id.et_lat_log)).setText("");
        ((EditText) conversion.findViewById(R.id.et_du)).setText(du);
        ((EditText) conversion.findViewById(R.id.et_fen)).setText(fen);
        ((EditText) conversion.findViewById(R.id.et_miao)).setText(miao);
        conversion.findViewById(R.id.btn_ok).performClick();
    }
}
