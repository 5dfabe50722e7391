/*
 * Stand-in for the Baidu map SDK (a renderer, not served): the map a MapView shows. It keeps its
 * status (target, zoom 3 to 21), which setMapStatus changes at once and animateMapStatus on the
 * main looper, each time telling the status listener (start, change, finish); the overlays added,
 * removed and cleared; my-location data and configuration, map type, compass position and
 * UiSettings. The MapView hands it taps (to the marker under them), long presses, double taps
 * (which also zoom in one level) and drags (which move the target).
 */
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    /** How far, in pixels, a tap may lie from a marker's dot and still hit it. */
    private static final int TAP_SLOP = 24;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMapDoubleClickListener {
        void onMapDoubleClick(LatLng latLng);
    }

    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12);
    private OnMapStatusChangeListener statusListener;
    private OnMarkerClickListener markerListener;
    private OnMapLongClickListener longClickListener;
    private OnMapDoubleClickListener doubleClickListener;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;
    private boolean myLocationEnabled;
    private int mapType = MAP_TYPE_NORMAL;
    private Point compassPosition;
    private boolean dragging;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        move(update.applyTo(status));
    }

    public void animateMapStatus(final MapStatusUpdate update) {
        main.post(new Runnable() {
            @Override
            public void run() {
                move(update.applyTo(status));
            }
        });
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener l) {
        statusListener = l;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener l) {
        markerListener = l;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener l) {
        longClickListener = l;
    }

    public void setOnMapDoubleClickListener(OnMapDoubleClickListener l) {
        doubleClickListener = l;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        changed();
        return overlay;
    }

    public void clear() {
        for (Overlay o : overlays) {
            o.map = null;
        }
        overlays.clear();
        changed();
    }

    public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> found = new ArrayList<>();
        for (Marker m : markers()) {
            if (bounds.contains(m.position)) {
                found.add(m);
            }
        }
        return found;
    }

    public Projection getProjection() {
        return new Projection(status, view.getWidth(), view.getHeight());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
        mapType = type;
        changed();
    }

    public int getMapType() {
        return mapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        changed();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        changed();
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration config) {
        myLocationConfiguration = config;
    }


    public void setCompassPosition(Point p) {
        compassPosition = p;
    }

    /** The markers that have a position, in the order added. */
    List<Marker> markers() {
        List<Marker> markers = new ArrayList<>();
        for (Overlay o : overlays) {
            if (o instanceof Marker && ((Marker) o).position != null) {
                markers.add((Marker) o);
            }
        }
        return markers;
    }

    void removeOverlay(Overlay o) {
        if (overlays.remove(o)) {
            o.map = null;
            changed();
        }
    }

    void changed() {
        view.invalidate();
    }

    void tap(float x, float y) {
        Projection projection = getProjection();
        Marker hit = null;
        for (Marker m : markers()) {
            Point p = projection.toScreenLocation(m.position);
            if (Math.hypot(p.x - x, p.y - y) <= TAP_SLOP && (hit == null || m.zIndex >= hit.zIndex)) {
                hit = m;
            }
        }
        if (hit != null && markerListener != null) {
            markerListener.onMarkerClick(hit);
        }
    }

    void longPress(float x, float y) {
        if (longClickListener != null) {
            longClickListener.onMapLongClick(getProjection().fromScreenLocation(new Point((int) x, (int) y)));
        }
    }

    void doubleTap(float x, float y) {
        if (doubleClickListener != null) {
            doubleClickListener.onMapDoubleClick(getProjection().fromScreenLocation(new Point((int) x, (int) y)));
        }
        setMapStatus(MapStatusUpdateFactory.zoomTo(status.zoom + 1));
    }

    void dragBy(float dx, float dy) {
        if (!dragging) {
            dragging = true;
            if (statusListener != null) {
                statusListener.onMapStatusChangeStart(status);
            }
        }
        status = new MapStatus(getProjection().fromScreenLocation(
                new Point(Math.round(view.getWidth() / 2f + dx), Math.round(view.getHeight() / 2f + dy))), status.zoom);
        if (statusListener != null) {
            statusListener.onMapStatusChange(status);
        }
        changed();
    }

    void endDrag() {
        if (dragging) {
            dragging = false;
            if (statusListener != null) {
                statusListener.onMapStatusChangeFinish(status);
            }
        }
    }

    private void move(MapStatus next) {
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
        }
        status = new MapStatus(next.target, Math.max(3, Math.min(21, next.zoom)));
        if (statusListener != null) {
            statusListener.onMapStatusChange(status);
            statusListener.onMapStatusChangeFinish(status);
        }
        changed();
    }
}
