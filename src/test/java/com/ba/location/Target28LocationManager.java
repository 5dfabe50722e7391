package com.ba.location;

import android.location.GpsStatus;
import android.location.LocationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Robolectric refuses the GpsStatus listener APIs on every SDK above 30, while Android keeps them
 * open to apps that target SDK 28 as this one does. This shadow keeps them open and lets the
 * caller play the GPS engine's status events to the registered listeners.
 */
@Implements(LocationManager.class)
public class Target28LocationManager extends ShadowLocationManager {

    private final Set<GpsStatus.Listener> listeners = new LinkedHashSet<>();

    @Implementation
    @Override
    protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
        listeners.add(listener);
        return true;
    }

    @Implementation
    @Override
    protected void removeGpsStatusListener(GpsStatus.Listener listener) {
        listeners.remove(listener);
    }

    public void sendGpsStatusEvent(int event) {
        List<GpsStatus.Listener> copy = new ArrayList<>(listeners);
        for (GpsStatus.Listener listener : copy) {
            listener.onGpsStatusChanged(event);
        }
    }
}
