package com.beltero.android.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltero.android.interfaces.Pullable;

/**
 * 下拉刷新、上拉加载更多的布局。唯一的子View须实现 Pullable（如 PullableListView），
 * 它在顶部时可下拉、到底部时可上拉；拉过触发距离松手即回调 OnRefreshListener，
 * 调用者做完后调用 refreshFinish / loadmoreFinish 收起头部或尾部。
 */
public class PullToRefreshLayout extends ViewGroup {
    /** 刷新/加载成功 */
    public static final int SUCCEED = 0;
    /** 刷新/加载失败 */
    public static final int FAIL = 1;

    private static final int INIT = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    public interface OnRefreshListener {
        /** 下拉刷新 */
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        /** 上拉加载更多 */
        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private OnRefreshListener mListener;
    private View pullableView;
    private TextView headView;
    private TextView footView;
    private int state = INIT;
    private float lastY;
    /** 下拉、上拉的距离，至多一个大于0 */
    private float pullDownY, pullUpY;
    /** 松手即触发的距离 */
    private final float triggerDistance;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
        headView = tipView(context);
        footView = tipView(context);
    }

    private static TextView tipView(Context context) {
        TextView tv = new TextView(context);
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xFF616161);
        return tv;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        pullableView = getChildAt(0);
        addView(headView);
        addView(footView);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * 刷新结束，result 为 SUCCEED 或 FAIL
     */
    public void refreshFinish(int result) {
        headView.setText(result == SUCCEED ? "刷新成功" : "刷新失败");
        hideLater();
    }

    /**
     * 加载结束，result 为 SUCCEED 或 FAIL
     */
    public void loadmoreFinish(int result) {
        footView.setText(result == SUCCEED ? "加载成功" : "加载失败");
        hideLater();
    }

    private void hideLater() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                state = INIT;
                pullDownY = 0;
                pullUpY = 0;
                requestLayout();
            }
        }, 500);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - lastY) / 2;// 拉动距离为手指移动的一半
                lastY = ev.getY();
                Pullable pullable = (Pullable) pullableView;
                if (state != INIT) {
                    break;
                }
                if (pullUpY == 0 && (pullDownY > 0 || (dy > 0 && pullable.canPullDown()))) {
                    pullDownY = Math.max(0, pullDownY + dy);
                    headView.setText(pullDownY >= triggerDistance ? "释放立即刷新" : "下拉刷新");
                    return pulling(ev);
                }
                if (pullDownY == 0 && (pullUpY > 0 || (dy < 0 && pullable.canPullUp()))) {
                    pullUpY = Math.max(0, pullUpY - dy);
                    footView.setText(pullUpY >= triggerDistance ? "释放立即加载" : "上拉加载更多");
                    return pulling(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state != INIT || (pullDownY == 0 && pullUpY == 0)) {
                    break;
                }
                if (pullDownY >= triggerDistance) {
                    state = REFRESHING;
                    pullDownY = headView.getMeasuredHeight();
                    headView.setText("正在刷新...");
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else if (pullUpY >= triggerDistance) {
                    state = LOADING;
                    pullUpY = footView.getMeasuredHeight();
                    footView.setText("正在加载...");
                    if (mListener != null) {
                        mListener.onLoadMore(this);
                    }
                } else {
                    pullDownY = 0;
                    pullUpY = 0;
                }
                requestLayout();
                return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 拉动中：子View不再处理这次触摸（收到一次取消），布局随拉动距离移动
     */
    private boolean pulling(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
        requestLayout();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        pullableView.measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        int wrap = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        headView.measure(exactWidth, wrap);
        footView.measure(exactWidth, wrap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int offset = (int) (pullDownY - pullUpY);
        headView.layout(0, offset - headView.getMeasuredHeight(), width, offset);
        pullableView.layout(0, offset, width, offset + height);
        footView.layout(0, offset + height, width, offset + height + footView.getMeasuredHeight());
    }
}
