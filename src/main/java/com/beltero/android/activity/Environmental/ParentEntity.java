package com.beltero.android.activity.Environmental;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级列表：分类名、颜色和它下面的二级项
 */
public class ParentEntity {
    private String groupName;
    private int groupColor;
    private ArrayList<ChildEntity> childs;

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

    public List<ChildEntity> getChilds() {
        return childs;
    }

    public void setChilds(ArrayList<ChildEntity> childs) {
        this.childs = childs;
    }
}
