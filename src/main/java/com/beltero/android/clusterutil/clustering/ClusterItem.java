/*
 * An item that can be clustered, giving its position, a single marker icon or several, and a
 * boolean flag.
 */
package com.beltero.android.clusterutil.clustering;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;

public interface ClusterItem { 
    
    public LatLng getPosition();

    public BitmapDescriptor getBitmapDescriptor();
    public ArrayList<BitmapDescriptor> getBitmapDescriptors();

    boolean getAnime();
    
}
