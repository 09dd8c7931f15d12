/*
 * Holds the two version numbers that decide whether an update is forced or offered.
 */
package com.qx.edu.online.model.bean.system;

/**
 * The app versions from version/get: below min the update is forced, below last it is offered.
 */
public class Version {

    /**
     * For example, with min 6 and last 9, an installed version 5 must update, 7 is offered an
     * update and 9 gets neither.
     */
    private int min;
    private int last;

    public Version() {
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getLast() {
        return last;
    }

    public void setLast(int last) {
        this.last = last;
    }
}
