/*
 * Drives a verification-code button with CountDownTimer. Each tick disables the button and shows
 * the whole seconds left; onFinish restores the label captured at construction and re-enables the
 * button.
 */
package com.qx.edu.online.common.util.timecount;

import android.os.CountDownTimer;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 验证码倒计时
 * <p>While counting, the button is disabled and the label shows the seconds left ("59s");
 * at the end both return to how they were.
 */
public class TimeCount extends CountDownTimer {

    private final RelativeLayout mButton;
    private final TextView mTextView;
    private final CharSequence mOriginalText;

    public TimeCount(RelativeLayout button, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mButton = button;
        mTextView = textView;
        // Captured once: a label changed after construction is overwritten by this value at the
        // end.
        mOriginalText = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setEnabled(false);
        mButton.setClickable(false);
        // Rounds up, so 58500 ms left shows "59s" and "0s" never appears while time remains.
        mTextView.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mTextView.setText(mOriginalText);
        mButton.setEnabled(true);
        mButton.setClickable(true);
    }
}
