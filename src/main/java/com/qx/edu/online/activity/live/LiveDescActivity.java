/*
 * Shows a live session's title and description on a plain screen whose toolbar navigation button
 * closes it. Both texts arrive as the intent extras "title" and "desc". initUI binds the views and
 * checks both extras, closing the screen at once if either is missing. Otherwise it fills the
 * toolbar and the description view and wires the close action.
 */
package com.qx.edu.online.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.qx.edu.online.R;
import com.qx.edu.online.activity.base.BaseActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.common.util.string.StringUtil;

public class LiveDescActivity extends BaseActivity {
    Toolbar mToolbar;

    TextView mToolbarTitle, mDescTextView;

    private String mTitle, mDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_desc);
        initUI();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void initUI() {
        // Binding runs first so that mToolbar, mToolbarTitle and mDescTextView are set before any
        // later step touches them.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        mTitle = intent.getStringExtra("title");
        mDesc = intent.getStringExtra("desc");
        // A null or empty value in either extra ends the screen before anything is shown, so a
        // caller must supply both. TICActivity substitutes fallback text for desc but passes title
        // as given.
        if (StringUtil.isNullString(mTitle) || StringUtil.isNullString(mDesc)) {
            finish();
            return;
        }
        setTitle(mTitle, mToolbar, mToolbarTitle, true);
        setStatus(false);
        mDescTextView.setText(mDesc);
        setOnClick();
    }

    @Override
    protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(v -> finish());
    }
}
