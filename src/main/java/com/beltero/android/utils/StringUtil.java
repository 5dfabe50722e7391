package com.beltero.android.utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 字符串集合工具
 */
public class StringUtil {

    /**
     * 两个集合的元素是否相同（不管顺序）
     */
    public static boolean listIsSimplay(List<String> list1, List<String> list2) {
        return new HashSet<>(list1).equals(new HashSet<>(list2));
    }

    /**
     * list1有而list2没有的元素
     */
    public static List<String> getOneListOther(List<String> list1, List<String> list2) {
        List<String> list = new ArrayList<>(list1);
        list.removeAll(list2);
        return list;
    }

    /**
     * 两个集合共有的元素
     */
    public static List<String> getRetain(List<String> list1, List<String> list2) {
        List<String> list = new ArrayList<>(list1);
        list.retainAll(list2);
        return list;
    }
}
