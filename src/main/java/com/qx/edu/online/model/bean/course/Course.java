/*
 * Mutable data holder for a course and, in the continue-watching reply, the last lesson watched.
 * Every field has a plain getter and setter. No method checks, copies or derives a value, so what
 * the reply sent is what callers read.
 */
package com.qx.edu.online.model.bean.course;

import java.math.BigDecimal;
import java.util.List;

/**
 * A course as read from course/info (body.info), relUserCourse/continue (body.dataInfo) and
 * package/own/info (body.info.courseList). The continue fields (liveId .. watchedSecond) are only
 * filled by relUserCourse/continue; liveId stays null when nothing has been watched yet.
 */
public class Course {

    /**
     * Kept separately from courseId; this class never syncs the two.
     */
    private int id;
    private String title;
    /** Shown as "¥" + moneyPrice, so it keeps the scale the server sent. */
    private BigDecimal moneyPrice;
    private String desc;
    private int studentsNum;
    /**
     * Chapters of the course; null when the reply omits them.
     */
    private List<Subject> relCourseSubjectList;
    /** Null (or 0) when there is no lesson to continue. */
    private Integer liveId;
    private String liveCover;
    private String courseName;
    private String liveName;
    /**
     * subjectId, packageId and courseId are primitives, so an absent value reads as 0. Unlike
     * liveId, 0 cannot be told apart from a missing value.
     */
    private int subjectId;
    private int packageId;
    private int courseId;
    /**
     * Primitive, so it reads as 0 when the reply omits it, for example before anything has been
     * watched.
     */
    private int watchedSecond;

    public Course() {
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

    public BigDecimal getMoneyPrice() {
        return moneyPrice;
    }

    public void setMoneyPrice(BigDecimal moneyPrice) {
        this.moneyPrice = moneyPrice;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getStudentsNum() {
        return studentsNum;
    }

    public void setStudentsNum(int studentsNum) {
        this.studentsNum = studentsNum;
    }

    public List<Subject> getRelCourseSubjectList() {
        return relCourseSubjectList;
    }

    public void setRelCourseSubjectList(List<Subject> relCourseSubjectList) {
        this.relCourseSubjectList = relCourseSubjectList;
    }

    public Integer getLiveId() {
        return liveId;
    }

    /**
     * Boxed Integer. Unboxing a null from getLiveId into an int throws, so check for null first.
     */
    public void setLiveId(Integer liveId) {
        this.liveId = liveId;
    }

    public String getLiveCover() {
        return liveCover;
    }

    public void setLiveCover(String liveCover) {
        this.liveCover = liveCover;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getWatchedSecond() {
        return watchedSecond;
    }

    public void setWatchedSecond(int watchedSecond) {
        this.watchedSecond = watchedSecond;
    }
}
