/*
 * Fills one document row with the file's name and shows the downloaded badge only when the local
 * database returns records for the file's id.
 */
package com.qx.edu.online.presenter.adapter.download.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qx.edu.online.common.greendao.DBHelper;
import com.qx.edu.online.model.bean.system.File;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.R;
import com.qx.edu.online.presenter.iview.download.IDocumentDownloadView;

/**
 * 文档下载列表的  holder
 */

public class DocumentDownloadViewHolder extends RecyclerView.ViewHolder{
    private IDocumentDownloadView mView;
    private TextView mTitle;
    private UserInteractor mInteractor;
    private SimpleDraweeView mAlreadyDownload;
    public DocumentDownloadViewHolder(View itemView, IDocumentDownloadView view, UserInteractor interactor){
        super(itemView);
        mView = view;
        mInteractor = interactor;
        mTitle = (TextView) itemView.findViewById(R.id.txt_title);
        mAlreadyDownload = (SimpleDraweeView) itemView.findViewById(R.id.icon_download_already);
    }
    /**
     * The holder is recycled between rows, so every view state must be set here on each bind.
     */
    public void bindData(File file){
        mTitle.setText(file.getName());
        // Hidden first so a badge left over from a previously downloaded row does not carry over;
        // the query below only ever turns it on, using the id as a decimal string, e.g. 42 becomes
        // "42".
        mAlreadyDownload.setVisibility(View.GONE);

        //是否已经下载过
        if(DBHelper.queryData("" + file.getId()).size() > 0){
            mAlreadyDownload.setVisibility(View.VISIBLE);
        }
    }
}
