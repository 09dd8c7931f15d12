/*
 * Lists the downloadable documents for the id given to initUI, downloads them through a service,
 * and opens downloaded copies with an external app. initUI stores the id and package name, wires
 * the list so a click calls download, then fetches the files in initData. download decides per
 * file from the local cache database: an existing record either opens the saved file or offers to
 * download again, and a missing record is created before the download service starts. downloadAll
 * runs download for each listed file not already matched in the cache.
 */
package com.qx.edu.online.presenter.presenter.download;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.qx.edu.online.common.api.response.Response;
import com.qx.edu.online.common.config.BaseConfig;
import com.qx.edu.online.common.greendao.DBHelper;
import com.qx.edu.online.common.greendao.cache.CourseCache;
import com.qx.edu.online.common.util.convert.BeanUtil;
import com.qx.edu.online.common.util.density.DensityUtils;
import com.qx.edu.online.common.util.dialog.DialogUtils;
import com.qx.edu.online.common.util.string.StringUtil;
import com.qx.edu.online.common.util.toast.ToastUtils;
import com.qx.edu.online.common.widget.decoration.SpaceItemDecoration;
import com.qx.edu.online.model.bean.system.File;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.model.subscribe.BaseSubscribe;
import com.qx.edu.online.presenter.adapter.download.DocumentDownloadAdapter;
import com.qx.edu.online.presenter.ipresenter.download.IDocumentDownloadPresenter;
import com.qx.edu.online.presenter.iview.download.IDocumentDownloadView;

import java.util.List;
import java.util.Map;

public class DocumentDownloadPresenter implements IDocumentDownloadPresenter {
    private static final String TAG = "DownloadSelectPresenter";

    private IDocumentDownloadView mView;
    private UserInteractor mInteractor;
    private DocumentDownloadAdapter mAdapter;
    /**
     * Both come from initUI: mId selects the file list and, with mPackageName, is stored in each
     * new cache record.
     */
    private String mPackageName;
    private int mId;

    public DocumentDownloadPresenter(IDocumentDownloadView view, UserInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }


