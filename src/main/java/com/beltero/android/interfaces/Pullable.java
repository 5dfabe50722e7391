package com.beltero.android.interfaces;

/**
 * 下拉刷新上拉翻页的接口类
 * 
 */
public interface Pullable {

	/**
	 * 是否可以下拉
	 * 
	 * @return
	 */
	boolean canPullDown();

	/**
	 * 是否可以上拉
	 * 
	 * @return
	 */
	boolean canPullUp();

}
