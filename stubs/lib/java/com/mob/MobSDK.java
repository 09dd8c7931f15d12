// Stand-in for MobSDK (com.mob, not served here): the Mob platform entry point; nothing needs setting up for the ShareSDK stand-in.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
        // No Mob services run here, so there is nothing to register.
    }
}
