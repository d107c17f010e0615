/*
 * Shows two rows in a bottom sheet for choosing between type 0 and type 1, and marks the chosen
 * row with a checked radio icon. Tapping a row moves the icon, stores the type in selectedType and
 * dismisses, after which the caller reads getSelectedType. The type starts at 0, so the first row
 * is marked when the dialog is built. show sets the peek height from the measured content, but
 * only once.
 */
package com.syvitia.app.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.syvitia.app.R;

public class SelectPayTypeDialog extends BottomSheetDialog implements View.OnClickListener {
    View contentView;

    /**
     * 0 selects the first row and 1 the second; only the two click handlers write it.
     */
    private int selectedType = 0;
    SuperTextView urgentView;
    SuperTextView notUrgentView;

    public SelectPayTypeDialog(@NonNull Activity context) {
        super(context,R.style.BottomSheetEdit);//设置style
        contentView = getLayoutInflater().inflate(R.layout.select_pay_type_dialog_layout, null);
        setContentView(contentView);
        getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundColor(Color.TRANSPARENT);

        urgentView = (SuperTextView) contentView.findViewById(R.id.impt_urgt_view);
        notUrgentView = (SuperTextView) contentView.findViewById(R.id.impt_nrgt_view);

        urgentView.setOnSuperTextViewClickListener(superTextView -> {
            // The icon is updated and the field is set as separate steps, because
            // setSelectedPosition changes only the icons and never the stored type.
            setSelectedPosition(0);
            selectedType = 0;
            dismiss();
        });

        notUrgentView.setOnSuperTextViewClickListener(superTextView -> {
            setSelectedPosition(1);
            selectedType = 1;
            dismiss();
        });

        setSelectedPosition(selectedType);
    }

    public int getSelectedType() {
        return selectedType;
    }

    /**
     * Values 0 and 1 check one row and clear the other, 2 and 3 clear both, and any other value
     * leaves the icons as they were. It does not touch selectedType, so a caller who preselects a
     * row this way still gets the old value from getSelectedType.
     */
    public void setSelectedPosition(int selectedType) {
        if(selectedType == 0) {
            urgentView.setRightIcon(R.drawable.ic_radio_checked);
            notUrgentView.setRightIcon((Drawable) null);
        }
        else if (selectedType == 1) {
            urgentView.setRightIcon((Drawable) null);
            notUrgentView.setRightIcon(R.drawable.ic_radio_checked);
        }
        else if (selectedType == 2) {
            urgentView.setRightIcon((Drawable) null);
            notUrgentView.setRightIcon((Drawable) null);
        }
        else if (selectedType == 3) {
            urgentView.setRightIcon((Drawable) null);
            notUrgentView.setRightIcon((Drawable) null);
        }
    }

    @Override
    public void onClick(View view) {

    }

    int peekHeight = 0;
    @Override
    public void show() {
        super.show();
        // Measured only on the first show; measure(0,0) asks for the content's natural height,
        // which becomes the peek height so the whole sheet is visible.
        if(peekHeight == 0) {
            contentView.measure(0,0);
            peekHeight= contentView.getMeasuredHeight();

            FrameLayout bottomSheet = (FrameLayout) findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(peekHeight);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
