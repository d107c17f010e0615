// Stand-in for XUpdate's IUpdateDownloader (library not served): downloads a found new version.
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

public interface IUpdateDownloader {
    // Starts downloading the new version
    void startDownload(UpdateEntity updateEntity, OnFileDownloadListener downloadListener);

    // Stops the download
    void cancelDownload();
}
