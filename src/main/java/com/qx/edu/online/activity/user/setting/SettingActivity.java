/*
 * Settings screen for the signed-in user's profile. After binding its views, it sets the toolbar
 * title and lets SettingPresenter fill the fields through the getters, then calls initCache on
 * every resume. Row clicks open SettingEditActivity with a numeric type, open an image picker, or
 * call presenter methods for WeChat and logout. Logout only runs after a confirmation dialog. A
 * picked avatar comes back through onActivityResult under IMAGE_SELECTED_CODE, is turned into a
 * file path and is passed to updateIcon.
 */
package com.qx.edu.online.activity.user.setting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.R;
import com.qx.edu.online.activity.about.AboutActivity;
import com.qx.edu.online.activity.base.BaseActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.common.util.dialog.DialogUtils;
import com.qx.edu.online.common.util.file.FileUtils;
import com.qx.edu.online.common.util.log.LogUtils;
import com.qx.edu.online.common.util.toast.ToastUtils;
import com.qx.edu.online.common.widget.imagepicker.GlideLoadEngine;
import com.qx.edu.online.pcomponent.user.setting.DaggerSettingComponent;
import com.qx.edu.online.pmodule.user.setting.SettingModule;
import com.qx.edu.online.presenter.iview.user.setting.ISettingView;
import com.qx.edu.online.presenter.presenter.user.setting.SettingPresenter;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SettingActivity extends BaseActivity implements ISettingView {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.txt_toolbar_title)
    TextView mToolbarTitle;

    @Bind(R.id.rl_user_icon_btn)
    RelativeLayout mUserIconBtn;
    @Bind(R.id.img_user_icon)
    SimpleDraweeView mUserIcon;
    @Bind(R.id.rl_user_name_btn)
    RelativeLayout mUsernameBtn;
    @Bind(R.id.txt_user_name)
    TextView mUserName;
    @Bind(R.id.rl_qq_btn)
    RelativeLayout mQQBtn;
    @Bind(R.id.txt_qq)
    TextView mQQ;
    @Bind(R.id.rl_wechat_btn)
    RelativeLayout mWechatBtn;
    @Bind(R.id.txt_wechat)
    TextView mWechat;
    @Bind(R.id.rl_password_btn)
    RelativeLayout mPasswordBtn;
    @Bind(R.id.rl_exit_btn)
    RelativeLayout mExitBtn;
    @Bind(R.id.rl_about_btn)
    RelativeLayout mAboutBtn;


    @Inject
    SettingPresenter mPresenter;
    /**
     * Tag for the debug log lines written when a picked image is returned.
     */
    private static final String TAG = "SettingActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI binds views from it.
        this.setContentView(R.layout.actvitiy_setting);
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and again whenever the screen becomes visible, for example
        // after SettingEditActivity closes, so the presenter is asked to refresh each time.
        mPresenter.initCache();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerSettingComponent.builder()
                .appComponent(appComponent)
                .settingModule(new SettingModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, since mToolbar and mToolbarTitle are null before that.
        setTitle("设置", mToolbar, mToolbarTitle);
        // Called after binding, so the views the presenter reaches through the getters already
        // exist.
        mPresenter.initUI();
        setOnClick();
    }

    @Override
    protected void setOnClick() {

        // Unlike the rows below, the navigation icon is not throttled.
        mToolbar.setNavigationOnClickListener(v -> finish());

        /**
         * 头像
         */
        RxView.clicks(mUserIconBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(v -> toImageSelectActivity());

        /**
         * 【昵称】
         */
        RxView.clicks(mUsernameBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(v -> toSettingEditActivity(2));

        /**
         * 【QQ】
         */
        RxView.clicks(mQQBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(v -> toSettingEditActivity(3));

        /**
         * 【微信】
         */
        RxView.clicks(mWechatBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(v -> mPresenter.callWechat());

        /**
         * 【密码】
         */
        RxView.clicks(mPasswordBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(v -> toSettingEditActivity(4));

        /**
         * 【退出登录】
         */
        RxView.clicks(mExitBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(v -> DialogUtils.showConfirmDialog(this, "退出登录", "确定要退出登录吗?",
                        isSelected -> {
                            // If the user declines, the dialog closes and nothing else happens.
                            if (!isSelected) {
                                return;
                            }

                            mPresenter.logout();

                        }));

        /**
         * 【关于】
         */
        RxView.clicks(mAboutBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(v -> AboutActivity.startActivity(this));

    }

    @Override
    public SimpleDraweeView getUserIcon() {
        return mUserIcon;
    }

    @Override
    public TextView getUserName() {
        return mUserName;
    }

    @Override
    public TextView getQQ() {
        return mQQ;
    }

    @Override
    public TextView getWechat() {
        return mWechat;
    }

    /**
     * Ties the picker launch in toImageSelectActivity to the check in onActivityResult; both must
     * use the same constant.
     */
    private static final int IMAGE_SELECTED_CODE = 0x42;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, a cancelled picker or a missing intent are ignored.
        if (requestCode == IMAGE_SELECTED_CODE && resultCode == RESULT_OK && data != null) {
            // The picker allows only one selection, so this loop normally makes a single
            // updateIcon call.
            for (Uri uri : Matisse.obtainResult(data)) {
                LogUtils.d(TAG, "uri " + uri);
                LogUtils.d(TAG, "image path---->>" + FileUtils.getRealFilePath(getActivity(), uri));
                // The content Uri is resolved to a file path, because updateIcon takes a path
                // string rather than a Uri.
                String path = FileUtils.getRealFilePath(getActivity(), uri);
                mPresenter.updateIcon(path);
            }
        }
    }

    /**
     * 前往切换头像Activity
     */
    private void toImageSelectActivity() {
        // Opens the Matisse picker for images only. Camera capture is allowed, using the app-id
        // authority for saving photos, at most one item can be chosen and the picker stays in
        // portrait. The result comes back under IMAGE_SELECTED_CODE.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.qx.edu.online"))
                .theme(R.style.Matisse_Dracula)
                .countable(true)
                .maxSelectable(1)
                .addFilter(new Filter() {
                    @Override
                    protected Set<MimeType> constraintTypes() {
                        return new HashSet<MimeType>() {
                            {
                                add(MimeType.PNG);
                            }
                        };
                    }

                    @Override
                    public IncapableCause filter(Context context, Item item) {
                        try {
                            InputStream inputStream = getContentResolver().openInputStream(item.getContentUri());
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeStream(inputStream, null, options);
                        } catch (FileNotFoundException e) {
                            // When the content Uri cannot be opened, the stack trace is printed
                            // and the item is still accepted.
                            e.printStackTrace();
                        }
                        return null;
                    }
                })
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.87f)
                .imageEngine(new GlideLoadEngine())
                .forResult(IMAGE_SELECTED_CODE);
    }

    /**
     * 前往SettingEditActivity
     */
    public void toSettingEditActivity(int type) {
        // Opens the edit screen and passes the requested field as the "type" int extra.
        Intent intent = new Intent(this, SettingEditActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }


    @Override
    public void logout() {
        // Shows the toast before the base class logout runs.
        ToastUtils.showToast("已退出登录");
        super.logout();
    }
}
