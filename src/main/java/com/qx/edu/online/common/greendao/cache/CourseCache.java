package com.qx.edu.online.common.greendao.cache;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Transient;
import org.greenrobot.greendao.annotation.Unique;

/**
 * One downloaded (or downloading) lesson video or document, table "COURSE_CACHE". courseId is the
 * lesson id, or the file id for documents (type 4). state is 1 once the row is written.
 * progress is not stored: the cache screen fills it from the running downloads.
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
     * Download percentage, -1 after a failure. Starts at 0 for every row read from the database.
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
        this.path = path;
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

    public void setPath(String path) {
        this.path = path;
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
