package com.beltero.android.custom;

/** Adapter interface for wheel */
public interface WheelAdapter {

    /** @return 项目的计数 */
    public int getItemsCount();

    /** 根据索引返回项
     * 
     * @param index
     *            项目索引
     * @return 指定项的字符串内容 */
    public String getItem(int index);

    /** @return 字符串的最大长度（以字符为单位）
     */
    public int getMaximumLength();
}
