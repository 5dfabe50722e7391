package com.beltero.android.entity.bean;

/**
 * 问题建议（CheckRecordGroupDatabean.questionSuggestdata）
 */
public class manage_questionsuggestEntity {
}
