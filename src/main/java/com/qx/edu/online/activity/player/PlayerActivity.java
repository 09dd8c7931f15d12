/*
 * Plays a local video file whose path comes from the launching intent's "path" extra, with an
 * optional "title" extra. onCreate keeps the screen on and runs initUI, which closes the screen
 * when the path is missing and otherwise sets up the player and the back button. Lifecycle
 * callbacks pass resume, pause and destroy on to the player, depending on its play state and mode.
 * The full-screen callbacks hide and show the back button.
 */
package com.qx.edu.online.activity.player;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.R;
import com.qx.edu.online.activity.base.BaseActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.common.util.string.StringUtil;
import com.qx.edu.online.common.util.toast.ToastUtils;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * 腾讯视频播放器播放页面
 * </p>
 */
public class PlayerActivity extends BaseActivity implements SuperPlayerView.OnSuperPlayerViewCallback {

    private static final String TAG = "PlayerActivity";

    SuperPlayerView mPlayer;
    RelativeLayout mBackBtn;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initUI();
    }


    @Override
    protected void initUI() {
        ButterKnife.bind(this);

        Intent intent = getIntent();

        // A null intent or an empty path ends the activity before any player setup, and the return
        // keeps init from reading the absent extra.
        if (intent == null || StringUtil.isNullString(intent.getStringExtra("path"))) {
            finish();
            ToastUtils.showToast("视频不存在");
            return;
        }
        setStatus(false);
        init();
        setOnClick();
    }

    private void init() {
        mPlayer.setPlayerViewCallback(this);

        SuperPlayerModel model = new SuperPlayerModel();
        model.url = StringUtil.URLDecoderString(Uri.fromFile(new File(getIntent().getStringExtra("path"))).toString());
        String title = getIntent().getStringExtra("title");
        model.title = StringUtil.isNullString(title) ? "" : title;
        mPlayer.playWithModel(model);
    }

    @Override
    protected void setOnClick() {
        RxView.clicks(mBackBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o ->
            finish()
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player is resumed only when its play state is 1, and a play mode of 3 is then
        // switched to mode 1.
        if (mPlayer.getPlayState() == 1) {
            mPlayer.onResume();
            if (mPlayer.getPlayMode() == 3) {
                mPlayer.requestPlayMode(1);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here, and resetting in onDestroy, are both skipped while the play mode is 3.
        if (mPlayer.getPlayMode() != 3) {
            mPlayer.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPlayer.release();
        if (mPlayer.getPlayMode() != 3) {
            mPlayer.resetPlayer();
        }
    }

    /**
     * 监听back按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In play mode 2 the back key goes to the large controller and is consumed; every other
        // case falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mPlayer.getPlayMode() == 2) {
            mPlayer.getVodControllerLarge().onBackpress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStartFullScreenPlay() {
        mBackBtn.setVisibility(View.GONE);
    }

    @Override
    public void onStopFullScreenPlay() {
        mBackBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClickFloatCloseBtn() {
    }

    @Override
    public void onClickSmallReturnBtn() {
    }

    @Override
    public void onStartFloatWindowPlay() {
    }
}
