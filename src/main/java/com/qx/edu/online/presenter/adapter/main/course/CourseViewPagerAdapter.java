/*
 * Feeds each course tab's RecyclerView with pages of data from UserInteractor. createAdapter
 * builds a HomePackageAdapter for every tab and picks the click target by tab position: tab 1
 * opens package info, the others open course info. load fetches the tab's current page, 10 rows
 * per request, and appends the rows. On page 1 it clears the list first. On failure it steps the
 * page counter back and stops the refresh and load-more spinners. Tab 1 also shows a radio group
 * whose choice sets nowPackageType, and that value is sent as a filter on later package requests.
 */
package com.qx.edu.online.presenter.adapter.main.course;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.edu.online.common.api.response.Response;
import com.qx.edu.online.common.config.BaseConfig;
import com.qx.edu.online.common.util.convert.BeanUtil;
import com.qx.edu.online.model.bean.course.Course;
import com.qx.edu.online.model.bean.course.Package;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.model.subscribe.BaseSubscribe;
import com.qx.edu.online.presenter.R;
import com.qx.edu.online.presenter.adapter.base.BaseTabAdapter;
import com.qx.edu.online.presenter.adapter.main.home.HomePackageAdapter;
import com.qx.edu.online.presenter.iview.main.course.ICourseView;

import java.util.List;
import java.util.Map;

/**
 * 主页viewpager适配器
 */
public class CourseViewPagerAdapter extends BaseTabAdapter<ICourseView> {
    private static final String TAG = "CourseViewPagerAdapter";

    /**
     * Package filter sent with each tab-1 request. It is null for "all", 1 for rb_refined and 2
     * for rb_strengthen. It is shared by all loads until the user picks another option.
     */
    private Integer nowPackageType = null;

    public CourseViewPagerAdapter(ICourseView mView, UserInteractor mInteractor) {
        super(mView, mInteractor);
        space = 0;
    }

    @Override
    public RecyclerView.Adapter createAdapter(int pos) {
        // Tab 1 lists packages. Any other position falls through to a list whose clicks open
        // course info.
        if (pos == 1) {
            HomePackageAdapter adapter = new HomePackageAdapter(mView.getActivity(), mInteractor);

            adapter.setOnItemClickListener((view, position) -> {
                // The position was captured when the row was bound, so after a clear it can point
                // past the current rows. Such clicks are ignored.
                if (adapter.getItemCount() <= position) {
                    return;
                }
                Package item = adapter.getItem(position);
                mView.toPackageInfoActivity(item.getId());

            });
            return adapter;
        }
        HomePackageAdapter adapter = new HomePackageAdapter(mView.getActivity(), mInteractor);

        adapter.setOnItemClickListener((view, position) -> {
            Package item = adapter.getItem(position);
            mView.toCourseInfoActivity(item.getId());

        });
        return adapter;
    }

