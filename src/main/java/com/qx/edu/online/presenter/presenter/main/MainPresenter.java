/*
 * Runs the app's main screen: it wires a fragment ViewPager to a three-tab bottom navigation bar,
 * checks the server for a newer app version, and removes any previously downloaded install
 * package. initUI is the entry point. It builds the pager adapter, calls initBottomNavBar (which
 * needs mBottomNavigationBar already fetched from the view), then starts the asynchronous version
 * request. That request's result picks either a forced update dialog or an optional one. Both
 * dialogs request storage permissions and start VersionUtil's download only when every requested
 * permission is granted.
 */
package com.qx.edu.online.presenter.presenter.main;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.qx.edu.online.common.api.response.Response;
import com.qx.edu.online.common.application.BaseApplication;
import com.qx.edu.online.common.constant.Constant;
import com.qx.edu.online.common.util.convert.BeanUtil;
import com.qx.edu.online.common.util.file.FileUtils;
import com.qx.edu.online.common.util.resource.ResourceUtils;
import com.qx.edu.online.common.util.toast.ToastUtils;
import com.qx.edu.online.common.util.version.VersionUtil;
import com.qx.edu.online.model.bean.system.Version;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.model.subscribe.BaseSubscribe;
import com.qx.edu.online.presenter.R;
import com.qx.edu.online.presenter.adapter.NormalFragmentViewPagerAdapter;
import com.qx.edu.online.presenter.ipresenter.main.IMainPresenter;
import com.qx.edu.online.presenter.iview.main.IMainView;
import com.tbruyelle.rxpermissions.Permission;

import java.io.File;
import java.util.Map;

import rx.Observer;

public class MainPresenter implements IMainPresenter {
    /**
     * Supplies the activity, pager, bottom bar, fragments and permission requester used by every
     * method here.
     */
    IMainView mView;
    private BottomNavigationBar mBottomNavigationBar;//底部导航栏
    private NormalFragmentViewPagerAdapter mAdapter;//首页内页ViewPager的适配器

    /**
     * The title, normal icon and selected icon arrays are read at the same index, so all three
     * must keep the same length and order.
     */
    private String[]navTitle={"首页","课程","我的"};
    private int[] navIcon={R.mipmap.icon_home,R.mipmap.icon_course,R.mipmap.icon_mine};
    private int[] navIconSelected={R.mipmap.icon_home_selected,R.mipmap.icon_course_selected,R.mipmap.icon_mine_selected};

    private UserInteractor mInteractor;



    public MainPresenter(IMainView view,UserInteractor interactor) {
        mView=view;
        mInteractor=interactor;
    }

    @Override
    public void initUI() {
        mAdapter=new NormalFragmentViewPagerAdapter(mView,mView.getFragments());
        mView.getViewPager().setAdapter(mAdapter);
        // With three tabs, a limit of 3 keeps every neighbouring page alive, so switching tabs
        // does not rebuild fragments.
        mView.getViewPager().setOffscreenPageLimit(3);
        // Must be assigned before initBottomNavBar, which dereferences it immediately.
        mBottomNavigationBar=mView.getBottomNavigationBar();
        initBottomNavBar();
        // The version check runs asynchronously, so the file deletion below happens before any new
        // download can start.
        initVersion();
        //删除原有的安装包并准备升级
        FileUtils.deleteFile(new File(Constant.FILE_PATH,VersionUtil.APK_NAME));
    }

    public void initVersion(){
        // Asks the server for version limits; the result decides which dialog, if any, is shown.
        mInteractor.getVersion(new BaseSubscribe<Response<Version>>() {
            @Override
            public void onSuccess(Response<Version> response) {
                if(response.isSuccess()){
                    // The payload arrives as a generic Map and is converted into a Version bean
                    // before its fields are read.
                    Map map=(Map)response.getData();
                    Version version= BeanUtil.getInstance().map2Bean(map, Version.class);
                    //判断是否是最新状态
                    if(VersionUtil.getVerCode(BaseApplication.getContext())<version.getMin()){
                        showUpdateDialogForMin();
                    }else if(VersionUtil.getVerCode(BaseApplication.getContext())<version.getLast()){
                        showUpdateDialog();
                    }
                }else {
                    // A response without success is handed to the subscriber's own error path,
                    // with no throwable.
                    onError(null);
                }
            }
        });
    }

