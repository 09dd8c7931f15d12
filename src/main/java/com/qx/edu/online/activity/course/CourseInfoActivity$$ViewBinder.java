/*
 * Connects the course detail screen's view fields to the views in its layout and releases them
 * again. bind looks up each id in the source through the finder, casts the result to the field's
 * type and stores it on the target. unbind clears the same ten fields. bind must run after the
 * layout is set, because every lookup here is required.
 */
package com.qx.edu.online.activity.course;

import butterknife.ButterKnife;

import com.qx.edu.online.R;

public class CourseInfoActivity$$ViewBinder<T extends CourseInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is absent from the source, and castView fails when the
    // view is not of the field's type; the quoted field name only labels that error.
    target.mTopLayout = finder.castView(finder.findRequiredView(source, R.id.rl_top, "field 'mTopLayout'"), R.id.rl_top, "field 'mTopLayout'");
    target.mAppBar = finder.castView(finder.findRequiredView(source, R.id.appbar_layout, "field 'mAppBar'"), R.id.appbar_layout, "field 'mAppBar'");
    target.mBackBtn = finder.castView(finder.findRequiredView(source, R.id.rl_back_btn, "field 'mBackBtn'"), R.id.rl_back_btn, "field 'mBackBtn'");
    target.mTitleTextView = finder.castView(finder.findRequiredView(source, R.id.txt_title, "field 'mTitleTextView'"), R.id.txt_title, "field 'mTitleTextView'");
    target.mPriceTextView = finder.castView(finder.findRequiredView(source, R.id.txt_price, "field 'mPriceTextView'"), R.id.txt_price, "field 'mPriceTextView'");
    target.mStudentCount = finder.castView(finder.findRequiredView(source, R.id.txt_student_count, "field 'mStudentCount'"), R.id.txt_student_count, "field 'mStudentCount'");
    target.mSignUpBtn = finder.castView(finder.findRequiredView(source, R.id.ll_sign_up_btn, "field 'mSignUpBtn'"), R.id.ll_sign_up_btn, "field 'mSignUpBtn'");
    target.mTagView = finder.castView(finder.findRequiredView(source, R.id.tag_view, "field 'mTagView'"), R.id.tag_view, "field 'mTagView'");
    target.mPackageList = finder.castView(finder.findRequiredView(source, R.id.package_list, "field 'mPackageList'"), R.id.package_list, "field 'mPackageList'");
    target.mCourseDescTextView = finder.castView(finder.findRequiredView(source, R.id.txt_desc, "field 'mCourseDescTextView'"), R.id.txt_desc, "field 'mCourseDescTextView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views be freed once the screen is gone; any field read after
    // unbind is null.
    target.mTopLayout = null;
    target.mAppBar = null;
    target.mBackBtn = null;
    target.mTitleTextView = null;
    target.mPriceTextView = null;
    target.mStudentCount = null;
    target.mSignUpBtn = null;
    target.mTagView = null;
    target.mPackageList = null;
    target.mCourseDescTextView = null;
  }
}
