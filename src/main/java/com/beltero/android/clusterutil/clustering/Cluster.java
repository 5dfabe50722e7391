/*
 * A group of clustered items with its map position, its members and their count.
 */
package com.beltero.android.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;

import java.util.Collection;

public interface Cluster<T extends ClusterItem> {
    public LatLng getPosition();

    public Collection<T> getItems();

    public int getSize();
}
