/*
 * Serializable container for two lists of statistics rows: DataBean rows carry values named ...Num
 * for BD items, work groups, stations and projects, and VjwdBean rows carry a Rent and an All
 * value for cars, persons, planes and ships. Every value is stored as a String, and the whole tree
 * can be written with Java serialization, for example as an Intent extra.
 */
package com.beltero.android.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * renaming a field changes it, and data serialized before the change then fails to read with
 * InvalidClassException.
 */
public class AllStatDataBean implements Serializable{

    /**
     * Both lists are null until set, and getters return the stored reference, so a caller that
     * adds to or clears the list changes this object.
     */
    private List<DataBean> data;
    private List<VjwdBean> vjwd;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<VjwdBean> getVjwd() {
        return vjwd;
    }

    public void setVjwd(List<VjwdBean> vjwd) {
        this.vjwd = vjwd;
    }

    /**
     * Elements must be Serializable too: writing the outer object writes every list element, and
     * one non-serializable element would make the write throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * Counts are text, so arithmetic needs parsing, e.g. Integer.parseInt("12") gives 12,
         * while a null or non-digit value makes parseInt throw NumberFormatException.
         */
        private String haveBDNum;
        private String haveBDWorkGroupNum;
        private String downWorkGroupNum;
        private String useBDWorkGroupNum;
        private String workGroupNum;
        private String stationWorkGroup;
        private String inStationWorkGroup;
        private String projectNum;

        public String getHaveBDNum() {
            return haveBDNum;
        }

        public void setHaveBDNum(String haveBDNum) {
            this.haveBDNum = haveBDNum;
        }

        public String getHaveBDWorkGroupNum() {
            return haveBDWorkGroupNum;
        }

        public void setHaveBDWorkGroupNum(String haveBDWorkGroupNum) {
            this.haveBDWorkGroupNum = haveBDWorkGroupNum;
        }

        public String getDownWorkGroupNum() {
            return downWorkGroupNum;
        }

        public void setDownWorkGroupNum(String downWorkGroupNum) {
            this.downWorkGroupNum = downWorkGroupNum;
        }

        public String getUseBDWorkGroupNum() {
            return useBDWorkGroupNum;
        }

        public void setUseBDWorkGroupNum(String useBDWorkGroupNum) {
            this.useBDWorkGroupNum = useBDWorkGroupNum;
        }

        public String getWorkGroupNum() {
            return workGroupNum;
        }

        public void setWorkGroupNum(String workGroupNum) {
            this.workGroupNum = workGroupNum;
        }

        public String getStationWorkGroup() {
            return stationWorkGroup;
        }

        public void setStationWorkGroup(String stationWorkGroup) {
            this.stationWorkGroup = stationWorkGroup;
        }

        public String getInStationWorkGroup() {
            return inStationWorkGroup;
        }

        public void setInStationWorkGroup(String inStationWorkGroup) {
            this.inStationWorkGroup = inStationWorkGroup;
        }

        public String getProjectNum() {
            return projectNum;
        }

        public void setProjectNum(String projectNum) {
            this.projectNum = projectNum;
        }
    }

    /**
     * The same serialization rule as for DataBean applies here. Each kind has a Rent field and an
     * All field, both strings, so comparing carNumRent "9" with carNumAll "10" as strings puts
     * "10" first; parsing both gives the numeric order 9 < 10.
     */
    public static class VjwdBean implements Serializable {

        private String carNumRent;
        private String carNumAll;
        private String personNumRent;
        private String personNumAll;
        private String planeNumRent;
        private String planeNumAll;
        private String shipNumRent;
        private String shipNumAll;

        public String getCarNumRent() {
            return carNumRent;
        }

        public void setCarNumRent(String carNumRent) {
            this.carNumRent = carNumRent;
        }

        public String getCarNumAll() {
            return carNumAll;
        }

        public void setCarNumAll(String carNumAll) {
            this.carNumAll = carNumAll;
        }

        public String getPersonNumRent() {
            return personNumRent;
        }

        public void setPersonNumRent(String personNumRent) {
            this.personNumRent = personNumRent;
        }

        public String getPersonNumAll() {
            return personNumAll;
        }

        public void setPersonNumAll(String personNumAll) {
            this.personNumAll = personNumAll;
        }

        public String getPlaneNumRent() {
            return planeNumRent;
        }

        public void setPlaneNumRent(String planeNumRent) {
            this.planeNumRent = planeNumRent;
        }

        public String getPlaneNumAll() {
            return planeNumAll;
        }

        public void setPlaneNumAll(String planeNumAll) {
            this.planeNumAll = planeNumAll;
        }

        public String getShipNumRent() {
            return shipNumRent;
        }

        public void setShipNumRent(String shipNumRent) {
            this.shipNumRent = shipNumRent;
        }

        public String getShipNumAll() {
            return shipNumAll;
        }

        public void setShipNumAll(String shipNumAll) {
            this.shipNumAll = shipNumAll;
        }
    }
}
