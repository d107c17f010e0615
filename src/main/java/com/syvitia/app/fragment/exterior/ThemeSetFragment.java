/*
 * Shows every theme as a grid cell built from THEME_PREVIEWS and marks the stored theme with a
 * check mark. Tapping the stored theme does nothing. Tapping a picture theme when the VIP type is
 * 0 opens the VIP dialog instead. Any other tap moves the check mark, stores the index through
 * SettingUtils and asks whether to restart now.
 */
package com.syvitia.app.fragment.exterior;

import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;

import com.syvitia.app.R;
import com.syvitia.app.adapter.ThemeSelectAdapter;
import com.syvitia.app.core.BaseFragment;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.Utils;
import com.syvitia.app.utils.manager.AppManager;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Theme tab of the appearance settings: a grid of the 46 themes, numbered as in
 * Utils.applyActivityTheme. Themes 0-9 are colours and free; the picture themes 10-45 are a VIP
 * function. A new choice is stored and takes effect after the app restarts.
 */
@Page(anim = CoreAnim.none)
public class ThemeSetFragment extends BaseFragment {

    /** Preview of each theme, the same pictures and colours as Utils.applyThemeToAvatar. */
    private static final int[] THEME_PREVIEWS = {
            R.drawable.theme_bk_num01, R.color.app_color_theme_10, R.color.app_color_theme_9,
            R.color.app_color_theme_1, R.color.app_color_theme_8, R.color.app_color_theme_2,
            R.color.app_color_theme_4, R.color.app_color_theme_3, R.color.app_color_theme_5,
            R.color.app_color_theme_6, R.drawable.calendar_april, R.drawable.calendar_august,
            R.drawable.calendar_february, R.drawable.calendar_january, R.drawable.calendar_july,
            R.drawable.calendar_may, R.drawable.calendar_november, R.drawable.calendar_october,
            R.drawable.calendar_september, R.drawable.calendar_window, R.drawable.pic_theme_13,
            R.drawable.pic_theme_14, R.drawable.pic_theme_15, R.drawable.pic_theme_16,
            R.drawable.pic_theme_17, R.drawable.pic_theme_18, R.drawable.pic_theme_19,
            R.drawable.pic_theme_20, R.drawable.pic_theme_21, R.drawable.pic_theme_22,
            R.drawable.pic_theme_23, R.drawable.pic_theme_24, R.drawable.pic_theme_25,
            R.drawable.pic_theme_26, R.drawable.pic_theme_27, R.drawable.pic_theme_28,
            R.drawable.pic_theme_29, R.drawable.pic_theme_30, R.drawable.pic_theme_31,
            R.drawable.pic_theme_32, R.drawable.pic_theme_33, R.drawable.pic_theme_34,
            R.drawable.pic_theme_35, R.drawable.pic_theme_36, R.drawable.pic_theme_37,
            R.drawable.pic_theme_38};
    /**
     * Indexes below this are colour themes any user may pick; this index and above need a VIP type
     * other than 0.
     */
    private static final int FIRST_PICTURE_THEME = 10;
    /** Index of the picture-theme page in Utils.vipFuncItems. */
    private static final int VIP_FUNC_THEMES = 3;

    /**
     * Returning null skips the title bar that BaseFragment would add for this tab.
     */
    @Override
    protected TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_theme_set;
    }

    @Override
    protected void initViews() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < THEME_PREVIEWS.length; i++) {
            // Labels are 1-based, so index 0 shows "主题1"; the stored theme gets the "✓ " prefix.
            names.add((i == SettingUtils.getSelectedTheme() ? "✓ " : "") + "主题" + (i + 1));
        }
        ThemeSelectAdapter adapter = new ThemeSelectAdapter(getContext(), THEME_PREVIEWS, names);
        GridView gridView = getRootView().findViewById(R.id.theme_grid_view);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // Re-picking the stored theme changes nothing, so no restart is offered.
            if (position == SettingUtils.getSelectedTheme()) {
                return;
            }
            // The VIP check comes before any change, so a refused pick leaves both the check mark
            // and the stored theme as they were.
            if (position >= FIRST_PICTURE_THEME && Utils.getVipType() == 0) {
                Utils.showVipFuncDialog((XPageActivity) getActivity(), VIP_FUNC_THEMES);
                return;
            }
            int previous = SettingUtils.getSelectedTheme();
            // The old label is reset only when the stored index lies inside the list; otherwise
            // only the new label changes.
            if (previous >= 0 && previous < names.size()) {
                names.set(previous, "主题" + (previous + 1));
            }
            names.set(position, "✓ 主题" + (position + 1));
            adapter.notifyDataSetChanged();
            // The theme is stored before the dialog opens, so choosing the negative button still
            // applies it at the next start.
            SettingUtils.setSelectedTheme(position);
            // The positive button restarts the app at once; the negative button only closes the
            // dialog, leaving the new theme for the next start.
            new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.restart_app)
                    .setPositiveButton(R.string.reboot_now, (d, which) -> AppManager.restartApp(getActivity()))
                    .setNegativeButton(R.string.next_time, null)
                    .show();
        });
    }
}
