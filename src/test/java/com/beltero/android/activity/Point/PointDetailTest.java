package com.beltero.android.activity.Point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import com.beltero.android.R;
import com.beltero.android.Session;
import com.beltero.android.db.UserManager;
import com.beltero.android.entity.PointFileTab;
import com.beltero.android.service.MuicePlayService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PointDetailTest {

    private UserManager points;

    @Before
    public void setUp() {
        Session.freshDatabase();
        points = UserManager.getUserManager(RuntimeEnvironment.getApplication());
        points.setFav("三号测点", "115.46", "38.87", "张伟", "河滩", "2024-03-05 09:00:00", "2024-03-05 09:00:00");
    }

    /** The detail screen as the point list opens it. */
    private static ActivityController<PointDetialAct> detail() {
        Bundle bundle = new Bundle();
        bundle.putString("ID", "1");
        bundle.putString("pointName", "三号测点");
        return Robolectric.buildActivity(PointDetialAct.class, new Intent().putExtras(bundle)).setup();
    }

    /** Android binds the app's player service; Robolectric needs it handed in. */
    private static MuicePlayService player(String... files) {
        MuicePlayService service = Robolectric.setupService(MuicePlayService.class);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MuicePlayService.class),
                service.onBind(new Intent()));
        for (String f : files) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        return service;
    }

    @Test
    public void editedPointShowsOnReturnAndDeleteRemovesIt() {
        ActivityController<PointDetialAct> controller = detail();
        PointDetialAct activity = controller.get();
        assertEquals("三号测点", text(activity, R.id.tv_measureName));

        activity.findViewById(R.id.tv_point_det_edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        PointEditDetialAct editor = Robolectric.buildActivity(PointEditDetialAct.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.et_measureName)).setText("三号测点(复测)");
        editor.findViewById(R.id.id_btn_save_info).performClick();
        assertTrue(editor.isFinishing());
        controller.pause().stop().restart().start().resume();
        assertEquals("三号测点(复测)", text(activity, R.id.tv_measureName));
        assertEquals("115.46", points.selectPointTabById("1").getPointJD());

        activity.findViewById(R.id.shanchu).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertTrue(points.getFav().isEmpty());
    }

    @Test
    public void pointDeletedOnTheEditScreenClosesTheDetail() {
        ActivityController<PointDetialAct> controller = detail();
        controller.get().findViewById(R.id.tv_point_det_edit).performClick();
        Intent edit = shadowOf(controller.get()).getNextStartedActivity();
        PointEditDetialAct editor = Robolectric.buildActivity(PointEditDetialAct.class, edit).setup().get();
        editor.findViewById(R.id.shanchu).performClick();
        controller.pause().stop().restart();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void voiceRowPlaysAndPauses() {
        points.addPointFileTab(new PointFileTab("a.amr", "1", "voice", "文件描述", "/sdcard/PointUtil/PointID/Voice/a.amr"));
        MuicePlayService service = player("/sdcard/PointUtil/PointID/Voice/a.amr");
        ActivityController<PointDetialAct> controller = detail();
        PointDetialAct activity = controller.get();
        assertEquals("a.amr", text(activity, R.id.id_voice_name));

        activity.findViewById(R.id.new_voice1).performClick();
        assertTrue(service.mediaPlayer.isPlaying());
        assertEquals(1, service.itemId);
        activity.findViewById(R.id.new_voice1).performClick();
        assertFalse(service.mediaPlayer.isPlaying());
        controller.destroy();
    }

    @Test
    public void moreVoiceFromTheEditScreenPlaysTheTappedRow() {
        points.addPointFileTab(new PointFileTab("a.amr", "1", "voice", "文件描述", "/sdcard/a.amr"));
        points.addPointFileTab(new PointFileTab("b.amr", "1", "voice", "文件描述", "/sdcard/b.amr"));
        MuicePlayService service = player("/sdcard/a.amr", "/sdcard/b.amr");
        Bundle bundle = new Bundle();
        bundle.putString("ID", "1");
        ActivityController<PointEditDetialAct> editor = Robolectric.buildActivity(PointEditDetialAct.class,
                new Intent().putExtras(bundle)).setup();
        // No row has been played here, so the service comes from the binding on this tap.
        editor.get().findViewById(R.id.tv_more_voice).performClick();
        Intent more = shadowOf(editor.get()).getNextStartedActivity();
        assertEquals(0, service.itemId);

        ActivityController<MoreVoiceActivity> voices = Robolectric.buildActivity(MoreVoiceActivity.class, more).setup();
        ListView rows = voices.get().findViewById(R.id.id_more_voices);
        assertEquals(2, rows.getAdapter().getCount());
        rows.performItemClick(null, 0, 0);
        assertTrue(service.mediaPlayer.isPlaying());
        voices.destroy();
        editor.destroy();
    }

    @Test
    public void galleryOpensTheTappedPictureAmongImagesOnlyAndEditDeletesTheTickedThenAllTheRest() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File a = new File(dir, "a.jpg"), b = new File(dir, "b.jpg"), c = new File(dir, "c.jpg");
        for (File f : new File[] {a, b, c}) {
            assertTrue(f.createNewFile());
        }
        points.addPointFileTab(new PointFileTab("a.jpg", "1", "image", "文件描述", a.getPath()));
        points.addPointFileTab(new PointFileTab("a.amr", "1", "voice", "文件描述", "/p/a.amr"));
        points.addPointFileTab(new PointFileTab("b.jpg", "1", "image", "文件描述", b.getPath()));
        points.addPointFileTab(new PointFileTab("c.jpg", "1", "image", "文件描述", c.getPath()));
        PointDetialAct activity = detail().get();
        activity.findViewById(R.id.tv_point_det_more_image).performClick();
        GridViewActivity grid = Robolectric.buildActivity(GridViewActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        android.widget.GridView cells = grid.findViewById(R.id.id_more_imag);
        assertEquals(a.getPath(), cells.getAdapter().getItem(2));
        cells.performItemClick(null, 2, 2);

        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
                shadowOf(grid).getNextStartedActivity()).setup().get();
        android.widget.Gallery pictures = gallery.findViewById(R.id.mygallery);
        assertEquals(3, pictures.getAdapter().getCount());
        assertEquals(a.getPath(), pictures.getSelectedItem());

        grid.findViewById(R.id.tv_list_act_edit).performClick();
        cells.performItemClick(null, 0, 0);
        assertNull(shadowOf(grid).getNextStartedActivity());
        grid.findViewById(R.id.tv_list_act_deletall).performClick();
        assertEquals(2, cells.getAdapter().getCount());
        assertEquals(b.getPath(), cells.getAdapter().getItem(0));
        assertFalse(c.exists());
        cells.performItemClick(null, 0, 0);
        assertNotNull(shadowOf(grid).getNextStartedActivity());

        grid.findViewById(R.id.tv_list_act_edit).performClick();
        grid.findViewById(R.id.tv_list_act_checkall).performClick();
        grid.findViewById(R.id.tv_list_act_deletall).performClick();
        assertEquals(0, cells.getAdapter().getCount());
        assertTrue(points.getPointFileTabByPointIdWithFileType("1", "image").isEmpty());
        assertEquals(1, points.getPointFileTabById("1").size());
        assertFalse(a.exists() || b.exists());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
