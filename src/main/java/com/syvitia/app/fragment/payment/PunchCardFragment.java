/*
 * Runs a daily check-in page: a button records one check-in per server day, keeps a
 * consecutive-day streak in SettingUtils, and at 20 days asks the server to grant membership, then
 * resets the streak to 1. The button starts disabled and is enabled only after fetchLastPunchDate
 * receives the server date, which replaces the device date held in lastPunchDate. Days are
 * compared as strings formatted with AppConstants.DATE_FORMAT, and updateProgress renders the
 * streak as text and as a percentage of 20.
 */
package com.syvitia.app.fragment.payment;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xutil.net.NetworkUtils;
import com.syvitia.app.R;
import com.syvitia.app.core.BaseFragment;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.XToastUtils;
import com.syvitia.app.views.HorizontalProgressBar;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

@Page(anim = CoreAnim.none)
public class PunchCardFragment extends BaseFragment {

    @BindView(R.id.signcard_btn)
    SuperButton signcardBtn;

    @BindView(R.id.punchcard_day_view)
    TextView punchDayView;

    @BindView(R.id.signcard_progressbar)
    HorizontalProgressBar mProgressBar;

    @BindView(R.id.adContainer)
    FrameLayout adContainer;

    /**
     * Starts as the device date and is overwritten with the server's date string, which is then
     * used both as "today" and as the value stored for the last check-in.
     */
    private String lastPunchDate = AppConstants.DATE_FORMAT.format(new Date());

    @Override
    protected TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_punch_card;
    }

    @Override
    protected void initViews() {
        signcardBtn.setOnClickListener(view -> {
            if (!NetworkUtils.isNetworkAvailable()) {
                XToastUtils.warning("请联网后再开始签到");
                return;
            }
            // If parsing lastPunchDate fails, this stays at the device's current time, so
            // "yesterday" is then derived from the device clock.
            Date serviceYesterdayDate = new Date();
            try {
                serviceYesterdayDate = AppConstants.DATE_FORMAT.parse(lastPunchDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            //返回给定日期的日
            serviceYesterdayDate.setDate(serviceYesterdayDate.getDate() - 1);
            // Subtracting one from the day of month relies on Date normalising day 0, so today
            // being the 1st gives the last day of the previous month.
            String yesterdayPunchCardDate = AppConstants.DATE_FORMAT.format(serviceYesterdayDate);
            // A first ever check-in starts the streak at 1.
            if (SettingUtils.getLastPunchcardDate() == null) {
                SettingUtils.setLastPunchcardDate(lastPunchDate);
                SettingUtils.setContinueTotalNum(1);
                showPunchCardDialog(getActivity());
            } else {
                // If today is already stored, nothing changes; if the stored date is yesterday,
                // the streak grows by one; any older date resets it to 1.
                if (SettingUtils.getLastPunchcardDate().equals(lastPunchDate)) {
                    XToastUtils.warning("今天已经打卡完毕~");
                } else if (SettingUtils.getLastPunchcardDate().equals(yesterdayPunchCardDate)) {
                    SettingUtils.setLastPunchcardDate(lastPunchDate);
                    SettingUtils.setContinueTotalNum(SettingUtils.getContinueTotalNum() + 1);
                    showPunchCardDialog(getActivity());
                } else {
                    //隔了一天以上，取消打卡进度，重新计数
                    SettingUtils.setLastPunchcardDate(lastPunchDate);
                    SettingUtils.setContinueTotalNum(1);
                    showPunchCardDialog(getActivity());
                }
            }
            // Runs in every branch, including the already-checked-in one, re-reading the stored
            // count.
            updateProgress();
            // Only the exact value 20 triggers the request, and only a successful response resets
            // the streak.
            if (SettingUtils.getContinueTotalNum() == 20) {
                String vipEndDateStr = "";
                //新建一个Calendar实例
                Calendar mCalendar = Calendar.getInstance();
                //使用给定的Date设置此Calendar的时间
                mCalendar.setTime(new Date());
                //增加一个月
                mCalendar.add(Calendar.MONTH, 1);
                XHttp.post(AppConstants.PUNCH_CARD_VIP_URL)
                        .params("vipEndDate", vipEndDateStr)
                        .params("usrKey", SettingUtils.getUserKey())
                        .execute(new SimpleCallBack<Boolean>() {
                            @Override
                            public void onSuccess(Boolean response) throws Throwable {
                                XToastUtils.success("会员兑换成功~");
                                // On success the streak restarts at 1 for today; on error it stays
                                // at 20.
                                SettingUtils.setLastPunchcardDate(lastPunchDate);
                                SettingUtils.setContinueTotalNum(1);
                                updateProgress();
                            }

                            @Override
                            public void onError(ApiException e) {
                                XToastUtils.error("服务器异常，会员兑换失败~");
                            }
                        });
            }
        });
        // The server date request starts here, progress is drawn from the stored count, and the
        // button is disabled until the request's success callback enables it.
        fetchLastPunchDate();
        updateProgress();
        clearAdContainer();
        signcardBtn.setEnabled(false);
    }

    private void clearAdContainer() {
        adContainer.removeAllViews();
    }

    final void updateProgress() {
        punchDayView.setText("已连续签到" + SettingUtils.getContinueTotalNum() + "天");
        // Dividing by 20.0 avoids integer truncation: a streak of 5 gives 5 / 20.0 * 100 = 25.0,
        // and 20 gives 100.0.
        float progressValue = (float) (SettingUtils.getContinueTotalNum() / 20.0 * 100.0);
        mProgressBar.setProgress(progressValue);
    }

    private void showPunchCardDialog(FragmentActivity activity) {
        // The dialog text reads the streak after it has been updated, so it shows the new count
        // out of 20.
        CustomDialog.build((AppCompatActivity) getActivity(), R.layout.layout_punchcard_dialog, (dialog1, v) -> {
            TextView signProgressView = v.findViewById(R.id.sign_progress_view);
            signProgressView.setText("打卡进度" + SettingUtils.getContinueTotalNum() + "/20");
            SuperButton btnOk = v.findViewById(R.id.signcard_sure_btn);
            btnOk.setOnClickListener(v1 -> {
                dialog1.doDismiss();
            });

        }).setAlign(BaseDialog.ALIGN.DEFAULT)
                .setCancelable(true)
                .setFullScreen(true)
                .show();
    }

    /**
     * On error the button stays disabled; both callbacks test for null because the bound views are
     * cleared on unbind and the response can arrive after that.
     */
    private void fetchLastPunchDate() {
        XHttp.post(AppConstants.SERVER_DATE_URL)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) throws Throwable {
                        lastPunchDate = response;
                        if (signcardBtn == null) return;
                        signcardBtn.setEnabled(true);
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (signcardBtn == null) return;
                        signcardBtn.setEnabled(false);
                    }
                });
    }

}
