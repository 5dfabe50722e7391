package com.beltero.android.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.beltero.android.interfaces.Pullable;

/**
 * 可在 PullToRefreshLayout 中下拉刷新、上拉加载的ListView：在顶部时可下拉，到底部时可上拉
 */
public class PullableListView extends ListView implements Pullable {

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canPullDown() {
        return getCount() == 0
                || (getFirstVisiblePosition() == 0 && getChildCount() > 0 && getChildAt(0).getTop() >= 0);
    }

    @Override
    public boolean canPullUp() {
        return getCount() == 0
                || (getLastVisiblePosition() == getCount() - 1 && getChildCount() > 0
                && getChildAt(getChildCount() - 1).getBottom() <= getHeight());
    }
}
