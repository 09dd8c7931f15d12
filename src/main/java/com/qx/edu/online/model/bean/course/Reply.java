/*
 * Plain holder for one answer: its id, the answering teacher's name and the text.
 */
package com.qx.edu.online.model.bean.course;

/**
 * A teacher's answer to a Comment.
 */
public class Reply {

    /**
     * Primitive, so a missing id reads as 0.
     */
    private int id;
    private String teacherName;
    private String content;

    public Reply() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
