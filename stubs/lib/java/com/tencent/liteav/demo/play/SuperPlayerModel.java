// Stand-in for the SuperPlayer demo module's SuperPlayerModel (com.tencent.liteav.demo.play, not served here): what to play.
package com.tencent.liteav.demo.play;

/**
 * Lacks the real model's appId and file-id fields.
 */
public class SuperPlayerModel {

    public String title = "";
    public String url;
    public String qualityName = "";
}
