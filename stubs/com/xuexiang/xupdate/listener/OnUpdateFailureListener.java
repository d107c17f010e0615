// Stand-in for XUpdate's OnUpdateFailureListener (library not served).
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

public interface OnUpdateFailureListener {
    // An update step failed
    void onFailure(UpdateError error);
}
