package com.beltero.android.activity.Environmental;

import java.util.List;

/**
 * QueryProcess 的返回：{"childrens":[{id,name,ordinal,description}]}，ordinal 为 "61" 的是分类，
 * 其余的 ordinal 为所属分类的 id
 */
public class Bean {
    private List<ChildrensBean> childrens;

    public List<ChildrensBean> getChildrens() {
        return childrens;
    }

    public static class ChildrensBean {
        private String id;
        private String name;
        private String ordinal;
        private String description;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getOrdinal() {
            return ordinal;
        }

        public String getDescription() {
            return description;
        }
    }
}
