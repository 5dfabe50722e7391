/*
 * Carries a work-group response: an int result code, a list of work-group entries, and a second
 * copy of the same nineteen work-group fields held directly on the wrapper. Each accessor stores
 * or returns only its own field, so the wrapper's fields and those of the entries in data are
 * fully separate; setting workgroupid on the wrapper changes no list element, and the reverse. A
 * reader expecting one group may find it at top level or as an element of data, depending on how
 * the object was filled. Unset ints read 0, booleans false, and strings and the list null.
 */
package com.beltero.android.entity.bean;

import java.util.List;

/**
 * No constructor is declared, so data starts null rather than empty; code that iterates getData()
 * must check for null first.
 */
public class InFieldWorkGroupbean {

    /**
     * Stored and returned unchanged; nothing in this class reads the code or ties it to whether
     * data is filled.
     */
    private int resultCode;

    private List<InFieldWorkGroupdata> data;
    private String coid;
    private String workgroupid;
    private String workgroupname;
    private String chargemanid;
    private String chargeman;
    private String chargemanphone;
    /**
     * realcdrq and realsdrq are plain strings with no parsing, so nothing compares them or checks
     * their order.
     */
    private String realcdrq;
    private String realsdrq;
    /**
     * personnum through devicenum are independent ints; no total is kept, and nothing stops a
     * negative value from being set.
     */
    private int personnum;
    private int carnum;
    private int planenum;
    private int shipnum;
    private int devicenum;
    /**
     * Unlike the boolean flags below, this is an int, so any value, not only 0 or 1, can be stored
     * and read back.
     */
    private int ishavedevice;
    /**
     * Boolean flags read false until set; their getters use the get prefix rather than is.
     */
    private boolean isusedevice;
    private boolean isstationgroup;
    private boolean instation;
    private boolean isfinish;
    /**
     * Also an int rather than a boolean, like ishavedevice.
     */
    private int isoutofdate;

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    /**
     * Keeps the caller's list reference, not a copy.
     */
    public void setData(List<InFieldWorkGroupdata> data) {
        this.data = data;
    }

    /**
     * Returns that same list object, so adding to or clearing it changes this bean's contents
     * directly; null if setData was never called.
     */
    public List<InFieldWorkGroupdata> getData() {
        return data;
    }

    public void setCoid(String coid) {
        this.coid = coid;
    }

