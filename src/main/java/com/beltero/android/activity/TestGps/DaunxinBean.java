/*
 * Holds a list of message records, and each record keeps five text fields that the setters can
 * replace.
 */
package com.beltero.android.activity.TestGps;

import java.util.List;

public class DaunxinBean {

    /**
     * It stays null until setData is called, so getData returns null on a new instance.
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
         * All five fields start as the same fixed placeholder string, which a getter returns until
         * the matching setter runs. A setter given null stores null, and the placeholder does not
         * come back.
         */
        private String content = "无";
        private String distmachinecode = "无";
        private String serverdate = "无";
        private String srcmachinecode = "无";
        private String srcname = "无";

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDistmachinecode() {
            return distmachinecode;
        }

        public void setDistmachinecode(String distmachinecode) {
            this.distmachinecode = distmachinecode;
        }

        public String getServerdate() {
            return serverdate;
        }

        public void setServerdate(String serverdate) {
            this.serverdate = serverdate;
        }

        public String getSrcmachinecode() {
            return srcmachinecode;
        }

        public void setSrcmachinecode(String srcmachinecode) {
            this.srcmachinecode = srcmachinecode;
        }

        public String getSrcname() {
            return srcname;
        }

        public void setSrcname(String srcname) {
            this.srcname = srcname;
        }
    }
}
