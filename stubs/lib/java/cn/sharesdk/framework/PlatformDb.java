// Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework, not served here): the signed-in account of a platform, empty until an account is handed over.
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {

    private final HashMap<String, String> mValues = new HashMap<>();

    public String get(String key) {
        return mValues.get(key);
    }

    void put(String key, String value) {
        mValues.put(key, value);
    }

    public String getToken() {
        return get("token");
    }

    public String getUserGender() {
        return get("gender");
    }

    public String getUserId() {
        return get("userID");
    }

    public String getUserName() {
        return get("nickname");
    }

    public String getUserIcon() {
        return get("icon");
    }

    void removeAccount() {
        mValues.clear();
    }

    @Override
    public String toString() {
        return mValues.toString();
    }
}
