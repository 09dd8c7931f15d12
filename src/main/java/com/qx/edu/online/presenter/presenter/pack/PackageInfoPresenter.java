/*
 * Presenter for a package detail screen. initUI builds a two-tab indicator bound to the view
 * pager, creates the pager adapter and then calls initInfo. initInfo loads the package details and
 * a list of free lessons into that adapter. onBuyClick, initCourse and play then read the
 * adapter's package and lesson list. initUI must run before any other method, because all of them
 * use mAdapter. The selected lesson, course id and watched seconds live in fields inherited from
 * PackageInfoBasePresenter and are shared across these calls.
 */
package com.qx.edu.online.presenter.presenter.pack;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.qx.edu.online.common.R;
import com.qx.edu.online.common.api.response.Response;
import com.qx.edu.online.common.config.BaseConfig;
import com.qx.edu.online.common.util.convert.BeanUtil;
import com.qx.edu.online.common.util.density.DensityUtils;
import com.qx.edu.online.common.util.image.ImageUtil;
import com.qx.edu.online.common.util.log.LogUtils;
import com.qx.edu.online.common.util.resource.ResourceUtils;
import com.qx.edu.online.common.util.string.StringUtil;
import com.qx.edu.online.common.util.toast.ToastUtils;
import com.qx.edu.online.model.bean.course.Package;
import com.qx.edu.online.model.bean.live.Live;
import com.qx.edu.online.model.bean.pay.PayResult;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.model.subscribe.BaseSubscribe;
import com.qx.edu.online.presenter.adapter.pack.PackageInfoViewPagerAdapter;
import com.qx.edu.online.presenter.ipresenter.pack.IPackageInfoPresenter;
import com.qx.edu.online.presenter.iview.pack.IPackageInfoView;
import com.qx.edu.online.presenter.presenter.pack.base.PackageInfoBasePresenter;
import com.tencent.liteav.demo.play.controller.TCVodControllerBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class PackageInfoPresenter extends PackageInfoBasePresenter implements IPackageInfoPresenter {

    private static final String TAG = "PackageInfoPresenter";

    /**
     * Tab titles in display order; a title's index is the page index passed to setCurrentItem when
     * that title is tapped.
     */
    private static final String[] CHANNELS = new String[]{"免费试听课", "简介"};
    /**
     * A mutable list copy of CHANNELS that the navigator adapter reads for its count and titles.
     */
    private List<String> mDataList = new ArrayList<>(Arrays.asList(CHANNELS));

    private CommonNavigator mCommonNavigator;

    /**
     * Kept alongside the copies passed to super so this class can call the view and interactor
     * directly.
     */
    private IPackageInfoView mView;
    private UserInteractor mInteractor;

    private PackageInfoViewPagerAdapter mAdapter;



    public PackageInfoPresenter(IPackageInfoView view, UserInteractor interactor) {
        super(view, interactor);
        this.mView = view;
        mInteractor = interactor;
    }

    @Override
    public void initUI(int id) {
        // The base setup runs first, then the id is stored as both mId and mPackageId so later
        // requests and base-class logic see the same package.
        super.initUI(id);
        mId = id;
        mPackageId = id;

        mCommonNavigator = new CommonNavigator(mView.getActivity());
        // In adjust mode the titles share the indicator width; with getTitleWeight returning 1.0
        // for each, the two tabs get half the width each.
        mCommonNavigator.setAdjustMode(true);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mDataList.get(index));
                clipPagerTitleView.setTextSize(DensityUtils.sp2px(mView.getActivity(), 14));
                clipPagerTitleView.setTextColor(Color.parseColor("#8C8C8C"));
                clipPagerTitleView.setClipColor(Color.parseColor("#333333"));
                // Tapping a title moves the pager to that page; the ViewPagerHelper binding below
                // handles the reverse direction, from swipes back to the indicator.
                clipPagerTitleView.setOnClickListener(view -> {
                    mView.getViewPager().setCurrentItem(index);
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 28dp width set below, not at the
                // title's text width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(ResourceUtils.getColor(R.color.green));
                indicator.setLineWidth(DensityUtils.dp2px(mView.getActivity(), 28));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index){
                return 1.0f;
            }
        });
        mView.getMagicIndicator().setNavigator(mCommonNavigator);
        ViewPagerHelper.bind(mView.getMagicIndicator(), mView.getViewPager());

        // The adapter is created before initInfo because both request callbacks write their
        // results into it.
        mAdapter = new PackageInfoViewPagerAdapter(mView, this, mInteractor);
        mView.getViewPager().setAdapter(mAdapter);

        initInfo();
    }

    @Override
    public void initInfo(){
        mView.showLoading();
        mInteractor.getPackageInfo(mId, 0, new BaseSubscribe<Response<Package>>(){

            @Override
            public void onSuccess(Response<Package> data) {
                int recode = data.getRecode();
                String msg = data.getMsg();
                if (data.isSuccess()){
                    // The payload arrives as a raw map, so the "info" entry is converted into a
                    // Package bean with BeanUtil.
                    Map<String, Object> map = (Map<String, Object>) data.getData();
                    Map<String, Object> infoMap = (Map<String, Object>) map.get("info");
                    Package item = BeanUtil.getInstance().map2Bean(infoMap, Package.class);
                    // A missing money price is treated as a package that does not exist; the
                    // screen shows a toast and closes before any view is filled.
                    if (item.getMoneyPrice() == null){
                        ToastUtils.showToast("该套餐不存在");
                        mView.getActivity().finish();
                        return;
                    }
                    ImageUtil.setImageUrlForSimpleDraweeView(item.getCover(), mView.getCover());
                    mView.getTitleTextView().setText(item.getTitle());
                    mView.getPriceTextView().setText("¥" + item.getMoneyPrice());
                    mView.getStudentCountTextView().setText(String.valueOf(item.getStudentsNum()));
                    mAdapter.setItem(item);
                    mView.hideLoading();
                } else {
                    // onError(null) hides the loading indicator and runs the base error handling;
                    // retCodeVerify then acts on the server's return code and message.
                    onError(null);
                    BaseConfig.retCodeVerify(mView.getActivity(), recode, msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                super.onError(e);
            }
        });
        // Requests the first page of free lessons. An absent or empty dataList returns early and
        // leaves the adapter's current list unchanged.
        mInteractor.getFreeLiveList(1, null, new BaseSubscribe<Response<Live>>(){
            @Override
            public void onSuccess(Response<Live> data) {
                int recode = data.getRecode();
                String msg = data.getMsg();
                if (data.isSuccess()){
                    Map<String, Object> map = (Map<String, Object>) data.getData();
                    List<Map<String, String>> dataList = (List<Map<String, String>>) map.get("dataList");
                    if (dataList == null || dataList.size() == 0)
                        return;
                    List<Live> itemList = BeanUtil.getInstance().map2BeanForList(dataList, Live.class);

                    mAdapter.setList(itemList);
                } else {
                    onError(null);
                    BaseConfig.retCodeVerify(mView.getActivity(), recode, msg);
                }
            }
        });
    }

    /**
     * Does nothing until the package has loaded into the adapter and the view's token check
     * passes. The pay screen opens only when the isBought request succeeds.
     */
    public void onBuyClick(){
        if (mAdapter.getItem() != null){
            if (mView.tokenVerify()){
                mView.showLoading();
                mInteractor.isBought(mId, new BaseSubscribe<Response<PayResult>>(){
                    @Override
                    public void onSuccess(Response<PayResult> data) {
                        int recode = data.getRecode();
                        String msg = data.getMsg();
                        if (data.isSuccess()){
                            // The price is passed as text, so a price of 99 arrives as "99".
                            mView.toPayActivity(mId, mAdapter.getItem().getCover(),
                                    mAdapter.getItem().getTitle(), String.valueOf(mAdapter.getItem().getMoneyPrice()),
                                    1);
                            mView.hideLoading();
                        } else {
                            onError(null);
                            BaseConfig.retCodeVerify(mView.getActivity(), recode, msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Here the base handling runs before the loading indicator is hidden.
                        super.onError(e);
                        mView.hideLoading();
                    }
                });
            }
        }
    }

    /**
     * Selects a lesson without starting it. Any current playback stops, and the mask, cover and
     * play button become visible, so the user has to tap play to start the new lesson.
     */
    public void initCourse(Live item){
        LogUtils.d(TAG, "initLive");
        mLive = item;
        mCourseId = item.getCourseId();
        ImageUtil.setImageUrlForSimpleDraweeView(mLive.getCover(), mView.getCover());

        mView.getSuperPlayerView().stopPlay();
        mView.getMaskLayout().setVisibility(View.VISIBLE);
        mView.getCover().setVisibility(View.VISIBLE);
        mView.getPlayBtn().setVisibility(View.VISIBLE);
    }

    @Override
    public void play(){
        LogUtils.d(TAG, "------Play Event------");
        if (mLive == null || StringUtil.isNullString(mLive.getVideoUrl())) {
            ToastUtils.showToast("课程不存在 无法播放");
            return;
        }
        if (mLive.getType() == 2){
            ToastUtils.showToast("直播课无法进行点播");
            return;
        }
        super.play();

        // Finds the current lesson's index by id. A lesson that is not found, or one at the last
        // index, leaves position at -1, and -1 turns off the next button. For example, with three
        // lessons and the current one at index 2, position becomes 2, equals size - 1 = 2, and is
        // reset to -1.
        int position = -1;
        for (int i = 0; i < mAdapter.getList().size(); i++){
            if (mAdapter.getList().get(i).getId() == mLive.getId()){
                position = i;
                break;
            }
        }
        if (position == mAdapter.getList().size() - 1){
            position = -1;
        }
        mView.getSuperPlayerView().getVodControllerSmall().hasNext(position != -1);
        mView.getSuperPlayerView().getVodControllerLarge().hasNext(position != -1);
        // The index is looked up again at click time because mLive may have changed since play
        // ran. A lesson that is missing (-1) advances to index 0.
        TCVodControllerBase.OnNextClickListener onNextClickListener = () -> {
            int current = -1;
            for (int i = 0; i < mAdapter.getList().size(); i++){
                if (mAdapter.getList().get(i).getId() == mLive.getId()){
                    current = i;
                    break;
                }
            }
            // Moving past the end only shows a toast. Otherwise the next lesson becomes current,
            // its watched time resets to 0, and the list highlight follows it.
            current ++;
            if (current >= mAdapter.getList().size()){
                ToastUtils.showToast("已经是最后一个视频了");
            } else {
                mLive = mAdapter.getList().get(current);
                mWatchedSecond = 0;
                mAdapter.getRecyclerViewAdapter().setSelectedPos(current);
                mAdapter.getRecyclerViewAdapter().notifyDataSetChanged();
                // initCourse returns the player to its cover state, so the next play tap runs play
                // again and recomputes whether a next lesson exists.
                initCourse(mLive);
            }
        };
        // The same listener is set on both the small and large controllers, so "next" behaves the
        // same inline and in fullscreen.
        mView.getSuperPlayerView().getVodControllerSmall().setOnNextClickListener(onNextClickListener);
        mView.getSuperPlayerView().getVodControllerLarge().setOnNextClickListener(onNextClickListener);
    }
}
