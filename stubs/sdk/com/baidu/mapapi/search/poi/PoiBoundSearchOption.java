/*
 * Stand-in for the Baidu search SDK (not served): a keyword search inside a rectangle, one page.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLngBounds;

public class PoiBoundSearchOption {

    LatLngBounds bound;
    String keyword;
    int pageCapacity = 10;
    int pageNum;

    public PoiBoundSearchOption bound(LatLngBounds b) {
        bound = b;
        return this;
    }

    public PoiBoundSearchOption keyword(String k) {
        keyword = k;
        return this;
    }

    public PoiBoundSearchOption pageCapacity(int n) {
        pageCapacity = n;
        return this;
    }

    /** Pages count from 0. */
    public PoiBoundSearchOption pageNum(int n) {
        pageNum = n;
        return this;
    }
}
