package com.beltero.android.entity;

import java.util.List;

/**
 * 各省、各市人数：UinteName.data 里的 JSON，{"array":[{province,num,city:[{city,num,jw}]}]}
 */
public class City_meigeshu2 {
    private List<ArrayBean> array;

    public List<ArrayBean> getArray() {
        return array;
    }

    public static class ArrayBean {
        private String province;
        private int num;
        private List<CityBean> city;

        public String getProvince() {
            return province;
        }

        public int getNum() {
            return num;
        }

        public List<CityBean> getCity() {
            return city;
        }

        /**
         * jw 为 "纬度,经度"
         */
        public static class CityBean {
            private String city;
            private int num;
            private String jw;

            public String getCity() {
                return city;
            }

            public int getNum() {
                return num;
            }

            public String getJw() {
                return jw;
            }
        }
    }
}
