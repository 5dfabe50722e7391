package com.beltero.android.clusterutil.clustering.algo;

import com.baidu.mapapi.model.LatLng;
import com.beltero.android.clusterutil.clustering.Cluster;
import com.beltero.android.clusterutil.clustering.ClusterItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A fixed group: the position it is shown at and the items it holds.
 */
public class StaticCluster<T extends ClusterItem> implements Cluster<T> {
    private final LatLng mCenter;
    private final List<T> mItems = new ArrayList<T>();

    public StaticCluster(LatLng center) {
        mCenter = center;
    }

    public void add(T item) {
        mItems.add(item);
    }

    @Override
    public LatLng getPosition() {
        return mCenter;
    }

    @Override
    public Collection<T> getItems() {
        return mItems;
    }

    @Override
    public int getSize() {
        return mItems.size();
    }
}
