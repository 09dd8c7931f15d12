/*
 * Persists the logged-in user's profile, tokens, WeChat account fields, consent and first-launch
 * flags, and a document save path in one private SharedPreferences file, through a lazily built
 * singleton. Each getter/setter pair maps to one fixed key. Getters read mSharedPreferences
 * directly and return a type-specific default when the key is absent. Setters write through a
 * static Editor and commit at once. getInstance must run before any accessor, because it builds
 * the instance, opens the preferences and refreshes the shared editor, and the constructor fixes a
 * cache directory path at the same time.
 */
package com.qx.edu.online.common.api.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.qx.edu.online.common.application.BaseApplication;

import java.io.File;

/**
 * Key names are instance fields but all state is static, so every caller that goes through
 * getInstance shares the same file, editor and cache path.
 */
public class PreferenceUtils {
    public static final String PREFERENCE_NAME = "saveInfo";
    private static PreferenceUtils mPreferenceUtils;
    /**
     * Assigned only in the constructor and null until the first getInstance call, so any accessor
     * reached before that throws NullPointerException.
     */
    private static SharedPreferences mSharedPreferences;
    /**
     * One editor is shared by all setters and replaced on each getInstance call; because every
     * setter commits right after its put, no staged change is left waiting between calls.
     */
    private static SharedPreferences.Editor editor;
    private static String mCachePath;

    // 是否同意登入协议
    private String SHARED_KEY_SETTING_AGREE = "SHARED_KEY_SETTING_AGREE";
    // 用户token
    private String SHARED_KEY_SETTING_TOKEN = "shared_key_setting_token";
    // 用户ID
    private String SHARED_KEY_SETTING_ID = "shared_key_setting_id";
    // 用户UUID
    private String SHARED_KEY_SETTING_UUID = "shared_key_setting_uuid";
    // 手机号
    private String SHARED_KEY_SETTING_MOBILE = "shared_key_setting_mobile";
    // 用户名
    private String SHARED_KEY_SETTING_NICKNAME = "shared_key_setting_nickname";
    // 用户类型
    private String SHARED_KEY_SETTING_TYPE = "shared_key_setting_type";
    // 用户头像
    private String SHARED_KEY_SETTING_ICON = "shared_key_setting_icon";
    // 用户qq
    private String SHARED_KEY_SETTING_QQ = "shared_key_setting_QQ";
    // TIC Token
    private String SHARED_KEY_SETTING_TIC_TOKEN = "SHARED_KEY_SETTING_TIC_TOKEN";
    //首次使用标志
    private String IS_FIRST_TO_APP = "isFirstToApp";
    //微信唯一凭证
    private String SHARED_KEY_SETTING_WECHAT_UNIONID = "shared_key_setting_wechat_unionid";
    //微信唯一会话
    private String SHARED_KEY_SETTING_WECHAT_TOKEN = "shared_key_setting_wechat_token";
    //微信用户唯一标识
    private String SHARED_KEY_SETTING_WECHAT_OPENID = "shared_key_setting_wechat_openid";
    //微信国家
    private String SHARED_KEY_SETTING_WECHAT_COUNTRY = "shared_key_setting_wechat_country";
    //微信省份
    private String SHARED_KEY_SETTING_WECHAT_PROVINCE = "shared_key_setting_wechat_province";

    //微信城市
    private String SHARED_KEY_SETTING_WECHAT_CITY = "shared_key_setting_wechat_city";
    //微信性别
    private String SHARED_KEY_SETTING_WECHAT_SEX = "shared_key_setting_wechat_sex";
    //微信头像
    private String SHARED_KEY_SETTING_WECHAT_ICON = "shared_key_setting_wechat_icon";
    //微信昵称
    private String SHARED_KEY_SETTING_WECHAT_NICKNAME = "shared_key_setting_wechat_nickname";

    //文件保存路径
    private String SHARED_KEY_SETTING_DOCUMENT_SAVE_PATH = "SHARED_KEY_SETTING_DOCUMENT_SAVE_PATH";


