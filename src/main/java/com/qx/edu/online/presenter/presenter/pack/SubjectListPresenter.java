/*
 * Drives a pull-to-refresh, load-more expandable list of courses, each with subjects as children,
 * and opens a live list screen when a subject is tapped. initUI stores the id and type, registers
 * this presenter as the refresh and load-more listener, installs the adapter and makes the first
 * load through initData. Type 1 fetches one course and turns load-more off; any other type pages
 * through the package's courses ten at a time. mPage and mNoMore are shared by the gesture
 * handlers and the response callbacks, and every response path ends by hiding loading and
 * finishing both refresh and load-more.
 */
package com.qx.edu.online.presenter.presenter.pack;

import com.qx.edu.online.common.api.response.Response;
import com.qx.edu.online.common.config.BaseConfig;
import com.qx.edu.online.common.util.convert.BeanUtil;
import com.qx.edu.online.model.bean.course.Course;
import com.qx.edu.online.model.bean.course.Subject;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.model.subscribe.BaseSubscribe;
import com.qx.edu.online.presenter.adapter.pack.SubjectListAdapter;
import com.qx.edu.online.presenter.ipresenter.pack.ISubjectListPresenter;
import com.qx.edu.online.presenter.iview.pack.ISubjectListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

public class SubjectListPresenter implements ISubjectListPresenter, OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = "SubjectListPresenter";
    private UserInteractor mInteractor;
    private ISubjectListView mView;

    private SubjectListAdapter mAdapter;

    /**
     * Id sent with every request and handed to the next screen on a tap; mType decides which
     * request initData makes.
     */
    private int mId = 0;
    private int mType = 0;
    /**
     * Page number starting at 1 for the package request; refresh sets it back to 1 and load-more
     * advances it.
     */
    private int mPage = 1;
    /**
     * Set once a page returns fewer than ten courses, so later load-more gestures finish without a
     * request until the next refresh clears it.
     */
    private boolean mNoMore = false;

    public SubjectListPresenter(ISubjectListView view, UserInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    @Override
    public void initUI(int id, int type) {
        mId = id;
        mType = type;
        mView.getRefreshLayout().setOnRefreshListener(this);
        mView.getRefreshLayout().setOnLoadMoreListener(this);
        // The single-course request takes no page number, so only pull-to-refresh stays enabled
        // for type 1.
        if(mType == 1) {
            mView.getRefreshLayout().setEnableLoadMore(false);
        }

        mAdapter = new SubjectListAdapter(mView, mInteractor);
        mView.getExpandableListView().setAdapter(mAdapter);
        mView.showLoading();
        initData();

        // The group supplies the course id and the child supplies the subject id and title, passed
        // on together with mId.
        mAdapter.setOnItemClickListener((groupPosition, childPosition, childId) -> {
            Course course = mAdapter.getGroup(groupPosition);
            Subject subject = mAdapter.getChild(groupPosition, childPosition);
            mView.toLiveListActivity(subject.getId(), subject.getTitle(), mId, course.getId());
        });
    }

    /**
     * Reads mPage at call time, so callers set it first, as onRefresh and onLoadMore do.
     */
    public void initData() {
        if(mType != 1) {
            mInteractor.getOwnPackageInfo(mId, mPage, 10, new BaseSubscribe<Response<com.qx.edu.online.model.bean.course.Package>>() {
                @Override
                public void onSuccess(Response<com.qx.edu.online.model.bean.course.Package> response) {
                    Map<String, Object> data;
                    int recode = response.getRecode();
                    String msg = response.getMsg();
                    if(response.isSuccess()) {
                        data = (Map<String, Object>) response.getData();
                    } else {
                        // Calling onError rolls back the page and finishes the refresh indicators
                        // before BaseConfig handles the return code.
                        onError(null);
                        BaseConfig.retCodeVerify(mView.getActivity(), recode, msg);
                        return;
                    }
                    List<Map<String, Object>> courseList = null;
                    Map<String, Object> info = (Map<String, Object>) data.get("info");
                    if(info != null) {
                        courseList = (List<Map<String, Object>>) info.get("courseList");
                        // Only page 1 clears the adapter, so a refresh replaces the old rows while
                        // later pages keep them.
                        if(1 == mPage){
                            mAdapter.clear();
                        }
                        if(courseList != null && courseList.size() != 0) {
                            List<Course> result = BeanUtil.getInstance().map2BeanForList(courseList, Course.class);
                            mAdapter.setData(result);
                        }
                    }
                    // With a page size of 10, a reply of 7 courses, an empty list or a missing
                    // info all set mNoMore and show the no-more-data state.
                    if(courseList == null || courseList.size() < 10){
                        mNoMore = true;
                        mView.getRefreshLayout().setNoMoreData(true);
                    }
                    mView.hideLoading();
                    mView.getRefreshLayout().finishLoadMore();
                    mView.getRefreshLayout().finishRefresh();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // A failed page is requested again on the next load-more.
                    if(mPage > 1){
                        // For example, a failed page 3 leaves mPage at 2, so the next load-more
                        // asks for 3 again; page 1 is never lowered.
                        mPage--;
                    }
                    mView.hideLoading();
                    mView.getRefreshLayout().finishLoadMore();
                    mView.getRefreshLayout().finishRefresh();
                }
            });
        } else {
            mInteractor.getCourseInfo(mId, new BaseSubscribe<Response<Course>>() {
                @Override
                public void onSuccess(Response<Course> response) {
                    Map<String, Object> data;
                    int recode = response.getRecode();
                    String msg = response.getMsg();
                    if(response.isSuccess()) {
                        data = (Map<String, Object>) response.getData();
                    } else {
                        onError(null);
                        BaseConfig.retCodeVerify(mView.getActivity(), recode, msg);
                        return;
                    }
                    Map<String, Object> course = (Map<String, Object>) data.get("info");
                    // Cleared on every successful reply, so a missing info leaves the list empty.
                    mAdapter.clear();
                    if(course != null) {
                        Course newCourse = BeanUtil.getInstance().map2Bean(course, Course.class);
                        mAdapter.addData(newCourse);
                    }
                    mView.hideLoading();
                    mView.getRefreshLayout().finishLoadMore();
                    mView.getRefreshLayout().finishRefresh();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mView.hideLoading();
                    mView.getRefreshLayout().finishLoadMore();
                    mView.getRefreshLayout().finishRefresh();
                }
            });
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Copies mNoMore onto the layout; when it is set, the gesture is finished at once with no
        // request.
        mView.getRefreshLayout().setNoMoreData(mNoMore);
        if(mNoMore){
            mView.getRefreshLayout().finishLoadMore();
        } else {
            // Advanced before the request; the error callback lowers it again if that page fails.
            mPage++;
            initData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting the page and flag first makes initData fetch page 1, which clears the adapter
        // when it succeeds.
        mPage = 1;
        mNoMore = false;
        mView.getRefreshLayout().setNoMoreData(false);
        initData();
    }
}
