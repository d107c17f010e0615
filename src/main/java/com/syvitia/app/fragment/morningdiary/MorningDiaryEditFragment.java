/*
 * initViews looks up today's entry by date, skipping rows whose sync flag is "D", and keeps it in
 * todayDiary; onPause writes the text back through saveDiary. todayDiary links the two: while it
 * is null the next save inserts a row, and once it is set later saves update that same row.
 */
package com.syvitia.app.fragment.morningdiary;

import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.app.MyApp;
import com.syvitia.app.R;
import com.syvitia.app.bean.MdContent;
import com.syvitia.app.core.BaseFragment;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.greendao.MdContentDao;
import com.syvitia.app.utils.SettingUtils;
import com.xuexiang.xpage.annotation.Page;

import java.util.Date;
import java.util.List;

/**
 * Morning diary: one entry a day (MD_CONTENT row whose subTitle is the date), loaded when the
 * page opens and saved when the page is left.
 */
@Page(name = "晨间日记")
public class MorningDiaryEditFragment extends BaseFragment {

    private MdContentDao mdContentDao;
    private MdContent todayDiary;
    private EditText contentEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_morning_diary_edit;
    }

    @Override
    protected void initViews() {
        String today = AppConstants.DATE_FORMAT.format(new Date());
        ((TextView) getRootView().findViewById(R.id.diary_date_view)).setText(today);
        contentEdit = getRootView().findViewById(R.id.diary_content_edit);
        mdContentDao = MyApp.getDaoSession().getMdContentDao();
        // If several rows share the date, only the first match is used.
        List<MdContent> found = mdContentDao.queryBuilder()
                .where(MdContentDao.Properties.SubTitle.eq(today), MdContentDao.Properties.SyncFlag.notEq("D"))
                .list();
        // With no row yet, the edit box stays empty and todayDiary stays null.
        if (!found.isEmpty()) {
            todayDiary = found.get(0);
            contentEdit.setText(todayDiary.getMdContent());
        }
    }

    @Override
    public void onPause() {
        // Saving in onPause also covers leaving the app, not only closing the page.
        super.onPause();
        saveDiary();
    }

    /**
     * Stores the text as today's entry: a new row the first time, an update afterwards. An empty
     * text creates no row.
     */
    private void saveDiary() {
        String text = contentEdit.getText().toString();
        if (todayDiary == null) {
            // Whitespace-only text also counts as empty here.
            if (text.trim().isEmpty()) {
                return;
            }
            todayDiary = new MdContent();
            todayDiary.setSubTitle(AppConstants.DATE_FORMAT.format(new Date()));
            todayDiary.setUsrKey(SettingUtils.getUserKey());
            todayDiary.setMdContent(text);
            todayDiary.setSyncFlag("A");
            mdContentDao.insert(todayDiary);
        } else if (!text.equals(todayDiary.getMdContent())) {
            todayDiary.setMdContent(text);
            todayDiary.setSyncFlag("M");
            mdContentDao.update(todayDiary);
        }
    }
}
