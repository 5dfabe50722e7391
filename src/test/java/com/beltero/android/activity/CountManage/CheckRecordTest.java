package com.beltero.android.activity.CountManage;

import static com.beltero.android.activity.CountManage.CountViews.find;
import static com.beltero.android.activity.CountManage.CountViews.longPress;
import static com.beltero.android.activity.CountManage.CountViews.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.beltero.android.Backend;
import com.beltero.android.R;
import com.beltero.android.Session;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CheckRecordTest {

    private static final String RECORD = "60000001-0000-4000-8000-000000000001";
    private static final String DANGER = "62000001-0000-4000-8000-000000000001";

    @Rule
    public final Backend backend = new Backend();
    @Rule
    public final TemporaryFolder phone = new TemporaryFolder();

    /** The record's screen as the list's 详情 opens it, once it has loaded. */
    private static SafetyCheckRecordDetailActivity openRecord() {
        SafetyCheckRecordDetailActivity detail = Robolectric.buildActivity(SafetyCheckRecordDetailActivity.class,
                new Intent().putExtra("checkRecordId", RECORD).putExtra("flag", "SafetyCheckRecordActivity")).setup().get();
        Backend.waitFor(() -> "太行北段区调一组".equals(text(detail, R.id.tv_TargetName)));
        return detail;
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static JsonObject stored(String table, String id) {
        return Backend.store().first(table, "ID", id);
    }

    @Test
    public void myCheckRecordOpensToEditAndSave() {
        Session.login("lina");
        SafetyCheckRecordActivity records = Robolectric.buildActivity(SafetyCheckRecordActivity.class).setup().get();
        ListView list = records.findViewById(R.id.lv_name_kaoqin);
        Backend.waitFor(() -> list.getAdapter() != null);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(List.of("1.", "太行北段区调一组", "联络人：李娜", "电话：13800000002",
                "开始日期：" + LocalDate.now().minusDays(10), "结束日期：" + LocalDate.now().minusDays(9),
                "问题建议数量：1", "安全隐患数量：1", "检查组长：张伟", "检查成员：张伟、李娜"), texts(row).subList(0, 10));
        row.findViewById(R.id.bt_xiangqing).performClick();
        Intent opened = shadowOf(records).getNextStartedActivity();
        assertEquals(RECORD, opened.getStringExtra("checkRecordId"));

        SafetyCheckRecordDetailActivity detail = openRecord();
        assertEquals("野外安全措施基本到位", text(detail, R.id.tv_Summary));
        assertEquals("1", text(detail, R.id.tv_questionNumber));
        detail.findViewById(R.id.im_goto_questionNumber).performClick();
        manage_questionsuggestActivity suggestions = Robolectric.buildActivity(manage_questionsuggestActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ListView items = suggestions.findViewById(R.id.lv_manage_list);
        assertEquals(List.of("1.", "问题：急救药品不全", "建议：补齐蛇药和止血带"), texts(items.getAdapter().getView(0, null, items)));
        ((EditText) detail.findViewById(R.id.tv_Summary)).setText("整改已落实");
        detail.findViewById(R.id.edtstart).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        find(picker.getWindow().getDecorView(), DatePicker.class).updateDate(2025, 0, 2);
        TimePicker time = find(picker.getWindow().getDecorView(), TimePicker.class);
        time.setCurrentHour(8);
        time.setCurrentMinute(30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2025年01月02日 08:30", text(detail, R.id.tv_begindate));

        detail.findViewById(R.id.btn_ok).performClick();
        Backend.waitFor(detail::isFinishing);
        JsonObject record = stored("checkrecords", RECORD);
        assertEquals("整改已落实", record.get("Summary").getAsString());
        assertEquals("2025-01-02 08:30:00", record.get("BeginDate").getAsString());
        // The record's question suggestion and hidden danger come back as they were.
        JsonObject suggestion = Backend.store().first("questionsuggests", "CheckRecordID", RECORD);
        assertEquals("急救药品不全", suggestion.get("Subject").getAsString());
        assertEquals("补齐蛇药和止血带", suggestion.get("Suggest").getAsString());
        assertEquals("营地临时用电私拉乱接", stored("hiddendangers", DANGER).get("Subject").getAsString());
    }

    @Test
    public void photosComeFromTheAlbumAndTheCameraAndAreViewedAndRemoved() throws IOException {
        Session.login("lina");
        MediaScanner.install();
        byte[] png = Backend.store().file("upload/checkrecord/hd-1.png");
        File photo = phone.newFile("a.png");
        Files.write(photo.toPath(), png);
        SafetyCheckRecordDetailActivity detail = openRecord();
        View first = detail.findViewById(R.id.iv_point_image1);
        View second = detail.findViewById(R.id.iv_point_image2);
        assertEquals(View.GONE, first.getVisibility());

        detail.findViewById(R.id.iv_point_image_add).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.photo).performClick();
        Intent album = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        shadowOf(detail).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Backend.waitFor(() -> first.getVisibility() == View.VISIBLE);

        // The camera waits for its permission, then writes the photo where it was told.
        detail.findViewById(R.id.iv_point_image_add).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.photograph).performClick();
        shadowOf(detail).getNextStartedActivity();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                shadowOf(detail).getLastRequestedPermission().requestedPermissions);
        assertNull(shadowOf(detail).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        detail.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent camera = shadowOf(detail).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(output.getPath()).toPath(), png);
        shadowOf(detail).receiveResult(camera, Activity.RESULT_OK, null);
        Backend.waitFor(() -> second.getVisibility() == View.VISIBLE);
        List<JsonObject> files = Backend.store().where("files", "F_KeyValueID", RECORD);
        assertEquals(2, files.size());
        assertArrayEquals(png, Backend.store().file(files.get(1).get("F_FilePath").getAsString()));

        second.performClick();
        Intent shown = shadowOf(detail).getNextStartedActivity();
        ChekImageShowerActivity viewer = Robolectric.buildActivity(ChekImageShowerActivity.class, shown).setup().get();
        ImageView image = viewer.findViewById(R.id.iv_show);
        Backend.waitFor(() -> shadowOf(image.getDrawable()).getCreatedFromResId() != R.mipmap.pic);
        image.performClick();
        assertTrue(viewer.isFinishing());

        // A long press asks before removing, without opening the photo too.
        longPress(first);
        assertNull(shadowOf(detail).getNextStartedActivity());
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否要删除此图片", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> second.getVisibility() == View.GONE);
        assertEquals("1", Backend.store().first("files", "F_Id", files.get(0).get("F_Id").getAsString())
                .get("F_DeleteMark").getAsString());

        // All the record's photos: the one left, removed from the grid too.
        detail.findViewById(R.id.tv_more_image).performClick();
        SafetyGridViewActivity grid = Robolectric.buildActivity(SafetyGridViewActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        GridView cells = grid.findViewById(R.id.id_more_imag);
        assertEquals(1, cells.getAdapter().getCount());
        View cell = cells.getChildAt(0).findViewById(R.id.iv);
        longPress(cell);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> cells.getAdapter().getCount() == 0);
        assertTrue(SafetyCheckRecordDetailActivity.imgList_cherkrecord.isEmpty());
    }

    @Test
    public void photosTakenWhileTheScreenWasRecreatedAreStillUploaded() throws IOException {
        Session.login("lina");
        MediaScanner.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        byte[] png = Backend.store().file("upload/checkrecord/hd-1.png");
        ActivityController<SafetyCheckRecordDetailActivity> detail = Robolectric.buildActivity(SafetyCheckRecordDetailActivity.class,
                new Intent().putExtra("checkRecordId", RECORD).putExtra("flag", "SafetyCheckRecordActivity")).setup();
        Backend.waitFor(() -> "太行北段区调一组".equals(text(detail.get(), R.id.tv_TargetName)));
        Files.write(new File(takePhoto(detail.get(), R.id.iv_point_image_add).getPath()).toPath(), png);
        detail.recreate();
        detail.get().onActivityResult(103, Activity.RESULT_OK, null);
        Backend.waitFor(() -> Backend.store().where("files", "F_KeyValueID", RECORD).size() == 1);

        ActivityController<CheckActivity> editor = Robolectric.buildActivity(CheckActivity.class,
                new Intent().putExtra("positon", 0)).setup();
        int files = Backend.store().where("files", "F_KeyValueID", DANGER).size();
        Files.write(new File(takePhoto(editor.get(), R.id.check_upload_image_add).getPath()).toPath(), png);
        editor.recreate();
        editor.get().onActivityResult(103, Activity.RESULT_OK, null);
        Backend.waitFor(() -> Backend.store().where("files", "F_KeyValueID", DANGER).size() == files + 1);
    }

    /** Taps the screen's add-photo tile and 拍照, with the camera allowed; returns where the photo goes. */
    private static Uri takePhoto(Activity screen, int add) {
        screen.findViewById(add).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.photograph).performClick();
        return shadowOf(screen).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    @Test
    public void aRecordThatFailedToLoadSavesNoneOfTheRecordOpenedBefore() {
        Session.login("lina");
        openRecord();
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        SafetyCheckRecordDetailActivity other = Robolectric.buildActivity(SafetyCheckRecordDetailActivity.class,
                new Intent().putExtra("checkRecordId", "60000002-0000-4000-8000-000000000002")
                        .putExtra("flag", "SafetyCheckRecordActivity")).setup().get();
        Backend.waitFor(() -> ShadowToast.shownToastCount() == 1);
        System.setProperty("http.proxyPort", port);
        assertEquals("0", text(other, R.id.tv_questionNumber));
        other.findViewById(R.id.btn_ok).performClick();
        Backend.waitFor(other::isFinishing);
        assertEquals(RECORD, stored("hiddendangers", DANGER).get("CheckRecordID").getAsString());
    }

    @Test
    public void hiddenDangerListOpensItsEditorWhichSavesIntoTheRecord() {
        Session.login("lina");
        SafetyCheckRecordDetailActivity detail = openRecord();
        detail.findViewById(R.id.im_goto_hiddendangerNumber).performClick();
        manage_hiddendangerActivity dangers = Robolectric.buildActivity(manage_hiddendangerActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ListView list = dangers.findViewById(R.id.lv_manage_list);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(List.of("1.", "营地临时用电私拉乱接", "地点：易县西山北乡营地\n整改负责人：张伟"), texts(row));
        list.performItemClick(row, 0, 0);
        Intent edit = shadowOf(dangers).getNextStartedActivity();
        assertEquals(0, edit.getIntExtra("positon", -1));

        CheckActivity check = Robolectric.buildActivity(CheckActivity.class, edit).setup().get();
        Spinner type = check.findViewById(R.id.spinner_danger_type);
        assertEquals("危险化学品", type.getSelectedItem());
        assertEquals("营地临时用电私拉乱接", text(check, R.id.danger_name));
        assertEquals(LocalDate.now().plusDays(2).toString(), text(check, R.id.reform_date));
        Backend.waitFor(() -> check.findViewById(R.id.check_upload_image1).getVisibility() == View.VISIBLE);
        ((EditText) check.findViewById(R.id.danger_name)).setText("营地配电箱未接地");
        type.setSelection(4);
        ((EditText) check.findViewById(R.id.direct_loss)).setText("");
        check.findViewById(R.id.btn_reform_date).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        find(picker.getWindow().getDecorView(), DatePicker.class).updateDate(2025, 0, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        check.findViewById(R.id.btn_ok).performClick();
        assertTrue(check.isFinishing());
        // The editor opens again on the picked date and the emptied loss.
        CheckActivity again = Robolectric.buildActivity(CheckActivity.class, edit).setup().get();
        assertEquals("2025-1-2", text(again, R.id.reform_date).trim());
        assertEquals("0", text(again, R.id.direct_loss));

        assertEquals("营地配电箱未接地", texts(list.getAdapter().getView(0, null, list)).get(1));
        detail.findViewById(R.id.btn_ok).performClick();
        Backend.waitFor(detail::isFinishing);
        JsonObject danger = stored("hiddendangers", DANGER);
        assertEquals("营地配电箱未接地", danger.get("Subject").getAsString());
        assertEquals("4", danger.get("TypeId").getAsString());
        assertEquals(RECORD, danger.get("CheckRecordID").getAsString());
    }

    @Test
    public void responsiblePersonIsPickedByName() {
        Session.login("lina");
        SafetyCheckRecordDetailActivity detail = openRecord();
        ActivityController<CheckActivity> editor = Robolectric.buildActivity(CheckActivity.class,
                new Intent().putExtra("positon", 0)).setup();
        CheckActivity check = editor.get();
        check.findViewById(R.id.btn_people_in_charge).performClick();
        SafetyZhengGaiRenActivity pick = Robolectric.buildActivity(SafetyZhengGaiRenActivity.class,
                shadowOf(check).getNextStartedActivity()).setup().get();
        ((SearchView) pick.findViewById(R.id.modify_beidou_search)).setQuery("王", true);
        ListView people = pick.findViewById(R.id.lv_name_kaoqin);
        Backend.waitFor(() -> people.getAdapter() != null);
        View row = people.getAdapter().getView(0, null, people);
        assertEquals(List.of("姓名:王强", "部门:地质灾害调查室", "单位:西南地调中心"), texts(row));
        people.performItemClick(row, 0, 0);
        assertTrue(pick.isFinishing());

        editor.pause().resume();
        assertEquals("王强", text(check, R.id.people_in_charge));
        assertEquals("13800000003", text(check, R.id.check_phone_number));
        check.findViewById(R.id.btn_ok).performClick();
        detail.findViewById(R.id.btn_ok).performClick();
        Backend.waitFor(detail::isFinishing);
        JsonObject danger = stored("hiddendangers", DANGER);
        assertEquals("王强", danger.get("Chargeman").getAsString());
        assertEquals("5c4d3e2f-1a0b-4c9d-8e7f-6a5b4c3d2e13", danger.get("ChargemanID").getAsString());
        assertEquals("13800000003", danger.get("ChargemanMobile").getAsString());
    }
}
