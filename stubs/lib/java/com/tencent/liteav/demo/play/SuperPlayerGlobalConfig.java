// Stand-in for the SuperPlayer demo module's SuperPlayerGlobalConfig (com.tencent.liteav.demo.play, not served here): process-wide player settings.
package com.tencent.liteav.demo.play;

/**
 * Lacks the real class's float-window and cache settings.
 */
public class SuperPlayerGlobalConfig {

    private static final SuperPlayerGlobalConfig INSTANCE = new SuperPlayerGlobalConfig();

    public boolean enableHWAcceleration = true;
    public int renderMode = 1;

    public static SuperPlayerGlobalConfig getInstance() {
        return INSTANCE;
    }
}
