// Stand-in for XUpdate's OnFileDownloadListener (library not served): listener of an apk download.
package com.xuexiang.xupdate.service;

public interface OnFileDownloadListener {
}