    /**
     * The cache path is fixed once, when the single instance is built. External cache is used when
     * storage is mounted or is built in and not removable, and its directory is available;
     * otherwise internal cache.
     */
    private PreferenceUtils(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app, and the fixed PREFERENCE_NAME
        // makes every construction open the same file.
        mSharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            File externalCacheDir = context.getExternalCacheDir();
            // getExternalCacheDir can still return null when shared storage is unavailable, so the
            // internal cache directory is the fallback here too.
            mCachePath = externalCacheDir != null ? externalCacheDir.getPath() : context.getCacheDir().getPath();
        } else {
            mCachePath = context.getCacheDir().getPath();
        }
    }

    /**
     * Uses the static context that BaseApplication.onCreate assigns, so calling this before the
     * application is created passes null and the constructor fails.
     */
    public static PreferenceUtils getInstance() {
        if (mPreferenceUtils == null) {
            mPreferenceUtils = new PreferenceUtils(BaseApplication.getContext());
        }
        // A fresh editor is taken on every call, even when the instance already exists.
        editor = mSharedPreferences.edit();
        return mPreferenceUtils;
    }

    /**
     * The context is only used if no instance exists yet; later calls ignore it and return the
     * instance built from whichever context came first.
     */
    public static PreferenceUtils getInstance(Context context) {
        if (mPreferenceUtils == null) {
            mPreferenceUtils = new PreferenceUtils(context);
        }
        editor = mSharedPreferences.edit();
        return mPreferenceUtils;
    }

    /**
     * Generic access for keys without a dedicated method; if the key already holds a non-string
     * value, getSettingString throws ClassCastException from SharedPreferences.
     */
    public void setSettingString(String key, String value) {
        // Passing null to putString removes the key, so the matching getter then returns the empty
        // default.
        editor.putString(key, value);
        // commit writes to disk synchronously on the calling thread before returning, so a read
        // right after sees the new value.
        editor.commit();
    }

    public String getSettingString(String key) {
        return mSharedPreferences.getString(key, "");
    }


    public void setTICToken(String value) {
        editor.putString(SHARED_KEY_SETTING_TIC_TOKEN, value);
        editor.commit();
    }

    public String getTICToken() {
        return mSharedPreferences.getString(SHARED_KEY_SETTING_TIC_TOKEN, "");
    }

    public void setAgree(boolean value) {
        editor.putBoolean(SHARED_KEY_SETTING_AGREE, value);
        editor.commit();
    }

    /**
     * False until consent is stored, so a fresh install counts as not agreed.
     */
    public boolean getAgree() {
        return mSharedPreferences.getBoolean(SHARED_KEY_SETTING_AGREE, false);
    }

    public void setSettingToken(String value) {
        editor.putString(SHARED_KEY_SETTING_TOKEN, value);
        editor.commit();
    }

    public String getSettingToken() {
        return mSharedPreferences.getString(SHARED_KEY_SETTING_TOKEN, "");
    }

    public void setSettingId(int value) {
        editor.putInt(SHARED_KEY_SETTING_ID, value);
        editor.commit();
    }

    /**
     * A result of 0 means no id stored, and cannot be told apart from a stored id of 0.
     */
    public int getSettingId() {
        return mSharedPreferences.getInt(SHARED_KEY_SETTING_ID, 0);
    }

    /**
     * Stored as a long, so reading this key with getInt or getString would throw
     * ClassCastException.
     */
    public void setSettingUId(long value) {
        editor.putLong(SHARED_KEY_SETTING_UUID, value);
        editor.commit();
    }

    public long getSettingUId() {
        return mSharedPreferences.getLong(SHARED_KEY_SETTING_UUID, 0L);
    }

    public void setSettingMobile(String value) {
        editor.putString(SHARED_KEY_SETTING_MOBILE, value);
        editor.commit();
    }

    public String getSettingMobile() {
        return mSharedPreferences.getString(SHARED_KEY_SETTING_MOBILE, "");
    }

    public void setSettingUserName(String value) {
        editor.putString(SHARED_KEY_SETTING_NICKNAME, value);
        editor.commit();
    }

    public String getSettingUserName() {
        return mSharedPreferences.getString(SHARED_KEY_SETTING_NICKNAME, "");
    }

    public void setSettingType(int value) {
        editor.putInt(SHARED_KEY_SETTING_TYPE, value);
        editor.commit();
    }

    /**
     * The missing default is -1 rather than 0, so a stored type of 0 stays distinguishable from
     * none.
     */
    public int getSettingType() {
        return mSharedPreferences.getInt(SHARED_KEY_SETTING_TYPE, -1);
    }

    public void setSettingIcon(String value) {
        editor.putString(SHARED_KEY_SETTING_ICON, value);
        editor.commit();
    }

    public String getSettingIcon() {
        return mSharedPreferences.getString(SHARED_KEY_SETTING_ICON, "");
    }

    public void setSettingIsFirst(boolean value) {
        editor.putBoolean(IS_FIRST_TO_APP, value);
        editor.commit();
    }

    /**
     * Defaults to true, so a fresh install or an emptied file reads as first use until false is
     * stored.
     */
    public boolean getSettingIsFirst() {
        return mSharedPreferences.getBoolean(IS_FIRST_TO_APP, true);
    }

    public void setSettingQQ(String value) {
        editor.putString(SHARED_KEY_SETTING_QQ, value);
        editor.commit();
    }

    public String getSettingQQ() {
        return mSharedPreferences.getString(SHARED_KEY_SETTING_QQ, "");
    }

    /**
     * Wipes every key except the first-use flag; for example, after this the token reads "" while
     * a stored false first-use flag stays false.
     */
    public void clear() {
        // Read before clearing, since the value would otherwise be gone.
        boolean settingIsFirst = getSettingIsFirst();
        editor.clear();
        // Editor.clear is applied first when commit runs, whatever the call order, so the flag put
        // here survives; this commit is also what persists the clear, which editor.clear alone
        // does not.
        setSettingIsFirst(settingIsFirst);
    }

    /**
     * The WeChat fields below are all strings, sex included, each with the empty string as
     * default.
     */
    public void setSettingWechatUnionid(String value) {
        editor.putString(SHARED_KEY_SETTING_WECHAT_UNIONID, value);
        editor.commit();
    }

    public String getSettingWechatUnionid() {
        return mSharedPreferences.getString(SHARED_KEY_SETTING_WECHAT_UNIONID, "");
    }

    public void setSettingWechatToken(String value) {
        editor.putString(SHARED_KEY_SETTING_WECHAT_TOKEN, value);
        editor.commit();
    }

    public String getSettingWechatToken() {
        return mSharedPreferences.getString(SHARED_KEY_SETTING_WECHAT_TOKEN, "");
    }

    public void setSettingWechatIcon(String value) {
        editor.putString(SHARED_KEY_SETTING_WECHAT_ICON, value);
        editor.commit();
    }

    public String getSettingWechatIcon() {
        return mSharedPreferences.getString(SHARED_KEY_SETTING_WECHAT_ICON, "");
    }

    public void setSettingWechatNickname(String value) {
        editor.putString(SHARED_KEY_SETTING_WECHAT_NICKNAME, value);
        editor.commit();
    }

    public String getSettingWechatNickname() {
        return mSharedPreferences.getString(SHARED_KEY_SETTING_WECHAT_NICKNAME, "");
    }

    public void setSettingWechatOpenid(String value) {
        editor.putString(SHARED_KEY_SETTING_WECHAT_OPENID, value);
        editor.commit();
    }

    public String getSettingWechatOpenid() {
        return mSharedPreferences.getString(SHARED_KEY_SETTING_WECHAT_OPENID, "");
    }

    public void setSettingWechatCountry(String value) {
        editor.putString(SHARED_KEY_SETTING_WECHAT_COUNTRY, value);
        editor.commit();
    }

    public String getSettingWechatCountry() {
        return mSharedPreferences.getString(SHARED_KEY_SETTING_WECHAT_COUNTRY, "");
    }

    public void setSettingWechatProvince(String value) {
        editor.putString(SHARED_KEY_SETTING_WECHAT_PROVINCE, value);
        editor.commit();
    }

    public String getSettingWechatProvince() {
        return mSharedPreferences.getString(SHARED_KEY_SETTING_WECHAT_PROVINCE, "");
    }

    public void setSettingWechatCity(String value) {
        editor.putString(SHARED_KEY_SETTING_WECHAT_CITY, value);
        editor.commit();
    }

    public String getSettingWechatCity() {
        return mSharedPreferences.getString(SHARED_KEY_SETTING_WECHAT_CITY, "");
    }

    public void setSettingWechatSex(String value) {
        editor.putString(SHARED_KEY_SETTING_WECHAT_SEX, value);
        editor.commit();
    }

    public String getSettingWechatSex() {
        return mSharedPreferences.getString(SHARED_KEY_SETTING_WECHAT_SEX, "");
    }

    /**
     * Stores only the path text; nothing here checks that the directory exists or is writable.
     */
    public void setDocumentSavePath(String value) {
        editor.putString(SHARED_KEY_SETTING_DOCUMENT_SAVE_PATH, value);
        editor.commit();
    }

    /**
     * An empty result means no path has been stored.
     */
    public String getDocumentSavePath() {
        return mSharedPreferences.getString(SHARED_KEY_SETTING_DOCUMENT_SAVE_PATH, "");
    }
}
