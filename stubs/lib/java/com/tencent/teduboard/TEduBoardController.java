// Stand-in for Tencent's whiteboard TEduBoardController (com.tencent.teduboard, not served here): an empty board view; TICManager drives its callback when a classroom is joined.
package com.tencent.teduboard;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class TEduBoardController {

    public static class TEduBoardInitParam {
        public boolean drawEnable = true;
    }

    public static class TEduBoardTranscodeFileResult {
    }

    public interface TEduBoardCallback {
        void onTEBInit();

        void onTEBHistroyDataSyncCompleted();

        void onTEBSyncData(String data);

        void onTEBError(int code, String msg);

        void onTEBWarning(int code, String msg);

        void onTEBSetBackgroundImage(String url);

        void onTEBAddBoard(List<String> boardIds, String fileId);

        void onTEBDeleteBoard(List<String> boardIds, String fileId);

        void onTEBGotoBoard(String boardId, String fileId);

        void onTEBGotoStep(int currentStep, int totalStep);

        void onTEBUndoStatusChanged(boolean canUndo);

        void onTEBRedoStatusChanged(boolean canRedo);

        void onTEBAddTranscodeFile(String fileId);

        void onTEBDeleteFile(String fileId);

        void onTEBSwitchFile(String fileId);

        void onTEBFileTranscodeProgress(String file, String errorCode, String errorMsg, TEduBoardTranscodeFileResult result);

        void onTEBFileUploadProgress(String path, int currentBytes, int totalBytes, int uploadSpeed, float percent);

        void onTEBFileUploadStatus(String path, int status, int errorCode, String errorMsg);

        void onTEBImageStatusChanged(String boardId, String url, int status);

        void onTEBBackgroundH5StatusChanged(String boardId, String url, int status);
    }

    private final Context mContext;
    private View mRenderView;

    public TEduBoardController(Context context) {
        mContext = context.getApplicationContext();
    }

    /** A fresh board for a new classroom (called by TICManager.joinClassroom). */
    public void init(TEduBoardInitParam param) {
        // Takes no auth parameters or room here, unlike the real init, and the board is a blank
        // FrameLayout; each call makes a new view, so a view fetched earlier is no longer the
        // board.
        mRenderView = new FrameLayout(mContext);
        mRenderView.setEnabled(param == null || param.drawEnable);
    }

    /** The board's view; null until a classroom is joined. */
    public View getBoardRenderView() {
        return mRenderView;
    }

    public void setDrawEnable(boolean enable) {
        if (mRenderView != null) {
            mRenderView.setEnabled(enable);
        }
    }
}
