/*
 * Mutable data holder for a package row. Prices, progress and files come straight from the reply,
 * and flag is local state. No method validates or converts a field.
 */
package com.qx.edu.online.model.bean.course;

import com.qx.edu.online.model.bean.system.File;

import java.math.BigDecimal;
import java.util.List;

/**
 * A package (also used for course rows of course/findList and course/own/list). flag is not sent
 * by the server: BuyPresenter sets it to 1 on the packages related to a single-course purchase.
 */
public class Package {

    private int id;
    private String title;
    private String cover;
    private int studentsNum;
    /** Null when the server sends no price; a zero price is shown as free. */
    private BigDecimal moneyPrice;
    /** Title of the course last studied in an owned package. */
    private String courseTitle;
    /**
     * Kept as the server's text; nothing here parses it into a number.
     */
    private String watchedPercent;
    /**
     * Plain-text description, stored apart from the HTML in content.
     */
    private String desc;
    /** HTML description. */
    private String content;
    /**
     * Null when the reply has no file list; check before iterating.
     */
    private List<File> fileList;
    /**
     * Primitive, so 0 unless set locally; only setFlag changes it.
     */
    private int flag;

    public Package() {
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

    public int getStudentsNum() {
        return studentsNum;
    }

    public void setStudentsNum(int studentsNum) {
        this.studentsNum = studentsNum;
    }

    public BigDecimal getMoneyPrice() {
        return moneyPrice;
    }

    public void setMoneyPrice(BigDecimal moneyPrice) {
        this.moneyPrice = moneyPrice;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getWatchedPercent() {
        return watchedPercent;
    }

    public void setWatchedPercent(String watchedPercent) {
        this.watchedPercent = watchedPercent;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<File> getFileList() {
        return fileList;
    }

    public void setFileList(List<File> fileList) {
        this.fileList = fileList;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * Overwrites any earlier value; nothing resets it to 0 afterwards.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }
}
