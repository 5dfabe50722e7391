package com.beltero.android.activity.CountManage;

import android.app.Activity;

import com.beltero.android.entity.bean.FilesEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题建议编辑：imgList_questionsuggestEdit 为它的图片，SafetyGridViewActivity 删除图片后写回
 */
public class manage_questionsuggestEditActivity extends Activity {
    public static List<FilesEntity> imgList_questionsuggestEdit = new ArrayList<>();
}
