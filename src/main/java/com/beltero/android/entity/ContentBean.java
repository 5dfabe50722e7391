/*
 * Wraps one StatisticsBean, a flat record of twelve String fields; flags, counts and the
 * coordinate text are all kept as strings, so every check or calculation on them happens in the
 * caller.
 */
package com.beltero.android.entity;

public class ContentBean {

    /**
     * Null until set, so a call like getStatistics().getXmmc() throws NullPointerException when
     * the wrapped record is missing.
     */
    private StatisticsBean statistics;

    public StatisticsBean getStatistics() {
        return statistics;
    }

    public void setStatistics(StatisticsBean statistics) {
        this.statistics = statistics;
    }

    /**
     * Declared static, so it can be created on its own without a ContentBean instance.
     */
    public static class StatisticsBean {

        private String xmmc;
        /**
         * issafe, isxmxxb and issign are flags held as text; putting the literal on the left of
         * equals makes a null value give false rather than a NullPointerException.
         */
        private String issafe;
        private String cdrq;
        /**
         * signnum and safenum hold numbers as text: "5" becomes 5 only through Integer.parseInt,
         * and a null or empty value makes that call throw NumberFormatException.
         */
        private String signnum;
        private String isxmxxb;
        private String xmxxbofSignYearNum;
        private String sdrq;
        private String xmxxbofYearNum;
        private String machinecode;
        private String safenum;
        /**
         * Both coordinates share this one string; the class neither splits nor checks it, so the
         * separator and order depend entirely on whoever sets it.
         */
        private String longlat;
        private String issign;

        public String getXmmc() {
            return xmmc;
        }

        public void setXmmc(String xmmc) {
            this.xmmc = xmmc;
        }

        public String getIssafe() {
            return issafe;
        }

        public void setIssafe(String issafe) {
            this.issafe = issafe;
        }

        public String getCdrq() {
            return cdrq;
        }

        public void setCdrq(String cdrq) {
            this.cdrq = cdrq;
        }

        public String getSignnum() {
            return signnum;
        }

        public void setSignnum(String signnum) {
            this.signnum = signnum;
        }

        public String getIsxmxxb() {
            return isxmxxb;
        }

        public void setIsxmxxb(String isxmxxb) {
            this.isxmxxb = isxmxxb;
        }

        public String getXmxxbofSignYearNum() {
            return xmxxbofSignYearNum;
        }

        public void setXmxxbofSignYearNum(String xmxxbofSignYearNum) {
            this.xmxxbofSignYearNum = xmxxbofSignYearNum;
        }

        public String getSdrq() {
            return sdrq;
        }

        public void setSdrq(String sdrq) {
            this.sdrq = sdrq;
        }

        public String getXmxxbofYearNum() {
            return xmxxbofYearNum;
        }

        public void setXmxxbofYearNum(String xmxxbofYearNum) {
            this.xmxxbofYearNum = xmxxbofYearNum;
        }

        public String getMachinecode() {
            return machinecode;
        }

        public void setMachinecode(String machinecode) {
            this.machinecode = machinecode;
        }

        public String getSafenum() {
            return safenum;
        }

        public void setSafenum(String safenum) {
            this.safenum = safenum;
        }

        public String getLonglat() {
            return longlat;
        }

        public void setLonglat(String longlat) {
            this.longlat = longlat;
        }

        public String getIssign() {
            return issign;
        }

        public void setIssign(String issign) {
            this.issign = issign;
        }
    }
}
