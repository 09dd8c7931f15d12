/*
 * Shows one course's details and lets the user go back or sign up for it. The screen needs an
 * integer id extra. initUI binds the views, hands the id to the injected presenter, and wires the
 * two buttons; the presenter fills the views it gets through the getters. The presenter decides
 * where to go next and calls back into toPackageInfoActivity or toPayActivity, which start the
 * next screens.
 */
package com.qx.edu.online.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.R;
import com.qx.edu.online.activity.base.BaseActivity;
import com.qx.edu.online.activity.pack.PackageInfoActivity;
import com.qx.edu.online.activity.pay.BuyActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.common.util.activity.SystemUtil;
import com.qx.edu.online.common.widget.random.FlyLayout;
import com.qx.edu.online.pcomponent.course.DaggerCourseInfoComponent;
import com.qx.edu.online.pmodule.course.CourseInfoModule;
import com.qx.edu.online.presenter.iview.course.ICourseInfoView;
import com.qx.edu.online.presenter.presenter.CourseInfoPresenter;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class CourseInfoActivity extends BaseActivity implements ICourseInfoView {
    RelativeLayout mTopLayout;
    AppBarLayout mAppBar;
    RelativeLayout mBackBtn;
    TextView mTitleTextView;
    TextView mPriceTextView;
    TextView mStudentCount;
    LinearLayout mSignUpBtn;
    FlyLayout mTagView;
    RecyclerView mPackageList;
    TextView mCourseDescTextView;
    /**
     * Package-private rather than private so the generated members injector in this package can
     * assign it.
     */
    @Inject
    CourseInfoPresenter mPresenter;

    /**
     * Any id other than -1 opens the screen; passing -1 makes initUI close it at once, since -1 is
     * also the value read back when the extra is missing.
     */
    public static void startActivity(Context context, int id) {
        Intent intent = new Intent(context, CourseInfoActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_info);
        mRxPermissions = new RxPermissions(this);
        initUI();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerCourseInfoComponent.builder()
                .appComponent(appComponent)
                .courseInfoModule(new CourseInfoModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initUI() {
        // Binding happens before the id check, so the view fields are set even on the path that
        // finishes early.
        ButterKnife.bind(this);
        if (getIntent() == null || getIntent().getIntExtra("id", -1) == -1) {
            finish();
            return;
        }
        // The check above has already ruled out a missing extra, so the fallback 0 here is never
        // returned.
        mPresenter.setId(getIntent().getIntExtra("id", 0));
        mPresenter.initUI();
        // Top padding equal to the status bar height keeps the top bar's contents from sitting
        // under the status bar.
        mTopLayout.setPadding(0, SystemUtil.getStatusBarHeight(this), 0, 0);
        setStatus(false);
        setOnClick();
    }

    @Override
    protected void setOnClick() {
        // throttleFirst lets through only the first tap in each 500 ms window, so a quick double
        // tap does not call finish or buyCourse twice.
        RxView.clicks(mBackBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> finish());
        RxView.clicks(mSignUpBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.buyCourse());
    }

    @Override
    public TextView getCourseDescTextView() {
        return mCourseDescTextView;
    }

    @Override
    public TextView getStudentTextView() {
        return mStudentCount;
    }

    @Override
    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    @Override
    public RecyclerView getPackageList() {
        return mPackageList;
    }

    @Override
    public TextView getPriceTextView() {
        return mPriceTextView;
    }

    @Override
    public FlyLayout getTagView() {
        return mTagView;
    }

    @Override
    public LinearLayout getSignUpBtn() {
        return mSignUpBtn;
    }

    @Override
    public void toPackageInfoActivity(int id) {
        PackageInfoActivity.startActivity(this, id);
    }

    @Override
    public void toPayActivity(int courseId, int productType) {
        BuyActivity.startActivity(this, courseId, productType);
    }
}
