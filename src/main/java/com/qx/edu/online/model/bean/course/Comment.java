/*
 * Plain data holder for one live-room question and its answers, filled through the no-argument
 * constructor and setters with no checks.
 */
package com.qx.edu.online.model.bean.course;

import java.util.List;

/**
 * A question asked in a live room (course/commentList). isReply is 2 when replyList holds answers.
 */
public class Comment {

    /**
     * Primitive, so a missing id reads as 0.
     */
    private int id;
    private String nickName;
    private String content;
    /**
     * Primitive, so 0 when the reply omits it; check it against 2 before relying on replyList.
     */
    private int isReply;
    /**
     * Stays null unless setReplyList is called, so readers must check for null before iterating.
     */
    private List<Reply> replyList;

    public Comment() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsReply() {
        return isReply;
    }

    public void setIsReply(int isReply) {
        this.isReply = isReply;
    }

    public List<Reply> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<Reply> replyList) {
        this.replyList = replyList;
    }
}
