// Stand-in for XHttp2's ApiException (library not served): a failed request or an error answer of
// the backend, with its code.
package com.xuexiang.xhttp2.exception;

public class ApiException extends Exception {
    /** Code of a failure with no answer of the backend (no connection, unreadable answer). */
    public static final int UNKNOWN = 5000;

    private final int mCode;

    public ApiException(String message, int code) {
        super(message);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    public String getDetailMessage() {
        return getMessage();
    }
}
