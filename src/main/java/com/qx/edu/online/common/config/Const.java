/*
 * Holds one fixed server base address, with https and a trailing slash.
 */
package com.qx.edu.online.common.config;

public class Const {
    public final static String SERVER_IP = "https://www.school-portal.example/";
}
