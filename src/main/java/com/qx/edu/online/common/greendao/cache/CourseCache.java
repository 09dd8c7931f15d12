package com.qx.edu.online.common.greendao.cache;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Transient;
import org.greenrobot.greendao.annotation.Unique;

import java.io.File;

/**
 * One downloaded (or downloading) lesson video or document, table "COURSE_CACHE". courseId is the
 * lesson id, or the file id for documents (type 4). state is 1 once the row is written.
 * progress is not stored: a row starts from its file (DownloadService writes path once the file
 * is complete), and the cache screen updates it from the running downloads.
 */
@Entity
public class CourseCache {

    @Id
    @Unique
    @Property(nameInDb = "_id")
    private long courseId;

    @NotNull
    private String title;

    private String cover;

    private Integer type;

    @NotNull
    private Integer packageId;

    private String packageName;

    private String path;

    private int state;

    /**
     * Download percentage, -1 after a failure. A row starts from its path (setPath), 0 when no file
     * was written yet.
     */
    @Transient
    private int progress;

    @Keep
    public CourseCache(long courseId, @NotNull String title, String cover, Integer type,
            @NotNull Integer packageId, String packageName, String path, int state) {
        this.courseId = courseId;
        this.title = title;
        this.cover = cover;
        this.type = type;
        this.packageId = packageId;
        this.packageName = packageName;
        setPath(path);
        this.state = state;
    }

    @Keep
    public CourseCache() {
    }

    public long getCourseId() {
        return this.courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return this.cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Integer getType() {
        return this.type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getPackageId() {
        return this.packageId;
    }

    public void setPackageId(Integer packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPath() {
        return this.path;
    }

    /**
     * A set path also sets the progress: 100 when its file is there, -1 when the file is gone.
     */
    public void setPath(String path) {
        this.path = path;
        if (path != null && !path.isEmpty()) {
            this.progress = new File(path).exists() ? 100 : -1;
        }
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProgress() {
        return this.progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
