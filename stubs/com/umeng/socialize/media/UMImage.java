// Stand-in for Umeng share's UMImage (SDK not served): a picture from the app's resources.
package com.umeng.socialize.media;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

public class UMImage {
    private final Uri uri;

    public UMImage(Context context, int drawableRes) {
        uri = new Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(context.getPackageName()).appendPath(String.valueOf(drawableRes)).build();
    }

    public Uri asUri() {
        return uri;
    }
}
