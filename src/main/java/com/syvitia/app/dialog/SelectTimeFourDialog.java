/*
 * Presents the four time quadrants as a bottom-sheet radio list and remembers which one the user
 * picked. selectPosition draws the checked icon and selectedPosition stores the choice. Each row
 * tap does both and then closes the sheet, after which getSelectedPosition gives the result;
 * setTimeFour preselects a value before showing. Positions run 0 to 3 in this order: urgent and
 * important, important but not urgent, urgent but not important, neither. Both the icon and the
 * stored value start at 1.
 */
package com.syvitia.app.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.syvitia.app.R;

/**
 * @类实现功能 时间四象限选择的Dialog
 */
public class SelectTimeFourDialog extends BottomSheetDialog implements View.OnClickListener{
    /*底层弹出窗的显示高度*/
    int peekHeight = 0;
    View contentView;

    /**
     * Returns 1 until another quadrant is chosen, matching the check the constructor draws.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Shows and selects the given quadrant, so closing without a tap keeps it. Null keeps the
     * default.
     */
    public void setTimeFour(Integer timeFour) {
        // Example: setTimeFour(5) leaves every icon as it was but still stores 5, since
        // selectPosition ignores values outside 0 to 3.
        if (timeFour != null) {
            selectPosition(timeFour);
            selectedPosition = timeFour;
        }
    }

    /**
     * Java runs field initialisers before the constructor body whatever their place in the file,
     * so this is already 1 when the constructor draws position 1.
     */
    private int selectedPosition = 1;

    /*重要紧急*/
    SuperTextView urgentImportantView;
    /*重要不紧急*/
    SuperTextView notUrgentImportantView;
    /*不重要紧急*/
    SuperTextView urgentNotImportantView;
    /*不重要不紧急*/
    SuperTextView notUrgentNotImportantView;

    public SelectTimeFourDialog(@NonNull Activity context) {
        super(context, R.style.BottomSheetEdit);
        contentView = getLayoutInflater().inflate(R.layout.select_timefour_dialog_layout, null);
        setContentView(contentView);
        //去除BottomSheetDialog的背景色
        View bottomSheet = getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundColor(0);
        urgentImportantView = (SuperTextView) contentView.findViewById(R.id.impt_urgt_view);
        notUrgentImportantView = (SuperTextView) contentView.findViewById(R.id.impt_nrgt_view);
        urgentNotImportantView = (SuperTextView) contentView.findViewById(R.id.nmpt_urgt_view);
        notUrgentNotImportantView = (SuperTextView) contentView.findViewById(R.id.nmpt_nrgt_view);
        // Every row handler follows the same order: redraw the check, store the index, then
        // dismiss, so the value is in place before the sheet closes.
        urgentImportantView.setOnSuperTextViewClickListener(tv -> {
            selectPosition(0);
            selectedPosition = 0;
            dismiss();
        });
        notUrgentImportantView.setOnSuperTextViewClickListener(tv -> {
            selectPosition(1);
            selectedPosition = 1;
            dismiss();
        });
        urgentNotImportantView.setOnSuperTextViewClickListener(tv -> {
            selectPosition(2);
            selectedPosition = 2;
            dismiss();
        });
        notUrgentNotImportantView.setOnSuperTextViewClickListener(tv -> {
            selectPosition(3);
            selectedPosition = 3;
            dismiss();
        });
        // Draws the default check so it matches selectedPosition's starting value of 1.
        selectPosition(1);
    }

    /**
     * For 0 to 3, exactly one row gets ic_radio_checked and the other three get a null drawable,
     * which removes their icon; any other value leaves all four unchanged.
     */
    public void selectPosition(int position){
        if(position == 0){
            urgentImportantView.setRightIcon(R.drawable.ic_radio_checked);
            notUrgentImportantView.setRightIcon((Drawable) null);
            urgentNotImportantView.setRightIcon((Drawable) null);
            notUrgentNotImportantView.setRightIcon((Drawable) null);
        }
        else if(position == 1){
            urgentImportantView.setRightIcon((Drawable) null);
            notUrgentImportantView.setRightIcon(R.drawable.ic_radio_checked);
            urgentNotImportantView.setRightIcon((Drawable) null);
            notUrgentNotImportantView.setRightIcon((Drawable) null);
        }
        else if(position == 2){
            urgentImportantView.setRightIcon((Drawable) null);
            notUrgentImportantView.setRightIcon((Drawable) null);
            urgentNotImportantView.setRightIcon(R.drawable.ic_radio_checked);
            notUrgentNotImportantView.setRightIcon((Drawable) null);
        }
        else if(position == 3){
            urgentImportantView.setRightIcon((Drawable) null);
            notUrgentImportantView.setRightIcon((Drawable) null);
            urgentNotImportantView.setRightIcon((Drawable) null);
            notUrgentNotImportantView.setRightIcon(R.drawable.ic_radio_checked);
        }
    }

    @Override
    public void onClick(View v) {
    }

    /*重写show方法*/
    @Override
    public void show() {
        // Same first-show sizing as the other sheets: measure with spec 0 (UNSPECIFIED) for the
        // natural height, then hand it to BottomSheetBehavior as the peek height once per
        // instance.
        super.show();
        /*计算显示高度，传给Behavior*/
        if(peekHeight == 0){
            contentView.measure(0,0);
            peekHeight = contentView.getMeasuredHeight();
            //获取设定view的实例
            FrameLayout bottomSheet = (FrameLayout) findViewById(R.id.design_bottom_sheet);
            //获取完成初始化的behavior
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            //设置的peekHeight
            behavior.setPeekHeight(peekHeight);
        }
    }

    @Override
    public void dismiss() {
        // Adds nothing to BottomSheetDialog's dismiss, so the chosen index stays readable after
        // closing.
        super.dismiss();
    }
}
