// Stand-in for XUI's DialogLoader (library not served): confirm and single-choice dialogs built
// with MaterialDialog.
package com.xuexiang.xui.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

public class DialogLoader {
    private static final DialogLoader INSTANCE = new DialogLoader();

    public static DialogLoader getInstance() {
        return INSTANCE;
    }

    public MaterialDialog showConfirmDialog(Context context, String content, String submitText,
                                            DialogInterface.OnClickListener submitListener, String cancelText,
                                            DialogInterface.OnClickListener cancelListener) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context).content(content).autoDismiss(false);
        builder.positiveText(submitText).negativeText(cancelText);
        builder.onPositive((dialog, which) -> {
            if (submitListener != null) {
                submitListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            } else {
                dialog.dismiss();
            }
        });
        builder.onNegative((dialog, which) -> {
            if (cancelListener != null) {
                cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            } else {
                dialog.dismiss();
            }
        });
        return builder.show();
    }

    // Content with a confirm button calling its listener and a cancel button that closes.
    public MaterialDialog showConfirmDialog(Context context, String content, String submitText,
                            DialogInterface.OnClickListener submitListener, String cancelText) {
        return showConfirmDialog(context, content, submitText, submitListener, cancelText, null);
    }

    public MaterialDialog showSingleChoiceDialog(Context context, String title, int itemsId, int selectedIndex,
                                                 DialogInterface.OnClickListener listener, String positiveText,
                                                 String negativeText) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context).title(title).items(itemsId)
                .itemsCallbackSingleChoice(selectedIndex, (dialog, itemView, which, text) -> {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                    return true;
                });
        return builder.positiveText(positiveText).negativeText(negativeText).show();
    }

}
