/*
 * Mutable holder for account data from several replies, including the login token and the TIM
 * credentials. Getters and setters pass values through unchanged. toString lists every field,
 * credentials included.
 */
package com.qx.edu.online.model.bean.user;

/**
 * The account in login, register, user/page and scheduleInfo replies, and the TIM signature
 * from user/getTIMSig. BaseSubscribe reads token from every success body through this class.
 */
public class User {

    /**
     * Null in replies that do not send it; nothing here merges it with a stored token.
     */
    private String token;
    private int id;
    private String unionId;
    private String qq;
    private String icon;
    private String nickName;
    private String mobile;
    /** Study time. */
    private int all;
    /**
     * Primitive, so 0 when absent.
     */
    private int courseNum;
    /** TIM user id. */
    private String userId;
    /**
     * Paired with userId for TIM sign-in; both are null outside the user/getTIMSig reply.
     */
    private String userSig;
    /** 2 when a WeChat account still has to bind a mobile. */
    private int state;

    public User() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    /**
     * The accessors use "QQ" in capitals while the field is qq; keep this in mind when mapping by
     * accessor name.
     */
    public String getQQ() {
        return qq;
    }

    public void setQQ(String qq) {
        this.qq = qq;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public int getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(int courseNum) {
        this.courseNum = courseNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // Prints token and userSig in full, so any logged User carries both.
        return "User{token='" + token + '\''
                + ", id=" + id
                + ", unionId='" + unionId + '\''
                + ", qq='" + qq + '\''
                + ", icon='" + icon + '\''
                + ", nickName='" + nickName + '\''
                + ", mobile='" + mobile + '\''
                + ", all=" + all
                + ", courseNum=" + courseNum
                + ", userId='" + userId + '\''
                + ", userSig='" + userSig + '\''
                + ", state=" + state
                + '}';
    }
}
