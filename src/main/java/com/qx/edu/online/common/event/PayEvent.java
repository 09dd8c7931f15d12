/*
 * Declares only a private TAG that holds the class's simple name.
 */
package com.qx.edu.online.common.event;

public class PayEvent {
    private static final String TAG = PayEvent.class.getSimpleName();
}
