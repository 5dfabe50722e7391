package com.beltero.android.activity.CountManage;

import android.app.Activity;

import com.beltero.android.entity.bean.FilesEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题建议详情：imgList_questionsuggestDetail 为它的图片，SafetyGridViewActivity 删除图片后写回
 */
public class manage_questionsuggestDetailActivity extends Activity {
    public static List<FilesEntity> imgList_questionsuggestDetail = new ArrayList<>();
}
