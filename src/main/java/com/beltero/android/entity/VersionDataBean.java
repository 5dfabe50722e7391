package com.beltero.android.entity;

/**
 * 版本信息：VersionBean.data 解析所得
 */
public class VersionDataBean {
    private VjwdBean vjwd;

    public VjwdBean getVjwd() {
        return vjwd;
    }

    /**
     * number 为版本号，url 为安装包地址
     */
    public static class VjwdBean {
        private String number;
        private String url;

        public String getNumber() {
            return number;
        }

        public String getUrl() {
            return url;
        }
    }
}
