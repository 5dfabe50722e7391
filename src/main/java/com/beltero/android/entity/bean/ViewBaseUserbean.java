package com.beltero.android.entity.bean;

import java.util.List;

/**
 * 整改人列表（new_AppManageGetPserson）
 */
public class ViewBaseUserbean {
    private List<ViewBaseUserEntity> data;

    public List<ViewBaseUserEntity> getData() {
        return data;
    }
}
