/*
 * Supplies each page view for a carousel of Banner images. createView inflates the layout and
 * stores its drawee in a field, and UpdateUI later loads an image into that same drawee, so
 * UpdateUI does nothing until createView has run.
 */
package com.qx.edu.online.presenter.adapter.holder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qx.edu.online.common.application.BaseApplication;
import com.qx.edu.online.common.util.string.StringUtil;
import com.qx.edu.online.model.bean.system.Banner;
import com.qx.edu.online.presenter.R;

public class ImageRadiusAsTitleHolderView implements Holder<Banner> {

    private SimpleDraweeView draweeView;

    public View createView(Context context) {
        View view = View.inflate(context, R.layout.item_image_radius, null);
        draweeView = (SimpleDraweeView) view.findViewById(R.id.img);
        draweeView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The hierarchy is built from the application's resources, not the passed context.
        // Placeholder and failure images are center-cropped, while the loaded image keeps the
        // FIT_XY set above.
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(BaseApplication.getContext().getResources())
                .setPlaceholderImage(R.mipmap.icon_loading)
                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setFailureImage(R.mipmap.icon_loading_fail)
                .setFailureImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .build();
        draweeView.setHierarchy(hierarchy);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, Banner data) {

        // An empty image string leaves the loading placeholder in place.
        if (!StringUtil.isNullString(data.getImg()) && draweeView != null) {
            Uri uri;
            if (!data.getImg().startsWith("http")) {
                uri = Uri.parse("file://" + data.getImg());
            } else {
                uri = Uri.parse(data.getImg());
            }
            draweeView.setImageURI(uri);
        }
    }

}
