/*
 * Four stateless constants, told apart only by identity and declaration order.
 */
package com.qx.edu.online.common.util.retrofit.logging;

public enum Level {
    NONE,
    BASIC,
    HEADERS,
    BODY,
}
