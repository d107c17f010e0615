// Stand-in for PictureSelector 2's PictureConfig (library not served).
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int MULTIPLE = 2;
}
