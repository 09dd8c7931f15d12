// Stand-in for Matisse's IncapableCause (com.zhihu.matisse, not served here): why a filter refused a picked item.
package com.zhihu.matisse.internal.entity;

public class IncapableCause {

    private final String mMessage;

    public IncapableCause(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
