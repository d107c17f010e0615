// Stand-in for XUtil's FileUtils (library not served).
package com.xuexiang.xutil.file;

import java.io.File;

public final class FileUtils {
    // Deletes the file or directory (with its content) at the path
    public static boolean delete(String filePath) {
        return filePath != null && delete(new File(filePath));
    }

    // The File of the path, or null for a blank path
    public static File getFileByPath(String filePath) {
        return filePath == null || filePath.trim().isEmpty() ? null : new File(filePath);
    }

    private static boolean delete(File file) {
        if (!file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