    @Override
    public void load(TabLayout tabLayout) {
        // The cast holds because createAdapter returns a HomePackageAdapter for every position.
        HomePackageAdapter adapter = (HomePackageAdapter) tabLayout.getAdapter();
        // Page 1 means a fresh load, so old rows are removed before the request goes out.
        if (tabLayout.getPage() == 1) {
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
        if (tabLayout.getPos() == 1) {
            tabLayout.getRadioGroup().setVisibility(View.VISIBLE);
            // The listener is set again on each load and replaces the previous one. Picking a
            // filter resets the page to 1, shows loading and asks the tab to refresh, which
            // reloads with the new nowPackageType.
            tabLayout.getRadioGroup().setOnCheckedChangeListener((group, checkedId) -> {
                if (checkedId == R.id.rb_all) {//全部
                    nowPackageType = null;
                    tabLayout.setPage(1);
                } else if (checkedId == R.id.rb_refined) { //提优
                    nowPackageType = 1;
                    tabLayout.setPage(1);
                } else if (checkedId == R.id.rb_strengthen) { //强化
                    nowPackageType = 2;
                    tabLayout.setPage(1);
                }
                mView.showLoading();
                tabLayout.onRefresh(tabLayout.getRefreshLayout());
            });

            // Requests the current page of packages, 10 per page, with the chosen filter as the
            // second argument.
            mInteractor.getAllPackageList(
                    null,
                    nowPackageType,
                    tabLayout.getPage(),
                    10,
                    new BaseSubscribe<Response<Package>>() {
                        @Override
                        public void onSuccess(Response<Package> packageResponse) {
                            int recode = packageResponse.getRecode();
                            String msg = packageResponse.getMsg();
                            // onError(null) rolls back the page and stops the spinners.
                            // retCodeVerify then handles the server's return code and message.
                            if (!packageResponse.isSuccess()) {
                                onError(null);
                                BaseConfig.retCodeVerify(mView.getActivity(), recode, msg);
                                return;
                            }
                            // The list is cleared again when the reply arrives, so a page-1
                            // response replaces any rows added while the request was in flight.
                            if (tabLayout.getPage() == 1) {
                                adapter.clear();
                                adapter.notifyDataSetChanged();
                            }
                            // The payload is a map whose "dataList" entry is a list of maps.
                            // BeanUtil converts those maps into Package objects.
                            List dataList = (List) ((Map) packageResponse.getData()).get("dataList");
                            // An empty or missing page marks the end. The refresh layout then
                            // stops offering load-more.
                            if (dataList == null || dataList.size() == 0) {
                                tabLayout.setNoMore(true);
                                tabLayout.getRefreshLayout().setNoMoreData(true);
                            } else {
                                tabLayout.setNoMore(false);
                                List<Package> packageList = BeanUtil.getInstance()
                                        .map2BeanForList(dataList, Package.class);
                                // setData appends, so later pages add to the earlier ones.
                                adapter.setData(packageList);
                            }
                            mView.hideLoading();
                            tabLayout.getRefreshLayout().finishRefresh();
                            tabLayout.getRefreshLayout().finishLoadMore();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Undoes the page advance so that the next load-more retries the same
                            // page. For example, a failed page 3 sets the page back to 2. Page 1
                            // is left as it is.
                            if (tabLayout.getPage() > 1) {
                                tabLayout.setPage(tabLayout.getPage() - 1);
                            }
                            mView.hideLoading();
                            tabLayout.getRefreshLayout().finishRefresh();
                            tabLayout.getRefreshLayout().finishLoadMore();
                        }
                    }
            );
        } else {
            // Non-package tabs fetch the course list, still 10 per page. For page 1 this branch
            // relies on the clear at the top of load and does not clear again on success.
            mInteractor.courseList(null, tabLayout.getPage(),
                    10, new BaseSubscribe<Response<Course>>() {
                        @Override
                        public void onSuccess(Response<Course> courseResponse) {
                            int recode = courseResponse.getRecode();
                            String msg = courseResponse.getMsg();
                            if (!courseResponse.isSuccess()) {
                                onError(null);
                                BaseConfig.retCodeVerify(mView.getActivity(), recode, msg);
                                return;
                            }
                            List dataList = (List) ((Map) courseResponse.getData()).get("dataList");
                            if (dataList == null || dataList.size() == 0) {
                                tabLayout.setNoMore(true);
                                tabLayout.getRefreshLayout().setNoMoreData(true);
                            } else {
                                tabLayout.setNoMore(false);
                                // The course rows are mapped to Package and shown with the same
                                // package adapter. A click then passes that Package's id to
                                // toCourseInfoActivity.
                                List<Package> packageList = BeanUtil.getInstance()
                                        .map2BeanForList(dataList, Package.class);
                                adapter.setData(packageList);
                            }
                            mView.hideLoading();
                            tabLayout.getRefreshLayout().finishRefresh();
                            tabLayout.getRefreshLayout().finishLoadMore();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Same rollback as in the package branch: only pages above 1 step
                            // back.
                            if (tabLayout.getPage() > 1) {
                                tabLayout.setPage(tabLayout.getPage() - 1);
                            }
                            mView.hideLoading();
                            tabLayout.getRefreshLayout().finishRefresh();
                            tabLayout.getRefreshLayout().finishLoadMore();
                        }
                    });
        }

    }
}
