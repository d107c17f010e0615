// Stand-in for XUpdate's UpdateError (library not served): a failed update step, with its code
// (2000 check request failed, 2006 answer not parsed, 4000 download failed).
package com.xuexiang.xupdate.entity;

public class UpdateError extends Throwable {
    public static final int CHECK_NET_REQUEST = 2000;
    public static final int CHECK_PARSE = 2006;

    private final int mCode;

    public UpdateError(int code, String message) {
        super(message);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
