/*
 * Extends XUpdate's default downloader to remember whether a download was started. When a started
 * download is cancelled, it opens the update tip screen once.
 */
package com.syvitia.app.utils.update;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateDownloader;
import com.xuexiang.xupdate.service.OnFileDownloadListener;
import com.xuexiang.xutil.app.ActivityUtils;

public class CustomUpdateDownloader extends DefaultUpdateDownloader {
    /**
     * 是否在下载中
     */
    private boolean downloading = false;

    @Override
    public void startDownload(@NonNull UpdateEntity updateEntity, @Nullable OnFileDownloadListener downloadListener) {
        super.startDownload(updateEntity, downloadListener);
        // Set only after the superclass has begun the download; only cancelDownload clears it.
        downloading = true;
    }

    @Override
    public void cancelDownload() {
        super.cancelDownload();
        // The guard means a cancel with no started download, or a second cancel in a row, does not
        // open the tip screen again. The tip screen gets no content extra here, so it shows its
        // default text.
        if (downloading) {
            downloading = false;
            // 下载被取消时关闭更新提示页面
            ActivityUtils.startActivity(UpdateTipDialog.class);
        }
    }
}
