package com.beltero.android.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beltero.android.Session;
import com.beltero.android.entity.FavBean;
import com.beltero.android.entity.KaoQinChelend;
import com.beltero.android.entity.KaoQinMain;
import com.beltero.android.entity.MyGJDataBean;
import com.beltero.android.entity.PointFileTab;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The local database as the screens drive it, through UserManager.
 */
@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    private UserManager manager;

    @Before
    public void setUp() {
        Session.freshDatabase();
        manager = UserManager.getUserManager(RuntimeEnvironment.getApplication());
    }

    @Test
    public void pointsKeepTheirOwnAttachmentsUntilDeleted() {
        // A new point takes the id after the last one, and there is none yet.
        assertEquals("0", manager.getFavLastId());
        manager.setFav("甲", "115.1", "38.8", "张三", "描述", "2024-03-05 09:00:00", "2024-03-05 09:00:00");
        manager.setFav("乙", "115.2", "38.9", "李四", "描述", "2024-03-05 10:00:00", "2024-03-05 10:00:00");
        assertEquals("2", manager.getFavLastId());
        // Attachment ids do not follow point ids: the first one belongs to point 2.
        manager.addPointFileTab(new PointFileTab("b.jpg", "2", "image", "文件描述", "/p/b.jpg"));
        manager.addPointFileTab(new PointFileTab("a.jpg", "1", "image", "文件描述", "/p/a.jpg"));
        manager.addPointFileTab(new PointFileTab("a.amr", "1", "voice", "文件描述", "/p/a.amr"));

        assertEquals(Arrays.asList("image", "voice"), manager.getPointFileTypeById("1"));
        assertEquals("/p/a.amr", manager.getPointFileTabByPointIdWithFileType("1", "voice").get(0).getFileWay());

        FavBean point = manager.selectPointTabById("1");
        assertEquals("甲", point.getPointName());
        point.setPointName("甲改");
        manager.modifyFav(point);
        assertEquals("甲改", manager.getFav().get(0).getPointName());

        manager.deletePointTabById("1");
        List<FavBean> points = manager.getFav();
        assertEquals(1, points.size());
        assertEquals("乙", points.get(0).getPointName());
        assertTrue(manager.getPointFileTabById("1").isEmpty());
        assertEquals("/p/b.jpg", manager.getPointFileTabById("2").get(0).getFileWay());
    }

    @Test
    public void trackRowsAreFoundByDayAndTimeRange() {
        assertEquals("0", manager.getLatLogMainId());
        manager.addLatLogMain("/sd/baodingcache/trajectory/2024年03月05日.txt", "2024年03月05日");
        assertEquals(1, manager.getLatLogMain("2024年03月05日").size());
        assertEquals("1", manager.getLatLogMainId());

        manager.addLatLogTab(38.81, 115.41, "2024-03-05 08:30:00", 1);
        manager.addLatLogTab(38.82, 115.42, "2024-03-05 09:30:00", 1);
        manager.addLatLogTab(38.83, 115.43, "2024-03-05 11:30:00", 1);
        List<MyGJDataBean> morning = manager.getLatLogTabListBytime("2024-03-05 09:00", "2024-03-05 12:00");
        assertEquals(2, morning.size());
        assertEquals(38.82, Double.valueOf(morning.get(0).getLatdute()), 1e-9);
        assertEquals(115.43, Double.valueOf(morning.get(1).getLogdute()), 1e-9);
        assertEquals(3, manager.getLatLogTabByMainID("1").size());

        manager.delectallLatLogTab();
        assertTrue(manager.getLatLogTab().isEmpty());
    }

    @Test
    public void signInRowsAreReadBackPerUserAndPurgedByMonth() {
        manager.setOneDataToTableSignMom("2024-01-20", "true", "1", "u1");
        manager.setOneDataToTableSignMom("2024-03-05", "false", "2", "u1");
        manager.setOneDataToTableSignMom("2024-03-05", "true", "1", "u2");
        manager.upDataSignMom("2024-03-05", "true");
        List<KaoQinMain> day = manager.selectTableSignMomForTime("2024-03-05", "u1");
        assertEquals(1, day.size());
        assertEquals("true", day.get(0).getIsSign());
        assertEquals("2", day.get(0).getIsCity());

        manager.setOneDateToableSignSon("2024-03-05 08:01:00", "38.8", "115.4", "保定市", "false", "u1");
        manager.setOneDateToableSignSon("2024-03-06 08:02:00", "38.9", "115.5", "保定市", "false", "u1");
        manager.upDataIsSelsectFromSignSonWithTime("2024-03-05 08:01:00", "true");
        List<KaoQinChelend> places = manager.selectTableSingSon("2024-03-05", "u1");
        assertEquals(1, places.size());
        assertEquals("38.8", places.get(0).getLat());
        assertEquals("保定市", places.get(0).getAddress());
        assertEquals("true", places.get(0).getIsSelect());

        manager.delectSignMomTabForMonth("2024-02");
        manager.delectSigSonTabForMonth("2024-03-06");
        assertTrue(manager.selectTableSignMomAboutTime("2024-01").isEmpty());
        assertEquals(2, manager.selectTableSignMomAboutTime("2024-03").size());
        assertEquals(1, manager.selectTableSingSon("2024-03").size());
    }

    @Test
    public void savedPlacesAreListedAndRemovedByAddress() {
        manager.addEnvirInfoToTab("河北省保定市", 38.87, 115.46);
        manager.addEnvirInfoToTab("河北省石家庄市", 38.04, 114.51);
        manager.delectEnvirInfoById("河北省保定市");
        assertEquals(1, manager.getEnvirTabAllInfo().size());
        assertEquals("河北省石家庄市", manager.getEnvirTabAllInfo().get(0).getTime());
        assertEquals(38.04, manager.getEnvirTabAllInfo().get(0).getLatdote(), 1e-9);
    }
}
