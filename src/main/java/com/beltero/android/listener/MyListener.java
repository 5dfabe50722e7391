/*
 * Pull-to-refresh handler that loads nothing itself: each refresh or load-more call schedules a
 * SUCCEED finish on the same layout one second later through a Handler.
 */
package com.beltero.android.listener;

import android.os.Handler;
import android.os.Message;

import com.beltero.android.custom.PullToRefreshLayout;

/**
 * 数据监听 控制
 *
 */
public class MyListener implements PullToRefreshLayout.OnRefreshListener {
	/**
	 * 刷新操作，延时1秒后结束刷新
	 */
	@Override
	public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
		// 下拉刷新操作
		new Handler() {
			// The no-argument Handler binds to the calling thread's Looper, so onRefresh must run
			// on a thread that has one, normally the UI thread; the message content is ignored.
			@Override
			public void handleMessage(Message msg) {
				pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			}
		}.sendEmptyMessageDelayed(0, 1000);

	}
	/**
	 * 加载操作
	 */
	@Override
	public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}.sendEmptyMessageDelayed(0, 1000);
	}

}
