/*
 * Drives the checkout screen for one product: it shows the product and a list of recommended
 * packages, keeps the total price current, and places the order. initUI must be called first,
 * because it stores the product id and type, creates the adapter, and starts the info request. The
 * info response fills the view and sets mPrice. doBuy then reads that price together with the
 * adapter's selected ids and total. The product type picks the info request in initOrderInfo and
 * changes both the price shown and the courseId/ids passed to orderPlace.
 */
package com.qx.edu.online.presenter.presenter.pay;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.qx.edu.online.common.api.response.Response;
import com.qx.edu.online.common.config.BaseConfig;
import com.qx.edu.online.common.util.convert.BeanUtil;
import com.qx.edu.online.common.util.image.ImageUtil;
import com.qx.edu.online.common.util.math.MathHelper;
import com.qx.edu.online.model.bean.course.Course;
import com.qx.edu.online.model.bean.course.Package;
import com.qx.edu.online.model.bean.pay.PayResult;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.model.subscribe.BaseSubscribe;
import com.qx.edu.online.presenter.adapter.pay.RecommendBuyPackageAdapter;
import com.qx.edu.online.presenter.ipresenter.pay.IBuyPresenter;
import com.qx.edu.online.presenter.iview.pay.IBuyView;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class BuyPresenter implements IBuyPresenter {

    private static final String TAG = BuyPresenter.class.getSimpleName();

    private IBuyView mView;

    private UserInteractor mInteractor;

    /**
     * Product id from initUI. For type 2 it is overwritten by the id in the answer-info response,
     * so doBuy orders whatever id the server returned.
     */
    private int mId = 0;

    /**
     * Product type from initUI. It picks the info request and the pricing and ordering rules used
     * in the click listener and in doBuy.
     */
    private int mType = 0;

    /**
     * Base price parsed from the info response. It stays 0 until that response arrives, so clicks
     * or doBuy before then add only the package total.
     */
    private double mPrice;

    private RecommendBuyPackageAdapter mAdapter;

    public BuyPresenter(IBuyView view, UserInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    @Override
    public void initUI(int productId, int productType) {
        // Both ids must be stored before the click listener or initOrderInfo runs, because both
        // read mId and mType.
        mId = productId;
        mType = productType;
        LinearLayoutManager layoutManager = new LinearLayoutManager(mView.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mView.getRecyclerView().setLayoutManager(layoutManager);
        mAdapter = new RecommendBuyPackageAdapter(mView, mInteractor);
        mView.getRecyclerView().setAdapter(mAdapter);

        // Recomputes the displayed total each time a recommended package is toggled, using the
        // adapter's current selection.
        mAdapter.setOnItemClickListener((view, position) -> {
            double price;

            // For type 3 with any package selected, the package total replaces the base price.
            // Otherwise it is added to the base price. Example: mPrice 99 and selected total 150
            // gives 150 for type 3, and 249 (99 + 150) for other types.
            if (mType == 3 && mAdapter.getSelectId().size() != 0) {
                price = mAdapter.getTotalPrice();
            } else {
                price = MathHelper.add(mPrice, mAdapter.getTotalPrice()).doubleValue();
            }
            mView.getTotalPrice().setText("" + price);
        });

        // Runs last, so the adapter exists before the asynchronous response calls clear and
        // setData on it.
        initOrderInfo();
    }

    private void initOrderInfo() {
        mView.showLoading();
        // Java matches case labels by value whatever their order, so type 2 still reaches its own
        // case although default is written before it. Every type other than 2 and 3 uses
        // getOrderInfo.
        switch (mType) {
            case 3:
                mInteractor.courseBuyInfo(mId, new BaseSubscribe<Response<Course>>() {
                    @Override
                    public void onSuccess(Response<Course> response) {
                        int recode = response.getRecode();
                        String msg = response.getMsg();

                        if (response.isSuccess()) {
                            Map<String, Object> data = (Map<String, Object>) response.getData();
                            Map<String, Object> info = (Map<String, Object>) data.get("info");
                            List<Map<String, Object>> relatePackage = (List<Map<String, Object>>) data.get("relatePackage");
                            // The list is cleared even when relatePackage is null or empty, so a
                            // reload leaves no stale recommendations.
                            mAdapter.clear();
                            if (relatePackage != null && relatePackage.size() != 0) {
                                List<Package> packageList =
                                        BeanUtil.getInstance().map2BeanForList(relatePackage, Package.class);
                                for (Package pg : packageList) {
                                    // Only packages recommended for a type 3 purchase get flag 1.
                                    // The default branch leaves the flag as mapped.
                                    pg.setFlag(1);
                                }
                                mAdapter.setData(packageList);
                            }
                            if (info != null) {
                                // The same moneyPrice value sets the unit price, with a currency
                                // sign, and the starting total, because nothing is selected yet.
                                mView.getPrice().setText("¥" + info.get("moneyPrice"));
                                mView.getTotalPrice().setText("" + info.get("moneyPrice"));
                                mView.getOrderName().setText("" + info.get("title"));
                                ImageUtil.setImageUrlForSimpleDraweeView("" + info.get("cover"), mView.getCover());
                                // The value is parsed from its string form, so moneyPrice must be
                                // numeric text for this to succeed.
                                mPrice = Double.valueOf("" + info.get("moneyPrice"));
                            }
                            mView.hideLoading();
                        } else {
                            // A non-success response reuses onError to hide the loading state,
                            // then passes the server code and message to retCodeVerify for
                            // handling.
                            onError(null);
                            // 异常数据处理
                            BaseConfig.retCodeVerify(BuyPresenter.this.mView.getActivity(), recode, msg);
                            return;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hides loading before delegating, so the spinner is cleared on both
                        // transport errors and server-side failures routed here.
                        mView.hideLoading();
                        super.onError(e);
                    }
                });
                break;
            default:
                mInteractor.getOrderInfo(mId, new BaseSubscribe<Response<Package>>() {

                    @Override
                    public void onSuccess(Response<Package> response) {
                        int recode = response.getRecode();
                        String msg = response.getMsg();

                        if (response.isSuccess()) {
                            Map<String, Object> data = (Map<String, Object>) response.getData();
                            Map<String, Object> info = (Map<String, Object>) data.get("info");
                            List<Map<String, Object>> relatePackage = (List<Map<String, Object>>) data.get("relatePackage");
                            mAdapter.clear();
                            if (relatePackage != null && relatePackage.size() != 0) {
                                List<Package> packageList =
                                        BeanUtil.getInstance().map2BeanForList(relatePackage, Package.class);
                                mAdapter.setData(packageList);
                            }
                            if (info != null) {
                                mView.getPrice().setText("¥" + info.get("moneyPrice"));
                                mView.getTotalPrice().setText("" + info.get("moneyPrice"));
                                mView.getOrderName().setText("" + info.get("title"));
                                ImageUtil.setImageUrlForSimpleDraweeView("" + info.get("cover"), mView.getCover());
                                mPrice = Double.valueOf("" + info.get("moneyPrice"));
                            }
                            mView.hideLoading();
                        } else {
                            onError(null);
                            // 异常数据处理
                            BaseConfig.retCodeVerify(BuyPresenter.this.mView.getActivity(), recode, msg);
                            return;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        super.onError(e);
                    }
                });
                break;

            case 2:
                mInteractor.getAnswerInfo(new BaseSubscribe<Response<Package>>() {

                    @Override
                    public void onSuccess(Response<Package> response) {
                        int recode = response.getRecode();
                        String msg = response.getMsg();

                        if (response.isSuccess()) {
                            Map<String, Object> data = (Map<String, Object>) response.getData();
                            Map<String, Object> info = (Map<String, Object>) data.get("info");
                            if (info != null) {
                                mView.getOrderName().setText("" + info.get("title"));
                                ImageUtil.setImageUrlForSimpleDraweeView("" + info.get("cover"), mView.getCover());
                                mView.getPrice().setText("¥" + info.get("money"));
                                mView.getTotalPrice().setText("" + info.get("money"));
                                mPrice = Double.valueOf("" + info.get("money"));
                                // The cast requires the id field to be an Integer. The new id
                                // becomes the one doBuy orders.
                                mId = (int) info.get("id");
                            }
                            mView.hideLoading();
                        } else {
                            onError(null);
                            // 异常数据处理
                            BaseConfig.retCodeVerify(BuyPresenter.this.mView.getActivity(), recode, msg);
                            return;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        super.onError(e);
                    }
                });
                break;
        }
    }

    public void doBuy() {
        mView.showLoading();
        // Selected recommended package ids. The set is mutated below when the product id is added.
        Set<Integer> idArr = mAdapter.getSelectId();
        // For every type except 3, the product's own id is ordered as one more id beside the
        // selected packages.
        if (mType != 3) {// 对于非单课购买，追加推荐的课包id
            // 原始课包购买信息+追加的推荐课包id
            idArr.add(mId);
        }

        Integer courseId = null;
        // 若是 1 + n 购买方式，主课程id给null,n>0的时候 ， n=0的时候 = mId
        if (idArr.size() == 0 || mType != 3) {
            courseId = mId;
        }
        mInteractor.orderPlace(courseId, idArr.toArray(new Integer[0]), mType, new BaseSubscribe<Response<PayResult>>() {
            @Override
            public void onSuccess(Response<PayResult> response) {
                int recode = response.getRecode();
                String msg = response.getMsg();

                if (response.isSuccess()) {
                    Map<String, Object> info = (Map<String, Object>) response.getData();
                    String orderNo = "" + info.get("orderNo");
                    // The amount passed on is the plain sum of the base price and the package
                    // total, even for type 3 with a selection, where the on-screen total excludes
                    // the base price.
                    mView.toPayActivity(orderNo, mType, "" + (mPrice + mAdapter.getTotalPrice()));
                    mView.hideLoading();
                    // The checkout screen is closed only after the payment screen has been started
                    // with the new order number.
                    mView.getActivity().finish();
                } else {
                    onError(null);
                    // 异常数据处理
                    BaseConfig.retCodeVerify(BuyPresenter.this.mView.getActivity(), recode, msg);
                    return;
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                super.onError(e);
            }
        });
    }

}
