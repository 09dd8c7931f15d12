/*
 * Base fragment for screens hosted by a BaseActivity. Most calls from the view contract (token
 * check, login navigation, error display, web pages, logout, permissions, finishing login screens,
 * downloads) are passed on to that host activity. onAttachToContext stores the host as both
 * context and activity, so these calls work only after the fragment is attached. Subclasses supply
 * the layout id, UI setup and click wiring. A single progress dialog field is shared by
 * showLoading and hideLoading.
 */
package com.qx.edu.online.fragment.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.qx.edu.online.R;
import com.qx.edu.online.activity.base.BaseActivity;
import com.qx.edu.online.presenter.iview.base.IBaseFragmentView;
import com.tbruyelle.rxpermissions.RxPermissions;

public abstract class BaseFragment extends Fragment implements IBaseFragmentView {

    private final static String TAG = "BaseFragment";

    //目标activity
    protected BaseActivity mActivity;

    protected Context mContext;

    protected View mMainView;

    protected RxPermissions mRxPermissions;
    /**
     * 对话框
     */
    protected ProgressDialog mDialog;


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public BaseActivity getHoldingActivity() {
        return mActivity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachToContext(context);
    }

    /**
     * Deprecated in Android M.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only below Android M does this overload record the host here; from M on, the Context
        // overload sets the fields.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onAttachToContext(activity);
        }
    }

    protected void onAttachToContext(Context context) {
        mContext = context;
        // A host that is not a BaseActivity makes this cast throw ClassCastException during
        // attach.
        mActivity = (BaseActivity) context;
    }

    protected abstract void initUI(View view);

    protected abstract void setOnClick();

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates a generic root layout; the subclasses shown override onCreateView to inflate
        // getLayoutId() instead.
        mMainView = inflater.inflate(R.layout.layout_root_fragment, container, false);
        return mMainView;
    }

    /**
     * 验证Token，判断跳转到哪个页面
     */
    @Override
    public boolean tokenVerify() {
        return mActivity.tokenVerify();
    }


    /**
     * 跳转到类型登陆的页面
     */
    @Override
    public void toLoginActivity() {
        getHoldingActivity().toLoginActivity();
    }

    /**
     * 设置 AppBarLayout 的行为，使其始终可以拖动
     *
     * @param appBarLayout
     */
    public void initAppLayout(AppBarLayout appBarLayout) {
        // This cast requires the AppBarLayout to sit directly in a CoordinatorLayout; otherwise it
        // throws ClassCastException.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        // A fresh Behavior is installed first so the getBehavior() cast on the next line always
        // finds an AppBarLayout.Behavior.
        layoutParams.setBehavior(new AppBarLayout.Behavior());
        ((AppBarLayout.Behavior) layoutParams.getBehavior()).setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                // Returning true lets the bar be dragged whatever the scroll state.
                return true;
            }
        });
    }

    @Override
    public void showLoading() {
        // A new dialog is created only when none exists or the last one is no longer showing, so
        // repeated calls do not stack dialogs. The arguments true and false make it indeterminate
        // and not cancelable.
        if (mDialog == null || !mDialog.isShowing()) {
            mDialog = ProgressDialog.show(this.getContext(), null, "加载中...", true, false);
        }
    }

    @Override
    public void hideLoading() {
        // The dismissed dialog stays referenced; the next showLoading sees !isShowing() and
        // creates a new one.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void showFailedError() {
        getHoldingActivity().showFailedError();
    }

    /**
     * 根据url和tittle来打开一个WebActivity
     *
     * @param url
     */
    @Override
    public void toWebActivity(String url, String title) {
        getHoldingActivity().toWebActivity(url, title);
    }

    @Override
    public void logout() {
        getHoldingActivity().logout();
    }

    @Override
    public RxPermissions getPermissions() {
        return getHoldingActivity().getPermissions();
    }

    @Override
    public void finishAllLoginActivity() {
        getHoldingActivity().finishAllLoginActivity();
    }

    @Override
    public void startDownloadService(String url) {
        getHoldingActivity().startDownloadService(url);
    }

    /**
     * 接受通知的广播接收器
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    // 监听网络变化

                    break;
                default:

                    break;
            }
        }
    };


}
