/*
 * Contract for a clustering algorithm. Items are added, removed or cleared, and getClusters groups
 * the stored items into clusters for the given map zoom level.
 */
package com.beltero.android.clusterutil.clustering.algo;

import com.beltero.android.clusterutil.clustering.Cluster;
import com.beltero.android.clusterutil.clustering.ClusterItem;

import java.util.Collection;
import java.util.Set;

public interface Algorithm<T extends ClusterItem> {
    public void addItem(T item);

    public void addItems(Collection<T> items);

    public void clearItems();

    public void removeItem(T item);

    /**
     * 根据缩放级别返回聚类的集合。
     */
    public Set<? extends Cluster<T>> getClusters(double zoom);

    /**
     * 返回算法中的所有项。
     */
    public Collection<T> getItems();
}
