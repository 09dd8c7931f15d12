// Stand-in for Tencent TIC's TICClassroomOption (com.tencent.tic.core, not served here): which classroom to join and how.
package com.tencent.tic.core;

import com.tencent.teduboard.TEduBoardController;

public class TICClassroomOption {

    public int classId;
    public int roleType;
    public TEduBoardController.TEduBoardCallback boardCallback;
    public TEduBoardController.TEduBoardInitParam boardInitPara;
}
