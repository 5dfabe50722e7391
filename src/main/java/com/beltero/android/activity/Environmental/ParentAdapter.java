package com.beltero.android.activity.Environmental;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.beltero.android.R;

import java.util.ArrayList;

/**
 * 分类树：一级为 ParentEntity，二级为其 ChildEntity（名称和描述），点二级项回调
 * OnChildTreeViewClickListener(一级位置, 二级位置, 描述行位置)
 */
public class ParentAdapter extends BaseExpandableListAdapter {

    public interface OnChildTreeViewClickListener {
        void onClickPosition(int parentPosition, int groupPosition, int childPosition);
    }

    private Context context;
    private ArrayList<ParentEntity> parents;
    private OnChildTreeViewClickListener listener;

    public ParentAdapter(Context context, ArrayList<ParentEntity> parents) {
        this.context = context;
        this.parents = parents;
    }

    public void setOnChildTreeViewClickListener(OnChildTreeViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return parents.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return parents.get(groupPosition).getChilds().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parents.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return parents.get(groupPosition).getChilds().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_envir_tree, null);
        }
        ParentEntity p = parents.get(groupPosition);
        TextView name = (TextView) convertView.findViewById(R.id.tv_envir_tree_name);
        name.setText(p.getGroupName());
        name.setTextColor(p.getGroupColor());
        convertView.findViewById(R.id.tv_envir_tree_info).setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_envir_tree, null);
        }
        ChildEntity c = parents.get(groupPosition).getChilds().get(childPosition);
        TextView name = (TextView) convertView.findViewById(R.id.tv_envir_tree_name);
        TextView info = (TextView) convertView.findViewById(R.id.tv_envir_tree_info);
        name.setText(c.getGroupName());
        name.setTextColor(c.getGroupColor());
        info.setText(c.getInfo());
        info.setTextColor(c.getInfoColor());
        info.setVisibility(View.VISIBLE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickPosition(groupPosition, childPosition, 0);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
