package com.beltero.android.entity.bean;

/**
 * 问题建议（CheckRecordGroupDatabean.questionSuggestdata），保存检查记录时整体以 JSON 送回 strManageQuestionSuggest
 */
public class manage_questionsuggestEntity {
    private String ID;
    private String Subject;
    private String Suggest;

    public String getSubject() {
        return Subject;
    }

    public String getSuggest() {
        return Suggest;
    }
}
