/*
 * Models one combined response: top-level flags, a message, coname and departmentname values and a
 * machine code, plus a UserInfoBean record, an XmdBean record and a list of LunboBean entries.
 * Every leaf value is a String, so flags, ids and sort keys are compared or parsed as text. Fields
 * stay null until set, and getters return the stored objects themselves, so edits made through
 * them change this instance.
 */
package com.beltero.android.entity;

import java.util.List;

/**
 * The static BelteroApp.dataBean2 field has this type, so an instance stored there is shared
 * across the whole process.
 */
public class DataBean2 {

    /**
     * pswitch and the is... flags are text; calling equals on a literal rather than on the
     * getter's result keeps a missing value from throwing NullPointerException.
     */
    private String pswitch;
    private String isSign;
    private String isnotifyNews;
    private String isnews;
    private String issafe;
    private String isxmxxb;
    private String machinecode;
    private String message;
    /**
     * userInfo and xmd are null until set, so a chain such as getUserInfo().getName() throws
     * NullPointerException when that part is absent.
     */
    private UserInfoBean userInfo;
    private String coname;
    private XmdBean xmd;
    private String departmentname;
    /**
     * Stored and returned by reference, so sorting or filtering the returned list changes it for
     * every holder, including code that reads the shared static field.
     */
    private List<LunboBean> lunbo;

    public String getPswitch() {
        return pswitch;
    }

    public void setPswitch(String pswitch) {
        this.pswitch = pswitch;
    }

    public String getConame() {
        return coname;
    }

    public void setConame(String coname) {
        this.coname = coname;
    }

    public String getDepartmentname() {
        return departmentname;
    }

    public void setDepartmentname(String departmentname) {
        this.departmentname = departmentname;
    }

    public String getIsSign() {
        return isSign;
    }

    public void setIsSign(String isSign) {
        this.isSign = isSign;
    }

    public String getIsnews() {
        return isnews;
    }

    public void setIsnews(String isnews) {
        this.isnews = isnews;
    }

    public String getIsnotifyNews() {
        return isnotifyNews;
    }

    public void setIsnotifyNews(String isnotifyNews) {
        this.isnotifyNews = isnotifyNews;
    }

    public String getIssafe() {
        return issafe;
    }

    public void setIssafe(String issafe) {
        this.issafe = issafe;
    }

    public String getIsxmxxb() {
        return isxmxxb;
    }

    public void setIsxmxxb(String isxmxxb) {
        this.isxmxxb = isxmxxb;
    }

    public String getMachinecode() {
        return machinecode;
    }

    public void setMachinecode(String machinecode) {
        this.machinecode = machinecode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public XmdBean getXmd() {
        return xmd;
    }

    public void setXmd(XmdBean xmd) {
        this.xmd = xmd;
    }

    public List<LunboBean> getLunbo() {
        return lunbo;
    }

    public void setLunbo(List<LunboBean> lunbo) {
        this.lunbo = lunbo;
    }

    /**
     * The three nested types are static, so each can be created on its own without a DataBean2
     * instance.
     */
    public static class UserInfoBean {

        /**
         * Identifiers such as id, departmentid and dwid are text, so equality checks must use
         * equals, not ==, which compares references.
         */
        private String departmentid;
        private String dwid;
        private String id;
        private String issafetyofficer;
        private String login;
        private String name;
        private String password;
        private String usertype;

        public String getDepartmentid() {
            return departmentid;
        }

        public void setDepartmentid(String departmentid) {
            this.departmentid = departmentid;
        }

        public String getDwid() {
            return dwid;
        }

        public void setDwid(String dwid) {
            this.dwid = dwid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIssafetyofficer() {
            return issafetyofficer;
        }

        public void setIssafetyofficer(String issafetyofficer) {
            this.issafetyofficer = issafetyofficer;
        }

        public String getLogin() {
            return login;
        }

        public void setLogin(String login) {
            this.login = login;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getUsertype() {
            return usertype;
        }

        public void setUsertype(String usertype) {
            this.usertype = usertype;
        }
    }

    /**
     * Six string values keyed by xmdid; none is parsed or validated here, so ordering or
     * arithmetic on them needs conversion by the caller.
     */
    public static class XmdBean {

        private String xmdid;
        private String xmmc;
        private String sdrqofDay;
        private String rsdrq;
        private String rcdrq;
        private String xmxxmofDate;

        public String getXmdid() {
            return xmdid;
        }

        public void setXmdid(String xmdid) {
            this.xmdid = xmdid;
        }

        public String getXmmc() {
            return xmmc;
        }

        public void setXmmc(String xmmc) {
            this.xmmc = xmmc;
        }

        public String getSdrqofDay() {
            return sdrqofDay;
        }

        public void setSdrqofDay(String sdrqofDay) {
            this.sdrqofDay = sdrqofDay;
        }

        public String getRsdrq() {
            return rsdrq;
        }

        public void setRsdrq(String rsdrq) {
            this.rsdrq = rsdrq;
        }

        public String getRcdrq() {
            return rcdrq;
        }

        public void setRcdrq(String rcdrq) {
            this.rcdrq = rcdrq;
        }

        public String getXmxxmofDate() {
            return xmxxmofDate;
        }

        public void setXmxxmofDate(String xmxxmofDate) {
            this.xmxxmofDate = xmxxmofDate;
        }
    }

    public static class LunboBean {

        private String id;
        private String isdel;
        private String picname;
        /**
         * sort is text, so if it holds numbers, ordering by it as strings puts "10" before "9";
         * parsing with Integer.parseInt first gives the numeric order 9, 10.
         */
        private String sort;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsdel() {
            return isdel;
        }

        public void setIsdel(String isdel) {
            this.isdel = isdel;
        }

        public String getPicname() {
            return picname;
        }

        public void setPicname(String picname) {
            this.picname = picname;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }
    }
}
