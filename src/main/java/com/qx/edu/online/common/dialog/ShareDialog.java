/*
 * Shows a share picker as a dialog pinned to the bottom of the screen and as wide as the screen.
 * The constructor builds the whole view in code from two parallel arrays of labels and icons: a
 * title bar followed by rows of up to three icon-and-label cells. onCreate then installs that view
 * and resizes the window. A tap on a cell is throttled, closes the dialog and reports the cell's
 * array index to the listener set through setOnClickListener.
 */
package com.qx.edu.online.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.common.R;
import com.qx.edu.online.common.dialog.base.BaseDialog;
import com.qx.edu.online.common.util.density.DensityUtils;
import com.qx.edu.online.common.widget.textview.DrawableTextView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class ShareDialog extends BaseDialog {

    private OnClickListener mListener;
    /**
     * Labels and icons (next field) are matched by index, so both arrays must be the same length
     * and in the same order. The index is also the position handed to the listener, e.g. 2 means
     * the third entry.
     */
    private String[] mTexts = {"QQ", "QQ空间", "微信", "朋友圈"};
    private int[] mImgs = {R.mipmap.share_qq, R.mipmap.share_qzone, R.mipmap.share_wechat, R.mipmap.share_friend};

    /**
     * Field initializers run after super(context) returns and before initView, so both arrays are
     * ready here. initView also reads mContext, mDensity and mScreenWidth, which the base class
     * must already have set.
     */
    public ShareDialog(Context context) {
        super(context);
        mCreateView = initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, which is why the view is
        // built in the constructor but attached only here. The transparent window background lets
        // the coloured layouts show without the default dialog frame.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(mCreateView);
        // Runs after setContentView so the width and gravity it sets are applied to the window
        // that now holds the content.
        setLayout();
    }

    private View initView() {

        int chLen = mTexts.length;

        LinearLayout rootLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(-1,-2);
        rootLayout.setLayoutParams(rootParams);
        rootLayout.setBackgroundColor(Color.BLACK);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        TextView titleTV = new TextView(mContext);
        // Full width and 50 times mDensity tall. mDensity is an int multiplier, so any fraction in
        // the screen density is dropped.
        LinearLayout.LayoutParams titleTVParams = new LinearLayout.LayoutParams(-1,50*mDensity);
        titleTV.setLayoutParams(titleTVParams);
        titleTV.setText("分享给更多好友");
        titleTV.setTextColor(Color.BLACK);
        titleTV.setTextSize(16);
        titleTV.setGravity(Gravity.CENTER);
        titleTV.setBackgroundColor(Color.WHITE);
        rootLayout.addView(titleTV);
        // one row of up to three share targets per pass
        for(int i=0,s=0,e=3;i < chLen;s=e,e+=3) {
            // With four entries the outer loop makes two rows: the first pass (s=0, e=3) adds
            // cells 0 to 2 and moves i to 3; the second pass (s=3, e=6) adds cell 3 and i reaches
            // 4, which ends the loop.
            LinearLayout subLayout = new LinearLayout(mContext);
            // Height 0 with weight 1, so each row gets an equal share of the root's vertical
            // space.
            LinearLayout.LayoutParams subParams = new LinearLayout.LayoutParams(-1,0,1f);
            subLayout.setPadding(
                    DensityUtils.dp2px(getContext(), 24),
                    DensityUtils.dp2px(getContext(), 24),
                    DensityUtils.dp2px(getContext(), 24),
                    DensityUtils.dp2px(getContext(), 24)
            );
            subLayout.setLayoutParams(subParams);
            subLayout.setBackgroundColor(0xfff5f5f5);
            subLayout.setOrientation(LinearLayout.HORIZONTAL);
            rootLayout.addView(subLayout);

            // Stops at the end of the row window or at the end of the arrays, whichever comes
            // first; it also advances the outer counter i, and that is what ends the outer loop.
            for(int u=s;u<e&&u<chLen;u++,i++) {
                DrawableTextView dtvCh = new DrawableTextView(mContext);
                // A third of the screen width after taking off the row's 24dp left and right
                // padding. For example, with a width of 1080 and 24dp = 72px, each cell is (1080 -
                // 144) / 3 = 312. A short last row keeps this width and stays left-aligned.
                LinearLayout.LayoutParams dtvParams = new LinearLayout.LayoutParams((mScreenWidth- DensityUtils.dp2px(getContext(),24)*2) / 3,-1);
                dtvParams.topMargin = 10*mDensity;
                dtvParams.bottomMargin = 10*mDensity;
                dtvCh.setLayoutParams(dtvParams);
                dtvCh.setBounds(64, 64);
                Drawable drawable = mContext.getResources().getDrawable(mImgs[u]);
                dtvCh.setCompoundDrawablePadding(DensityUtils.dp2px(getContext(),8));
                dtvCh.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                dtvCh.setText(mTexts[u]);
                dtvCh.setGravity(Gravity.CENTER);
                // A listener per cell holds the cell's array index u, not the running counter i.
                final MyOnClickListener myOnClickListener = new MyOnClickListener(u);
                // throttleFirst passes the first click and drops any further clicks on this cell
                // within 500 ms, so a double tap cannot close the dialog and call the listener
                // twice.
                RxView.clicks(dtvCh)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                myOnClickListener.onClick(dtvCh);
                            }
                        });
                subLayout.addView(dtvCh);
            }
        }
        return rootLayout;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.mListener = listener;
    }

    private void setLayout() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // The dialog spans the whole screen width and sits at the bottom, centred horizontally.
        params.width = mScreenWidth;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dialogWindow.setAttributes(params);
    }

    public class MyOnClickListener implements View.OnClickListener {

        private int mPosition;

        public MyOnClickListener(int position) {
            this.mPosition = position;
        }

        @Override
        public void onClick(View v) {
            // The dialog closes before the listener runs, and it closes even when no listener was
            // set.
            cancel();
            if(mListener != null) {
                mListener.OnClick(v, mPosition);
            }
        }
    }

    /**
     * A callback of this dialog's own, not View.OnClickListener; position is the index into the
     * label and icon arrays.
     */
    public interface OnClickListener {
        void OnClick(View view, int position);
    }

}
