/*
 * Shows a package's detail in two pager pages: page 0 lists the package's live courses and page 1
 * shows the description, rich HTML content in a WebView and a list of downloadable files.
 * instantiateItem builds each page and keeps a reference to it, so setList and setItem can push
 * data into the matching page later. Each page's init reads the adapter's shared mList or mItem
 * and does nothing while that value is still null. The WebView is sized to its content through a
 * JavaScript bridge named "App": once the page has loaded, script passes the body height back to
 * resize.
 */
package com.qx.edu.online.presenter.adapter.pack;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.qx.edu.online.common.api.response.Response;
import com.qx.edu.online.common.config.BaseConfig;
import com.qx.edu.online.common.util.convert.BeanUtil;
import com.qx.edu.online.common.util.density.DensityUtils;
import com.qx.edu.online.common.util.string.StringUtil;
import com.qx.edu.online.common.util.toast.ToastUtils;
import com.qx.edu.online.common.widget.decoration.SpaceItemDecoration;
import com.qx.edu.online.model.bean.course.Package;
import com.qx.edu.online.model.bean.live.Live;
import com.qx.edu.online.model.bean.system.File;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.model.subscribe.BaseSubscribe;
import com.qx.edu.online.presenter.R;
import com.qx.edu.online.presenter.iview.pack.IPackageInfoView;
import com.qx.edu.online.presenter.presenter.pack.PackageInfoPresenter;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;
import java.util.Map;

public class PackageInfoViewPagerAdapter extends PagerAdapter {

    private static final String TAG = "PackageInfoViewPagerAda";

    /**
     * Supplies the Activity, the loading indicator, the token check and the download start, and is
     * handed the description WebView.
     */
    private IPackageInfoView mView;
    private PackageInfoPresenter mPresenter;
    private UserInteractor mInteractor;
    /**
     * mList and mItem are the data that the inner pages' init methods read; both stay null until
     * the matching setter runs.
     */
    private List<Live> mList;
    private Package mItem;

    /**
     * These hold the pages most recently built; they are assigned only in instantiateItem.
     */
    private RecyclerViewItem mRecyclerViewItem;
    private DescItem mDescItem;


    public PackageInfoViewPagerAdapter(IPackageInfoView view, PackageInfoPresenter presenter, UserInteractor interactor) {
        this.mView = view;
        this.mInteractor = interactor;
        this.mPresenter = presenter;
        notifyDataSetChanged();
    }

    public List<Live> getList() {
        return mList;
    }

    public Package getItem() {
        return mItem;
    }

    /**
     * Stores the package and then refreshes the description page; mDescItem is set only when page
     * 1 is instantiated, so that page must exist before this call.
     */
    public void setItem(Package item) {
        this.mItem = item;
        mDescItem.init();
    }

    /**
     * Stores the courses and rebuilds page 0, which also selects the first course; page 0 must
     * already be instantiated.
     */
    public void setList(List<Live> list) {
        this.mList = list;
        mRecyclerViewItem.init();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Position 0 is the course list; any other position, which with a count of 2 means only 1,
        // is the description page.
        if (position == 0) {
            RecyclerViewItem view = new RecyclerViewItem(mView.getActivity());
            view.init();
            container.addView(view);
            mRecyclerViewItem = view;
            return view;
        } else {
            DescItem view = new DescItem(mView.getActivity());
            view.init();
            container.addView(view);
            mDescItem = view;
            return view;
        }
    }

    /**
     * Reaches into page 0, so it works only once that page has been instantiated.
     */
    public PackageInfoCourseAdapter getRecyclerViewAdapter() {
        return mRecyclerViewItem.mAdapter;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the description page owns a WebView, and it is destroyed before its view leaves the
        // container.
        if (object instanceof DescItem) {
            DescItem item = (DescItem) object;
            if (item.getWebView() != null) {
                item.getWebView().destroy();
            }
        }
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison
        // matches a view to its page.
        return view == object;
    }

    /**
     * Description page: a text summary, a WebView for the HTML content and a file list whose
     * clicks start downloads.
     */
    @SuppressLint("ViewConstructor")
    class DescItem extends RelativeLayout {

        private RecyclerView mRecyclerView;
        private PackageInfoFileListAdapter mAdapter;
        private TextView mDesc;
        private WebView mWebView;

