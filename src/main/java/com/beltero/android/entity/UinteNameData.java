/*
 * Wraps one list of VjwdBean entries, each a pair of String fields, dwid and dwName, set and read
 * through plain accessors.
 */
package com.beltero.android.entity;

import java.util.List;

public class UinteNameData {
    /**
     * Null until setVjwd runs; the setter keeps the caller's list reference.
     */
    private List<VjwdBean> vjwd;

    public List<VjwdBean> getVjwd() {
        return vjwd;
    }

    public void setVjwd(List<VjwdBean> vjwd) {
        this.vjwd = vjwd;
    }

    public static class VjwdBean {
        private String dwid;
        private String dwName;

        public String getDwid() {
            return dwid;
        }

        public void setDwid(String dwid) {
            this.dwid = dwid;
        }

        public String getDwName() {
            return dwName;
        }

        public void setDwName(String dwName) {
            this.dwName = dwName;
        }
    }
}
