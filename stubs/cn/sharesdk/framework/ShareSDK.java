/* Stand-in for ShareSDK (cn.sharesdk): hands out platforms that never sign anyone in. */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(Context context, String name) {
        return new Platform(name);
    }
}