    public String getCoid() {
        return coid;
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

    public void setChargemanid(String chargemanid) {
        this.chargemanid = chargemanid;
    }

    public String getChargemanid() {
        return chargemanid;
    }

    public void setChargeman(String chargeman) {
        this.chargeman = chargeman;
    }

    public String getChargeman() {
        return chargeman;
    }

    public void setChargemanphone(String chargemanphone) {
        this.chargemanphone = chargemanphone;
    }

    public String getChargemanphone() {
        return chargemanphone;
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

    public void setPersonnum(int personnum) {
        this.personnum = personnum;
    }

    public int getPersonnum() {
        return personnum;
    }

    public void setCarnum(int carnum) {
        this.carnum = carnum;
    }

    public int getCarnum() {
        return carnum;
    }

    public void setPlanenum(int planenum) {
        this.planenum = planenum;
    }

    public int getPlanenum() {
        return planenum;
    }

    public void setShipnum(int shipnum) {
        this.shipnum = shipnum;
    }

    public int getShipnum() {
        return shipnum;
    }

    public void setDevicenum(int devicenum) {
        this.devicenum = devicenum;
    }

    public int getDevicenum() {
        return devicenum;
    }

    public void setIshavedevice(int ishavedevice) {
        this.ishavedevice = ishavedevice;
    }

    public int getIshavedevice() {
        return ishavedevice;
    }

    public void setIsusedevice(boolean isusedevice) {
        this.isusedevice = isusedevice;
    }

    public boolean getIsusedevice() {
        return isusedevice;
    }

    public void setIsstationgroup(boolean isstationgroup) {
        this.isstationgroup = isstationgroup;
    }

    public boolean getIsstationgroup() {
        return isstationgroup;
    }

    public void setInstation(boolean instation) {
        this.instation = instation;
    }

    public boolean getInstation() {
        return instation;
    }

    public void setIsfinish(boolean isfinish) {
        this.isfinish = isfinish;
    }

    public boolean getIsfinish() {
        return isfinish;
    }

    public void setIsoutofdate(int isoutofdate) {
        this.isoutofdate = isoutofdate;
    }

    public int getIsoutofdate() {
        return isoutofdate;
    }


    /**
     * Non-static inner class, so each instance is tied to an enclosing InFieldWorkGroupbean; code
     * outside the outer class must create one as outer.new InFieldWorkGroupdata(), and none can
     * exist without an outer instance. Its fields and accessors mirror the outer class's group
     * fields one for one, with the same types, but share no storage with them.
     */
    public class InFieldWorkGroupdata {
        private String coid;
        private String workgroupid;
        private String workgroupname;
        private String chargemanid;
        private String chargeman;
        private String chargemanphone;
        private String realcdrq;
        private String realsdrq;
        private int personnum;
        private int carnum;
        private int planenum;
        private int shipnum;
        private int devicenum;
        /**
         * Same split as the outer class: ishavedevice and isoutofdate are ints, while the other
         * four flags are booleans.
         */
        private int ishavedevice;
        private boolean isusedevice;
        private boolean isstationgroup;
        private boolean instation;
        private boolean isfinish;
        private int isoutofdate;

        public void setCoid(String coid) {
            this.coid = coid;
        }

        public String getCoid() {
            return coid;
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

        public void setChargemanid(String chargemanid) {
            this.chargemanid = chargemanid;
        }

        public String getChargemanid() {
            return chargemanid;
        }

        public void setChargeman(String chargeman) {
            this.chargeman = chargeman;
        }

        public String getChargeman() {
            return chargeman;
        }

        public void setChargemanphone(String chargemanphone) {
            this.chargemanphone = chargemanphone;
        }

        public String getChargemanphone() {
            return chargemanphone;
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

        /**
         * Counts are stored as given; nothing sums them across the entries of the outer list.
         */
        public void setPersonnum(int personnum) {
            this.personnum = personnum;
        }

        public int getPersonnum() {
            return personnum;
        }

        public void setCarnum(int carnum) {
            this.carnum = carnum;
        }

        public int getCarnum() {
            return carnum;
        }

        public void setPlanenum(int planenum) {
            this.planenum = planenum;
        }

        public int getPlanenum() {
            return planenum;
        }

        public void setShipnum(int shipnum) {
            this.shipnum = shipnum;
        }

        public int getShipnum() {
            return shipnum;
        }

        public void setDevicenum(int devicenum) {
            this.devicenum = devicenum;
        }

        public int getDevicenum() {
            return devicenum;
        }

        public void setIshavedevice(int ishavedevice) {
            this.ishavedevice = ishavedevice;
        }

        public int getIshavedevice() {
            return ishavedevice;
        }

        public void setIsusedevice(boolean isusedevice) {
            this.isusedevice = isusedevice;
        }

        public boolean getIsusedevice() {
            return isusedevice;
        }

        public void setIsstationgroup(boolean isstationgroup) {
            this.isstationgroup = isstationgroup;
        }

        public boolean getIsstationgroup() {
            return isstationgroup;
        }

        public void setInstation(boolean instation) {
            this.instation = instation;
        }

        public boolean getInstation() {
            return instation;
        }

        public void setIsfinish(boolean isfinish) {
            this.isfinish = isfinish;
        }

        public boolean getIsfinish() {
            return isfinish;
        }

        public void setIsoutofdate(int isoutofdate) {
            this.isoutofdate = isoutofdate;
        }

        public int getIsoutofdate() {
            return isoutofdate;
        }
    }
}
