package com.beltero.android.activity.Environmental;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级列表项：名称、颜色和描述信息；getChildNames 是它展开后的各行（即描述）
 */
public class ChildEntity {
    private String groupName;
    private int groupColor;
    private String info;
    private int infoColor;
    private List<String> childNames = new ArrayList<>();

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getGroupColor() {
        return groupColor;
    }

    public void setGroupColor(int groupColor) {
        this.groupColor = groupColor;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
        childNames.clear();
        childNames.add(info);
    }

    public int getInfoColor() {
        return infoColor;
    }

    public void setInfoColor(int infoColor) {
        this.infoColor = infoColor;
    }

    public List<String> getChildNames() {
        return childNames;
    }
}
