package com.beltero.android.entity.bean;

/**
 * 检查记录（CheckRecordGroupDatabean.checkRecordData）；日期为 "yyyy-MM-dd…" 文本
 */
public class manage_checkrecordEntity {
    private String BeginDate;
    private String EndDate;
    private String TargetName;
    private String Description;
    private String Summary;

    public String getBeginDate() {
        return BeginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getTargetName() {
        return TargetName;
    }

    public String getDescription() {
        return Description;
    }

    public String getSummary() {
        return Summary;
    }
}
