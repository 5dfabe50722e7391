/*
 * Groups a result code with three lists of record entities behind plain accessors; nothing here
 * reads resultCode to decide whether the lists are filled.
 */
package com.beltero.android.entity.bean;

import java.util.List;

public class CheckRecordGroupDatabean {
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    /**
     * Declared after the methods that use it, which Java allows; as an int it reads 0 until
     * setResultCode runs.
     */
    private int resultCode;
    /**
     * All three lists start null, and each setter keeps the caller's list reference.
     */
    private List<manage_checkrecordEntity> checkRecordData;
    private List<manage_questionsuggestEntity> questionSuggestdata;
    private List<manage_hiddendangerEntity> hiddenDangerdata;

    public void setCheckRecordData(List<manage_checkrecordEntity> checkRecordData) {
        this.checkRecordData = checkRecordData;
    }

    public List<manage_checkrecordEntity> getCheckRecordData() {
        return checkRecordData;
    }

    public void setQuestionSuggestdata(List<manage_questionsuggestEntity> questionSuggestdata) {
        this.questionSuggestdata = questionSuggestdata;
    }

    public List<manage_questionsuggestEntity> getQuestionSuggestdata() {
        return questionSuggestdata;
    }

    public void setHiddenDangerdata(List<manage_hiddendangerEntity> hiddenDangerdata) {
        this.hiddenDangerdata = hiddenDangerdata;
    }

    public List<manage_hiddendangerEntity> getHiddenDangerdata() {
        return hiddenDangerdata;
    }
}
