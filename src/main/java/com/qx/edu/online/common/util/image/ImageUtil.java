package com.qx.edu.online.common.util.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.qx.edu.online.common.R;
import com.qx.edu.online.common.application.BaseApplication;
import com.qx.edu.online.common.util.density.DensityUtils;
import com.qx.edu.online.common.util.log.LogUtils;
import com.qx.edu.online.common.util.resource.ResourceUtils;
import com.qx.edu.online.common.util.string.StringUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {
    /**
     * Log tag for most messages here; loadUrlAdaptiveHeight logs under the literal "TAG" instead.
     */
    private static final String TAG = "ImageUtil";

    /**
     * @param simpleDraweeView
     * @param imageUrl
     * @param imgWidth         需要显示的宽度
     */
    public static void loadUrlAdaptiveHeight(final SimpleDraweeView simpleDraweeView, String
            imageUrl, final int imgWidth, final Context context) {
        // Captured before loading so that the listener later changes this same LayoutParams object
        // and reapplies it.
        final ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();

        BaseControllerListener controllerListener = new
                BaseControllerListener() {
                    @Override
                    public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
                        // The decoded info arrives typed as Object here, so anything that is not
                        // an ImageInfo, null included, leaves the layout untouched.
                        if (!(imageInfo instanceof ImageInfo)) {
                            return;
                        }
                        ImageInfo info = (ImageInfo) imageInfo;
                        int imgHeight = info.getHeight();
                        int imgWith = info.getWidth();
                        layoutParams.width = imgWidth;

                        // Keeps the image's aspect ratio at the requested width: an 800x600 image
                        // with imgWidth 400 gives 600*400/800 = 300. The float divisor makes the
                        // division fractional before the cast truncates it.
                        layoutParams.height = (int) (imgHeight * imgWidth / (float) imgWith);
                        simpleDraweeView.setLayoutParams(layoutParams);
                    }

                    @Override
                    public void onIntermediateImageSet(String id, Object imageInfo) {
                        LogUtils.d("TAG", "Intermediate image received");
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        throwable.printStackTrace();
                    }
                };
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setUri(Uri.parse(imageUrl))
                .build();
        simpleDraweeView.setController(controller);
    }

    public static void setImageFileForSimpleDraweeView(File path, SimpleDraweeView
            simpleDraweeView) {

        Uri uri = Uri.fromFile(path);
        DraweeController controller =
                Fresco.newDraweeControllerBuilder()
                        .setUri(uri)
                        .setAutoPlayAnimations(true)//自动播放gif动画
                        .build();
        simpleDraweeView.setController(controller);
    }

    /**
     * 给SimpleDraweeView设置图片
     *
     * @param resId
     * @param simpleDraweeView
     */
    public static void setImageResourceForSimpleDraweeView(int resId, SimpleDraweeView
            simpleDraweeView) {
        simpleDraweeView.setImageURI(Uri.parse("res://" + "com.qx.edu.online" + "/" + resId));
    }

    /**
     * 给SimpleDraweeView设置图片
     *
     * @param resId
     * @param simpleDraweeView
     */
    public static void setImageUrlForSimpleDraweeView(String resId, SimpleDraweeView
            simpleDraweeView) {
        //todo 网络策略
        if (StringUtil.isNullString(resId) || null == simpleDraweeView) {
            // An empty or null string shows the loading-failure icon instead of starting a load.
            simpleDraweeView.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_loading_fail));
        } else {
            Uri uri;
            if (resId.startsWith("http") || resId.startsWith("https")) {
                uri = Uri.parse(resId);
            } else {
                uri = Uri.parse("file://" + resId);
            }
            simpleDraweeView.setImageURI(uri);
        }

    }


    public static void setImageUrlForIcon(String resId, SimpleDraweeView
            simpleDraweeView) {
        //todo 网络策略
        if (StringUtil.isNullString(resId) || null == simpleDraweeView) {
            // Same routing as setImageUrlForSimpleDraweeView, but an empty string shows the
            // icon_user_img_normal mipmap instead.
            simpleDraweeView.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_user_img_normal));
        } else {
            Uri uri;
            if (resId.startsWith("http")) {
                uri = Uri.parse(resId);
            } else {
                uri = Uri.parse("file://" + resId);
            }
            simpleDraweeView.setImageURI(uri);
        }

    }


    /**
     * 给SimpleDraweeView设置图片
     *
     * @param drawable
     * @param simpleDraweeView
     */
    public static void setImageDrawableForSimpleDraweeView(Drawable drawable,
                                                           SimpleDraweeView simpleDraweeView) {
        // Sets the drawable directly, without building a Fresco controller or request.
        simpleDraweeView.setImageDrawable(drawable);
    }

    /**
     * 给SimpleDraweeView设置图片圆角
     *
     * @param roundingRadius   角度
     * @param simpleDraweeView
     */
    public static void setRoundCornersForSimpleDraweeView(float roundingRadius,
                                                          SimpleDraweeView simpleDraweeView) {
        // TODO: 考虑不设置图片逻辑
        RoundingParams roundingParams = new RoundingParams();
        // The radius is taken in dp and converted to pixels, and it is applied to all four
        // corners.
        roundingParams.setCornersRadius(DensityUtils.dp2px(roundingRadius));

        // A fresh default hierarchy replaces the view's current one, so any placeholder, failure
        // image or scale type set earlier is dropped.
        GenericDraweeHierarchy hierarchy = new
                GenericDraweeHierarchyBuilder(simpleDraweeView.getResources()).build();
        hierarchy.setRoundingParams(roundingParams);
        simpleDraweeView.setHierarchy(hierarchy);
    }

    /**
     * 设置图片圆角
     *
     * @param tl               top left
     * @param tr               top right
     * @param bl               bottom left
     * @param br               bottom right
     * @param simpleDraweeView
     */
    public static void setRoundCornersForSimpleDraweeView(float tl, float tr,
                                                          float bl, float br,
                                                          SimpleDraweeView simpleDraweeView) {
        // As with the single-radius version, the view's hierarchy is replaced; here the four radii
        // are used as raw pixels, with no dp conversion.
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder
                (simpleDraweeView.getResources()).build();
        // TODO: 考虑不设置图片逻辑
        RoundingParams roundingParams2 = new RoundingParams();

        // Fresco takes the radii clockwise from the top-left (top-left, top-right, bottom-right,
        // bottom-left), which is why br is passed before bl.
        roundingParams2.setCornersRadii(tl, tr, br, bl);
        hierarchy.setRoundingParams(roundingParams2);
        simpleDraweeView.setHierarchy(hierarchy);
    }


    public static void setImageTooLarge(String imageUrl, final SimpleDraweeView mSdImageView,
                                        final int imgHeight) {


        final ViewGroup.LayoutParams layoutParams = mSdImageView.getLayoutParams();
        BaseControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                if (imageInfo == null) {
                    return;
                }
                // Both sides get imgHeight, so once loaded the view becomes a square of that size
                // whatever the image's proportions.
                layoutParams.width = imgHeight;
                layoutParams.height = imgHeight;
                mSdImageView.setLayoutParams(layoutParams);
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                LogUtils.d(TAG, "Intermediate image received");

            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                LogUtils.d(TAG, "onFailure");

                throwable.printStackTrace();
            }
        };
        // An empty URL shows the loading-failure icon, fetched through the application context.
        if (StringUtil.isNullString(imageUrl)) {
            mSdImageView.setImageDrawable(BaseApplication.getContext().getDrawable(R.mipmap
                    .icon_loading_fail));
        } else if (null != mSdImageView) {
            ImageRequestBuilder build;
            Uri fromString;
            if (imageUrl.startsWith("http")) {
                fromString = Uri.parse(imageUrl);
            } else {
                fromString = Uri.parse("file://" + imageUrl);

            }
            ImageRequestBuilder request = ImageRequestBuilder
                    .newBuilderWithSource(fromString);
            // The image is rotated from its EXIF orientation. When the view's current layout size
            // is positive, it is decoded at no more than that size, read now, before the listener
            // changes it.
            build = request.setAutoRotateEnabled(true);
            if (mSdImageView.getLayoutParams().width > 0
                    && mSdImageView.getLayoutParams().height > 0) {
                build.setResizeOptions
                        (new ResizeOptions(mSdImageView.getLayoutParams().width, mSdImageView
                                .getLayoutParams().height));
            }
            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
            // setOldController lets Fresco reuse the view's current controller instead of building
            // a new one.
            PipelineDraweeControllerBuilder controller = controllerBuilder.setImageRequest(build
                    .build()).setOldController
                    (mSdImageView.getController());
            DraweeController controllerInstace = controller
                    .setControllerListener
                    (controllerListener)
                    .build();
            mSdImageView.setController(controllerInstace);
        }
    }

    /**
     * @param imageUrl
     * @param mSdImageView
     * @param imgWidth         需要显示的宽度
     */
    public static void setControllerListener(String imageUrl, final SimpleDraweeView mSdImageView,
                                             final int imgWidth) {

        final ViewGroup.LayoutParams layoutParams = mSdImageView.getLayoutParams();

        BaseControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                LogUtils.d(TAG, "onfinalImageSet");
                if (imageInfo == null) {
                    return;
                }
                // Same sizing as loadUrlAdaptiveHeight: a 1080x1920 image with imgWidth 540 gives
                // 1920*540/1080 = 960.
                int imgHeight = imageInfo.getHeight();
                int imgWith = imageInfo.getWidth();

                layoutParams.width = imgWidth;

                layoutParams.height = (int) (imgHeight * imgWidth / (float) imgWith);
                mSdImageView.setLayoutParams(layoutParams);
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                LogUtils.d(TAG, "Intermediate image received");

            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                LogUtils.d(TAG, "onFailure");

                throwable.printStackTrace();
            }
        };


        // The URL is parsed as given; the typed listener above only skips the resize when
        // imageInfo is null.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setUri(Uri.parse(imageUrl))
                .build();
        mSdImageView.setController(controller);


    }

    public static void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        // mkdir creates only the last folder level, so the external storage root must already
        // exist.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // A millisecond timestamp names the file, so repeated saves get distinct names unless two
        // fall in the same millisecond.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG at quality 100, the highest setting.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            // A write failure is only printed; the MediaStore insert and the broadcast below still
            // run.
            e.printStackTrace();
        }

        // 其次把文件插入到系统图库
        try {
            // insertImage adds the saved file to the system image store, using fileName as its
            // title.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    public static void setNineImage(String imageUrl, final SimpleDraweeView mSdImageView,
                                    final int viewWidth, final float proportion,
                                    final int roundingRadius) {

        // The application context supplies the resources for the hierarchy built below.
        Context context = BaseApplication.getContext();

        final ViewGroup.LayoutParams layoutParams = mSdImageView.getLayoutParams();
        final URLDrawable urlDrawable = new URLDrawable();
        final Drawable placeHolder = new ColorDrawable(Color.GRAY);

        layoutParams.width = viewWidth;
        // The height comes from width times proportion (viewWidth 300 with proportion 0.75 gives
        // 225) and is set before loading, so the cell size does not depend on the image.
        layoutParams.height = (int) (viewWidth * proportion);

        mSdImageView.setLayoutParams(layoutParams);


        BaseControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String id, Object callerContext) {
                // When the request starts, urlDrawable gets the gray placeholder and that
                // placeholder's bounds.
                urlDrawable.setBounds(placeHolder.getBounds());
                urlDrawable.setDrawable(placeHolder);
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                LogUtils.d(TAG, "onfinalImageSet");
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                LogUtils.d(TAG, "Intermediate image received");

            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                LogUtils.d(TAG, "onFailure");

                throwable.printStackTrace();
            }
        };


        // Rounds the corners by roundingRadius pixels with no dp conversion, and shows
        // icon_loading while loading and icon_loading_fail on error, both center-cropped.
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(context
                .getResources())
                .setRoundingParams(RoundingParams.fromCornersRadius(roundingRadius))
                .setPlaceholderImage(R.mipmap.icon_loading)
                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setFailureImage(R.mipmap.icon_loading_fail)
                .setFailureImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .build();

        // The hierarchy goes on before the controller, so the placeholder and rounding apply from
        // the first frame.
        mSdImageView.setHierarchy(hierarchy);

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setUri(Uri.parse(imageUrl))
                .build();
        mSdImageView.setController(controller);
    }


    /**
     * Holds submitted Fresco pipeline requests until imageResume is called.
     */
    public static void imagePause() {
        // 暂停图片加载
        Fresco.getImagePipeline().pause();

    }

    /**
     * Lets requests held by imagePause continue.
     */
    public static void imageResume() {
        // 恢复图片加载
        Fresco.getImagePipeline().resume();
    }

    /**
     * BitmapDrawable that draws whatever drawable it currently wraps instead of a bitmap of its
     * own.
     */
    private static final class URLDrawable extends BitmapDrawable {
        private Drawable drawable;

        public URLDrawable() {
        }

        @Override
        public void draw(Canvas canvas) {
            // With no drawable set, draw paints nothing.
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return this.drawable;
        }

    }
}
