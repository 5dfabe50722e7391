package com.beltero.android.clusterutil.clustering;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.beltero.android.clusterutil.clustering.algo.Algorithm;
import com.beltero.android.clusterutil.clustering.algo.DistanceBasedAlgorithm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地图标注聚合：把加入的项按当前缩放级别分组画到地图上。项数大于 MIN_CLUSTER_SIZE 的组画成
 * 一个带数量的圆点，其余的组逐项画出，用项自己的图标（getAnime() 为 true 时用
 * getBitmapDescriptors() 的几帧做动画）。缩放级别变化后重新聚合；点中单个项时交给
 * OnClusterItemClickListener。
 */
public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener,
        BaiduMap.OnMarkerClickListener {

    private final Context mContext;
    private final BaiduMap mMap;
    private final Algorithm<T> mAlgorithm = new DistanceBasedAlgorithm<T>();
    private final List<Marker> mMarkers = new ArrayList<Marker>();
    private final Map<Marker, T> mItemMarkers = new HashMap<Marker, T>();
    /** 1 为聚合（两项以上成组），很大的值等于不聚合。 */
    private int MIN_CLUSTER_SIZE = 1;
    private float mClusteredZoom = Float.NaN;
    private OnClusterItemClickListener<T> mItemClickListener;

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    public ClusterManager(Context context, BaiduMap map) {
        mContext = context;
        mMap = map;
    }

    public void setMIN_CLUSTER_SIZE(int size) {
        MIN_CLUSTER_SIZE = size;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        mItemClickListener = listener;
    }

    public void addItem(T item) {
        mAlgorithm.addItem(item);
    }

    public void clearItems() {
        mAlgorithm.clearItems();
    }

    /**
     * 去掉上次画的标注，按当前缩放级别重新分组并画出。
     */
    public void cluster() {
        mClusteredZoom = mMap.getMapStatus().zoom;
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        mMarkers.clear();
        mItemMarkers.clear();
        for (Cluster<T> cluster : mAlgorithm.getClusters(mClusteredZoom)) {
            if (cluster.getSize() > MIN_CLUSTER_SIZE) {
                mMarkers.add((Marker) mMap.addOverlay(new MarkerOptions().position(cluster.getPosition())
                        .icon(countIcon(cluster.getSize()))));
                continue;
            }
            for (T item : cluster.getItems()) {
                MarkerOptions options = new MarkerOptions().position(item.getPosition());
                if (item.getAnime()) {
                    options.icons(item.getBitmapDescriptors());
                } else {
                    options.icon(item.getBitmapDescriptor());
                }
                Marker marker = (Marker) mMap.addOverlay(options);
                mMarkers.add(marker);
                mItemMarkers.put(marker, item);
            }
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        if (mapStatus.zoom != mClusteredZoom) {
            cluster();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        T item = mItemMarkers.get(marker);
        return item != null && mItemClickListener != null && mItemClickListener.onClusterItemClick(item);
    }

    /** 组的图标：蓝色圆点上写项数。 */
    private BitmapDescriptor countIcon(int size) {
        int d = (int) (40 * mContext.getResources().getDisplayMetrics().density);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xff2f80ed);
        TextView tv = new TextView(mContext);
        tv.setText(String.valueOf(size));
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setMinWidth(d);
        tv.setMinHeight(d);
        tv.setBackground(circle);
        return BitmapDescriptorFactory.fromView(tv);
    }
}
