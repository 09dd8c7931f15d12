/*
 * Mutable holder for one chapter and its lessons, with plain getters and setters only.
 */
package com.qx.edu.online.model.bean.course;

import com.qx.edu.online.model.bean.live.Live;

import java.util.List;

/**
 * A subject (chapter) of a course or package, from courseSubject/info and Course.relCourseSubjectList.
 * liveList holds its lessons; callers may replace it with a filtered copy.
 */
public class Subject {

    /**
     * Kept separately from subjectId; this class never syncs the two.
     */
    private int id;
    private String title;
    private String subjectTitle;
    private int subjectId;
    private int studentsNum;
    /**
     * Null when the reply has no lessons; check before iterating.
     */
    private List<Live> liveList;

    public Subject() {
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

    public String getSubjectTitle() {
        return subjectTitle;
    }

    public void setSubjectTitle(String subjectTitle) {
        this.subjectTitle = subjectTitle;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getStudentsNum() {
        return studentsNum;
    }

    public void setStudentsNum(int studentsNum) {
        this.studentsNum = studentsNum;
    }

    public List<Live> getLiveList() {
        return liveList;
    }

    /**
     * Replaces only the reference, so filtering into a new list leaves the old list and any other
     * holders of it untouched.
     */
    public void setLiveList(List<Live> liveList) {
        this.liveList = liveList;
    }
}
