/*
 * Online Q&A screen showing a titled toolbar and a buy button. Tapping the button opens the
 * purchase screen only for users who pass the login check, and the toolbar's back arrow closes the
 * screen. The class has no injected members, so its component setup does nothing.
 */
package com.qx.edu.online.activity.faq;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.R;
import com.qx.edu.online.activity.base.BaseActivity;
import com.qx.edu.online.activity.pay.BuyActivity;
import com.qx.edu.online.common.component.AppComponent;

import java.util.concurrent.TimeUnit;

/**
 * 在线答疑界面
 */
public class FAQActivity extends BaseActivity {
    //toolbar
    Toolbar mToolbar;
    TextView mToolbarTitle;

    RelativeLayout mBuyBtn;

    /**
     * 创建
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        initUI();
    }

    /**
     * ui初始化
     */
    @Override
    protected void initUI() {
        // The fields are null until bound, and setOnClick below dereferences both mToolbar and
        // mBuyBtn.
        ButterKnife.bind(this);
        setTitle("在线答疑", mToolbar, mToolbarTitle);
        setOnClick();
    }

    /**
     * 点击监听
     */
    @Override
    protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(view -> {
            finish();
        });

        //跳转至购买页
        RxView.clicks(mBuyBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            //判断用户登录
            if(tokenVerify()){
                // throttleFirst lets this run at most once per 500 ms window of taps, and only
                // when tokenVerify returns true; otherwise the tap does nothing here.
                toPayActivity();
            }
        });
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    public void toPayActivity(){
        Intent intent = new Intent(this, BuyActivity.class);
        // BuyActivity always receives the fixed values id 1 and type 2 from this screen, whatever
        // the user did before.
        intent.putExtra("id", 1);
        intent.putExtra("type", 2);
        startActivity(intent);
    }
}
