/*
 * Wraps a single resultEnd string, null until set.
 */
package com.beltero.android.entity;

public class RelieveDataBean {

    private String resultEnd;

    public String getResultEnd() {
        return resultEnd;
    }

    public void setResultEnd(String resultEnd) {
        this.resultEnd = resultEnd;
    }
}
