// Stand-in for Umeng share's PlatformConfig (SDK not served): platform keys are accepted and
// unused, since sharing goes through the system share sheet.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setWXFileProvider(String authority) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setQQFileProvider(String authority) {
    }

    public static void setDing(String appKey) {
    }
}