    /**
     * Shows the optional update prompt. The framework dialog stays cancelable, so the user can
     * dismiss it and keep using the app.
     */
    public void showUpdateDialog(){
        AlertDialog.Builder builder=new AlertDialog.Builder(mView.getActivity());
        builder.setTitle("版本升级");
        builder.setMessage("检测到最新版本，请及时更新");
        builder.setPositiveButton("确定",(dialog, which) -> {
            // requestEach emits one result per permission; all folds them into a single result, so
            // onNext runs once for the two permissions requested.
            mView.getPermissions().requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                    .all(permission -> permission.granted)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Boolean granted) {
                            // Downloads only when both read and write storage permissions are
                            // granted; otherwise it just shows a toast and the app continues.
                            if(granted){
                                VersionUtil.downLoadApk(mView.getActivity());
                            }else {
                                ToastUtils.showToast("未获得读写内存权限，无法下载更新");
                            }
                        }
                    });
        });
        builder.setNegativeButton("取消",(dialog, which) -> {
            dialog.dismiss();
        });
        builder.create().show();
    }

    /**
     * Shows the forced update prompt used when the installed version is below the server minimum.
     * Every path except a granted download ends the process.
     */
    public void showUpdateDialogForMin(){
        androidx.appcompat.app.AlertDialog.Builder builder=new androidx.appcompat.app.AlertDialog.Builder(mView.getActivity());
        builder.setTitle("版本升级");
        builder.setMessage("已不支持当前版本，请及时更新");
        // Non-cancelable, so the back key or an outside tap cannot skip the forced update.
        builder.setCancelable(false);
        builder.setPositiveButton("确定",(dialog, which) -> {
            mView.getPermissions().requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                    .all(permission -> permission.granted)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Boolean granted) {
                            if(granted){
                                VersionUtil.downLoadApk(mView.getActivity());
                            }else {
                                ToastUtils.showToast("未获得读写内存权限，无法下载更新");
                                // The 2000 ms delay leaves the toast visible before the activity
                                // is finished and the process is killed.
                                new Handler().postDelayed(() -> {
                                    mView.getActivity().finish();
                                    System.exit(0);
                                },2000);
                            }
                        }
                    });
        });
        // Declining a forced update closes the activity and exits the process.
        builder.setNegativeButton("取消",(dialog, which) -> {
            dialog.dismiss();
            mView.getActivity().finish();
            System.exit(0);
        });
        builder.create().show();
    }

    @Override
    public void initBottomNavBar() {
        mBottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        mBottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        int length=navTitle.length;
        BottomNavigationItem[]bottomNavigationItems=new BottomNavigationItem[length];//创建对应数量的导航item
        for (int i = 0; i <length ; i++) {
            // The selected icon is the item's main icon, and the plain icon is set as its inactive
            // state.
            bottomNavigationItems[i]=new BottomNavigationItem(ResourceUtils.getDrawable(navIconSelected[i]),navTitle[i]);//创建item
            bottomNavigationItems[i].setInactiveIcon(ResourceUtils.getDrawable(navIcon[i]));//设置未选中时的Icon
            bottomNavigationItems[i].setActiveColor(0xffa4a4a4);//设置选中的颜色
            bottomNavigationItems[i].setInActiveColor(0xff4a4a4a);//设置未选中的颜色
            mBottomNavigationBar.addItem(bottomNavigationItems[i]);//添加item到导航栏
        }
        // initialise must come after all addItem calls, since it builds the bar's views from the
        // added items.
        mBottomNavigationBar .setFirstSelectedPosition(0).initialise();

        // Inflating with attachToRoot true returns the bar itself, and the item container is then
        // looked up inside it.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mView.getActivity())
                .inflate(R.layout.bottom_navigation_bar_container, mBottomNavigationBar, true)
                .findViewById(R.id.bottom_navigation_bar_item_container);
        //在此处更改宽度和权重，实现item均分占比
        LinearLayout.LayoutParams layoutParams1= (LinearLayout.LayoutParams)layout.getChildAt(0).getLayoutParams();
        // Zero width with weight 1 on children 0, 1 and 2 splits the row equally; these fixed
        // indexes assume the bar holds at least three items.
        layoutParams1.width=0;
        layoutParams1.weight=1.0f;
        LinearLayout.LayoutParams layoutParams2= (LinearLayout.LayoutParams)layout.getChildAt(1).getLayoutParams();
        layoutParams2.width=0;
        layoutParams2.weight=1.0f;
        LinearLayout.LayoutParams layoutParams3= (LinearLayout.LayoutParams)layout.getChildAt(2).getLayoutParams();
        layoutParams3.width=0;
        layoutParams3.weight=1.0f;

        //设置选中监听，绑定ViewPager
        mBottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // Tab taps drive the pager, and the page listener below drives the bar back,
                // keeping both in step in either direction.
                mView.getViewPager().setCurrentItem(position);
            }

            @Override
            public void onTabReselected(int position) {

            }

            @Override
            public void onTabUnselected(int position) {

            }
        });
        mView.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping pages updates the highlighted tab so it matches the visible page.
                mBottomNavigationBar.selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
