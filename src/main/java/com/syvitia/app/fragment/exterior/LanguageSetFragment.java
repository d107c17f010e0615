/*
 * Offers four language choices as radio buttons: follow the system, simplified Chinese,
 * traditional Chinese and English. A checked button maps to an index from 0 to 3. applyLanguage
 * turns that index into a Locale and saves its tag. Only if the app is not already in that locale
 * does it store the index, apply the locale and restart MainActivity in a fresh task. On setup the
 * button for the stored index is checked after the listener is attached, so that check also runs
 * through applyLanguage.
 */
package com.syvitia.app.fragment.exterior;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.syvitia.app.R;
import com.syvitia.app.activity.MainActivity;
import com.syvitia.app.core.BaseFragment;
import com.syvitia.app.global.ContextHolder;
import com.syvitia.app.utils.LanguageUtils;
import com.syvitia.app.utils.SettingUtils;

import java.util.Locale;

@Page(anim = CoreAnim.none)
public class LanguageSetFragment extends BaseFragment {
    @BindView(R.id.language_rgroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.lrg_button1)
    RadioButton rButton1;
    @BindView(R.id.lrg_button2)
    RadioButton rButton2;
    @BindView(R.id.lrg_button3)
    RadioButton rButton3;
    @BindView(R.id.lrg_button4)
    RadioButton rButton4;

    @Override
    protected TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_language_setting;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void initViews() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids other than the four buttons do nothing.
                switch (checkedId) {
                    case R.id.lrg_button1: {
                        applyLanguage(0);
                        break;
                    }
                    case R.id.lrg_button2: {
                        applyLanguage(1);
                        break;
                    }
                    case R.id.lrg_button3: {
                        applyLanguage(2);
                        break;
                    }
                    case R.id.lrg_button4: {
                        applyLanguage(3);
                        break;
                    }
                }
            }
        });
        // Because the listener is already set, this check calls applyLanguage with the stored
        // index, and the same-locale test there normally stops a restart. A stored index outside 0
        // to 3 leaves every button unchecked.
        if(SettingUtils.getSelectedLanguage() == 0) {
            rButton1.setChecked(true);
        } else if (SettingUtils.getSelectedLanguage() == 1) {
            rButton2.setChecked(true);
        } else if (SettingUtils.getSelectedLanguage() == 2) {
            rButton3.setChecked(true);
        } else if (SettingUtils.getSelectedLanguage() == 3) {
            rButton4.setChecked(true);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void applyLanguage(int index) {
        Context context = ContextHolder.getContext();
        Locale targetLocale;
        if (index == 0) {
            // Follow the system language
            targetLocale = LanguageUtils.getSystemLocale();
            // A fixed marker is saved here instead of a real language tag, unlike the other cases.
            LanguageUtils.saveLanguageTag("systemLanguageTag");
        }else if (index == 1) {
            targetLocale = Locale.SIMPLIFIED_CHINESE;
            LanguageUtils.saveLanguageTag(targetLocale.toLanguageTag());
        } else if (index == 2) {
            targetLocale = Locale.TRADITIONAL_CHINESE;
            LanguageUtils.saveLanguageTag(targetLocale.toLanguageTag());
        } else if (index == 3) {
            targetLocale = Locale.ENGLISH;
            LanguageUtils.saveLanguageTag(targetLocale.toLanguageTag());
        } else {
            return;
        }
        // The tag above is saved even when this returns early. For example, if English is checked
        // and isSameLocale reports a match, "en" is saved again, but the stored index, the locale
        // and the activity stay unchanged.
        if (LanguageUtils.isSameLocale(context, targetLocale)) {
            return;
        }
        SettingUtils.setSelectedLanguage(index);
        LanguageUtils.applyLocale(context, targetLocale);
        restartMainActivity(context);
    }

    /**
     * NEW_TASK allows starting from a context that is not an activity. CLEAR_TASK with it removes
     * the task's existing activities, so MainActivity starts as the only one.
     */
    public static void restartMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
