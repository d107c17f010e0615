// Stand-in for XUpdate's DefaultUpdateDownloader (library not served). This stand-in's UpdateEntity
// carries no apk address, so it only keeps the version being downloaded; no transfer starts.
package com.xuexiang.xupdate.proxy.impl;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateDownloader;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

public class DefaultUpdateDownloader implements IUpdateDownloader {
    private UpdateEntity mDownloading;

    // startDownload: takes the version to download
    @Override
    public void a(UpdateEntity updateEntity, OnFileDownloadListener downloadListener) {
        mDownloading = updateEntity;
    }

    // cancelDownload: drops the version being downloaded
    @Override
    public void a() {
        mDownloading = null;
    }
}
