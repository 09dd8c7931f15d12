// Stand-in for ShareSDK's Platform (cn.sharesdk.framework, not served here): a sign-in platform that reports onCancel unless a test's own call has handed it an account (see Wechat.setTestAccount).
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final PlatformDb mDb = new PlatformDb();
    private PlatformActionListener mListener;

    public abstract String getName();

    /** The account waiting to be signed in, handed over once; null when there is none. */
    protected abstract HashMap<String, String> takeAccount();

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /**
     * The body is empty in this stub, so the flag has no effect; in ShareSDK, passing true turns
     * off sign-in through the installed client app.
     */
    public void SSOSetting(boolean disable) {
    }

    /** Signs in and fetches the profile; the answer comes to the listener on the main thread. */
    public void showUser(String account) {
        PlatformActionListener listener = mListener;
        HashMap<String, String> values = takeAccount();
        mHandler.post(() -> {
            if (listener == null) return;
            if (values == null) {
                listener.onCancel(this, ACTION_USER_INFOR);
                return;
            }
            mDb.removeAccount();
            for (String key : values.keySet()) mDb.put(key, values.get(key));
            listener.onComplete(this, ACTION_USER_INFOR, new HashMap<>(values));
        });
    }

    public PlatformDb getDb() {
        return mDb;
    }

    public void removeAccount(boolean removeCookie) {
        mDb.removeAccount();
    }

    @Override
    public String toString() {
        return getName();
    }
}
