// Stand-in for XUpdate's IUpdateDownloader (library not served): downloads a found new version.
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

public interface IUpdateDownloader {
    // startDownload: starts downloading the new version
    void a(UpdateEntity updateEntity, OnFileDownloadListener downloadListener);

    // cancelDownload: stops the download
    void a();
}
