/*
 * Lists the packages that belong to a course. getLayoutId names the row layout
 * item_package_of_course, and onBind writes each Package's title into the row's txt_title view.
 */
package com.qx.edu.online.presenter.adapter.main.course;

import android.widget.TextView;

import com.qx.edu.online.model.bean.course.Package;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.R;
import com.qx.edu.online.presenter.adapter.base.BaseAdapter;
import com.qx.edu.online.presenter.iview.course.ICourseInfoView;

/**
 * 课程下套餐列表
 */

public class PackageOfCourseAdapter extends BaseAdapter<ICourseInfoView, Package> {

    public PackageOfCourseAdapter(ICourseInfoView mView, UserInteractor mInteractor) {
        super(mView, mInteractor);
    }

    @Override
    public void onBind(Holder holder, int position, Package item) {
        // The title is the only field bound. The other data on the Package is not shown in this
        // row.
        TextView title = (TextView) holder.getView(R.id.txt_title);

      title.setText(item.getTitle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_package_of_course;
    }
}
