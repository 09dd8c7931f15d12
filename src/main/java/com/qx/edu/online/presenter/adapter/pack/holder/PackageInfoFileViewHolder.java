/*
 * Shows one attachment of a package by writing the file's name into a single text view each time
 * bindData is called.
 */
package com.qx.edu.online.presenter.adapter.pack.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.edu.online.model.bean.system.File;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.R;
import com.qx.edu.online.presenter.iview.pack.IPackageInfoView;

public class PackageInfoFileViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "PackageInfoFileViewHolder";

    private IPackageInfoView mView;
    private TextView mFileName;

    private UserInteractor mInteractor;

    public PackageInfoFileViewHolder(View itemView, IPackageInfoView view, UserInteractor interactor) {
        super(itemView);
        mView = view;
        mInteractor = interactor;

        mFileName = itemView.findViewById(R.id.txt_file_name);
    }

    /**
     * The text is replaced on every bind, so a recycled row never keeps an earlier file's name.
     */
    public void bindData(File file) {
        mFileName.setText(file.getName());
    }

}
