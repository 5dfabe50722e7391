/*
 * Holds a class1 string and a list of strings called bag.
 */
package com.beltero.android.entity;

import java.util.List;

public class Children {
    private String class1;
    private List<String> bag;

    /**
     * Private, so outside code can read class1 through geClass1 but cannot assign it.
     */
    private void setClass1(String class1) {
        this.class1 = class1;
    }

    public String geClass1() {
        return class1;
    }

    public void setBag(List<String> bag) {
        this.bag = bag;
    }

    public List<String> getBag() {
        return bag;
    }
}
