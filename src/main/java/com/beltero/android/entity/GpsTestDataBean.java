/*
 * Holds a list of GPS position records, each a DataBean with latitude, longitude, localdate and
 * machinecode stored as strings; the outer bean only wraps the list.
 */
package com.beltero.android.entity;

import java.util.List;

public class GpsTestDataBean {

    /**
     * Null until setData runs; the given list is kept by reference, so later changes the caller
     * makes to it show here.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Coordinates stay text, so any numeric parsing falls to the caller.
         */
        private String latitude;
        private String localdate;
        private String longitude;
        private String machinecode;

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLocaldate() {
            return localdate;
        }

        public void setLocaldate(String localdate) {
            this.localdate = localdate;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getMachinecode() {
            return machinecode;
        }

        public void setMachinecode(String machinecode) {
            this.machinecode = machinecode;
        }
    }
}
