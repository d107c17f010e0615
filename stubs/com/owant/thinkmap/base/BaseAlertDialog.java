// Stand-in for ThinkMap's BaseAlertDialog (library not served): a dialog showing the view given to
// setView; subclasses look up their views in initViews once it is created.
package com.owant.thinkmap.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public abstract class BaseAlertDialog extends Dialog {
    private View contentView;

    public BaseAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setView(View view) {
        contentView = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (contentView != null) {
            setContentView(contentView);
        }
        initViews();
    }

    protected abstract void initViews();
}
