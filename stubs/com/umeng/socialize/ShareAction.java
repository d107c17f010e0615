// Stand-in for Umeng share's ShareAction (SDK not served): open() sends the text and picture
// through the system share sheet (ACTION_SEND); the platforms of the display list are not offered
// separately, so the callback reports SHARE_MEDIA.MORE.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity activity;
    private String text;
    private UMImage media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        Intent send = new Intent(Intent.ACTION_SEND).setType(media != null ? "image/*" : "text/plain");
        if (text != null) send.putExtra(Intent.EXTRA_TEXT, text);
        if (media != null) {
            send.putExtra(Intent.EXTRA_STREAM, media.asUri()).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        if (callback != null) callback.onStart(SHARE_MEDIA.MORE);
        try {
            activity.startActivity(Intent.createChooser(send, null));
        } catch (ActivityNotFoundException e) {
            if (callback != null) callback.onError(SHARE_MEDIA.MORE, e);
        }
    }
}
