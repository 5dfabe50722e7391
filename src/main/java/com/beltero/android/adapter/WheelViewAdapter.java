package com.beltero.android.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel View adapter interface
 */
public interface WheelViewAdapter {

    /**
     * Gets items count
     * @return the count of wheel items
     */
     public int getItemsCount();

    /**
     * Gets a View that visually represents the specified item (itemIndex) for a given
     * AdapterContainer that can be used for creating new views. This method
     * checks for a cached view to update it and return or it creates a new
     * view. This is the responsibility of the adapter in conjunction with the
     * container to determine caching.
     *
     * @param itemIndex
     *            The index of the item that needs a view.
     * @param convertView
     *            The cached view to be updated and used (may be null).
     * @param parent
     *            The ViewContainer that used to create new views.
     * @return A View that represents the item at the specified position.
     */
     public View getItem(int itemIndex, View convertView, ViewGroup parent);

    /**
     * Gets a View that visually represents an empty item for a given
     * AdapterContainer that can be used for creating new views. This method
     * checks for a cached view to update it and return or it creates a new
     * view. This is the responsibility of the adapter in conjunction with the
     * container to determine caching.
     *
     * @param convertView
     *            The cached view to be updated and used (may be null).
     * @param parent
     *            The ViewContainer that used to create new views.
     * @return A View that represents the item at the specified position.
     */
     public View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Register an observer that is called when changes happen to the data used
     * by this adapter.
     *
     * @param observer
     *            the object that gets notified when the data set changes.
     */
     public void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this
     * adapter via {@link #registerDataSetObserver}.
     *
     * @param observer
     *            the object to unregister.
     */
     public void unregisterDataSetObserver(DataSetObserver observer);
}
