/*
 * Wraps a list of device-binding records behind an int result code. InFieldWorkbean holds only the
 * code and the list, while each InFieldWorkdata element carries twenty-two fields linking a
 * device, its card and SIM numbers and equipment type to a target, work group, department and
 * unit. Each accessor just stores or returns its field, so any agreement between ids and names, or
 * between codes and their text, rests with whoever fills the object.
 */
package com.beltero.android.entity.bean;

import java.util.List;

/**
 * No constructor, so data is null until setData is called, which differs from an empty list a
 * caller sets.
 */
public class InFieldWorkbean {

    private int resultCode;

    private List<InFieldWorkdata> data;

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show through
     * getData.
     */
    public void setData(List<InFieldWorkdata> data) {
        this.data = data;
    }

    public List<InFieldWorkdata> getData() {
        return data;
    }

    /**
     * Non-static inner class: each instance needs an enclosing InFieldWorkbean, so outside code
     * builds one with outer.new InFieldWorkdata().
     */
    public class InFieldWorkdata {
        private String flowid;
        private String devicebindid;
        private String coid;
        private String coname;
        private String deptid;
        private String deptname;
        /**
         * An int code with no name field beside it, unlike equiptype.
         */
        private int targettype;
        private String targetid;
        private String targetname;
        /**
         * targetisown is an int and targetisown1 a String, each with its own setter; setting one
         * leaves the other unchanged.
         */
        private int targetisown;
        private String targetisown1;
        /**
         * Int, not boolean, so any int value may be stored.
         */
        private int infieldwork;
        private String workgroupid;
        private String workgroupname;
        /**
         * Reads false until set.
         */
        private boolean isstationgroup;
        private String realcdrq;
        private String realsdrq;
        private String deviceid;
        /**
         * A String here, paired with equiptypename; neither is derived from the other.
         */
        private String equiptype;
        private String equiptypename;
        private String cardnumber;
        private String simnumber;

        public void setFlowid(String flowid) {
            this.flowid = flowid;
        }

        public String getFlowid() {
            return flowid;
        }

        public void setDevicebindid(String devicebindid) {
            this.devicebindid = devicebindid;
        }

        public String getDevicebindid() {
            return devicebindid;
        }

        public void setCoid(String coid) {
            this.coid = coid;
        }

        public String getCoid() {
            return coid;
        }

        public void setConame(String coname) {
            this.coname = coname;
        }

        public String getConame() {
            return coname;
        }

        public void setDeptid(String deptid) {
            this.deptid = deptid;
        }

        public String getDeptid() {
            return deptid;
        }

        public void setDeptname(String deptname) {
            this.deptname = deptname;
        }

        public String getDeptname() {
            return deptname;
        }

        public void setTargettype(int targettype) {
            this.targettype = targettype;
        }

        public int getTargettype() {
            return targettype;
        }

        public void setTargetid(String targetid) {
            this.targetid = targetid;
        }

        public String getTargetid() {
            return targetid;
        }

        public void setTargetname(String targetname) {
            this.targetname = targetname;
        }

        public String getTargetname() {
            return targetname;
        }

        public void setTargetisown(int targetisown) {
            this.targetisown = targetisown;
        }

        public int getTargetisown() {
            return targetisown;
        }

        public void setTargetisown1(String targetisown1) {
            this.targetisown1 = targetisown1;
        }

        public String getTargetisown1() {
            return targetisown1;
        }

        public void setInfieldwork(int infieldwork) {
            this.infieldwork = infieldwork;
        }

        public int getInfieldwork() {
            return infieldwork;
        }

        public void setWorkgroupid(String workgroupid) {
            this.workgroupid = workgroupid;
        }

        public String getWorkgroupid() {
            return workgroupid;
        }

        public void setWorkgroupname(String workgroupname) {
            this.workgroupname = workgroupname;
        }

        public String getWorkgroupname() {
            return workgroupname;
        }

        public void setIsstationgroup(boolean isstationgroup) {
            this.isstationgroup = isstationgroup;
        }

        public boolean getIsstationgroup() {
            return isstationgroup;
        }

        public void setRealcdrq(String realcdrq) {
            this.realcdrq = realcdrq;
        }

        public String getRealcdrq() {
            return realcdrq;
        }

        public void setRealsdrq(String realsdrq) {
            this.realsdrq = realsdrq;
        }

        public String getRealsdrq() {
            return realsdrq;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public String getDeviceid() {
            return deviceid;
        }

        public void setEquiptype(String equiptype) {
            this.equiptype = equiptype;
        }

        public String getEquiptype() {
            return equiptype;
        }

        public void setEquiptypename(String equiptypename) {
            this.equiptypename = equiptypename;
        }

        public String getEquiptypename() {
            return equiptypename;
        }

        public void setCardnumber(String cardnumber) {
            this.cardnumber = cardnumber;
        }

        public String getCardnumber() {
            return cardnumber;
        }

        public void setSimnumber(String simnumber) {
            this.simnumber = simnumber;
        }

        public String getSimnumber() {
            return simnumber;
        }
    }
}
