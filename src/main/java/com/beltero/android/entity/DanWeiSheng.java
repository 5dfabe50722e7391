package com.beltero.android.entity;

/**
 * 省份人数列表（ListViewAdapter5）
 */
public class DanWeiSheng {
    public static class ArrayBean {
        private int num;
        private String province;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }
    }
}
