/*
 * Binds fourteen views of a PackageInfoActivity layout into the activity's fields and clears them
 * on unbind. They are the app bar, tab indicator, cover and play images, text views, pager, back
 * and sign-up buttons, video player view and several layouts. Each lookup is required, so a layout
 * missing any of these ids stops bind with an error naming the field.
 */
package com.qx.edu.online.activity.pack;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.qx.edu.online.R;
import com.tencent.liteav.demo.play.SuperPlayerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PackageInfoActivity$$ViewBinder<T extends PackageInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * castView checks the found view against the field's type. If a view's class changes in the
   * layout but the field's type does not, for example the RelativeLayout behind mBackBtn, bind
   * fails at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.appbar_layout, "field 'mAppBar'");
    target.mAppBar = finder.castView(view, R.id.appbar_layout, "field 'mAppBar'");
    // The MagicIndicator is found under the id tablayout, so the field name and the id differ; a
    // rename on either side must keep this pairing.
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mMagicIndicator'");
    target.mMagicIndicator = finder.castView(view, R.id.tablayout, "field 'mMagicIndicator'");
    view = finder.findRequiredView(source, R.id.img_cover, "field 'mCover'");
    target.mCover = finder.castView(view, R.id.img_cover, "field 'mCover'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.txt_title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'mPriceTextView'");
    target.mPriceTextView = finder.castView(view, R.id.txt_price, "field 'mPriceTextView'");
    // The field keeps the spelling mStudentCunt while its id is txt_student_count; the activity's
    // getStudentCountTextView returns this field.
    view = finder.findRequiredView(source, R.id.txt_student_count, "field 'mStudentCunt'");
    target.mStudentCunt = finder.castView(view, R.id.txt_student_count, "field 'mStudentCunt'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.rl_back_btn, "field 'mBackBtn'");
    target.mBackBtn = finder.castView(view, R.id.rl_back_btn, "field 'mBackBtn'");
    view = finder.findRequiredView(source, R.id.ll_sign_up_btn, "field 'mSignUpBtn'");
    target.mSignUpBtn = finder.castView(view, R.id.ll_sign_up_btn, "field 'mSignUpBtn'");
    // The player view's id is superVodPlayerView. The activity's onResume, onPause, onDestroy and
    // onKeyDown all call into this field, so it must be bound before any of them runs.
    view = finder.findRequiredView(source, R.id.superVodPlayerView, "field 'mSuperPlayerView'");
    target.mSuperPlayerView = finder.castView(view, R.id.superVodPlayerView, "field 'mSuperPlayerView'");
    view = finder.findRequiredView(source, R.id.img_play_btn, "field 'mPlayBtn'");
    target.mPlayBtn = finder.castView(view, R.id.img_play_btn, "field 'mPlayBtn'");
    view = finder.findRequiredView(source, R.id.rl_masking, "field 'mMaskLayout'");
    target.mMaskLayout = finder.castView(view, R.id.rl_masking, "field 'mMaskLayout'");
    view = finder.findRequiredView(source, R.id.rl_desc, "field 'mDescLayout'");
    target.mDescLayout = finder.castView(view, R.id.rl_desc, "field 'mDescLayout'");
    view = finder.findRequiredView(source, R.id.rl_black_view, "field 'mBlackView'");
    target.mBlackView = finder.castView(view, R.id.rl_black_view, "field 'mBlackView'");
  }

  /**
   * Each of the fourteen fields set in bind is reset to null here, in the same order.
   */
  @Override public void unbind(T target) {
    target.mAppBar = null;
    target.mMagicIndicator = null;
    target.mCover = null;
    target.mTitleTextView = null;
    target.mPriceTextView = null;
    target.mStudentCunt = null;
    target.mViewPager = null;
    target.mBackBtn = null;
    target.mSignUpBtn = null;
    target.mSuperPlayerView = null;
    target.mPlayBtn = null;
    target.mMaskLayout = null;
    target.mDescLayout = null;
    target.mBlackView = null;
  }
}
