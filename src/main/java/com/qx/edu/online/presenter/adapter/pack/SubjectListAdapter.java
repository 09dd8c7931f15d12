/*
 * Backs an expandable list in which each group is a Course and its children are that course's
 * relCourseSubjectList subjects. Data is only ever appended, through addData and setData. Group
 * and child views are recycled, with their view holders kept in the view tags. Clicks on a child
 * are throttled and passed to an optional listener along with the positions and the subject id.
 */
package com.qx.edu.online.presenter.adapter.pack;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.model.bean.course.Course;
import com.qx.edu.online.model.bean.course.Subject;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.R;
import com.qx.edu.online.presenter.adapter.pack.holder.SubjectListChildViewHolder;
import com.qx.edu.online.presenter.adapter.pack.holder.SubjectListGroupViewHolder;
import com.qx.edu.online.presenter.iview.pack.ISubjectListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 科目列表
 */

public class SubjectListAdapter extends BaseExpandableListAdapter {

    /**
     * Created on the first add, and getGroupCount treats null as no groups.
     */
    private List<Course> mList;
    private ISubjectListView mView;
    private UserInteractor mInteractor;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Optional; a child click with no listener set does nothing.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        /**
         * classifyId receives the id of the clicked Subject.
         */
        void onItemClick(int parentPosition, int childPosition, int classifyId);
    }

    public SubjectListAdapter(ISubjectListView view, UserInteractor inteactor) {
        this.mView = view;
        this.mInteractor = inteactor;
    }

    public void addData(Course t) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.add(t);
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces: two existing courses plus a list of three gives five groups.
     * Call clear first to replace the data.
     */
    public void setData(List<Course> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties the list without calling notifyDataSetChanged, so the list view updates on the next
     * addData or setData.
     */
    public void clear() {
        if (mList != null) {
            mList.clear();
        }
    }

    public Course getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getGroupCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A course whose subject list is null has zero children.
        return mList.get(groupPosition).getRelCourseSubjectList() == null ? 0 : mList.get(groupPosition).getRelCourseSubjectList().size();
    }

    @Override
    public Course getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Subject getChild(int groupPosition, int childPosition) {
        // Returns null when the course has no subject list; getChildView handles that case.
        return mList.get(groupPosition).getRelCourseSubjectList() == null ? null : mList.get(groupPosition).getRelCourseSubjectList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are just their positions.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final Course group = getGroup(groupPosition);
        SubjectListGroupViewHolder viewHolder;
        // A new view gets a holder stored in its tag; a recycled view reuses its tag's holder, and
        // both paths are bound again below.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject_list_title, parent, false);
            viewHolder = new SubjectListGroupViewHolder(convertView, mInteractor);
            viewHolder.bindData(group);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SubjectListGroupViewHolder) convertView.getTag();
        }
        viewHolder.bindData(group);
        viewHolder.isExpanded(isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final Subject child = getChild(groupPosition, childPosition);
        SubjectListChildViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject_list_child, parent, false);
            viewHolder = new SubjectListChildViewHolder(convertView, mInteractor);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SubjectListChildViewHolder) convertView.getTag();
        }

        // With no subject, the view is returned without binding or a click handler.
        if (child == null)
            return convertView;

        viewHolder.bindData(child);

        // The click handler is attached again on each bind and captures the positions and subject
        // for this bind. throttleFirst passes the first click and ignores further clicks for 500
        // ms.
        RxView.clicks(convertView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe((view) -> {
                    if(onItemClickListener != null){
                        onItemClickListener.onItemClick(groupPosition, childPosition, child.getId());
                    }
                });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable, and clicks are handled by the view's own subscription
        // instead.
        return false;
    }
}
