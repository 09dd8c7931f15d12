/*
 * Shows a plain about page. The static launcher starts it from any context, and onCreate sets the
 * layout before initUI binds the views. initUI then sets the toolbar title and makes the
 * navigation button close the page.
 */
package com.qx.edu.online.activity.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.qx.edu.online.R;
import com.qx.edu.online.activity.base.BaseActivity;
import com.qx.edu.online.common.component.AppComponent;

/**
 * <p>Description: 关于我们页面</p>
 */

public class AboutActivity extends BaseActivity {

    Toolbar mToolbar;
    TextView mToolbarTitle;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initUI();
    }

    @Override
    protected void initUI() {
        // Binding must come before setTitle and setOnClick, because both use mToolbar and
        // mToolbarTitle.
        ButterKnife.bind(this);
        setTitle("关于我们", mToolbar, mToolbarTitle);
        setOnClick();
    }

    /**
     * Nothing is injected here, although BaseActivity calls this during creation.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(v -> finish());
    }
}
