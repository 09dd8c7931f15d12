/*
 * Downloads files in the background. onStartCommand runs on the main thread: it checks the extras,
 * picks the target path and registers it in mRunning. A pool thread then runs download(), which
 * streams the reply into a .tmp file and renames it to the final name. Results come back to the
 * main thread through mHandler, which updates the cache row, posts the final event and removes the
 * target from mRunning; stopIfIdle then stops the service under the latest start id.
 */
package com.qx.edu.online.service.download;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import com.qx.edu.online.common.greendao.DBHelper;
import com.qx.edu.online.common.util.download.DownloadInfo;
import com.qx.edu.online.common.util.log.LogUtils;
import com.qx.edu.online.common.util.retrofit.RetrofitWrapper;
import com.qx.edu.online.common.util.string.StringUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 后台下载服务
 * <p>Started once per file with the extras "id" (cache row id; absent on the generic path),
 * "url" and "savePath" (a folder ending in "/"), and optionally "fileName". The file is saved
 * in that folder as fileName, else as "&lt;id&gt;.&lt;ext&gt;", else under the url's own name,
 * always keeping the original extension; an older file of that name is replaced. Progress goes
 * out as DownloadInfo events ("download", then "over" or "error"), the finished path is written
 * into the cache row (DBHelper.updatePath). Up to three files load at once; a start for a file
 * already loading is ignored. The service stops itself when nothing is left.
 */
public class DownloadService extends Service {

    private static final String TAG = "DownloadService";

    public static final String STATUS_DOWNLOAD = "download";
    public static final String STATUS_OVER = "over";
    public static final String STATUS_ERROR = "error";

    /**
     * Three worker threads cap the number of concurrent downloads; further starts wait in the
     * executor's queue until a thread frees up.
     */
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    // 正在下载的目标文件（只在主线程读写）
    private final Set<String> mRunning = new HashSet<>();
    /**
     * Updated on every start, including rejected and ignored ones, so stopIfIdle always passes the
     * newest id.
     */
    private int mLastStartId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mLastStartId = startId;
        if (intent == null) {
            stopIfIdle();
            return START_NOT_STICKY;
        }
        int id = intent.getIntExtra("id", -1);
        String url = intent.getStringExtra("url");
        String savePath = intent.getStringExtra("savePath");
        if (StringUtil.isNullString(url) || StringUtil.isNullString(savePath)) {
            EventBus.getDefault().post(new DownloadInfo(id, STATUS_ERROR, 0, 0, null));
            stopIfIdle();
            return START_NOT_STICKY;
        }
        File dir = new File(savePath);
        String name = intent.getStringExtra("fileName");
        boolean addExtension = StringUtil.isNullString(name);
        if (addExtension) {
            // 扩展名在拿到响应后补全
            name = id != -1 ? String.valueOf(id) : baseName(url);
        }
        final String target = new File(dir, name).getAbsolutePath();
        // Set.add returns false when the same absolute path is already loading, so the second
        // start is dropped without any event; the first download still reports to all listeners.
        if (!mRunning.add(target)) {
            LogUtils.d(TAG, "already downloading " + target);
            return START_NOT_STICKY;
        }
        mExecutor.execute(() -> download(id, url, dir, target, addExtension));
        return START_NOT_STICKY;
    }

    /**
     * Runs on a pool thread.
     */
    private void download(int id, String url, File dir, String target, boolean addExtension) {
        File file = null;
        File temp = null;
        try {
            Request request = new Request.Builder().url(url).build();
            try (Response response = RetrofitWrapper.getClient().newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                // The extension is added only when no fileName was given: for example target /sd/7
                // with a url ending in a.mp4 becomes /sd/7.mp4.
                file = new File(addExtension ? target + extension(url, body.contentType()) : target);
                if (!dir.exists() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                // Writing to a .tmp sibling means a half-written file never carries the final
                // name; the rename happens only after the whole stream has been read.
                temp = new File(file.getPath() + ".tmp");
                long total = body.contentLength();
                long current = 0;
                int lastPercent = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        current += len;
                        // 总长未知时不发进度，只发结束事件
                        if (total > 0) {
                            // Progress is throttled to one event per whole percent. With total
                            // 200000, the first 8192-byte read gives percent 4, and later reads
                            // post only when that integer changes. These events are posted from
                            // the worker thread, unlike the final ones.
                            int percent = (int) (current * 100 / total);
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                EventBus.getDefault().post(new DownloadInfo(id, STATUS_DOWNLOAD, current, total, file.getPath()));
                            }
                        }
                    }
                }
                // The old file is deleted first because the behaviour of File.renameTo onto an
                // existing file is platform dependent.
                if (file.exists() && !file.delete()) {
                    throw new IOException("cannot replace " + file);
                }
                if (!temp.renameTo(file)) {
                    throw new IOException("cannot rename " + temp);
                }
            }
            final String path = file.getAbsolutePath();
            // Completion is posted to the main thread so that mRunning is only ever touched there,
            // and so the database update runs before listeners see "over".
            mHandler.post(() -> {
                if (id != -1) {
                    DBHelper.updatePath(id, path);
                }
                EventBus.getDefault().post(new DownloadInfo(id, STATUS_OVER, 0, 0, path));
                finished(target);
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "download failed " + url + " : " + e);
            if (temp != null) {
                temp.delete();
            }
            // 未拿到响应时用不带扩展名的目标路径（指定了fileName时就是最终路径）
            final String path = file == null ? target : file.getAbsolutePath();
            mHandler.post(() -> {
                EventBus.getDefault().post(new DownloadInfo(id, STATUS_ERROR, 0, 0, path));
                // target, not the path with its extension, is the key onStartCommand added to
                // mRunning, so it is the one removed here.
                finished(target);
            });
        }
    }

    private void finished(String target) {
        mRunning.remove(target);
        stopIfIdle();
    }

    private void stopIfIdle() {
        // 只有最后一次启动之后才会真正停止
        if (mRunning.isEmpty()) {
            stopSelf(mLastStartId);
        }
    }

    @Override
    public void onDestroy() {
        mExecutor.shutdown();
        super.onDestroy();
    }

    /**
     * The url's last path segment without its extension ("download" when there is none).
     */
    private static String baseName(String url) {
        String segment = Uri.parse(url).getLastPathSegment();
        if (StringUtil.isNullString(segment)) {
            return "download";
        }
        // dot > 0 keeps a leading-dot name such as ".bashrc" whole, while "notes.v2.pdf" becomes
        // "notes.v2".
        int dot = segment.lastIndexOf('.');
        return dot > 0 ? segment.substring(0, dot) : segment;
    }

    /**
     * ".ext" of the url's file name, else the one matching the reply's content type, else "".
     */
    private static String extension(String url, MediaType contentType) {
        String segment = Uri.parse(url).getLastPathSegment();
        if (segment != null) {
            int dot = segment.lastIndexOf('.');
            // A segment with no dot, or with a trailing dot, falls through to the content type;
            // "a.mp4" yields ".mp4", while "a." yields nothing from the url.
            if (dot >= 0 && dot < segment.length() - 1) {
                return segment.substring(dot);
            }
        }
        if (contentType != null) {
            // Rebuilding type/subtype drops parameters such as charset before the lookup.
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType.type() + "/" + contentType.subtype());
            if (ext != null) {
                return "." + ext;
            }
        }
        return "";
    }
}
