/*
 * Stand-in for XRecyclerView (com.rmondjone, not served): a vertical list that loads more at its end,
 * on a plain ListView. When its last row comes into view and loading more is on, its footer shows
 * "正在加载..." and the LoadingListener is asked for more; loadMoreComplete() ends that, setNoMore(true)
 * says there is no more. Pull-down refresh is not offered (the app switches it off).
 */
package com.rmondjone.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

public class XRecyclerView extends ListView {

    /** Asked for more rows when the end of the list shows. */
    public interface LoadingListener {
        void onLoadMore();
    }

    private final TextView footer;
    private LoadingListener listener;
    private boolean loadingMoreEnabled = true;
    private boolean loading;
    private boolean noMore;

    public XRecyclerView(Context context) {
        super(context);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(padding, padding, padding, padding);
        addFooterView(footer, null, false);
        showFooter();
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (total > getFooterViewsCount() && first + visible >= total) {
                    loadMore();
                }
            }
        });
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    /** Only off is offered: this list has no pull-down refresh. */
    public void setPullRefreshEnabled(boolean enabled) {
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        showFooter();
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loading = false;
        showFooter();
    }

    public void loadMoreComplete() {
        loading = false;
        showFooter();
    }

    private void loadMore() {
        if (listener == null || !loadingMoreEnabled || loading || noMore) {
            return;
        }
        loading = true;
        showFooter();
        // 不在布局过程中改列表
        post(new Runnable() {
            @Override
            public void run() {
                listener.onLoadMore();
            }
        });
    }

    private void showFooter() {
        footer.setVisibility(loadingMoreEnabled ? VISIBLE : GONE);
        footer.setText(noMore ? "没有更多了" : loading ? "正在加载..." : "上拉加载更多");
    }
}
