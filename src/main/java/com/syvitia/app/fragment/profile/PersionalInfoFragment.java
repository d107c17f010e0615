/*
 * Shows the signed-in user's profile and lets each row edit one field. initViews builds the
 * dialogs and the birthday picker, registers with EventBus and checks the network, then
 * loadUserInfo posts the stored user key and stores the reply in currentUser, which showUserInfo
 * renders row by row. currentUser is assigned only on a successful load. Every edit handler
 * changes currentUser and passes the whole object to SyncServiceUtil.uploadUser. The avatar flow
 * chains request codes: a camera or storage permission, then a camera or gallery result, then a
 * crop result that saves and uploads the image. Email binding keeps the server's code and its
 * address in fields that are checked when the dialog is confirmed.
 */
package com.syvitia.app.fragment.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.orhanobut.logger.Logger;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.callback.impl.IProgressResponseCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xhttp2.subsciber.impl.IProgressLoader;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.CountDownButtonHelper;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.xuexiang.xui.widget.tabbar.TabControlView;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.net.NetworkUtils;
import com.syvitia.app.MyApp;
import com.syvitia.app.R;
import com.syvitia.app.activity.ClipImageActivity;
import com.syvitia.app.bean.Users;
import com.syvitia.app.core.BaseFragment;
import com.syvitia.app.fragment.payment.PaymentFragment;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.greendao.UsersDao;
import com.syvitia.app.utils.BitmapUtil;
import com.syvitia.app.utils.DemoDataProvider;
import com.syvitia.app.utils.EventBusUtils;
import com.syvitia.app.utils.FileUtil;
import com.syvitia.app.utils.FuncOptionUtils;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.StringUtils;
import com.syvitia.app.utils.SyncServiceUtil;
import com.syvitia.app.utils.TokenUtils;
import com.syvitia.app.utils.Utils;
import com.syvitia.app.utils.XToastUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Marks the fragment as an XPage page with the given display name, so it can be opened as a page
 * and can itself open PaymentFragment through openNewPage.
 */
@Page(name = "个人资料")
public class PersionalInfoFragment extends BaseFragment implements SuperTextView.OnSuperTextViewClickListener {

    /**
     * ButterKnife fills these view fields from the inflated fragment layout. initListeners and
     * initViews read them, so binding must be complete before either runs.
     */
    @BindView(R.id.appbar_layout_toolbar)
    Toolbar toolbar;

    @BindView(R.id.persional_bk_view)
    AppCompatImageView bkImageView;

    @BindView(R.id.username_setting)
    SuperTextView usrNameBtn;

    @BindView(R.id.usersex_setting)
    SuperTextView usrSexBtn;

    @BindView(R.id.birthday_setting)
    SuperTextView birthdayBtn;

    @BindView(R.id.work_setting)
    SuperTextView workBtn;

    @BindView(R.id.sign_setting)
    SuperTextView signBtn;

    @BindView(R.id.vip_setting)
    SuperTextView vipBtn;

    @BindView(R.id.email_setting)
    SuperTextView emailBtn;

    @BindView(R.id.phone_setting)
    SuperTextView phoneBtn;

    @BindView(R.id.wechat_setting)
    SuperTextView wechatBtn;

    @BindView(R.id.register_date_view)
    SuperTextView registerDateView;

    @BindView(R.id.menu_logout)
    SuperTextView logoutBtn;

    @BindView(R.id.user_avator)
    SuperTextView usrAvator;

    @BindView(R.id.avator_circle_imageview)
    RadiusImageView usrHeaderView;

    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;

    @BindView(R.id.collapse_layout)
    CollapsingToolbarLayout collapseLayout;

    /**
     * Built in initViews; clicking an item in this popup only toasts the item's title.
     */
    private XUISimplePopup moreMenuPopup;
    /**
     * Created by openCamera as the camera's output target and read back in the camera branch of
     * onActivityResult. The file path is the only link between the two steps.
     */
    private File cameraPhotoFile;

    /**
     * App-specific documents directory, set in initViews. Each cropped avatar is written here as
     * syvitia_user_photo.jpeg and overwrites the previous one.
     */
    private String photoDirPath = null;
    /**
     * serviceAuthCode and authEmail are set together when the server returns a code. inputAuthCode
     * and inputEmail mirror the two dialog fields through text watchers.
     */
    String serviceAuthCode = null;
    String inputAuthCode = null;
    String inputEmail = null;
    String authEmail = null;

