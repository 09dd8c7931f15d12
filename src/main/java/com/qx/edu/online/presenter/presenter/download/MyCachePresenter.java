/*
 * Lists the locally cached course videos, plays those whose file is present and keeps each row's
 * progress in step with download events. The constructor registers with EventBus, and destroy must
 * be called to unregister. initUI builds the list with click and long-click handlers, then
 * initData reloads every row from DBHelper.queryAllVideo. update receives DownloadInfo events on
 * the main thread and sets the matching row's progress: a percentage while downloading, 100 when
 * finished and -1 on error or cancel. A missing file offers to fetch the lesson again and restart
 * its download, and a long press deletes both the file and the row.
 */
package com.qx.edu.online.presenter.presenter.download;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.qx.edu.online.common.api.response.Response;
import com.qx.edu.online.common.config.BaseConfig;
import com.qx.edu.online.common.greendao.DBHelper;
import com.qx.edu.online.common.greendao.cache.CourseCache;
import com.qx.edu.online.common.util.convert.BeanUtil;
import com.qx.edu.online.common.util.density.DensityUtils;
import com.qx.edu.online.common.util.dialog.DialogUtils;
import com.qx.edu.online.common.util.download.DownloadInfo;
import com.qx.edu.online.common.util.file.FileUtils;
import com.qx.edu.online.common.util.log.LogUtils;
import com.qx.edu.online.common.util.string.StringUtil;
import com.qx.edu.online.common.util.toast.ToastUtils;
import com.qx.edu.online.common.widget.decoration.SpaceItemDecoration;
import com.qx.edu.online.model.bean.live.Live;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.model.subscribe.BaseSubscribe;
import com.qx.edu.online.presenter.adapter.download.MyCacheAdapter;
import com.qx.edu.online.presenter.ipresenter.download.IMyCachePresenter;
import com.qx.edu.online.presenter.iview.download.IMyCacheView;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCachePresenter implements IMyCachePresenter {

    IMyCacheView mView;
    private UserInteractor mInteractor;

    private static final String TAG = "MyCachePresenter";

    private MyCacheAdapter mAdapter;

    public MyCachePresenter(IMyCacheView view, UserInteractor interactor) {
        mView = view;
        mInteractor = interactor;
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    /**
     * Must be called when the view goes away, because EventBus keeps a reference to a registered
     * subscriber until it is unregistered.
     */
    public void destroy() {
        //反注册EventBus
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(DownloadInfo downloadInfo) {
        // Events that arrive before initUI has created the adapter, or while it has no list, are
        // ignored.
        if (mAdapter == null || mAdapter.getList() == null) {
            return;
        }
        for (CourseCache courseCache : mAdapter.getList()) {
            // Only the first row whose course id matches the event is updated, since every status
            // branch returns.
            if (courseCache.getCourseId() == downloadInfo.getId()) {
                if ("download".equals(downloadInfo.getDownloadStatus())) {
                    // The percentage is worked out in long arithmetic and clamped to 0–100; for
                    // example, progress 512 of total 2048 gives 25.
                    int i = (int) (downloadInfo.getProgress() * 100L / downloadInfo.getTotal());
                    int progress = Math.min(i, 100);
                    progress = Math.max(progress, 0);
                    // The list is redrawn only when the whole-percent value changes, so repeated
                    // events at the same percentage cause no refresh.
                    if (progress != courseCache.getProgress()) {
                        courseCache.setProgress(progress);
                        mAdapter.notifyDataSetChanged();
                    }
                    return;
                } else if ("over".equals(downloadInfo.getDownloadStatus())) {
                    courseCache.setProgress(100);
                    mAdapter.notifyDataSetChanged();
                    return;
                } else if ("error".equals(downloadInfo.getDownloadStatus())) {
                    // Error and cancel both mark the row with -1.
                    courseCache.setProgress(-1);
                    mAdapter.notifyDataSetChanged();
                    return;
                } else if ("cancel".equals(downloadInfo.getDownloadStatus())) {
                    courseCache.setProgress(-1);
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Override
    public void initUI() {
        mAdapter = new MyCacheAdapter(mView, mInteractor);
        mView.getRecyclerView().setAdapter(mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mView.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mView.getRecyclerView().setLayoutManager(layoutManager);
        SpaceItemDecoration decoration = new SpaceItemDecoration(DensityUtils.dp2px(mView.getActivity(), 13));
        mView.getRecyclerView().addItemDecoration(decoration);
        mAdapter.setOnItemClickListener((view, i) -> {
            CourseCache item = mAdapter.getItem(i);
            LogUtils.d(TAG, "filePath " + item.getPath());
            // A row plays only when its path is non-empty and the file exists; otherwise the user
            // is asked whether to download it again.
            if (!StringUtil.isNullString(item.getPath()) && new File(item.getPath()).exists()) {
                mView.toPlayerActivity(item.getTitle(), item.getPath());
            } else {
                DialogUtils.showConfirmDialog(
                        mView.getActivity(),
                        "文件不存在",
                        "需要重新下载吗?",
                        result -> {
                            if (!result) {
                                return;
                            }
                            mView.showLoading();
                            // Lesson info is fetched with the cached row's course id, cast from
                            // long to int, and its package id.
                            mInteractor.getLiveInfo((int) item.getCourseId(), item.getPackageId(), new BaseSubscribe<Response<Live>>() {
                                @Override
                                public void onSuccess(Response<Live> response) {

                                    int recode = response.getRecode();
                                    String message = response.getMsg();
                                    if (!response.isSuccess()) {
                                        onError(null);
                                        BaseConfig.retCodeVerify(mView.getActivity(), recode, message);
                                        return;
                                    }

                                    Map map = (Map) response.getData();
                                    Live live = BeanUtil.getInstance().map2Bean((Map) map.get("info"), Live.class);

                                    // An empty URL shows a toast and goes through onError(null),
                                    // which hides the loading view.
                                    if (StringUtil.isNullString(live.getVideoUrl())) {
                                        ToastUtils.showToast("文件错误 无法下载");
                                        onError(null);
                                        return;
                                    }
                                    // Only the download service is started here, and no database
                                    // row is written.
                                    mView.startDownloadService(live.getId(), live.getVideoUrl());
                                    ToastUtils.showToast("开始下载");
                                    mView.hideLoading();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    mView.hideLoading();
                                }
                            });
                        });
            }
        });
        mAdapter.setOnItemLongClickListener((view, i) -> {
            CourseCache item = mAdapter.getItem(i);
            DialogUtils.showConfirmDialog(
                    mView.getActivity(),
                    "删除缓存",
                    "确定要删除吗?",
                    result -> {
                        if (!result) {
                            return;
                        }
                        // The file is deleted only when a path is stored; the row is then removed
                        // and the list reloaded from the database.
                        if (!StringUtil.isNullString(item.getPath())) {
                            FileUtils.deleteFile(item.getPath());
                        }
                        DBHelper.deleteData(item);
                        initData();
                        ToastUtils.showToast("删除成功");
                    });
        });
        initData();
    }

    @Override
    public void initData() {
        // Each call replaces the whole list with whatever queryAllVideo returns, so progress set
        // in memory by update is replaced by the loaded rows.
        mAdapter.clear();
        List<CourseCache> courseCaches = DBHelper.queryAllVideo();
        mAdapter.setData(courseCaches);
    }

}
