/*
 * Shows a yes/no confirm dialog hosted in its own activity. showTip starts the activity from the
 * XUpdate context with the message in an extra. onCreate reads the message back or uses a default
 * prompt. When the dialog is dismissed, the activity finishes, so the screen does not outlive its
 * dialog.
 */
package com.syvitia.app.utils.update;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xupdate.XUpdate;

/**
 * 功能描述：自定义更新提示对话框
 */
public class UpdateTipDialog extends AppCompatActivity implements DialogInterface.OnDismissListener {
    /**
     * 显示的文本内容
     */
    public static final String KEY_CONTENT = "com.xuexiang.templateproject.utils.update.KEY_CONTENT";
    /**
     * FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context from XUpdate.getContext() is not
     * an Activity.
     */
    public static void showTip(String content) {
        Intent intent = new Intent(XUpdate.getContext(), UpdateTipDialog.class);
        intent.putExtra(KEY_CONTENT, content);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        XUpdate.getContext().startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is absent when the activity is launched without showTip, as in the
        // downloader's cancel path.
        String content = getIntent().getStringExtra(KEY_CONTENT);
        // TextUtils.isEmpty covers both a null extra and an empty string, so either case gets the
        // default prompt.
        if (TextUtils.isEmpty(content)) {
            content = "Github下载速度太慢了，是否考虑切换蒲公英下载？";
        }
        // The activity itself is registered as the dismiss listener on the dialog returned by
        // showConfirmDialog.
        DialogLoader.getInstance().showConfirmDialog(this,
                content,
                "是",
                (dialog, which) -> {

                    // The yes action only dismisses the dialog; the dismiss listener then finishes
                    // the activity.
                    dialog.dismiss();
                }, "否")
                .setOnDismissListener(UpdateTipDialog.this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Finishing here keeps the transparent host activity from staying on screen with no
        // dialog.
        finish();
    }
}
