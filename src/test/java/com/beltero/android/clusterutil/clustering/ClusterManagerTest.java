package com.beltero.android.clusterutil.clustering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClusterManagerTest {

    private static final LatLngBounds WORLD = new LatLngBounds.Builder()
            .include(new LatLng(-80, -179)).include(new LatLng(80, 179)).build();

    private BaiduMap map;
    private ClusterManager<Item> manager;
    // 两项相距约 500 米（保定市区）
    private final Item a = new Item(new LatLng(38.874, 115.464), false);
    private final Item b = new Item(new LatLng(38.878, 115.468), true);
    private final List<Item> clicked = new ArrayList<>();

    @Before
    public void setUp() {
        map = new MapView(RuntimeEnvironment.getApplication()).getMap();
        manager = new ClusterManager<>(RuntimeEnvironment.getApplication(), map);
        map.setOnMapStatusChangeListener(manager);
        map.setOnMarkerClickListener(manager);
        manager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<Item>() {
            @Override
            public boolean onClusterItemClick(Item item) {
                clicked.add(item);
                return true;
            }
        });
        manager.addItem(a);
        manager.addItem(b);
    }

    @Test
    public void closeItemsFormOneGroupAtLowZoomAndPartWhenZoomedIn() {
        map.setMapStatus(MapStatusUpdateFactory.zoomTo(10));
        manager.cluster();
        List<Marker> markers = map.getMarkersInBounds(WORLD);
        assertEquals(1, markers.size());
        assertFalse(markers.get(0).getIcon() == a.icon || markers.get(0).getIcon() == b.icon);

        // The zoom change alone reclusters, through the status listener.
        map.setMapStatus(MapStatusUpdateFactory.zoomTo(19));
        assertEquals(2, map.getMarkersInBounds(WORLD).size());

        map.setMapStatus(MapStatusUpdateFactory.zoomTo(10));
        assertEquals(1, map.getMarkersInBounds(WORLD).size());
    }

    @Test
    public void groupsNotAboveTheMinimumShowTheirItemsWithTheirIcons() {
        map.setMapStatus(MapStatusUpdateFactory.zoomTo(10));
        manager.setMIN_CLUSTER_SIZE(1000000);
        manager.cluster();
        List<Marker> markers = map.getMarkersInBounds(WORLD);
        assertEquals(2, markers.size());
        Marker ma = markerAt(markers, a.position);
        Marker mb = markerAt(markers, b.position);
        assertSame(a.icon, ma.getIcon());
        assertNull(ma.getIcons());
        assertEquals(b.frames, mb.getIcons());
    }

    @Test
    public void aTappedSingleItemReachesTheListenerAndAGroupDoesNot() {
        map.setMapStatus(MapStatusUpdateFactory.zoomTo(10));
        manager.cluster();
        assertFalse(manager.onMarkerClick(map.getMarkersInBounds(WORLD).get(0)));
        assertTrue(clicked.isEmpty());

        map.setMapStatus(MapStatusUpdateFactory.zoomTo(19));
        Marker mb = markerAt(map.getMarkersInBounds(WORLD), b.position);
        assertTrue(manager.onMarkerClick(mb));
        assertEquals(Arrays.asList(b), clicked);
    }

    private static Marker markerAt(List<Marker> markers, LatLng p) {
        for (Marker m : markers) {
            if (m.getPosition().latitude == p.latitude && m.getPosition().longitude == p.longitude) {
                return m;
            }
        }
        throw new AssertionError("no marker at " + p);
    }

    static class Item implements ClusterItem {
        final LatLng position;
        final boolean anime;
        final BitmapDescriptor icon = icon();
        final ArrayList<BitmapDescriptor> frames = new ArrayList<>(Arrays.asList(icon(), icon()));

        Item(LatLng position, boolean anime) {
            this.position = position;
            this.anime = anime;
        }

        private static BitmapDescriptor icon() {
            return BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public BitmapDescriptor getBitmapDescriptor() {
            return icon;
        }

        @Override
        public ArrayList<BitmapDescriptor> getBitmapDescriptors() {
            return frames;
        }

        @Override
        public boolean getAnime() {
            return anime;
        }
    }
}
