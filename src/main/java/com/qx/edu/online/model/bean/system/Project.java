/*
 * Has no fields, so an instance carries no data beyond its type.
 */
package com.qx.edu.online.model.bean.system;

/**
 * A project from project/list and project/info. Only used as a reply type; no member is read.
 */
public class Project {

    public Project() {
    }
}
