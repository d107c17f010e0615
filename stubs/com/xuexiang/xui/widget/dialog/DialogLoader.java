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

    // getInstance: the shared loader.
    public static DialogLoader a() {
        return INSTANCE;
    }

    public MaterialDialog showConfirmDialog(Context context, String content, String submitText,
                                            DialogInterface.OnClickListener submitListener, String cancelText,
                                            DialogInterface.OnClickListener cancelListener) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context).a(content).a(false);
        builder.positiveText(submitText).negativeText(cancelText);
        builder.d((dialog, which) -> {
            if (submitListener != null) {
                submitListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            } else {
                dialog.dismiss();
            }
        });
        builder.b((dialog, which) -> {
            if (cancelListener != null) {
                cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            } else {
                dialog.dismiss();
            }
        });
        return builder.i();
    }

    // showConfirmDialog: content with a confirm and a cancel button, each calling its listener.
    public MaterialDialog a(Context context, String content, String submitText,
                            DialogInterface.OnClickListener submitListener, String cancelText,
                            DialogInterface.OnClickListener cancelListener) {
        return showConfirmDialog(context, content, submitText, submitListener, cancelText, cancelListener);
    }

    // showConfirmDialog: content with a confirm button calling its listener and a cancel button that closes.
    public MaterialDialog a(Context context, String content, String submitText,
                            DialogInterface.OnClickListener submitListener, String cancelText) {
        return showConfirmDialog(context, content, submitText, submitListener, cancelText, null);
    }

    public MaterialDialog showSingleChoiceDialog(Context context, String title, int itemsId, int selectedIndex,
                                                 DialogInterface.OnClickListener listener, String positiveText,
                                                 String negativeText) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context).e(title).t(itemsId)
                .a(selectedIndex, (dialog, itemView, which, text) -> {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                    return true;
                });
        return builder.positiveText(positiveText).negativeText(negativeText).i();
    }

    // showSingleChoiceDialog: a titled single-choice list; the chosen index goes to the listener on confirm.
    public MaterialDialog a(Context context, String title, int itemsId, int selectedIndex,
                            DialogInterface.OnClickListener listener, String positiveText, String negativeText) {
        return showSingleChoiceDialog(context, title, itemsId, selectedIndex, listener, positiveText, negativeText);
    }
}