        /**
         * Called from page script through the "App" interface, off the UI thread, so the layout
         * change is posted to the UI thread. The CSS height is scaled by screen density and
         * DensityUtils.dp2px(20) is added; for example, a height of 500 at density 3 gives 1500
         * pixels plus that margin, with the width set to the full screen width.
         */
        @JavascriptInterface
        public void resize(final float height) {
            mView.getActivity().runOnUiThread(() -> mWebView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density) + DensityUtils.dp2px(20))));
        }

        /**
         * Wraps the body in a page that uses the device width and caps images at the container
         * width, so wide images do not force horizontal scrolling.
         */
        private String getHtmlData(String bodyHTML) {
            return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>" + bodyHTML + "</body></html>";
        }

        public DescItem(Context context) {
            super(context);
            View view = View.inflate(context, R.layout.layout_package_desc, null);
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);

            mDesc = view.findViewById(R.id.txt_desc);
            mWebView = view.findViewById(R.id.webview);
            mRecyclerView = view.findViewById(R.id.rv_file_list);

            mView.setWebView(mWebView);



            // Exposes this object to the page's script under the name "App", which is the name the
            // resize calls use.
            mWebView.addJavascriptInterface(this, "App");

            //设置后所有的web链接都将由本应用打开
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView webView, String s) {
                    // An UNSPECIFIED spec with size 0 lets the WebView measure without a size
                    // limit before its height is requested.
                    int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    //重新测量
                    mWebView.measure(w, h);
                    // Runs script that reads the rendered body height and calls back into resize.
                    mWebView.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
                    super.onPageFinished(webView, s);
                }
            });

            //设置WebSettings
            WebSettings webSettings = mWebView.getSettings();
            //设置js交互
            webSettings.setJavaScriptEnabled(true);
            //设置可以打开新的窗口
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            //设置是否能访问文件
            webSettings.setAllowFileAccess(true);
            //设置缓存
            webSettings.setAppCacheEnabled(true);
            //设置dom storage
            webSettings.setDomStorageEnabled(true);
            //设置地址定位
            webSettings.setGeolocationEnabled(true);
            //设置缓存模式
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            //适应内容
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            mWebView.setVerticalScrollBarEnabled(false);
            mWebView.setVerticalScrollbarOverlay(false);
            mWebView.setHorizontalScrollBarEnabled(false);
            mWebView.setHorizontalScrollbarOverlay(false);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
            mAdapter = new PackageInfoFileListAdapter(mView, mInteractor);
            mRecyclerView.setAdapter(mAdapter);

            // On a file click, once the token check passes, the handler fetches page 1 of the
            // package's file list. It finds the entry whose id matches the clicked row and
            // downloads that entry's resource.
            mAdapter.setOnItemClickListener((itemView, position) -> {
                if(mView.tokenVerify()){
                mView.showLoading();
                mInteractor.getFileList(1, mItem.getId(), new BaseSubscribe<Response<File>>() {
                    @Override
                    public void onSuccess(Response<File> fileResponse) {
                        int recode = fileResponse.getRecode();
                        String msg = fileResponse.getMsg();
                        // A failed response is routed to onError, which hides the loading
                        // indicator, and retCodeVerify handles the return code and message.
                        if (!fileResponse.isSuccess()) {
                            onError(null);
                            BaseConfig.retCodeVerify(mView.getActivity(), recode, msg);
                            return;
                        }

                        // The data is an untyped map whose "dataList" entry holds maps, which
                        // BeanUtil converts into File beans.
                        List dataList = (List) ((Map) fileResponse.getData()).get("dataList");
                        if (dataList != null && dataList.size() != 0) {
                            List<File> files = BeanUtil.getInstance().map2BeanForList(dataList, File.class);
                            File fileDb = mAdapter.getItem(position);
                            for (File file : files) {
                                if (fileDb.getId().equals(file.getId())) {
                                    // If the matching file has no resource, a toast is shown and
                                    // onError hides the loading indicator, because the return
                                    // skips the hideLoading below.
                                    if (StringUtil.isNullString(file.getResource())) {
                                        ToastUtils.showToast("文件错误 无法下载");
                                        onError(null);
                                        return;
                                    }
                                    ToastUtils.showToast("开始下载");
                                    mView.startDownloadService(file.getResource());
                                    break;
                                }
                            }
                        }
                        // Also reached when the list is empty or no id matches, so the loading
                        // indicator is hidden on every path that does not return early.
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                });
                }
             });

            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.setLayoutParams(params);
            view.setLayoutParams(params);
            addView(view);
        }

        /**
         * Returns early until setItem has supplied a package, then fills the summary, the HTML
         * content and the file list.
         */
        public void init() {
            if (mItem == null) {
                return;
            }
            mDesc.setText(mItem.getDesc());
            mWebView.loadDataWithBaseURL("", getHtmlData(StringUtil.getNewHtmlData(mItem.getContent())), "text/html", "utf-8", null);

            mAdapter.setData(mItem.getFileList());
            // Asks for a height right away; onPageFinished asks again after the content has
            // loaded.
            mWebView.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
        }

        public WebView getWebView() {
            return mWebView;
        }
    }

    /**
     * Course page: a vertical list of Live items in which a click and the initial load both send a
     * course to the presenter.
     */
    @SuppressLint("ViewConstructor")
    class RecyclerViewItem extends RelativeLayout {
        private RecyclerView mRecyclerView;
        private PackageInfoCourseAdapter mAdapter;

        public RecyclerViewItem(Context context) {
            super(context);
            View view = View.inflate(context, R.layout.layout_package_course, null);
            mRecyclerView = view.findViewById(R.id.recyclerview);
            // Turning nested scrolling off keeps this list from taking part in nested scrolling
            // with its parent.
            mRecyclerView.setNestedScrollingEnabled(false);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
            // Adds 15dp spacing between the course items.
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(mView.getActivity(), 15)));
            mAdapter = new PackageInfoCourseAdapter(mView.getActivity(), mInteractor);
            mRecyclerView.setAdapter(mAdapter);

            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.setLayoutParams(params);
            view.setLayoutParams(params);
            addView(view);
        }

        /**
         * Returns early until setList has run. It then forwards each clicked Live to the presenter
         * and selects the first course automatically; with three courses, initCourse receives the
         * item at index 0.
         */
        public void init() {
            if (mList == null) {
                return;
            }
            mAdapter.setOnItemClickListener((view, position, id) -> {
                Live item = mAdapter.getItem(position);
                mPresenter.initCourse(item);
             });
            mAdapter.setData(mList);
            if(mList != null && mList.size() > 0){
                mPresenter.initCourse(mAdapter.getItem(0));
            }
        }
    }
}
