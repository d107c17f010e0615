// Stand-in for PictureSelector 2's OnResultCallbackListener (library not served).
package com.luck.picture.lib.listener;

import java.util.List;

public interface OnResultCallbackListener<T> {
    void onResult(List<T> result);

    void onCancel();
}
