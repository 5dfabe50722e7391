/*
 * Stand-in for LockTableView (com.rmondjone, not served): a table whose first row and first column
 * stay put while the rest scrolls, from plain views. The first row sits above an XRecyclerView (a
 * ListView) of the other rows; in each row the cells after the first are in a HorizontalScrollView,
 * and every row's scroll view follows the one the user moves. Column widths fit the widest text
 * (up to the maximum, unless set); rows fit their text between the minimum and maximum heights.
 */
package com.rmondjone.locktableview;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rmondjone.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LockTableView {

    public interface OnTableViewListener {
        void onTableViewScrollChange(int x, int y);
    }

    public interface OnTableViewRangeListener {
        void onLeft(HorizontalScrollView view);

        void onRight(HorizontalScrollView view);
    }

    /** The table's rows (head first) are handed on, to be added to and given back with setTableDatas. */
    public interface OnLoadingListener {
        void onRefresh(XRecyclerView mXRecyclerView, ArrayList<ArrayList<String>> mTableDatas);

        void onLoadMore(XRecyclerView mXRecyclerView, ArrayList<ArrayList<String>> mTableDatas);
    }

    private final Context context;
    private final LinearLayout contentView;
    private ArrayList<ArrayList<String>> tableDatas;
    private boolean lockFirstColumn = true;
    private boolean lockFirstRow = true;
    private int maxColumnWidth = 100;
    private final Map<Integer, Integer> fixedWidths = new HashMap<>();
    private int minRowHeight = 20;
    private int maxRowHeight = 60;
    private int textSize = 16;
    private int cellPadding = 2;
    private int headBackground = android.R.color.darker_gray;
    private int headTextColor = android.R.color.black;
    private int contentTextColor = android.R.color.black;
    private int itemSelector = android.R.color.darker_gray;
    private String nullableString = "N/A";
    private OnTableViewListener tableViewListener;
    private OnTableViewRangeListener rangeListener;
    private OnLoadingListener loadingListener;

    private final ArrayList<Integer> columnMaxWidths = new ArrayList<>();
    private final ArrayList<Integer> rowMaxHeights = new ArrayList<>();
    private final ArrayList<HorizontalScrollView> scrollViews = new ArrayList<>();
    private LinearLayout lockHeadView;
    private LinearLayout unLockHeadView;
    private XRecyclerView tableScrollView;
    private RowAdapter adapter;
    private int scrollX;

    public LockTableView(Context context, LinearLayout contentView, ArrayList<ArrayList<String>> tableDatas) {
        this.context = context;
        this.contentView = contentView;
        this.tableDatas = tableDatas;
    }

    public LockTableView setLockFristColumn(boolean lock) {
        lockFirstColumn = lock;
        return this;
    }

    public LockTableView setLockFristRow(boolean lock) {
        lockFirstRow = lock;
        return this;
    }

    /** dp */
    public LockTableView setMaxColumnWidth(int width) {
        maxColumnWidth = width;
        return this;
    }

    /** dp, for one column; wins over the text's width */
    public LockTableView setColumnWidth(int column, int width) {
        fixedWidths.put(column, width);
        return this;
    }

    public LockTableView setMinRowHeight(int height) {
        minRowHeight = height;
        return this;
    }

    public LockTableView setMaxRowHeight(int height) {
        maxRowHeight = height;
        return this;
    }

    /** sp */
    public LockTableView setTextViewSize(int size) {
        textSize = size;
        return this;
    }

    /** a colour resource */
    public LockTableView setFristRowBackGroudColor(int color) {
        headBackground = color;
        return this;
    }

    public LockTableView setTableHeadTextColor(int color) {
        headTextColor = color;
        return this;
    }

    public LockTableView setTableContentTextColor(int color) {
        contentTextColor = color;
        return this;
    }

    /** dp */
    public LockTableView setCellPadding(int padding) {
        cellPadding = padding;
        return this;
    }

    /** shown in a cell whose value is null or empty */
    public LockTableView setNullableString(String text) {
        nullableString = text;
        return this;
    }

    public LockTableView setTableViewListener(OnTableViewListener listener) {
        tableViewListener = listener;
        return this;
    }

    public LockTableView setTableViewRangeListener(OnTableViewRangeListener listener) {
        rangeListener = listener;
        return this;
    }

    public LockTableView setOnLoadingListener(OnLoadingListener listener) {
        loadingListener = listener;
        return this;
    }

    /** the colour (resource) of a tapped row */
    public LockTableView setOnItemSeletor(int color) {
        itemSelector = color;
        return this;
    }

    /** Builds the table into the content view, replacing what it held. */
    public LockTableView show() {
        contentView.removeAllViews();
        scrollViews.clear();
        measure();
        if (lockFirstRow) {
            lockHeadView = new LinearLayout(context);
            unLockHeadView = new LinearLayout(context);
            contentView.addView(row(lockHeadView, unLockHeadView, 0));
        }
        tableScrollView = new XRecyclerView(context);
        tableScrollView.setSelector(new ColorDrawable(color(itemSelector)));
        tableScrollView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                if (loadingListener != null) {
                    loadingListener.onLoadMore(tableScrollView, tableDatas);
                }
            }
        });
        adapter = new RowAdapter();
        tableScrollView.setAdapter(adapter);
        contentView.addView(tableScrollView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    /** New rows (head first): widths are measured again and the list shows them. */
    public void setTableDatas(ArrayList<ArrayList<String>> datas) {
        tableDatas = datas;
        measure();
        if (lockFirstRow) {
            bind(lockHeadView, unLockHeadView, 0);
        }
        adapter.notifyDataSetChanged();
    }

    public XRecyclerView getTableScrollView() {
        return tableScrollView;
    }

    /** dp */
    public ArrayList<Integer> getColumnMaxWidths() {
        return columnMaxWidths;
    }

    /** dp */
    public ArrayList<Integer> getRowMaxHeights() {
        return rowMaxHeights;
    }

    public ArrayList<HorizontalScrollView> getScrollViews() {
        return scrollViews;
    }

    public LinearLayout getLockHeadView() {
        return lockHeadView;
    }

    public LinearLayout getUnLockHeadView() {
        return unLockHeadView;
    }

    private class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return lockFirstRow ? tableDatas.size() - 1 : tableDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return tableDatas.get(lockFirstRow ? position + 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int index = lockFirstRow ? position + 1 : position;
            if (convertView == null) {
                convertView = row(new LinearLayout(context), new LinearLayout(context), index);
            } else {
                LinearLayout[] parts = (LinearLayout[]) convertView.getTag();
                bind(parts[0], parts[1], index);
            }
            return convertView;
        }
    }

    /** A row: its locked cells, then the others in a scroll view that moves with every row's. */
    private View row(LinearLayout locked, LinearLayout scrolled, int index) {
        LinearLayout row = new LinearLayout(context);
        row.setBackgroundColor(0xFFBDBDBD);
        HorizontalScrollView scroll = new HorizontalScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                scrolled(this, l, t);
            }

            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {
                super.onLayout(changed, l, t, r, b);
                scrollTo(scrollX, 0);
            }
        };
        scroll.setHorizontalScrollBarEnabled(false);
        scroll.addView(scrolled);
        scrollViews.add(scroll);
        row.addView(locked);
        row.addView(scroll);
        row.setTag(new LinearLayout[]{locked, scrolled});
        bind(locked, scrolled, index);
        return row;
    }

    private void bind(LinearLayout locked, LinearLayout scrolled, int index) {
        ArrayList<String> values = tableDatas.get(index);
        int lockedCells = lockFirstColumn ? 1 : 0;
        fill(locked, values, 0, lockedCells, index);
        fill(scrolled, values, lockedCells, values.size(), index);
    }

    private void fill(LinearLayout group, ArrayList<String> values, int from, int to, int index) {
        while (group.getChildCount() > to - from) {
            group.removeViewAt(group.getChildCount() - 1);
        }
        for (int column = from; column < to; column++) {
            TextView cell;
            if (column - from < group.getChildCount()) {
                cell = (TextView) group.getChildAt(column - from);
            } else {
                cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                int padding = px(cellPadding);
                cell.setPadding(padding, padding, padding, padding);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                group.addView(cell);
            }
            boolean head = index == 0;
            cell.setBackgroundColor(head ? color(headBackground) : 0xFFFFFFFF);
            cell.setTextColor(color(head ? headTextColor : contentTextColor));
            String value = values.get(column);
            cell.setText(value == null || value.isEmpty() ? nullableString : value);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(px(columnMaxWidths.get(column)),
                    px(rowMaxHeights.get(index)));
            params.setMargins(0, 0, 1, 1);
            cell.setLayoutParams(params);
        }
    }

    /** Column widths and row heights (dp) from the texts. */
    private void measure() {
        Paint paint = new Paint();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                context.getResources().getDisplayMetrics()));
        float density = context.getResources().getDisplayMetrics().density;
        int lineHeight = (int) Math.ceil((paint.descent() - paint.ascent()) / density);
        columnMaxWidths.clear();
        rowMaxHeights.clear();
        for (ArrayList<String> row : tableDatas) {
            int lines = 1;
            for (int column = 0; column < row.size(); column++) {
                String text = row.get(column) == null || row.get(column).isEmpty() ? nullableString : row.get(column);
                int width = (int) Math.ceil(paint.measureText(text) / density) + 2 * cellPadding;
                if (fixedWidths.containsKey(column)) {
                    width = fixedWidths.get(column);
                } else {
                    width = Math.min(width, maxColumnWidth);
                }
                if (column == columnMaxWidths.size()) {
                    columnMaxWidths.add(width);
                } else if (!fixedWidths.containsKey(column)) {
                    columnMaxWidths.set(column, Math.max(columnMaxWidths.get(column), width));
                }
                int room = Math.max(1, width - 2 * cellPadding);
                lines = Math.max(lines, ((int) Math.ceil(paint.measureText(text) / density) + room - 1) / room);
            }
            rowMaxHeights.add(Math.max(minRowHeight, Math.min(maxRowHeight, lines * lineHeight + 2 * cellPadding)));
        }
    }

    private void scrolled(HorizontalScrollView moved, int x, int y) {
        if (x == scrollX) {
            return;
        }
        scrollX = x;
        for (HorizontalScrollView other : scrollViews) {
            if (other != moved) {
                other.scrollTo(x, 0);
            }
        }
        if (tableViewListener != null) {
            tableViewListener.onTableViewScrollChange(x, y);
        }
        if (rangeListener != null && x == 0) {
            rangeListener.onLeft(moved);
        } else if (rangeListener != null && x + moved.getWidth() >= moved.getChildAt(0).getWidth()) {
            rangeListener.onRight(moved);
        }
    }

    private int color(int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    private int px(int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
