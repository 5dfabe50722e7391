package com.beltero.android.clusterutil.clustering.algo;

import com.beltero.android.clusterutil.clustering.Cluster;
import com.beltero.android.clusterutil.clustering.ClusterItem;
import com.beltero.android.clusterutil.projection.Point;
import com.beltero.android.clusterutil.projection.SphericalMercatorProjection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 按屏幕距离聚合：在给定缩放级别下，每个尚未分组的项（按加入顺序）带走与它相距不超过
 * MAX_DISTANCE_PX 像素的其余项，组成一组，组的位置取该项的位置。没有位置的项不参与。
 */
public class DistanceBasedAlgorithm<T extends ClusterItem> implements Algorithm<T> {
    public static final int MAX_DISTANCE_PX = 100;

    private final List<T> mItems = new ArrayList<T>();

    @Override
    public void addItem(T item) {
        mItems.add(item);
    }

    @Override
    public void addItems(Collection<T> items) {
        mItems.addAll(items);
    }

    @Override
    public void clearItems() {
        mItems.clear();
    }

    @Override
    public void removeItem(T item) {
        mItems.remove(item);
    }

    @Override
    public Set<? extends Cluster<T>> getClusters(double zoom) {
        // 世界宽度按每级 256 * 2^zoom 像素计
        SphericalMercatorProjection projection = new SphericalMercatorProjection(256 * Math.pow(2, zoom));
        List<T> items = new ArrayList<T>();
        List<Point> points = new ArrayList<Point>();
        for (T item : mItems) {
            if (item.getPosition() != null) {
                items.add(item);
                points.add(projection.toPoint(item.getPosition()));
            }
        }
        Set<StaticCluster<T>> clusters = new LinkedHashSet<StaticCluster<T>>();
        boolean[] taken = new boolean[items.size()];
        for (int i = 0; i < items.size(); i++) {
            if (taken[i]) {
                continue;
            }
            StaticCluster<T> cluster = new StaticCluster<T>(items.get(i).getPosition());
            for (int j = i; j < items.size(); j++) {
                if (!taken[j] && Math.hypot(points.get(j).x - points.get(i).x,
                        points.get(j).y - points.get(i).y) <= MAX_DISTANCE_PX) {
                    taken[j] = true;
                    cluster.add(items.get(j));
                }
            }
            clusters.add(cluster);
        }
        return clusters;
    }

    @Override
    public Collection<T> getItems() {
        return new ArrayList<T>(mItems);
    }
}
