// Stand-in for XUpdate's DefaultUpdateDownloader (library not served). This stand-in's UpdateEntity
// carries no apk address, so no transfer starts.
package com.xuexiang.xupdate.proxy.impl;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateDownloader;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

public class DefaultUpdateDownloader implements IUpdateDownloader {
    // Nothing to fetch (see above)
    @Override
    public void startDownload(UpdateEntity updateEntity, OnFileDownloadListener downloadListener) {
    }

    // Nothing is running
    @Override
    public void cancelDownload() {
    }
}
