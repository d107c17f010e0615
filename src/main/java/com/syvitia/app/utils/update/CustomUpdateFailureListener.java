/*
 * Handles XUpdate failures. It optionally shows an error toast, then checks the error code and
 * shows a follow-up tip dialog for code 4000 only. The toast is controlled by a flag fixed at
 * construction.
 */
package com.syvitia.app.utils.update;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.syvitia.app.utils.XToastUtils;

public class CustomUpdateFailureListener implements OnUpdateFailureListener {
    private boolean needErrorTip;

    /**
     * The no-argument form turns the error toast on.
     */
    public CustomUpdateFailureListener() {
        this(true);
    }

    public CustomUpdateFailureListener(boolean needErrorTip) {
        this.needErrorTip = needErrorTip;
    }

    @Override
    public void onFailure(UpdateError error) {
        if (needErrorTip) {
            XToastUtils.error(error);
        }
        // Only code 4000, marked as a download failure, opens the tip dialog. Every other code
        // gets at most the toast.
        switch (error.getCode()) {
            /**
             * 下载失败的错误
             */
            case 4000:
                UpdateTipDialog.showTip("Github被墙无法下载，是否考虑切换蒲公英下载？");
                break;
            default:
                break;
        }
    }
}
