/*
 * Holds the views of one recommended-package row and fills them from a Package. The constructor
 * looks up the cover, title, price, radio button and tip views once. bindData then sets the image,
 * title, price and tip each time the row is bound. getSelect hands the radio button to the caller,
 * since bindData never changes its checked state.
 */
package com.qx.edu.online.presenter.adapter.pay.holder;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qx.edu.online.common.util.image.ImageUtil;
import com.qx.edu.online.model.bean.course.Package;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.R;

public class RecommendBuyPackageViewHolder extends RecyclerView.ViewHolder {

    private SimpleDraweeView mCover;
    private TextView mOrderName;
    private TextView mPrice;
    private RadioButton mSelect;
    private TextView mTipText;
    private UserInteractor mInteractor;

    public RecommendBuyPackageViewHolder(View itemView, UserInteractor interactor) {
        super(itemView);
        mInteractor = interactor;
        mCover = itemView.findViewById(R.id.img_cover);
        mOrderName = itemView.findViewById(R.id.txt_order_name);
        mPrice = itemView.findViewById(R.id.txt_price);
        mSelect = itemView.findViewById(R.id.rb_select);
        mTipText = itemView.findViewById(R.id.txt_tip);
    }

    public void bindData(Package info) {
        ImageUtil.setImageUrlForSimpleDraweeView(info.getCover(), mCover);
        mOrderName.setText(info.getTitle());
        mPrice.setText("¥" + info.getMoneyPrice());
        // The else branch matters when a holder is recycled, because it hides a tip left visible
        // by the previously bound package.
        if (info.getFlag() == 1) {
            mTipText.setVisibility(View.VISIBLE);
        } else {
            mTipText.setVisibility(View.GONE);
        }
    }

    public RadioButton getSelect() {
        return mSelect;
    }
}
