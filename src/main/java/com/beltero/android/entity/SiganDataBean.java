/*
 * Groups two lists, data and vjwd, of Serializable nested records whose values are all kept as
 * strings, so the whole object graph can go through Java serialization when its lists are
 * serializable. Callers get and replace whole lists; nothing here parses, checks or totals the
 * values.
 */
package com.beltero.android.entity;

import java.io.Serializable;
import java.util.List;

public class SiganDataBean implements Serializable{

    /**
     * Both lists stay null until set and are stored by reference, not copied.
     */
    private List<DataBean> data;
    private List<VjwdBean> vjwd;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Replaces the whole list; passing null clears it, and getData then returns null.
     */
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
     * One record of values for coId: car, plane and ship each have an All and a Rent field, while
     * person has only personNumAll.
     */
    public static class VjwdBean implements Serializable {

        /**
         * Held as text, so comparing All with Rent needs parsing first; Integer.parseInt would
         * throw on null or non-numeric text.
         */
        private String carNumAll;
        private String carNumRent;
        private String coId;
        private String personNumAll;
        private String planeNumAll;
        private String planeNumRent;
        private String shipNumAll;
        private String shipNumRent;

        public String getCarNumAll() {
            return carNumAll;
        }

        public void setCarNumAll(String carNumAll) {
            this.carNumAll = carNumAll;
        }

        public String getCarNumRent() {
            return carNumRent;
        }

        public void setCarNumRent(String carNumRent) {
            this.carNumRent = carNumRent;
        }

        public String getCoId() {
            return coId;
        }

        public void setCoId(String coId) {
            this.coId = coId;
        }

        public String getPersonNumAll() {
            return personNumAll;
        }

        public void setPersonNumAll(String personNumAll) {
            this.personNumAll = personNumAll;
        }

        public String getPlaneNumAll() {
            return planeNumAll;
        }

        public void setPlaneNumAll(String planeNumAll) {
            this.planeNumAll = planeNumAll;
        }

        public String getPlaneNumRent() {
            return planeNumRent;
        }

        public void setPlaneNumRent(String planeNumRent) {
            this.planeNumRent = planeNumRent;
        }

        public String getShipNumAll() {
            return shipNumAll;
        }

        public void setShipNumAll(String shipNumAll) {
            this.shipNumAll = shipNumAll;
        }

        public String getShipNumRent() {
            return shipNumRent;
        }

        public void setShipNumRent(String shipNumRent) {
            this.shipNumRent = shipNumRent;
        }
    }

    /**
     * One record of eight values: workGroupNum with down, station, inStation, haveBD and useBD
     * variants, plus haveBDNum and projectNum. No relation among them, such as parts summing to
     * workGroupNum, is enforced.
     */
    public static class DataBean implements Serializable {

        /**
         * Like every field in both nested classes, a String that stays null until its setter runs.
         */
        private String downWorkGroupNum;
        private String haveBDNum;
        private String haveBDWorkGroupNum;
        private String inStationWorkGroup;
        private String projectNum;
        private String stationWorkGroup;
        private String useBDWorkGroupNum;
        /**
         * Getters return the stored text unchanged, with no trimming or default, so an absent
         * value reaches callers as null.
         */
        private String workGroupNum;

        public String getDownWorkGroupNum() {
            return downWorkGroupNum;
        }

        public void setDownWorkGroupNum(String downWorkGroupNum) {
            this.downWorkGroupNum = downWorkGroupNum;
        }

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

        public String getStationWorkGroup() {
            return stationWorkGroup;
        }

        public void setStationWorkGroup(String stationWorkGroup) {
            this.stationWorkGroup = stationWorkGroup;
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
    }
}
