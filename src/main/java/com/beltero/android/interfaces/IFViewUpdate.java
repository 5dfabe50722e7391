/*
 * Callback contract for pushing results back to a screen: each update method passes an int v, an
 * int pro and an Object payload.
 */
package com.beltero.android.interfaces;

import android.content.Context;

public interface IFViewUpdate {
	public void showView(int v,int pro,Object obj);//更新视图
	public void FailedShow(int v,int pro,Object obj);//更新失败
	public void SuccessShow(int v,int pro,Object obj);//更新成功
	public void setToastShow(String str);
	public void viewGoNext(int v,int pro,Object obj);//跳转
	public void viewToBack(int v,int pro,Object obj);//跳转
	public Context getContext();
}