    @Override
    public void initUI(int id, String packageName) {
        mId = id;
        mPackageName = packageName;
        mView.getRefreshLayout().setEnableRefresh(false); // 禁止刷新
        mView.getRefreshLayout().setEnableLoadMore(false); // 禁止加载
        mAdapter = new DocumentDownloadAdapter(mView, mInteractor);
        LinearLayoutManager manager = new LinearLayoutManager(mView.getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mView.getRecyclerView().setAdapter(mAdapter);
        mView.getRecyclerView().setLayoutManager(manager);
        // A 9dp gap between rows, converted to pixels for the current density.
        SpaceItemDecoration space = new SpaceItemDecoration(DensityUtils.dp2px(9));
        mView.getRecyclerView().addItemDecoration(space);
        // Clicks resolve the row through the adapter, so they act on whatever list setData last
        // provided.
        mAdapter.setOnItemClickListener((itemView, position) -> {
            File file = mAdapter.getItem(position);
            download(file);
        });
        initData();
    }

    @Override
    public void initData() {
        mView.showLoading();
        mInteractor.getFileList(2, mId, new BaseSubscribe<Response<File>>() {
            @Override
            public void onSuccess(Response<File> response) {
                // The spinner is hidden before the result is checked, so each outcome starts with
                // it cleared.
                mView.hideLoading();
                int recode = response.getRecode();
                String msg = response.getMsg();
                if (!response.isSuccess()) {
                    onError(null);
                    BaseConfig.retCodeVerify(mView.getActivity(), recode, msg);
                    return;
                }
                Map<String, Object> dataMap = (Map<String, Object>) response.getData();
                List<Object> dataList = (List<Object>) dataMap.get("dataList");
                // With no documents there is nothing to show, so the screen closes after a toast.
                if (dataList == null || dataList.size() == 0) {
                    ToastUtils.showToast("暂无可下载的文档");
                    mView.getActivity().finish();
                    return;
                }
                List<File> fileList = BeanUtil.getInstance().map2BeanForList(dataList, File.class);
                for (File file : fileList) {
                    // Each id is shifted by 1000000 before it reaches the adapter, e.g. 25 becomes
                    // 1000025; download, its cache lookups and downloadAll all work with the
                    // shifted id.
                    file.setId(file.getId() + 1000000);
                }
                mAdapter.setData(fileList);
            }
        });
    }

    @Override
    public void download(File file) {
        // Cache records are looked up by the file id as a string; when several match, the first is
        // used.
        List<CourseCache> courseCacheList = DBHelper.queryData(file.getId() + "");
        if (courseCacheList.size() > 0) {
            java.io.File f = new java.io.File(courseCacheList.get(0).getPath());
            // A record whose file is gone is not replaced: on confirmation the same id and
            // resource go back to the download service.
            if (!f.exists()) {
                DialogUtils.showConfirmDialog(mView.getActivity(), "文件已失效", "需要重新下载吗?", (b) -> {
                    if (!b) return;
                    try {
                        f.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mView.startDownloadService(file.getId(), file.getResource());
                });
                return;
            }
            // 文件存在，打开该文件
            openOrShareFile(new java.io.File(courseCacheList.get(0).getPath()), Intent.ACTION_VIEW);
            return;
        }
        // A file without a resource cannot be downloaded and gets no cache record.
        if (StringUtil.isNullString(file.getResource())) {
            ToastUtils.showToast("资料错误 无法下载");
            return;
        }
        // The record is written before the service starts, so a second tap finds it and takes the
        // open or re-download path instead of inserting again; notifyDataSetChanged then rebinds
        // every row.
        CourseCache cache = new CourseCache(file.getId(), file.getName(), "", 4,
                mId, mPackageName, "", 1);
        DBHelper.inster(cache);
        mAdapter.notifyDataSetChanged();
        mView.startDownloadService(file.getId(), file.getResource());
    }

    /**
     * 下载全部
     */
    public void downloadAll() {
        // Every cache record stored with the same 4 that download writes is loaded once, before
        // the adapter is scanned.
        List<CourseCache> courseCacheList = DBHelper.queryAll(4);
        boolean isDownload;
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            File file = mAdapter.getItem(i);
            isDownload = true;
            // The file is skipped as soon as one record's getCourseId equals its id; otherwise
            // download handles it and still rechecks the cache by id.
            for (CourseCache c : courseCacheList) {
                try {
                    if (file.getId().intValue() != c.getCourseId()) {
                        continue;
                    }
                } catch (Exception e) {
                    // 比对出错时按已下载处理
                }
                isDownload = false;
                break;
            }
            if (!isDownload) {
                continue;
            }
            download(file);
        }
    }


    /**
     * 用已绑定该类型文件的软件打开，或分享
     */
    private void openOrShareFile(final java.io.File file, String type) {
        try {
            if (file == null || !file.exists()) {
                ToastUtils.showToast("文件不存在");
                return;
            }
            String fileName = file.getName();
            // Takes everything from the last dot on, e.g. "notes.pdf" gives ".pdf" and getMimeType
            // gets "pdf"; a name with no dot makes substring throw and ends in the failure toast.
            String extension = fileName.substring(fileName.lastIndexOf("."));
            if (TextUtils.equals(extension, ".key")) {
                // 苹果文件不支持打开
                ToastUtils.showToast("此文件类型不支持打开");
                return;
            }
            //调用外部应用打开文件参数类
            Intent intent = new Intent();
            //执行动作
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(type);
            //执行的数据类型，扩展名不带点
            String mimeType = getMimeType(extension.substring(1));
            Uri fileUri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //android 7.0以上处理
                fileUri = FileProvider.getUriForFile(mView.getActivity(), "com.qx.edu.online.fileProvider", file);
            } else {
                fileUri = Uri.fromFile(file);
            }
            // The grant flags let the receiving app read and write through the content Uri without
            // its own storage permission.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Only ACTION_VIEW sets the data and launches; for any other action the intent is
            // built but nothing starts.
            if (type.equals(Intent.ACTION_VIEW)) {
                //设置数据类型
                intent.setDataAndType(fileUri, mimeType);
                mView.getActivity().startActivity(intent);
            }
        } catch (Exception e) {
            // Any failure above, including no installed app able to handle the type, ends in this
            // one toast.
            e.printStackTrace();
            ToastUtils.showToast("外部打开文件失败");
        }
    }

    /**
     * 获取数据类型
     */
    public static String getMimeType(String filePost) {
        // Returns null for an extension the platform map does not know, and that null is then
        // passed as the intent type.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(filePost);
    }
}
