/*
 * Holds two lists of statistics rows behind plain getters and setters. One list holds
 * GlobleCountAppDtoListBean rows and the other holds StationCountAppDtoListBean rows, and each row
 * is a set of seventeen String fields with the same names in both nested classes. No method
 * computes, checks or converts anything: values go in through setters and come back unchanged
 * through getters, so parsing, defaulting and validation belong to whoever fills or reads the
 * object. Both lists and every row field start as null and stay null until their setter runs, and
 * no call order is required.
 */
package com.beltero.android.entity;

import java.util.List;

public class StatisDataBean {
    /**
     * Starts null, and nothing here supplies a default, so a reader must handle null as well as an
     * empty list.
     */
    private List<GlobleCountAppDtoListBean> globleCountAppDtoList;
    /**
     * Independent of the list above: nothing ties the size or order of one list to the other, and
     * this class does not link rows to each other.
     */
    private List<StationCountAppDtoListBean> stationCountAppDtoList;
    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes what later callers of this getter see.
     */
    public List<GlobleCountAppDtoListBean> getGlobleCountAppDtoList() {
        return globleCountAppDtoList;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list show up here;
     * passing null clears the field.
     */
    public void setGlobleCountAppDtoList(List<GlobleCountAppDtoListBean> globleCountAppDtoList) {
        this.globleCountAppDtoList = globleCountAppDtoList;
    }

    /**
     * Follows the same sharing rule as the other getter: the returned list is the field's own
     * object.
     */
    public List<StationCountAppDtoListBean> getStationCountAppDtoList() {
        return stationCountAppDtoList;
    }

    /**
     * Stores the reference as given, with no copy, no null check and no filtering of null
     * elements.
     */
    public void setStationCountAppDtoList(List<StationCountAppDtoListBean> stationCountAppDtoList) {
        this.stationCountAppDtoList = stationCountAppDtoList;
    }

    /**
     * Static, so rows exist without an enclosing StatisDataBean and can be built or filled on
     * their own. It declares no equals or hashCode, so two rows with the same field values are
     * still unequal and are kept apart in sets and maps.
     */
    public static class GlobleCountAppDtoListBean {
        /**
         * Every field in this row is a String, even where a name ends in num. A caller wanting
         * arithmetic has to parse it, and Integer.parseInt on null or on text such as "n/a" throws
         * NumberFormatException, so that case needs handling outside this class.
         */
        private String usebdworkgroupnum;
        private String peoplenum;
        /**
         * A field of the same name exists in StationCountAppDtoListBean and in
         * UinteNameData.VjwdBean; nothing here makes the values match across those types.
         */
        private String dwid;
        private String projectnum;
        private String stationworkgroupnum;
        private String instationworkgroup;
        private String downworkgroupnum;
        private String shipnum;
        private String workgroupnum;
        private String carnum;
        private String planenum;
        /**
         * Each field ending in rent is stored apart from the field with the same stem, for example
         * shipnum and shipnumrent, and setting one never changes the other.
         */
        private String shipnumrent;
        private String carnumrent;
        private String havebdworkgroupnum;
        private String personnumrent;
        private String havebdnum;
        private String planenumrent;

        public String getUsebdworkgroupnum() {
            return usebdworkgroupnum;
        }

        public void setUsebdworkgroupnum(String usebdworkgroupnum) {
            this.usebdworkgroupnum = usebdworkgroupnum;
        }

        public String getPeoplenum() {
            return peoplenum;
        }

        public void setPeoplenum(String peoplenum) {
            this.peoplenum = peoplenum;
        }

        public String getDwid() {
            return dwid;
        }

        public void setDwid(String dwid) {
            this.dwid = dwid;
        }

        public String getProjectnum() {
            return projectnum;
        }

        public void setProjectnum(String projectnum) {
            this.projectnum = projectnum;
        }

        public String getStationworkgroupnum() {
            return stationworkgroupnum;
        }

        public void setStationworkgroupnum(String stationworkgroupnum) {
            this.stationworkgroupnum = stationworkgroupnum;
        }

        public String getInstationworkgroup() {
            return instationworkgroup;
        }

        public void setInstationworkgroup(String instationworkgroup) {
            this.instationworkgroup = instationworkgroup;
        }

        public String getDownworkgroupnum() {
            return downworkgroupnum;
        }

        public void setDownworkgroupnum(String downworkgroupnum) {
            this.downworkgroupnum = downworkgroupnum;
        }

        public String getShipnum() {
            return shipnum;
        }

        public void setShipnum(String shipnum) {
            this.shipnum = shipnum;
        }

        public String getWorkgroupnum() {
            return workgroupnum;
        }

        public void setWorkgroupnum(String workgroupnum) {
            this.workgroupnum = workgroupnum;
        }

        public String getCarnum() {
            return carnum;
        }

        public void setCarnum(String carnum) {
            this.carnum = carnum;
        }

        public String getPlanenum() {
            return planenum;
        }

        public void setPlanenum(String planenum) {
            this.planenum = planenum;
        }

        public String getShipnumrent() {
            return shipnumrent;
        }

        public void setShipnumrent(String shipnumrent) {
            this.shipnumrent = shipnumrent;
        }

        public String getCarnumrent() {
            return carnumrent;
        }

        public void setCarnumrent(String carnumrent) {
            this.carnumrent = carnumrent;
        }

        public String getHavebdworkgroupnum() {
            return havebdworkgroupnum;
        }

        public void setHavebdworkgroupnum(String havebdworkgroupnum) {
            this.havebdworkgroupnum = havebdworkgroupnum;
        }

        public String getPersonnumrent() {
            return personnumrent;
        }

        public void setPersonnumrent(String personnumrent) {
            this.personnumrent = personnumrent;
        }

        public String getHavebdnum() {
            return havebdnum;
        }

        public void setHavebdnum(String havebdnum) {
            this.havebdnum = havebdnum;
        }

        public String getPlanenumrent() {
            return planenumrent;
        }

        public void setPlanenumrent(String planenumrent) {
            this.planenumrent = planenumrent;
        }
    }

    /**
     * Declares the same seventeen String fields as GlobleCountAppDtoListBean in a different order,
     * but the two classes share no supertype, so code that handles both kinds of row has to treat
     * them separately or copy field by field.
     */
    public static class StationCountAppDtoListBean {
        private String usebdworkgroupnum;
        private String peoplenum;
        /**
         * Like every field here it starts null, and the getters return null rather than a
         * placeholder until the matching setter runs.
         */
        private String dwid;
        private String shipnum;
        private String projectnum;
        private String stationworkgroupnum;
        private String instationworkgroup;
        private String downworkgroupnum;
        private String workgroupnum;
        private String carnum;
        private String planenum;
        private String shipnumrent;
        private String carnumrent;
        private String havebdworkgroupnum;
        private String personnumrent;
        private String havebdnum;
        private String planenumrent;

        public String getUsebdworkgroupnum() {
            return usebdworkgroupnum;
        }

        public void setUsebdworkgroupnum(String usebdworkgroupnum) {
            this.usebdworkgroupnum = usebdworkgroupnum;
        }

        public String getPeoplenum() {
            return peoplenum;
        }

        public void setPeoplenum(String peoplenum) {
            this.peoplenum = peoplenum;
        }

        public String getDwid() {
            return dwid;
        }

        public void setDwid(String dwid) {
            this.dwid = dwid;
        }

        public String getShipnum() {
            return shipnum;
        }

        public void setShipnum(String shipnum) {
            this.shipnum = shipnum;
        }

        public String getProjectnum() {
            return projectnum;
        }

        public void setProjectnum(String projectnum) {
            this.projectnum = projectnum;
        }

        public String getStationworkgroupnum() {
            return stationworkgroupnum;
        }

        public void setStationworkgroupnum(String stationworkgroupnum) {
            this.stationworkgroupnum = stationworkgroupnum;
        }

        public String getInstationworkgroup() {
            return instationworkgroup;
        }

        public void setInstationworkgroup(String instationworkgroup) {
            this.instationworkgroup = instationworkgroup;
        }

        public String getDownworkgroupnum() {
            return downworkgroupnum;
        }

        public void setDownworkgroupnum(String downworkgroupnum) {
            this.downworkgroupnum = downworkgroupnum;
        }

        public String getWorkgroupnum() {
            return workgroupnum;
        }

        public void setWorkgroupnum(String workgroupnum) {
            this.workgroupnum = workgroupnum;
        }

        public String getCarnum() {
            return carnum;
        }

        public void setCarnum(String carnum) {
            this.carnum = carnum;
        }

        public String getPlanenum() {
            return planenum;
        }

        public void setPlanenum(String planenum) {
            this.planenum = planenum;
        }

        public String getShipnumrent() {
            return shipnumrent;
        }

        public void setShipnumrent(String shipnumrent) {
            this.shipnumrent = shipnumrent;
        }

        public String getCarnumrent() {
            return carnumrent;
        }

        public void setCarnumrent(String carnumrent) {
            this.carnumrent = carnumrent;
        }

        public String getHavebdworkgroupnum() {
            return havebdworkgroupnum;
        }

        public void setHavebdworkgroupnum(String havebdworkgroupnum) {
            this.havebdworkgroupnum = havebdworkgroupnum;
        }

        public String getPersonnumrent() {
            return personnumrent;
        }

        public void setPersonnumrent(String personnumrent) {
            this.personnumrent = personnumrent;
        }

        public String getHavebdnum() {
            return havebdnum;
        }

        public void setHavebdnum(String havebdnum) {
            this.havebdnum = havebdnum;
        }

        public String getPlanenumrent() {
            return planenumrent;
        }

        /**
         * Like every other setter in this row, it accepts null and overwrites the previous value
         * without a check.
         */
        public void setPlanenumrent(String planenumrent) {
            this.planenumrent = planenumrent;
        }
    }
}
