/*
 * Lets the user pick a reward amount in a bottom sheet. Tapping one of eight preset buttons stores
 * a fixed value and closes the sheet, while dragging the seek bar updates the value live without
 * closing it. The caller reads the result through getRewardAmount after dismissal and can preset
 * it through setRewardAmount, which also moves the seek bar. show sizes the sheet's collapsed
 * height to the whole content, but only on its first call.
 */
package com.syvitia.app.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.xuexiang.xui.widget.picker.XSeekBar;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.syvitia.app.R;

public class GetRewardDialog extends BottomSheetDialog implements View.OnClickListener {
    View contentView;

    /**
     * Holds the last choice. It starts at 0 and stays 0 until a button, the seek bar or
     * setRewardAmount writes it; the seek bar's default of 50 is not copied here.
     */
    int rewardAmount = 0;

    SuperButton rewardButton01;
    SuperButton rewardButton02;
    SuperButton rewardButton03;
    SuperButton rewardButton04;
    SuperButton rewardButton05;
    SuperButton rewardButton06;
    SuperButton rewardButton07;
    SuperButton rewardButton08;

    XSeekBar rewardSeekBar;

    public GetRewardDialog(@NonNull Activity context) {
        super(context,R.style.BottomSheetEdit);//设置style
        contentView = getLayoutInflater().inflate(R.layout.get_reward_dialog_layout, null);
        setContentView(contentView);
        // Clears the sheet container's own background so only the inflated layout's background is
        // visible.
        getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundColor(Color.TRANSPARENT);

        rewardButton01 = (SuperButton) contentView.findViewById(R.id.sb_text_01);
        // Each preset button writes its fixed amount before dismissing, so anything reading
        // getRewardAmount after dismissal sees the tapped value; for example the third button
        // yields 10.
        rewardButton01.setOnClickListener(view -> {
            rewardAmount = 1;
            dismiss();
        });

        rewardButton02 = (SuperButton) contentView.findViewById(R.id.sb_text_02);
        rewardButton02.setOnClickListener(view -> {
            rewardAmount = 5;
            dismiss();
        });

        rewardButton03 = (SuperButton) contentView.findViewById(R.id.sb_text_03);
        rewardButton03.setOnClickListener(view -> {
            rewardAmount = 10;
            dismiss();
        });

        rewardButton04 = (SuperButton) contentView.findViewById(R.id.sb_text_04);
        rewardButton04.setOnClickListener(view -> {
            rewardAmount = 15;
            dismiss();
        });

        rewardButton05 = (SuperButton) contentView.findViewById(R.id.sb_text_05);
        rewardButton05.setOnClickListener(view -> {
            rewardAmount = 20;
            dismiss();
        });

        rewardButton06 = (SuperButton) contentView.findViewById(R.id.sb_text_06);
        rewardButton06.setOnClickListener(view -> {
            rewardAmount = 35;
            dismiss();
        });

        rewardButton07 = (SuperButton) contentView.findViewById(R.id.sb_text_07);
        rewardButton07.setOnClickListener(view -> {
            rewardAmount = 50;
            dismiss();
        });

        rewardButton08 = (SuperButton) contentView.findViewById(R.id.sb_text_08);
        rewardButton08.setOnClickListener(view -> {
            rewardAmount = 100;
            dismiss();
        });

        rewardSeekBar = (XSeekBar) contentView.findViewById(R.id.xsb_reward_seekbar);
        rewardSeekBar.setDefaultValue(50);
        // Writes on every seek bar change and does not dismiss, so if the sheet is closed another
        // way the amount is whatever the bar last reported.
        rewardSeekBar.setOnSeekBarListener((seekBar, newValue) -> rewardAmount = newValue);

    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
        // Keeps the bar's position in step with the stored amount.
        rewardSeekBar.setDefaultValue(rewardAmount);
    }

    @Override
    public void onClick(View view) {

    }

    int peekHeight = 0;
    @Override
    public void show() {
        super.show();
        // A peekHeight of 0 means not yet measured, so the measure and setPeekHeight work runs
        // only on the first show; later shows reuse the peek height already set on the behavior.
        if(peekHeight == 0) {
            // A measure spec of 0 is UNSPECIFIED on both axes, so the content reports its natural
            // height, which becomes the peek height and lets the sheet open showing all of it.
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
