package com.beltero.android.entity;

import java.util.List;

/**
 * 每日签到、报平安和北斗号统计（getPersonSafeAndSign.do）
 */
public class QianDaoBaoPinanBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * date 为毫秒数；hasSign、hasSafe 为 "1" 表示已签到、已报平安
     */
    public static class ListBean {
        private String date;
        private String bdcard;
        private String hasSign;
        private String hasSafe;

        public String getDate() {
            return date;
        }

        public String getBdcard() {
            return bdcard;
        }

        public String getHasSign() {
            return hasSign;
        }

        public String getHasSafe() {
            return hasSafe;
        }
    }
}
