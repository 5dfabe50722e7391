/*
 * Describes a nested tree: GisData holds an Srtm type/value pair and a list of Articles, each
 * Articles holding SafeArticleCategory nodes that link to a Parent and to Children, whose bags
 * hold further categories, so the structure can recurse to any depth.
 */
package com.beltero.android.entity;

import java.util.ArrayList;

public class GisDataBean {

    public GisData gisData;

    /**
     * GisData and its members are inner, not static, classes, so creating one in code needs an
     * enclosing instance, e.g. bean.new GisData().
     */
    public class GisData{
        private Srtm srtm;
        private ArrayList<Articles> articles;

        /**
         * This nested Articles, like the nested Children, is a separate type from the top-level
         * class of the same name in this package.
         */
        public class Articles{
            public ArrayList<SafeArticleCategory> safeArticleCategories;
        }

        public class SafeArticleCategory{
            public String id;
            public String name;
            public String description;
            public String ordinal;
            public String remark;
            public Parent parent;
            public ArrayList<Children> children;
        }

        public class Parent{
            public String reference;
            public ArrayList<SafeArticleCategory> safeArticleCategories;
        }

        public class Children{
            public String sclass;
            public ArrayList<Bag> bag;
        }

        public class Bag{
            public ArrayList<SafeArticleCategory> safeArticleCategories;
        }

        public class Srtm{
            public String type;
            public String value;
        }
    }
}
