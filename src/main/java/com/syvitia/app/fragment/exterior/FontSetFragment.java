/*
 * Lets the user pick an app font and a text size, previewing both on two sample text views.
 * initViews wires three controls. Tapping a sample shows a short snackbar. The font row opens a
 * single-choice dialog that stores the chosen index, previews the typeface and may offer a
 * restart. The size slider maps its step to a dimension and resizes the samples. The font index in
 * effect when the page opens is kept, so the restart prompt appears only when a choice differs
 * from it. Size changes touch only the samples, and nothing in this class stores them.
 */
package com.syvitia.app.fragment.exterior;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.SnackbarUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.syvitia.app.R;
import com.syvitia.app.core.BaseFragment;
import com.syvitia.app.global.ContextHolder;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.manager.AppManager;
import com.syvitia.app.views.FontSizeView;

@Page(anim = CoreAnim.none)
public class FontSetFragment extends BaseFragment {

    @BindView(R.id.test_english_text)
    TextView testEngText;
    @BindView(R.id.test_chinese_text)
    TextView testChnText;
    @BindView(R.id.font_selected_view)
    SuperTextView fontSelectedView;
    @BindView(R.id.fsv_font_size)
    FontSizeView fsvFontSize;

    private int defaultFontSizePosition;
    /**
     * Font index read during setup. Later choices are compared against it, not against the
     * previous choice: opening with 0, picking 2 prompts, then picking 0 again does not.
     */
    private int initialFontIndex;

    @Override
    protected TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_font_setting;
    }

    @Override
    protected void initViews() {
        // Both samples react the same way: a click shows a short snackbar on the main theme colour
        // with the set-font hint.
        testEngText.setOnClickListener((view) -> {
            SnackbarUtils.Short(view, this.getResources().getString(R.string.click_set_font))
                    .backColor(ContextCompat.getColor(ContextHolder.getContext(), R.color.xui_config_color_main_theme))
                    .show();
        });
        testChnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SnackbarUtils.Short(v, FontSetFragment.this.getResources().getString(R.string.click_set_font))
                        .backColor(ContextCompat.getColor(ContextHolder.getContext(), R.color.xui_config_color_main_theme))
                        .show();
            }
        });
        fontSelectedView.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClick(SuperTextView s) {
                new MaterialDialog.Builder(FontSetFragment.this.getContext())
                        .title(R.string.font_selected)
                        .items(R.array.font_selected_arrays)
                        .itemsCallbackSingleChoice(SettingUtils.getSelectedFont(), (dialog, itemView, which, text) -> {
                            SettingUtils.setSelectedFont(which);
                            // The label is read back from the stored setting, so it shows what was
                            // saved; that index must fall within the font name array.
                            fontSelectedView.setRightString(ResUtils.getStringArray(R.array.font_selected_arrays)[SettingUtils.getSelectedFont()]);
                            // A font change only fully applies after the app restarts
                            if(initialFontIndex != SettingUtils.getSelectedFont()) {
                                new MaterialDialog.Builder(FontSetFragment.this.getContext())
                                        .iconRes(R.mipmap.ic_launcher)
                                        .title(R.string.restart_app)
                                        .content(R.string.change_font_str)
                                        .positiveText(R.string.reboot_now)
                                        .negativeText(R.string.next_time)
                                        .onPositive((mdialog, mwhich ) -> {
                                            mdialog.dismiss();
                                            AppManager.restartApp(FontSetFragment.this.getActivity());
                                        }).show();
                            }
                            // Preview only: indexes 0 to 3 map to the default typeface or one of
                            // three asset fonts, applied to both samples, and any other index
                            // leaves them unchanged. A typeface is loaded from assets for each
                            // sample on every choice.
                            if (which == 0) {
                                testEngText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                testChnText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            } else if (which == 1) {
                                testEngText.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/hwxk.ttf"));
                                testChnText.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/hwxk.ttf"));
                            } else if (which == 2) {

                                testEngText.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/fzytk.ttf"));
                                testChnText.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/fzytk.ttf"));
                            } else if (which == 3) {

                                testEngText.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/KoseFontPSC.ttf"));
                                testChnText.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/KoseFontPSC.ttf"));
                            }
                            return true;
                        })
                        .positiveText(R.string.choice_str)
                        .negativeText(R.string.cancle_str)
                        .show();
            }
        });
        // Slider steps 0 to 7 map in order to sp_small, sp_stander and sp_big1 through sp_big6,
        // read as whole pixels; any other step leaves textSize at 0, which is then applied.
        fsvFontSize.setChangeCallbackListener((index) -> {
            int textSize = 0;
            switch (index) {
                case 0:
                    textSize = getResources().getDimensionPixelSize(R.dimen.sp_small);
                    break;
                case 1:
                    textSize = getResources().getDimensionPixelSize(R.dimen.sp_stander);
                    break;
                case 2:
                    textSize = getResources().getDimensionPixelSize(R.dimen.sp_big1);
                    break;
                case 3:
                    textSize = getResources().getDimensionPixelSize(R.dimen.sp_big2);
                    break;
                case 4:
                    textSize = getResources().getDimensionPixelSize(R.dimen.sp_big3);
                    break;
                case 5:
                    textSize = getResources().getDimensionPixelSize(R.dimen.sp_big4);
                    break;
                case 6:
                    textSize = getResources().getDimensionPixelSize(R.dimen.sp_big5);
                    break;
                case 7:
                    textSize = getResources().getDimensionPixelSize(R.dimen.sp_big6);
                    break;
            }
            applyTextSize(textSize);
        });
        fsvFontSize.setDefaultPosition(defaultFontSizePosition);
        // Captured after the listeners are attached but before any user input, so it holds the
        // font in effect when the page opened.
        initialFontIndex = SettingUtils.getSelectedFont();
        fontSelectedView.setRightString(ResUtils.getStringArray(R.array.font_selected_arrays)[SettingUtils.getSelectedFont()]);
    }

    /**
     * Sizes arrive already in pixels from getDimensionPixelSize, so they are set with
     * COMPLEX_UNIT_PX; setting them as sp would scale them a second time.
     */
    private void applyTextSize(int textSize) {
        testEngText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        testChnText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }


}
