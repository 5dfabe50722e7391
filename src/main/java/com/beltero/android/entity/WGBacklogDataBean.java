package com.beltero.android.entity;

/**
 * 网格待办数据
 */
public class WGBacklogDataBean {
    public static class VJkConfirmDtoListBean {
        /**
         * txdz 为 "0"/"null" 未报，"1"/"2" 已报
         */
        public static class WGBacklogListBean {
            private String xmmc;
            private String name;
            private String mobile;
            private String txdz;

            public String getXmmc() {
                return xmmc;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getTxdz() {
                return txdz;
            }
        }
    }
}
