// Stand-in for the StartApp SDK's set-up: logs the app id that it is given.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
        // Only logs; the SDK initialises.
        Log.i("StartAppSDK", "init " + appId);
    }
}
