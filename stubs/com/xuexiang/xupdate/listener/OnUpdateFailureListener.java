// Stand-in for XUpdate's OnUpdateFailureListener (library not served).
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

public interface OnUpdateFailureListener {
    // onFailure: an update step failed
    void a(UpdateError error);
}
