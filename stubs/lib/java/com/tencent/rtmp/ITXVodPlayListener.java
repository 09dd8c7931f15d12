// Stand-in for LiteAV's ITXVodPlayListener (com.tencent.rtmp, not served here): on-demand player events.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {

    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
