package com.beltero.android.entity.bean;

import java.util.List;

/**
 * 附件列表（new_GetFilesByKeyValueID）
 */
public class Filesbean {
    private List<FilesEntity> data;

    public List<FilesEntity> getData() {
        return data;
    }
}
