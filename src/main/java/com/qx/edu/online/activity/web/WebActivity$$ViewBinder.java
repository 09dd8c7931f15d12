/*
 * Connects WebActivity's five view fields to its inflated layout. bind finds each required view by
 * id in source, casts it to the field type (including the web engine's WebView and the
 * pull-to-refresh layout) and assigns it to the target. unbind resets those same five fields to
 * null.
 */
package com.qx.edu.online.activity.web;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.qx.edu.online.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * A missing id or a view of another type makes bind throw with the quoted field text in the
     * message, so a mismatched activity_web layout fails during initUI.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = (View) finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'mToolbarTitle'");
        target.mToolbarTitle = (TextView) finder.castView(view, R.id.txt_toolbar_title, "field 'mToolbarTitle'");
        view = (View) finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
        target.mWebView = (WebView) finder.castView(view, R.id.webview, "field 'mWebView'");
        view = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
        target.mProgressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
        view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    }

    @Override public void unbind(T target) {
        target.mToolbar = null;
        target.mToolbarTitle = null;
        target.mWebView = null;
        target.mProgressBar = null;
        target.mRefreshLayout = null;
    }
}
