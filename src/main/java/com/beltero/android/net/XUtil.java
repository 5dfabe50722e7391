package com.beltero.android.net;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.Map;

/**
 * xUtils 网络请求封装，回调在主线程执行
 */
public class XUtil {

    /**
     * GET 请求，map 中的键值加在地址的参数后面（键为空的不加）
     */
    public static void Get(String url, Map<String, String> map, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(url);
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry.getKey() != null && !entry.getKey().isEmpty()) {
                    params.addQueryStringParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        x.http().get(params, callback);
    }

    /**
     * POST 请求，map 中键为 "" 的值（JSONObject 或字符串）作为 JSON 请求体
     */
    public static void Post(String url, Map<String, Object> map, Callback.CommonCallback<String> callback) {
        x.http().post(jsonParams(url, map), callback);
    }

    /**
     * 同 Post，但超时时间放长到 60 秒（数据量大、服务器响应慢的查询）
     */
    public static void PostTime(String url, Map<String, Object> map, Callback.CommonCallback<String> callback) {
        RequestParams params = jsonParams(url, map);
        params.setConnectTimeout(60 * 1000);
        params.setReadTimeout(60 * 1000);
        x.http().post(params, callback);
    }

    private static RequestParams jsonParams(String url, Map<String, Object> map) {
        RequestParams params = new RequestParams(url);
        if (map != null && map.get("") != null) {
            params.setBodyContent(map.get("").toString());
        }
        return params;
    }
}
