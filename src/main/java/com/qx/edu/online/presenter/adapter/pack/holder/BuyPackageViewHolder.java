/*
 * Shows one purchasable package in a list row. bindData fills in the cover image, title, student
 * count and price, and it forwards throttled taps on the buy button to the listener given to
 * setOnBuyBtnClickListener. The listener is read when a tap arrives, not when bindData runs, so it
 * can be set before or after binding.
 */
package com.qx.edu.online.presenter.adapter.pack.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.common.util.image.ImageUtil;
import com.qx.edu.online.common.util.resource.ResourceUtils;
import com.qx.edu.online.model.bean.course.Package;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.R;

import java.util.concurrent.TimeUnit;

public class BuyPackageViewHolder extends RecyclerView.ViewHolder {

    private View.OnClickListener onClickListener;
    private SimpleDraweeView mCover;
    private TextView mTitle, mStudyCount, mPrice;
    private RelativeLayout mBuyBtn;

    private UserInteractor mInteractor;

    public BuyPackageViewHolder(View itemView, UserInteractor interactor) {
        super(itemView);
        mInteractor = interactor;

        mCover = itemView.findViewById(R.id.img_cover);
        mTitle = itemView.findViewById(R.id.txt_title);
        mStudyCount = itemView.findViewById(R.id.txt_student_count);
        mPrice = itemView.findViewById(R.id.txt_price);
        mBuyBtn = itemView.findViewById(R.id.rl_buy);
    }

    public void bindData(Package pack) {
        ImageUtil.setImageUrlForSimpleDraweeView(pack.getCover(), mCover);
        mTitle.setText(pack.getTitle());
        mStudyCount.setText(String.valueOf(pack.getStudentsNum()));
        // A price whose double value is exactly zero shows the free label in the free colour. Any
        // other price is prefixed with ¥ and uses the rechargeable colour, so a price of 12.5
        // shows ¥12.5.
        if (pack.getMoneyPrice().doubleValue() == 0.0) {
            mPrice.setText("免费");
            mPrice.setTextColor(ResourceUtils.getColor(R.color.free));
        } else {
            mPrice.setText("¥" + pack.getMoneyPrice());
            mPrice.setTextColor(ResourceUtils.getColor(R.color.rechargeable));
        }
        // throttleFirst lets the first tap through and drops further taps that arrive within 500
        // ms, so a quick double tap reaches the listener once.
        RxView.clicks(mBuyBtn)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(event -> {
                    // Taps are ignored while no listener is set. The listener receives the buy
                    // button view, not the whole row.
                    if (onClickListener != null) {
                        onClickListener.onClick(mBuyBtn);
                    }
                });
    }

    public void setOnBuyBtnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

}
