package com.beltero.android.entity;

/**
 * 单个定位设备的位置信息
 */
public class GeRenDataBean {
    public static class VjwdBean {
        public static class ListBean {
            private String latitude;
            private String longitude;
            private String targetname;
            private String bdsimcard;
            private String indbtime;
            private String locationdate;
            private String clienttypename;
            private String coid;
            private String gpsspeed;
            private String direction;
            private String xmmc;
            private String xmdid;

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getTargetname() {
                return targetname;
            }

            public String getBdsimcard() {
                return bdsimcard;
            }

            public String getIndbtime() {
                return indbtime;
            }

            public String getLocationdate() {
                return locationdate;
            }

            public String getClienttypename() {
                return clienttypename;
            }

            public String getCoid() {
                return coid;
            }

            public String getGpsspeed() {
                return gpsspeed;
            }

            public String getDirection() {
                return direction;
            }

            public String getXmmc() {
                return xmmc;
            }

            public String getXmdid() {
                return xmdid;
            }
        }
    }
}
