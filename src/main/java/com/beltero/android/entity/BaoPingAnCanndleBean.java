/*
 * Holds a summary with a hasSign flag, a totalDays count and a list of per-date entries, each
 * carrying issafe, xmmc and safeDate. All values are text, so the day count and flags must be
 * parsed or compared as strings by callers.
 */
package com.beltero.android.entity;

import java.util.List;

public class BaoPingAnCanndleBean {



    private String hasSign;
    private String totalDays;
    /**
     * Null until set; code that iterates it has to handle both a missing list and an empty one.
     */
    private List<ListMapBean> listMap;

    public String getHasSign() {
        return hasSign;
    }

    public void setHasSign(String hasSign) {
        this.hasSign = hasSign;
    }

    public String getTotalDays() {
        return totalDays;
    }

    public void setTotalDays(String totalDays) {
        this.totalDays = totalDays;
    }

    public List<ListMapBean> getListMap() {
        return listMap;
    }

    public void setListMap(List<ListMapBean> listMap) {
        this.listMap = listMap;
    }

    public static class ListMapBean {

        private String issafe;
        private String xmmc;
        private String safeDate;

        public String getIssafe() {
            return issafe;
        }

        public void setIssafe(String issafe) {
            this.issafe = issafe;
        }

        public String getXmmc() {
            return xmmc;
        }

        public void setXmmc(String xmmc) {
            this.xmmc = xmmc;
        }

        public String getSafeDate() {
            return safeDate;
        }

        public void setSafeDate(String safeDate) {
            this.safeDate = safeDate;
        }
    }
}
