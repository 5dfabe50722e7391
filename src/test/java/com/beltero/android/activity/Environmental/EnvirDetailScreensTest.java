package com.beltero.android.activity.Environmental;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.beltero.android.Backend;
import com.beltero.android.MapProbe;
import com.beltero.android.R;
import com.beltero.android.entity.JsonsRootBean;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The environment screens nothing opens yet, started with the extras (and the statics) their code reads.
 */
@RunWith(RobolectricTestRunner.class)
public class EnvirDetailScreensTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void nearestRoadMapMarksTheRoadAndTheChosenPoint() {
        EnvirAddress.lat = 38.87;
        EnvirAddress.log = 115.47;
        EnvirAddress.dataBean = new Gson().fromJson("{\"gisdata\":{\"aroundRoad\":{\"tarLat\":38.9,\"tarLon\":115.55,"
                + "\"distance\":7400,\"tarName\":\"G4京港澳高速\"}}}", JsonsRootBean.class);
        EnvirAdderss2 activity = Robolectric.buildActivity(EnvirAdderss2.class,
                new Intent().putExtra("flag", "lu")).setup().get();
        assertEquals("最近公路", ((TextView) activity.findViewById(R.id.tv_envir2_name)).getText().toString());
        assertEquals(2, MapProbe.overlays(((MapView) activity.findViewById(R.id.map_enrvite_adderss2)).getMap()).size());
    }

    @Test
    public void textPageShowsTitleAndAddress() {
        EnvirAdderssThear activity = Robolectric.buildActivity(EnvirAdderssThear.class,
                new Intent().putExtra("tat", "当前地址").putExtra("add", "河北省保定市竞秀区")).setup().get();
        assertEquals("当前地址", ((TextView) activity.findViewById(R.id.tv_envir_teatle)).getText().toString());
        assertEquals("河北省保定市竞秀区", ((TextView) activity.findViewById(R.id.tv_gpstest)).getText().toString());
    }

    @Test
    public void categoryTreeListsThePlacesNearThePoint() {
        EnvirAddressList activity = Robolectric.buildActivity(EnvirAddressList.class, new Intent()
                .putExtra("city", "保定市").putExtra("lat", 38.87).putExtra("log", 115.47)).setup().get();
        ExpandableListView tree = activity.findViewById(R.id.id_tree);
        Backend.waitFor(() -> tree.getExpandableListAdapter() != null);
        ExpandableListAdapter groups = tree.getExpandableListAdapter();
        assertEquals(2, groups.getGroupCount());
        // Within 10 km: the city hospital and the pharmacy, not the county hospital 50 km north.
        assertEquals(1, groups.getChildrenCount(0));
        assertEquals("保定市第一中心医院", ((ChildEntity) groups.getChild(0, 0)).getGroupName());
        assertEquals(1, groups.getChildrenCount(1));
    }
}
