package com.beltero.android.activity.CountManage;

import android.app.Activity;

import com.beltero.android.entity.bean.FilesEntity;
import com.beltero.android.entity.bean.ViewBaseUserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐患编辑：SafetyZhengGaiRenActivity 选中的整改人经 zhengairen 交给编辑页（F_userid 为 null 表示没有新选）；
 * imgList_hiddendangerEdit 为隐患的图片，SafetyGridViewActivity 删除图片后写回
 */
public class manage_hiddendangerEditActivity extends Activity {
    public static ViewBaseUserEntity zhengairen = new ViewBaseUserEntity();
    public static List<FilesEntity> imgList_hiddendangerEdit = new ArrayList<>();
}
