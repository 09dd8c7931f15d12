/*
 * Fills a home-page course-package row with its cover, title, learner count and price. A zero
 * price shows a free label in the free color, and any other price shows a currency-prefixed amount
 * in the paid color.
 */
package com.qx.edu.online.presenter.adapter.main.home.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qx.edu.online.common.util.image.ImageUtil;
import com.qx.edu.online.common.util.resource.ResourceUtils;
import com.qx.edu.online.model.bean.course.Package;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.R;

public class HomePackageViewHolder extends RecyclerView.ViewHolder {
    private UserInteractor mInteractor;

    private SimpleDraweeView mCover;//课程包图片
    private TextView mTitle, mStudyCount, mPrice;//课程包名称、已学人数、价格

    public HomePackageViewHolder(View itemView, UserInteractor interactor) {
        super(itemView);
        this.mInteractor = interactor;
        mCover = itemView.findViewById(R.id.img_cover);
        mTitle = itemView.findViewById(R.id.txt_title);
        mStudyCount = itemView.findViewById(R.id.txt_student_count);
        mPrice = itemView.findViewById(R.id.txt_price);
    }

    public void bindData(Package pack) {
        ImageUtil.setImageUrlForSimpleDraweeView(pack.getCover(), mCover);
        mTitle.setText(pack.getTitle());
        mStudyCount.setText(String.valueOf(pack.getStudentsNum()));

        // Compared through doubleValue, so any zero amount, such as 0.00, also counts as free.
        if (pack.getMoneyPrice().doubleValue() == 0) {
            mPrice.setText("免费");
            mPrice.setTextColor(ResourceUtils.getColor(R.color.free));
        } else {
            // The price object is joined through its string form, so 19.9 shows as ¥19.9.
            mPrice.setText("¥" + pack.getMoneyPrice());
            mPrice.setTextColor(ResourceUtils.getColor(R.color.rechargeable));
        }
    }
}
