/*
 * Stand-in for the Baidu search SDK (Baidu's server is not to be had): a bounds search answers with
 * the places of the stand-in's place list (search.core.PlaceList) inside the bounds whose name or
 * address holds the keyword, the asked page of them, or RESULT_NOT_FOUND, asynchronously on the
 * main thread.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceList;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiSearch {

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener l) {
        listener = l;
    }

    public boolean searchInBound(PoiBoundSearchOption option) {
        if (option == null || option.bound == null) {
            return false;
        }
        List<PoiInfo> all = PlaceList.search(option.bound, option.keyword);
        int from = option.pageNum * option.pageCapacity;
        final PoiResult result = new PoiResult();
        if (option.pageNum < 0 || option.pageCapacity <= 0 || from >= all.size()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.pois = all.subList(from, Math.min(all.size(), from + option.pageCapacity));
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
