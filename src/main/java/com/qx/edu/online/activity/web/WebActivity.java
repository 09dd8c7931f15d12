/*
 * Web page viewer: initUI reads the title and url extras, finishes when the url is missing, sets
 * up the toolbar and pull-to-refresh, then initWebView configures the WebView and loads the url.
 * The chrome client drives the progress bar, ends the refresh when loading completes and copies
 * the page title to the toolbar. File inputs are answered in two steps: a chooser is started for a
 * result with its callback stored in mUploadMessage or uploadMessage, and onActivityResult later
 * delivers the chosen Uri or Uris and clears that field.
 */
package com.qx.edu.online.activity.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.qx.edu.online.R;
import com.qx.edu.online.activity.base.BaseActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.common.util.string.StringUtil;
import com.qx.edu.online.common.util.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * webview加载
 */
public class WebActivity extends BaseActivity {

    /**
     * Request codes for the two file-chooser paths, which onActivityResult uses to tell results
     * apart: 2 for the single-Uri callback and 100 for the Uri array.
     */
    private static final int FILECHOOSER_RESULTCODE = 2;
    public static final int REQUEST_SELECT_FILE = 100;
    private static final String TAG = "WebActivity";
    // 视图由 WebActivity$$ViewBinder 绑定
    Toolbar mToolbar;
    TextView mToolbarTitle;
    WebView mWebView;
    ProgressBar mProgressBar;
    SmartRefreshLayout mRefreshLayout;

    /**
     * Pending file-chooser callbacks; each holds at most one waiting request and is set to null
     * once answered.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> uploadMessage;

    private String mTitle;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        initUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.destroy();
    }

    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        // 标题
        mTitle = intent.getStringExtra("title");
        mUrl = intent.getStringExtra("url");
        // When StringUtil.isNullString flags the title, a placeholder is shown instead; a flagged
        // url instead closes the screen with a toast, since there is nothing to load.
        if (StringUtil.isNullString(mTitle)) {
            mTitle = "加载中...";
        }
        if (StringUtil.isNullString(mUrl)) {
            ToastUtils.showToast("目标不存在");
            finish();
            return;
        }

        // 设置标题
        setTitle(mTitle, mToolbar, mToolbarTitle);

        // 下拉刷新监听
        mRefreshLayout.setEnableLoadMore(false);
        // Pulling down reloads the current page, and onProgressChanged stops the refresh indicator
        // once progress reaches 100.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mWebView.reload();
        });

        // 初始化配置webview
        initWebView();

        // 事件监听
        setOnClick();

    }

    private void initWebView() {
        // 启用 javascript
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webSettings.setSupportZoom(false);

        webSettings.setDomStorageEnabled(true);

        // 防止加载错误网页跳出系统浏览器
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https urls return false and keep loading inside this WebView; null or
                // any other scheme returns true, which cancels that navigation without opening
                // anything else.
                return url == null || !url.startsWith("http");
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // The getProgress check makes this run once per load. With the bar at 80, a 100
                // update finishes the refresh, schedules a reset to 0 after 1000 ms, then sets the
                // bar to 100. A repeated 100 update finds the bar already at 100 and schedules
                // nothing.
                if (progress >= 100 && mProgressBar.getProgress() != 100) {
                    mProgressBar.postDelayed(() -> mProgressBar.setProgress(0), 1000);
                    mRefreshLayout.finishRefresh();
                }
                mProgressBar.setProgress(progress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mToolbarTitle.setText(title);
            }

            // Single-Uri chooser path, limited to images: the callback is kept in mUploadMessage
            // and answered by onActivityResult under FILECHOOSER_RESULTCODE.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                        String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"),
                    FILECHOOSER_RESULTCODE);
            }

            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"),
                    FILECHOOSER_RESULTCODE);
            }

            public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
                // A callback still waiting from an earlier request is given null first, so it is
                // released before being replaced.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    uploadMessage = null;
                    Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG)
                        .show();
                    return false;
                }
                return true;
            }
        });

        // load url
        mWebView.loadUrl(mUrl);
    }

    @Override
    protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(view -> {
            finish();
        });

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // On API 21 and above only REQUEST_SELECT_FILE results are handled, and parseResult turns
        // the result code and intent into the Uri array handed back to the page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode != REQUEST_SELECT_FILE) {
                return;
            }
            if (uploadMessage == null) {
                return;
            }
            uploadMessage.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            uploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) {
                return;
            }
            // A cancelled pick or a missing intent sends null, which still answers the waiting
            // callback.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else {
            Toast.makeText(getBaseContext(), "选择图片失败", Toast.LENGTH_LONG).show();
        }
    }
}
