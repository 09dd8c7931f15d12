package com.qx.edu.online.common.util.download;

/**
 * 下载进度事件, posted on EventBus by DownloadService.
 * <p>downloadStatus is "download" (progress bytes of total, total above 0), "over", "error" or
 * "cancel". id is the id the download was started with (-1 when none was given); path is the
 * file being written.
 */
public class DownloadInfo {

    private final int id;
    private final String downloadStatus;
    private final long progress;
    private final long total;
    private final String path;

    public DownloadInfo(int id, String downloadStatus, long progress, long total, String path) {
        this.id = id;
        this.downloadStatus = downloadStatus;
        this.progress = progress;
        this.total = total;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public String getDownloadStatus() {
        return downloadStatus;
    }

    public long getProgress() {
        return progress;
    }

    public long getTotal() {
        return total;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return "DownloadInfo{id=" + id + ", status=" + downloadStatus + ", " + progress + "/" + total + ", path=" + path + "}";
    }
}