    /**
     * Taken from the application's DAO session in initViews.
     */
    private UsersDao usersDao;
    /**
     * The profile being edited. The upload after each edit sends this whole object, not only the
     * changed field.
     */
    private Users currentUser;
    /**
     * Shown as non-cancelable in initViews and dismissed in both callbacks of loadUserInfo.
     */
    private MaterialDialog loadingDialog;
    private IProgressLoader progressLoader;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_persional_info;
    }

    @Override
    protected void initStatusBar() {
        // Makes the status bar transparent so the collapsing header draws beneath it, and starts
        // in light mode. The app bar listener in initViews switches the mode later.
        super.initStatusBar();
        StatusBarUtils.translucent(getActivity(), Color.TRANSPARENT);
        StatusBarUtils.setStatusBarLightMode(getActivity());
    }

    @Override
    protected TitleBar getTitleBar() {
        // Returns no TitleBar. Navigation and the menu come from the layout's own Toolbar, which
        // initViews wires.
        return null;
    }

    @Override
    protected void initListeners() {
        // All twelve rows route to onClick. The phone, WeChat and register-date rows match no case
        // there, so clicking them does nothing.
        usrNameBtn.setOnSuperTextViewClickListener(this);
        usrSexBtn.setOnSuperTextViewClickListener(this);
        birthdayBtn.setOnSuperTextViewClickListener(this);
        workBtn.setOnSuperTextViewClickListener(this);
        signBtn.setOnSuperTextViewClickListener(this);
        vipBtn.setOnSuperTextViewClickListener(this);
        emailBtn.setOnSuperTextViewClickListener(this);
        phoneBtn.setOnSuperTextViewClickListener(this);
        wechatBtn.setOnSuperTextViewClickListener(this);
        registerDateView.setOnSuperTextViewClickListener(this);
        logoutBtn.setOnSuperTextViewClickListener(this);
        usrAvator.setOnSuperTextViewClickListener(this);
    }

    /**
     * Built once by createTimePicker and shown by the birthday row. The custom layout's buttons
     * refer to this field, so it must be assigned before those buttons can be tapped.
     */
    TimePickerView timePicker;

    private void createTimePicker(){
        // selectedDate is the current moment, so the wheels open on today's date rather than on
        // the stored birthday.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so this range starts on 23 February 1965, not January.
        // The time of day is kept from the current moment.
        startDate.set(1965, 1, 23);
        Calendar endDate = Calendar.getInstance();
        // The range ends at the current date, so a future birthday cannot be chosen.
        endDate.setTime(new Date());

        // Selection callback. It acts only after the profile has loaded, writes the formatted date
        // into both the model and the row, and then uploads the user.
        timePicker = new TimePickerBuilder(getActivity(), (date, v) -> {
            if (currentUser != null){
                currentUser.setUsrBirthday(Utils.formatDate(date));
                birthdayBtn.setRightString(Utils.formatDate(date));
                SyncServiceUtil.uploadUser(currentUser);
                XToastUtils.info("设置成功");
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout replaces the picker's built-in buttons, so these two
                        // handlers are the only way to confirm or cancel.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(v12 -> {
                            // returnData reads the current wheels and fires the selection callback
                            // above. dismiss comes after it so the values are read before the
                            // picker closes.
                            timePicker.returnData();
                            timePicker.dismiss();
                        });
                        ivCancel.setOnClickListener(v1 -> timePicker.dismiss());
                        // Titles and values both come from the same string array, so the listener
                        // below can compare a value with entries 0 and 1 of that array. If setup
                        // throws, the error is printed and the tabs keep whatever state they had.
                        final TabControlView switchLunar = (TabControlView) v.findViewById(R.id.cb_lunar);

                        try {
                            switchLunar.setItems(ResUtils.getStringArray(R.array.calendar_lunar_array), ResUtils.getStringArray(R.array.calendar_lunar_array));
                            switchLunar.setDefaultSelection(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The first array entry switches to non-lunar wheels with year weight 1.0
                        // and others 1.1. The second switches to lunar wheels with weights 0.8 and
                        // 1.0, which narrows the year column relative to the rest. Any other value
                        // changes nothing.
                        switchLunar.setOnTabSelectionChangedListener((title, value) -> {
                            if (value.equals(ResUtils.getStringArray(R.array.calendar_lunar_array)[0])) {
                                timePicker.setLunarCalendar(false);
                                setPickerWeights(v, 1.0f, 1.1f);
                            } else if (value.equals(ResUtils.getStringArray(R.array.calendar_lunar_array)[1])) {
                                timePicker.setLunarCalendar(true);
                                setPickerWeights(v, 0.8f, 1.0f);
                            }
                        });
                    }

                    // Year column gets its own weight, the remaining columns share the other one
                    private void setPickerWeights(View v, float yearWeight, float weight) {
                        // This local shadows the timePicker field and is the wheel container
                        // inside the custom layout. Its first child is taken as the year column.
                        // Every child must carry LinearLayout.LayoutParams, or the casts throw.
                        ViewGroup timePicker = (ViewGroup) v.findViewById(R.id.timepicker);
                        View year = timePicker.getChildAt(0);
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) year.getLayoutParams();
                        lp.weight = yearWeight;
                        year.setLayoutParams(lp);

                        // Starts at index 1 so the year column keeps its own weight while every
                        // later column gets the shared one.
                        for (int i = 1; i < timePicker.getChildCount(); ++i) {
                            View childAt = timePicker.getChildAt(i);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) childAt.getLayoutParams();
                            params.weight = weight;
                            childAt.setLayoutParams(params);
                        }
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(ContextCompat.getColor(getContext(), R.color.xui_config_color_separator_dark_phone))
                .build();
    }

    /**
     * Uses reflection to make icons visible in an overflow menu. It runs only when the menu is an
     * internal MenuBuilder and menuId % 100 equals 8. For example, 108 % 100 = 8 passes, while 107
     * would be skipped. Any reflection failure is ignored, and the menu simply shows no icons.
     */
    private void showMenuIcons(int menuId, Menu menu) {
        if (menuId % 100 == 8 && menu != null && menu.getClass().getSimpleName().equals("MenuBuilder")) {
            try {
                // setOptionalIconsVisible is not part of the public Menu interface, so it is
                // looked up by name and made accessible before it is invoked.
                Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
                m.setAccessible(true);
                m.invoke(menu, true);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroyView, which keeps subscription tied to the
        // view's lifetime.
        EventBus.getDefault().register(this);
        usersDao = MyApp.getDaoSession().getUsersDao();

        // Uses app-specific external storage, which this app can write to without a storage
        // permission.
        File pathRoot = getActivity().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        photoDirPath = pathRoot.getAbsolutePath();
        // Shown before the network check, and non-cancelable, so the user cannot interact until
        // loadUserInfo's callbacks dismiss it.
        loadingDialog = new MaterialDialog.Builder(getActivity())
                .iconRes(R.mipmap.ic_launcher)
                .title(R.string.tip_infos)
                .content((CharSequence) "用户数据获取中...")
                .progress(true, 0)
                .progressIndeterminateStyle(false)
                .cancelable(false)
                .show();
        //皮肤主题
        Utils.applyThemeToImage(bkImageView);
        // Tapping the header image only shows an informational toast.
        bkImageView.setOnClickListener(view -> XToastUtils.info("自定义背景图即将支持..."));
        //菜单
        moreMenuPopup = new XUISimplePopup<>(getContext(), DemoDataProvider.accountMenuItems)
                .create((adapter, item, position) -> {
                    // Menu items only echo their title in a toast.
                    XToastUtils.toast(item.getTitle().toString());
                });

        // Must run before any birthday-row click, because onClick calls timePicker.show() with no
        // null check.
        createTimePicker();

        //menu加载
        toolbar.inflateMenu(R.menu.menu_more);
        // The navigation icon leaves this page.
        toolbar.setNavigationOnClickListener(v -> popToBack());
        toolbar.setOnMenuItemClickListener(item -> {
            // The overflow action first passes 108 to showMenuIcons, which the filter accepts, and
            // then opens the account-destruction dialog.
            if (item.getItemId() == R.id.right_action_more) {
                showMenuIcons(108, toolbar.getMenu());
                showDestroyAccountDialog(); //注销账号
            }
            // Returns true for every menu item, marking every click as handled.
            return true;
        });

        // verticalOffset is 0 when fully expanded and minus the total scroll range when fully
        // collapsed. With a range of 300, only an offset of -300 switches to dark mode, and any
        // offset from -299 to 0 restores light mode.
        appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                //折叠折叠时的色值
                StatusBarUtils.setStatusBarDarkMode(getActivity());
            } else {
                //恢复至初始展示的色值
                StatusBarUtils.setStatusBarLightMode(getActivity());
            }

        });

        //如果没联网直接退出，防止用户数据为空
        if (!NetworkUtils.isNetworkAvailable()) {
            // Offline, the page closes before any request is sent, so currentUser stays null.
            XToastUtils.info("请联网后再试试~");
            popToBack();
            return;
        }

        // Called last, so the request starts only after every view, dialog and the picker exist
        // for the callbacks to use.
        loadUserInfo();
    }

    private void loadUserInfo(){
        HttpParams params = new HttpParams();
        // The stored user key, sent as a string, is the only parameter identifying whose profile
        // to fetch.
        params.put("usrKey", String.valueOf(SettingUtils.getUserKey()));

        XHttp.post(AppConstants.GET_USER_INFO_URL).params(params)
                .execute(new SimpleCallBack<Users>() {
                    @Override
                    public void onSuccess(Users response) {
                        // Dismissed first so the progress dialog closes whichever branch follows.
                        loadingDialog.dismiss();

                        // A null reply or one without a user key is treated as an unusable
                        // account. After 2000 ms, every activity is closed and the token is
                        // cleared through TokenUtils.handleLogout.
                        if(response == null || response.getUsrKey() == null){
                            XToastUtils.error("账号数据加载出错了，即将返回登录界面~");
                            new Handler().postDelayed(new Runnable(){
                                @Override
                                public void run() {
                                    //清除TOKEN尝试重新登录~
                                    XUtil.getActivityLifecycleHelper().exit();
                                    // Runs after the activity stack has been exited, from the
                                    // Handler's delayed runnable.
                                    TokenUtils.handleLogout();
                                }}, 2000);
                        }else {
                            // This is the only place currentUser is assigned.
                            currentUser = response;
                            // Only a non-empty name is cached, so a blank server value does not
                            // overwrite a previously saved name.
                            if (response.getUsrName() != null && !response.getUsrName().isEmpty()) {
                                SettingUtils.setSyvitiaUserName(response.getUsrName());
                            }
                            // Cached unconditionally, because showVipStatus reads the end date
                            // from SettingUtils rather than from currentUser.
                            SettingUtils.setVipEndDate(response.getVipEndDate());
                            showUserInfo();
                        }
                    }
                    @Override
                    public void onError(ApiException e) {
                        // On a request error, the dialog closes and the page is left with nothing
                        // shown.
                        loadingDialog.dismiss();
                        XToastUtils.info("服务器异常，请稍候再试~");
                        popToBack();
                    }
                });
    }

    /**
     * Each row shows either the stored value or a placeholder prompt. The signature, phone and
     * register-date rows keep their layout text when the value is empty.
     */
    private void showUserInfo(){
        if (currentUser == null){
            return;
        }

        // Glide loads the stored photo reference into the round header view. An empty value leaves
        // the layout's default image.
        if (currentUser.getUsrPhoto() != null && !currentUser.getUsrPhoto().isEmpty()){
            Glide.with(getContext()).load(currentUser.getUsrPhoto()).into(usrHeaderView);
        }

        if (currentUser.getUsrName() != null && !currentUser.getUsrName().isEmpty()){
            usrNameBtn.setRightString(currentUser.getUsrName());
        }else{
            usrNameBtn.setRightString("设置名称");
        }

        // Sex is coded as 1 for male and 0 for female, matching the sex sheet in onClick. Null
        // shows a prompt, and any other number leaves the row unchanged.
        if (currentUser.getUsrSex() == null){
            usrSexBtn.setRightString("设置性别");
        }else if (currentUser.getUsrSex() == 0){
            usrSexBtn.setRightString("女");
        }else if (currentUser.getUsrSex() == 1){
            usrSexBtn.setRightString("男");
        }

        if (currentUser.getUsrBirthday() != null && !currentUser.getUsrBirthday().isEmpty()){
            birthdayBtn.setRightString(currentUser.getUsrBirthday());
        }else{
            birthdayBtn.setRightString("设置生日");
        }

        if (currentUser.getUsrJob() != null && !currentUser.getUsrJob().isEmpty()){
            // The job is stored as the decimal index of the chosen work-sheet item, for example
            // "2" for the third entry. Utils.getJobName maps it back to a label.
            workBtn.setRightString(Utils.getJobName(Integer.valueOf(currentUser.getUsrJob())));
        }else{
            workBtn.setRightString("设置职业");
        }

        // Only whether a signature exists is shown, never its text.
        if (currentUser.getIndivSignature() != null && !currentUser.getIndivSignature().isEmpty()){
            signBtn.setRightString("已设置");
        }

        if (currentUser.getUsrEmail() != null && !currentUser.getUsrEmail().isEmpty()){
            emailBtn.setRightString(currentUser.getUsrEmail());
        }else{
            emailBtn.setRightString("点我绑定");
        }

        if (currentUser.getUsrPhone() != null && !currentUser.getUsrPhone().isEmpty()){
            phoneBtn.setRightString(currentUser.getUsrPhone());
        }

        if (currentUser.getUsrWechat() != null && !currentUser.getUsrWechat().isEmpty()){
            wechatBtn.setRightString("已经绑定");
        }else{
            wechatBtn.setRightString("尚未绑定");
        }

        if (currentUser.getRegisterDate() != null && !currentUser.getRegisterDate().isEmpty()){
            registerDateView.setRightString(currentUser.getRegisterDate());
        }

        // VIP status is drawn last and comes from cached settings, not from currentUser.
        showVipStatus();
    }

    /**
     * Utils.getVipType selects the text: 2 shows the permanent-member label, 1 shows the cached
     * end date, and 0 shows expired. Any other value leaves the row as it was.
     */
    private void showVipStatus(){
        if (Utils.getVipType() == 2){
            vipBtn.setRightString("限量永久版荣耀会员");
        }else if (Utils.getVipType() == 1){
            vipBtn.setRightString(SettingUtils.getVipEndDate());
        }else if (Utils.getVipType() == 0){
            vipBtn.setRightString("会员已过期");
        }
    }

    @SingleClick
    @Override
    public void onClick(SuperTextView superTextView) {
        switch (superTextView.getId()) {
            case R.id.menu_logout:
                // Logout confirmation. The yes button runs the logout sequence, and the no button
                // only closes the dialog.
                DialogLoader.getInstance().showConfirmDialog(getContext(),
                        getString(R.string.lab_logout_confirm), getString(R.string.lab_yes),
                        (dialog1, which) -> {
                            // A work type of -1 means no timer is running. Any other value blocks
                            // logout and keeps the dialog open.
                            if(FuncOptionUtils.getCurrentWorkState().getWorkType() != -1){
                                XToastUtils.warning("请先停止计时后再退出账号！");
                                return;
                            }
                            // Clears push notifications and local data before exiting all
                            // activities and clearing the token, so nothing from this account
                            // remains for the next login.
                            JPushInterface.clearAllNotifications(getContext());
                            FuncOptionUtils.clearAllLocalData();
                            dialog1.dismiss();
                            XUtil.getActivityLifecycleHelper().exit();
                            TokenUtils.handleLogout();
                        }, getString(R.string.lab_no),
                        (dialog1, which) -> dialog1.dismiss()
                );
                break;
            case R.id.user_avator:
                showAvatarPopup();
                break;
            case R.id.username_setting:{
                showUsernameDialog();
                break;
            }
            case R.id.usersex_setting:{
                // Item 0 is the boy label and is stored as 1. Any other position is stored as 0,
                // matching the codes read in showUserInfo.
                new BottomSheet.BottomListSheetBuilder(getActivity())
                        .setTitle(R.string.usr_sex)
                        .addItem(getResources().getString(R.string.sex_boy))
                        .addItem(getResources().getString(R.string.sex_girl))
                        .setIsCenter(true)
                        .setOnSheetItemClickListener((dialog1, itemView, position, tag) -> {
                            dialog1.dismiss();
                            if(position == 0){
                                usrSexBtn.setRightString("男");
                                currentUser.setUsrSex(1);
                                SyncServiceUtil.uploadUser(currentUser);
                            }else{
                                usrSexBtn.setRightString("女");
                                currentUser.setUsrSex(0);
                                SyncServiceUtil.uploadUser(currentUser);
                            }
                        }).build().show();
                break;
            }
            case R.id.birthday_setting:
                // Relies on createTimePicker having run in initViews.
                timePicker.show();
                break;
            case R.id.work_setting:{
                // The four items are stored by position, 0 to 3, and shown through
                // Utils.getJobName, so the order of addItem must match getJobName's mapping.
                new BottomSheet.BottomListSheetBuilder(getActivity())
                        .setTitle(R.string.usr_work)
                        .addItem(getResources().getString(R.string.student))
                        .addItem(getResources().getString(R.string.worker))
                        .addItem(getResources().getString(R.string.free_worker))
                        .addItem(getResources().getString(R.string.no_work))
                        .setIsCenter(true)
                        .setOnSheetItemClickListener((dialog1, itemView, position, tag) -> {
                            dialog1.dismiss();
                            workBtn.setRightString(Utils.getJobName(position));
                            currentUser.setUsrJob(String.valueOf(position));
                            SyncServiceUtil.uploadUser(currentUser);
                        }).build().show();
                break;
            }
            case R.id.sign_setting:{
                showSignDialog();
                break;
            }
            case R.id.vip_setting:{
                // Permanent members get a congratulation toast. Every other VIP type opens the
                // payment page.
                if(Utils.getVipType() == 2){
                    XToastUtils.success("恭喜，您是限量永久版荣耀会员~");
                }else{
                    openNewPage(PaymentFragment.class);
                }
                break;
            }
            case R.id.email_setting:{
                showEmailDialog();
                break;
            }
        }
    }

    /**
     * Shows a bottom popup with camera, gallery and cancel options, and dims the window to 50%
     * while it is open.
     */
    private void showAvatarPopup(){
        View  popupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_popupwindow, null);
        TextView btncarema = (TextView)popupView.findViewById(R.id.btn_camera);
        TextView btnphoto = (TextView) popupView.findViewById(R.id.btn_photo);
        TextView btnCancle = (TextView) popupView.findViewById(R.id.btn_cancel);
        final PopupWindow pop = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(ResUtils.getDrawable(android.R.color.transparent));
        // The transparent background together with outside-touchable lets a tap outside the popup
        // dismiss it.
        pop.setOutsideTouchable(true);
        View parentView = usrAvator;
        pop.showAtLocation(parentView, Gravity.BOTTOM, 0,0);
        // The same LayoutParams object is changed in the dismiss listener, so every way of closing
        // the popup restores full opacity.
        final WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);
        pop.setOnDismissListener(() -> {
            lp.alpha = 1f;
            getActivity().getWindow().setAttributes(lp);
        });
        //打开摄像头
        btncarema.setOnClickListener(v -> {
            //获取摄像头权限
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {   //检查摄像头权限
                // Request code 100 matches the camera branch of onRequestPermissionsResult. The
                // popup closes whether the permission is requested or the camera opens.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
            }else{  //已有权限，打开相机
                openCamera();
            }
            pop.dismiss();
        });
        //打开图片库
        btnphoto.setOnClickListener(v -> {
            //获取存储读取权限
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Request code 103 matches the gallery branch of onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 103);
            }else{
                openGallery();
            }
            pop.dismiss();
        });
        btnCancle.setOnClickListener(v -> pop.dismiss());
    }

    /**
     * Picks from external images through a chooser. The result arrives in onActivityResult with
     * code 101.
     */
    private void openGallery(){
        Log.d("avatar", "*****************打开图库********************");
        //跳转到调用系统图库
        Intent intent =  new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, ResUtils.getString(R.string.select_picture)), 101);
    }

    private void openCamera(){
        Log.d("avatar", "*****************打开相机********************");
        // Each shot gets a new file named by the current time in milliseconds under
        // documents/image/, and FileUtil.makeDirs supplies the directory.
        cameraPhotoFile = new File(FileUtil.makeDirs(getActivity().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath()+"/image/"), System.currentTimeMillis() + ".jpg");

        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        //适配安卓7.0
        if (Build.VERSION.SDK_INT >= 24) {
            //授予相机写入该Uri的权限
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(getActivity(), "com.syvitia.app.fileprovider", cameraPhotoFile);
            //Android7.0以上URI用这个新方法封装
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            //老的还用原来的方法获取Uri，还是围绕着intent
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraPhotoFile));
        }
        //开启Activity带回传值 requestCode,设置返回标识
        startActivityForResult(intent, 100);
    }

    /**
     * Request codes chain the avatar flow: 100 (camera) and 101 (gallery) both lead to startCrop,
     * and 102 (crop) decodes, shows, saves and uploads the image. A result other than RESULT_OK
     * ends the chain silently.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 100: //启动摄像头请求时间
                if (resultCode == Activity.RESULT_OK) {// 若返回成功标识
                    // The camera returns no image data here, so the photo is read from the file
                    // whose path openCamera stored.
                    Uri imageUri = Uri.fromFile(cameraPhotoFile);
                    startCrop(imageUri);
                }
                break;
            case 101: //打开图片库请求时间
                if (resultCode == Activity.RESULT_OK) {// 若返回成功标识
                    //获取图片路径
                    Uri imageUri = data.getData();
                    startCrop(imageUri);
                }
                break;
            case 102:  //裁剪完后的回调
                if(resultCode == Activity.RESULT_OK) {
                    // A successful crop with no data URI ends the flow without a message.
                    Uri cropImageUri = data.getData();
                    if(cropImageUri==null) {
                        return;
                    }

                    // The crop URI is converted to a file path and decoded. A null bitmap means
                    // the file could not be read, and the only feedback is an error toast.
                    String cropImagePath = FileUtil.getFilePathFromUri(getContext(), cropImageUri);
                    Bitmap bitMap = BitmapFactory.decodeFile(cropImagePath);

                    if(bitMap == null){
                        XToastUtils.error(ResUtils.getString(R.string.clip_avator_failed));
                        return;
                    }
                    //把得到的图片绑定在控件上显示
                    usrHeaderView.setImageBitmap(bitMap);
                    // The image is saved under a fixed name and then reopened as a File for
                    // upload, so each new avatar replaces the previous local copy.
                    BitmapUtil.saveBitmap(bitMap, photoDirPath + "/syvitia_user_photo.jpeg");

                    //上传新的头像照片数据到后台
                    File userPhotoFile = new File(photoDirPath + "/syvitia_user_photo.jpeg");
                    HttpParams params = new HttpParams();
                    // The user key is passed without String.valueOf here, unlike in loadUserInfo.
                    params.put("usrKey", SettingUtils.getUserKey());
                    // Sends a multipart upload with the image under the field name "file". The
                    // progress callback does nothing, so no progress is shown.
                    XHttp.post(AppConstants.UPDATE_USER_URL).params(params)
                            .uploadFile("file", userPhotoFile, new IProgressResponseCallBack() {
                        @Override
                        public void onResponseProgress(long bytesWritten, long contentLength, boolean done) {

                        }
                    })
                            .execute(new SimpleCallBack<String>() {
                                @Override
                                public void onSuccess(String response) throws Throwable {
                                    // The header already shows the local bitmap. The success event
                                    // lets other subscribers refresh their avatar, and the
                                    // server's reply is only logged.
                                    Logger.e("url:" + response);
                                    EventBus.getDefault().post(new EventBusUtils.RefreshUserAvatarEvent());
                                }

                                @Override
                                public void onError(ApiException e) {
                                    // Only the error's detail message is shown. The local image
                                    // stays in the header even when the upload fails.
                                    XToastUtils.error(e.getDetailMessage());
                                }
                            });
                }
                break;
        }
    }

    /**
     * 裁剪图片方法实现
     * @param uri
     */
    public void startCrop(Uri uri) {
        // A null URI stops the flow with an error toast instead of opening the crop screen.
        if(uri == null) {
            XToastUtils.error("header image url is null");
            return;
        }

        Intent intent = new Intent();
        intent.setClass(getActivity(), ClipImageActivity.class);
        intent.putExtra("type", 1);
        intent.setData(uri);
        // The crop result returns to onActivityResult under code 102.
        startActivityForResult(intent,102);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 here is the permission request and is separate from the camera activity result
        // that also uses 100. Only a grant opens the camera or gallery, and a denial does nothing.
        if (requestCode == 100) {
            //摄像头权限回调
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                openCamera();
        } else if (requestCode == 103) {
            //图库权限回调
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                openGallery();
        }
    }

    /**
     * Accepts 1 to 16 characters and refuses empty input. The input callback updates the row and
     * the model, posts RefreshUserNameEvent and uploads, and the empty onPositive adds nothing.
     */
    private void showUsernameDialog(){
        new MaterialDialog.Builder(getActivity())
                .iconRes(R.mipmap.ic_launcher)
                .title(R.string.usr_name)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                .input(getString(R.string.input_usr_name), "",
                        false,
                        (dialog1, input) -> {
                            usrNameBtn.setRightString(input.toString());
                            currentUser.setUsrName(input.toString());

                            EventBus.getDefault().post(new EventBusUtils.RefreshUserNameEvent(input.toString()));
                            SyncServiceUtil.uploadUser(currentUser);
                        })
                .inputRange(1, 16)
                .positiveText(R.string.sure_str)
                .negativeText(R.string.cancle_str)
                .onPositive((dialog1, which) -> {
                }).cancelable(true).show();
    }

    /**
     * Requires 1 to 26 characters of input before the destroy button can be used. The positive
     * action repeats the logout sequence with a success toast.
     */
    private void showDestroyAccountDialog(){
        new MaterialDialog.Builder(getActivity())
                .iconRes(R.mipmap.ic_launcher)
                .title(R.string.logoff_account)
                .content(R.string.destory_account_desc)
                .inputType(InputType.TYPE_CLASS_PHONE)
                .input(getString(R.string.input_password), "",
                        false,
                        (dialog, input) -> {
                        })
                .inputRange(1, 26)
                .positiveText(R.string.destory_account)
                .negativeText(R.string.cancle_str)
                .onPositive((dialog, which) -> {
                    // Same rule as logout: account destruction is refused while a timer is running
                    // (work type not -1).
                    if(FuncOptionUtils.getCurrentWorkState().getWorkType() != -1){
                        XToastUtils.warning("请先停止计时后再注销账号！");
                        return;
                    }
                    JPushInterface.clearAllNotifications(getContext());

                    FuncOptionUtils.clearAllLocalData();
                    dialog.dismiss();
                    XToastUtils.info("账号注销成功");
                    XUtil.getActivityLifecycleHelper().exit();
                    TokenUtils.handleLogout();
                }).cancelable(true).show();
    }

    /**
     * The email-binding dialog. The user enters an address and requests a code, which is stored
     * along with the address. On confirm, the typed code and address are compared with the stored
     * pair.
     */
    private void showEmailDialog(){
        MaterialDialog mDialog = new MaterialDialog.Builder(getActivity())
                .iconRes(R.mipmap.ic_launcher)
                .cancelable(false)
                .title(R.string.usr_email)
                .customView(R.layout.auth_email_layout, true)
                .positiveText(R.string.sure_str)
                .negativeText(R.string.cancle_str)
                .onPositive((dialog, which) -> {
                    // Both values must be present, meaning a code has been received and something
                    // has been typed. Otherwise confirmation only shows a toast.
                    if (serviceAuthCode == null || inputAuthCode == null){
                        XToastUtils.info("邮箱认证未完成~");
                        return;
                    }
                    Logger.e("verifying email auth code");

                    // The code binds only the address it was sent to.
                    if (serviceAuthCode.equals(inputAuthCode) && authEmail.equals(inputEmail.trim())){
                        // The address saved and shown is the field value as typed, without
                        // trimming.
                        if (inputEmail != null){
                            currentUser.setUsrEmail(inputEmail);
                            SyncServiceUtil.uploadUser(currentUser);
                            emailBtn.setRightString(inputEmail);
                            XToastUtils.success("邮箱绑定成功~");
                        }
                    }else{
                        XToastUtils.error("您输入的验证码不正确~");
                    }
                })
                .cancelable(true)
                .show();

        // The custom view exists only after show(), so the field wiring happens after the dialog
        // is displayed.
        View mView = mDialog.getCustomView();
        MaterialEditText emailText = mView.findViewById(R.id.input_email_text);
        emailText.requestFocus();
        emailText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Updated on every keystroke, so the confirm handler sees the latest text.
                inputEmail = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        MaterialEditText authCodeText = mView.findViewById(R.id.input_auth_code);
        authCodeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Mirrors the code field on every keystroke for the confirm check.
                inputAuthCode = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        SuperButton getAuthCodeBtn = mView.findViewById(R.id.get_auth_code);
        // A 60-second countdown on the request button. It starts only after the server returns a
        // code, not on the tap.
        CountDownButtonHelper mCountDownHelper = new CountDownButtonHelper(getAuthCodeBtn, 60);
        mCountDownHelper.setOnCountDownListener(new CountDownButtonHelper.OnCountDownListener() {
            @Override
            public void onCountDown(int time) {
                getAuthCodeBtn.setText("还剩：" + time + "秒");
            }

            @Override
            public void onFinished() {
                getAuthCodeBtn.setText(ResUtils.getString(R.string.retry_str));
            }
        });
        getAuthCodeBtn.setOnClickListener(view -> {
            // This local shadows the inputEmail field. The trimmed address is validated, sent, and
            // on success saved as authEmail.
            String inputEmail = emailText.getText().toString().trim();
            if(inputEmail.isEmpty()){
                XToastUtils.warning("请先输入您的邮箱");
                return;
            }

            if(!StringUtils.isEmail(inputEmail)){
                XToastUtils.warning("您输入的邮箱格式不正确");
                return;
            }

            XHttp.post(AppConstants.SEND_AUTH_EMAIL_CODE_URL)
                    .params("usrEmail", (Object) inputEmail)
            .execute(new SimpleCallBack<String>() {
                @Override
                public void onSuccess(String response) throws Throwable {
                    // The code and address are saved together, so a code stays tied to the address
                    // it was sent to. A new request overwrites both.
                    mCountDownHelper.start();

                    serviceAuthCode = response;
                    authEmail = inputEmail;
                }

                @Override
                public void onError(ApiException e) {
                    // On failure the countdown never starts, so the button can be tapped again at
                    // once.
                    XToastUtils.error("服务器异常，验证码获取失败~");
                }
            });
        });

        // However the dialog closes, the soft keyboard is hidden and focus is cleared.
        mDialog.setOnDismissListener(dialogInterface -> {
            KeyboardUtils.hideSoftInput(mDialog.getView());
            KeyboardUtils.hideSoftInputClearFocus(mDialog.getView());
            mDialog.dismiss();
        });

        // Toggles the keyboard 300 ms after showing, once the focused email field is on screen.
        new Handler().postDelayed(() -> {
            Utils.toggleSoftKeyboard();
        }, 300);
    }

    /**
     * Accepts 1 to 60 characters. The positive action reads the text straight from the dialog's
     * edit field, and the row shows only that a signature is set.
     */
    private void showSignDialog(){
        new MaterialDialog.Builder(getActivity())
                .iconRes(R.mipmap.ic_launcher)
                .title(R.string.usr_sign)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                .input(getString(R.string.input_usr_sign), "",
                        false,
                        (dialog, input) -> {

                        })
                .inputRange(1, 60)
                .positiveText(R.string.sure_str)
                .negativeText(R.string.cancle_str)
                .onPositive((dialog, which) -> {
                    // The row always shows the set state, whatever text was entered.
                    signBtn.setRightString("已设置");
                    currentUser.setIndivSignature(dialog.getInputEditText().getText().toString());
                    SyncServiceUtil.uploadUser(currentUser);
                }).cancelable(true).show();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the base class tears down the view, pairing with the register call in
        // initViews.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object myEvent) {

    }
}
