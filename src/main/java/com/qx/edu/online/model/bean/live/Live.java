/*
 * Mutable holder for one lesson: display text, teacher and student info, times, kind and playback
 * URLs. Getters and setters pass values through unchanged, and no method links the text times to
 * the Date fields.
 */
package com.qx.edu.online.model.bean.live;

import java.util.Date;
import java.util.List;

/**
 * A lesson: video (type 1), live (type 2) or replay (type 3). beginTimeStr/endTimeStr are the
 * server's "yyyy年MM月dd日 HH:mm" texts; beginTime/endTime are the same instants as dates.
 */
public class Live {

    private int id;
    private String title;
    private String cover;
    private String teacherIcon;
    private String teacherName;
    /** Avatar URLs of some of the students. */
    private List<String> studentsIcon;
    /**
     * Stored separately from studentsIcon, so it can exceed that list's size.
     */
    private int studentsNum;
    /**
     * Kept as text; this class never parses it into beginTime.
     */
    private String beginTimeStr;
    private String endTimeStr;
    /**
     * getBeginTime and getEndTime return the stored Date objects themselves, so mutating a
     * returned Date changes this lesson.
     */
    private Date beginTime;
    private Date endTime;
    /**
     * Primitive, so 0 when absent, which matches none of the three kinds.
     */
    private int type;
    private int subjectId;
    private int courseId;
    private String packageName;
    /**
     * Separate display text; nothing here derives it from the begin or end time.
     */
    private String timeStr;
    private String desc;
    /**
     * pullUrl and secondPullUrl are two independent stream URLs, and nothing in this class chooses
     * between them.
     */
    private String pullUrl;
    private String secondPullUrl;
    /**
     * Null unless the reply sends it; stream lessons may carry only the pull URLs.
     */
    private String videoUrl;

    public Live() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTeacherIcon() {
        return teacherIcon;
    }

    public void setTeacherIcon(String teacherIcon) {
        this.teacherIcon = teacherIcon;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public List<String> getStudentsIcon() {
        return studentsIcon;
    }

    public void setStudentsIcon(List<String> studentsIcon) {
        this.studentsIcon = studentsIcon;
    }

    public int getStudentsNum() {
        return studentsNum;
    }

    public void setStudentsNum(int studentsNum) {
        this.studentsNum = studentsNum;
    }

    public String getBeginTimeStr() {
        return beginTimeStr;
    }

    public void setBeginTimeStr(String beginTimeStr) {
        this.beginTimeStr = beginTimeStr;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public Date getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Date beginTime) {
        this.beginTime = beginTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPullUrl() {
        return pullUrl;
    }

    public void setPullUrl(String pullUrl) {
        this.pullUrl = pullUrl;
    }

    public String getSecondPullUrl() {
        return secondPullUrl;
    }

    public void setSecondPullUrl(String secondPullUrl) {
        this.secondPullUrl = secondPullUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
