package com.beltero.android.activity.Point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltero.android.R;
import com.beltero.android.Session;
import com.beltero.android.db.UserManager;
import com.beltero.android.entity.PointFileTab;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PointMediaTest {

    @Rule
    public final TemporaryFolder phone = new TemporaryFolder();

    @Before
    public void setUp() throws IOException {
        Session.freshDatabase();
        FakeMediaStore.install(phone.newFolder("media"));
    }

    @Test
    public void imageVoiceAndVideoAreAttachedOpenedAndCounted() throws IOException {
        File photo = file("DCIM/a.jpg");
        file("media/rec.amr");
        file("media/clip.mp4");
        ActivityController<NewPointActivity> controller = Robolectric.buildActivity(NewPointActivity.class,
                new Intent().putExtra("JD", 115.46).putExtra("WD", 38.87)).setup();
        NewPointActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.et_Name)).setText("二号测点");
        activity.findViewById(R.id.btn_new_point_next).performClick();

        // Image: the popup's album choice opens the system picker; its result is copied in.
        activity.findViewById(R.id.iv_add_image).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.photo).performClick();
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(activity.findViewById(R.id.iv_new_point_image1).isShown());
        activity.findViewById(R.id.iv_new_point_image1).performClick();
        String shown = shadowOf(activity).getNextStartedActivity().getStringExtra("Image");
        assertTrue(shown.contains("/PointUtil/PointID/Pic/") && new File(shown).exists());

        // Voice and video: picked from the device's lists.
        activity.findViewById(R.id.add_new_point_voice).performClick();
        Intent voices = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(voices, Activity.RESULT_OK, pick(voices, R.id.id_more_voices));
        activity.findViewById(R.id.iv_add_video).performClick();
        Intent videos = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(videos, Activity.RESULT_OK, pick(videos, R.id.id_more_imag));
        activity.findViewById(R.id.iv_new_point_video1).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertTrue(player.getStringExtra("videoPath").contains("/PointUtil/PointID/Video/"));
        assertTrue(((TextView) activity.findViewById(R.id.id_voice_name)).getText().toString().endsWith("Voice.amr"));

        List<PointFileTab> voiceRows = UserManager.getUserManager(activity).getPointFileTabByPointIdWithFileType("1", "voice");
        assertEquals(1, voiceRows.size());
        assertTrue(new File(voiceRows.get(0).getFileWay()).exists());
        controller.destroy();

        PointListActivity list = Robolectric.buildActivity(PointListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.lv_news);
        View row = rows.getAdapter().getView(0, null, rows);
        for (int id : new int[]{R.id.tv_point_list_image_num, R.id.tv_point_list_voice_num, R.id.tv_point_list_video_num}) {
            assertEquals("1", ((TextView) row.findViewById(id)).getText().toString());
        }
    }

    /** Starts the picker screen as the point screen asked for it and taps its first entry. */
    private static Intent pick(Intent request, int listId) {
        Class<? extends Activity> type = request.getComponent().getClassName().endsWith("AllVoiceFileActivity")
                ? AllVoiceFileActivity.class : AllVideoFileActivity.class;
        Activity picker = Robolectric.buildActivity(type, request).setup().get();
        android.widget.AdapterView<?> entries = picker.findViewById(listId);
        assertEquals(1, entries.getAdapter().getCount());
        entries.performItemClick(entries.getAdapter().getView(0, null, entries), 0, 0);
        assertTrue(picker.isFinishing());
        return shadowOf(picker).getResultIntent();
    }

    private File file(String path) throws IOException {
        File f = new File(phone.getRoot(), path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        return f;
    }
}
