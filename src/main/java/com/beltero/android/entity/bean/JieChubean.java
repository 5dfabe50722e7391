package com.beltero.android.entity.bean;

import java.util.List;

/**
 * 解除报警的原因列表（new_JieChuWuBaoJing）
 */
public class JieChubean {
    private List<JieChudata> data;

    public List<JieChudata> getData() {
        return data;
    }
}
