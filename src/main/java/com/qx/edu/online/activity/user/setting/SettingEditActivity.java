/*
 * Screen for editing account settings whose logic lives in SettingEditPresenter.
 * setupActivityComponent injects the presenter through a Dagger component built with a
 * SettingEditModule wrapping this activity. onCreate inflates the layout and runs initUI, which
 * passes the integer type extra to the presenter, and the save menu item calls submit. The getters
 * expose the bound layouts and edit fields through ISettingEditView.
 */
package com.qx.edu.online.activity.user.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.qx.edu.online.R;
import com.qx.edu.online.activity.base.BaseActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.pcomponent.user.setting.DaggerSettingEditComponent;
import com.qx.edu.online.pmodule.user.setting.SettingEditModule;
import com.qx.edu.online.presenter.iview.user.setting.ISettingEditView;
import com.qx.edu.online.presenter.presenter.user.setting.SettingEditPresenter;

import javax.inject.Inject;

public class SettingEditActivity extends BaseActivity implements ISettingEditView {

    private static final String TAG = "SettingEditActivity";

    // 视图由 SettingEditActivity$$ViewBinder 绑定
    Toolbar mToolbar;
    TextView mToolbarTitle;

    /**
     * These fields stay package-private because the binder in this package writes them directly;
     * making them private would stop it compiling.
     */
    LinearLayout mUpdateUserNameLayout;
    LinearLayout mUpdateQQLayout;
    LinearLayout mUpdatePasswordLayout;
    EditText mUsernameEdit;
    EditText mQQEdit;
    EditText mOldPasswordEdit;
    EditText mNewPasswordEdit;
    EditText mNewPasswordConfirmEdit;

    /**
     * Package-private for the same reason, since SettingEditActivity_MembersInjector assigns it
     * directly; it stays null until injection has run.
     */
    @Inject
    SettingEditPresenter mPresenter;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // inject(this) fills mPresenter, and initUI calls the presenter, so this must have run
        // before onCreate reaches initUI or that call throws NullPointerException.
        DaggerSettingEditComponent
            .builder()
            .appComponent(appComponent)
            .settingEditModule(new SettingEditModule(this))
            .build()
            .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvitiy_setting_edit);
        initUI();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Only the save item triggers submit, but every item, save included, is still passed on to
        // the superclass, whose result is returned.
        if (itemId == R.id.action_save) {
            mPresenter.submit();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        // 初始化标题
        setTitle("设置", mToolbar, mToolbarTitle);

        // 初始化一些ui
        mPresenter.initUI(intent.getIntExtra("type", 2));

        // 设置监听
        setOnClick();

    }

    @Override
    protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(view -> SettingEditActivity.this.finish());
    }

    /**
     * These getters only return the bound fields, so before binding or after unbind they return
     * null.
     */
    @Override
    public LinearLayout getUserNameLayout() {
        return mUpdateUserNameLayout;
    }

    @Override
    public LinearLayout getQQLayout() {
        return mUpdateQQLayout;
    }

    @Override
    public LinearLayout getPasswordLayout() {
        return mUpdatePasswordLayout;
    }

    @Override
    public EditText getUserNameEdit() {
        return mUsernameEdit;
    }

    @Override
    public EditText getQQEdit() {
        return mQQEdit;
    }

    @Override
    public EditText getOldPasswordEdit() {
        return mOldPasswordEdit;
    }

    @Override
    public EditText getNewPasswordEdit() {
        return mNewPasswordEdit;
    }

    @Override
    public EditText getNewPasswordConfirmEdit() {
        return mNewPasswordConfirmEdit;
    }
}
