package com.beltero.android.entity;

/**
 * 报警点信息
 */
public class WaningDataBean {
    public static class DataBean {
        private String latitude;
        private String longitude;
        private String dwid;
        private String dwname;
        private String id;
        private String information;
        private String locationid;
        private String machinecode;
        private String savetime;
        private String serialidid;
        private String serialtypename;
        private String starttime;
        private String targetname;
        private String xmdid;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getDwid() {
            return dwid;
        }

        public String getDwname() {
            return dwname;
        }

        public String getId() {
            return id;
        }

        public String getInformation() {
            return information;
        }

        public String getLocationid() {
            return locationid;
        }

        public String getMachinecode() {
            return machinecode;
        }

        public String getSavetime() {
            return savetime;
        }

        public String getSerialidid() {
            return serialidid;
        }

        public String getSerialtypename() {
            return serialtypename;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getTargetname() {
            return targetname;
        }

        public String getXmdid() {
            return xmdid;
        }
    }
}
