/*
 * Hosts the app's home screen: a five-page ViewPager driven both by a bottom navigation bar and by
 * a side drawer, with a toolbar whose menu is rebuilt for each page. Page changes flow through
 * homeTitles, which maps a menu item's title to a page index, and then through inflateToolbarMenu
 * and the two checked-item updates, so bottom bar, drawer and toolbar stay aligned. onCreate must
 * build the pager and drawer header before the drawer listeners run, because those listeners and
 * the network callbacks write into the header views. The activity also starts data syncs, offers a
 * free VIP task dialog, and shows a floating tomato clock reminder when an EventBus event asks for
 * one.
 */
package com.syvitia.app.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatAnimator;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.orhanobut.logger.Logger;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xhttp2.request.PostRequest;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.ThemeUtils;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView;
import com.xuexiang.xutil.common.ClickUtils;
import com.xuexiang.xutil.common.CollectionUtils;
import com.xuexiang.xutil.net.NetworkUtils;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener;
import com.syvitia.app.R;
import com.syvitia.app.activity.thinkmap.workspace.WorkSpaceActivity;
import com.syvitia.app.adapter.MITHeaderItem;
import com.syvitia.app.bean.SubTask;
import com.syvitia.app.bean.Tasks;
import com.syvitia.app.bean.WorkState;
import com.syvitia.app.core.BaseActivity;
import com.syvitia.app.core.BaseFragment;
import com.syvitia.app.dialog.ShareSyviTiaDialog;
import com.syvitia.app.fragment.calendarview.CalendarViewFragment;
import com.syvitia.app.fragment.collect.CollectFragment;
import com.syvitia.app.fragment.execute.ExecuteFragment;
import com.syvitia.app.fragment.exterior.ExteriorSetFragment;
import com.syvitia.app.fragment.morningdiary.MorningDiaryEditFragment;
import com.syvitia.app.fragment.plan.PlanFragment;
import com.syvitia.app.fragment.profile.GuideLessionFragment;
import com.syvitia.app.fragment.profile.PersionalInfoFragment;
import com.syvitia.app.fragment.profile.ProfileFragment;
import com.syvitia.app.fragment.project.ProjectViewFragment;
import com.syvitia.app.fragment.repeatsignin.RepeatSigninFragment;
import com.syvitia.app.fragment.rewardstore.RewardFragment;
import com.syvitia.app.fragment.set.CalendarSetFragment;
import com.syvitia.app.fragment.set.MitSetFragment;
import com.syvitia.app.fragment.target.TargetFragment;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.global.ContextHolder;
import com.syvitia.app.global.SuccessStringUtil;
import com.syvitia.app.service.XReceiver;
import com.syvitia.app.utils.ActivityUtils;
import com.syvitia.app.utils.EventBusUtils;
import com.syvitia.app.utils.FileUtil;
import com.syvitia.app.utils.FuncOptionUtils;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.SyncServiceUtil;
import com.syvitia.app.utils.Utils;
import com.syvitia.app.utils.XToastUtils;
import com.syvitia.app.views.MaterialRippleLayout;
import com.syvitia.app.views.NoScrollViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * Implements five listener roles at once: view clicks, ViewPager page changes, bottom navigation
 * selection, the double-back-press exit callbacks (onRetry and onExit), and toolbar menu clicks,
 * so the activity itself is passed as the listener in each setup call.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, BottomNavigationView.OnNavigationItemSelectedListener, ClickUtils.OnClick2ExitListener,
        Toolbar.OnMenuItemClickListener {

    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigation;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.custom_title_view)
    TextView titleView;
    @BindView(R.id.custom_title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.custom_subtitle_view)
    TextView subTitleView;
    private RadiusImageView avatarImage;
    private TextView avatarNameView;
    private TextView signView;
    private ImageView getFreeVipButton;
    /**
     * Read from resources in the same order as the fragments array, so the index of a title is
     * also the page index; lookups compare menu item titles against these strings and yield -1
     * when no title matches.
     */
    private String[] homeTitles;
    /**
     * Created only when a first full sync actually starts; otherwise it stays null.
     */
    private MaterialDialog syncDialog;
    /**
     * Starts at -1 and is set by the free VIP dialog buttons to 0, 1, 2, 3, 5 or 6 when they are
     * tapped.
     */
    private int pendingActionIndex = -1;

    /**
     * Builds the left and right swipe menus of a list item.
     */
    private SwipeMenuCreator swipeMenuCreator = (swipeLeftMenu, swipeRightMenu, viewType) -> {
        // One pixel width from the dp_55 dimension is shared by all four menu items; with vertical
        // menus, a height of 0 and a weight of 1 make the items split the row height equally.
        int width = getResources().getDimensionPixelSize(R.dimen.dp_55);

        // The left menu gets two image-only items (add and close), the right menu gets a delete
        // item with image and text plus a text-only green item.
        swipeLeftMenu.setOrientation(SwipeMenu.VERTICAL);
        swipeRightMenu.setOrientation(SwipeMenu.VERTICAL);

        SwipeMenuItem addItem =
                new SwipeMenuItem(getApplicationContext())
                        .setBackground(R.drawable.selector_green)
                        .setImage(R.drawable.ic_action_add)
                        .setWidth(width)
                        .setHeight(0)
                        .setWeight(1);
        swipeLeftMenu.addMenuItem(addItem);
        SwipeMenuItem closeItem =
                new SwipeMenuItem(getApplicationContext())
                        .setBackground(R.drawable.selector_red)
                        .setImage(R.drawable.ic_action_close)
                        .setWidth(width)
                        .setHeight(0)
                        .setWeight(1);
        swipeLeftMenu.addMenuItem(closeItem);


        SwipeMenuItem deleteItem =
                new SwipeMenuItem(getApplicationContext())
                        .setBackground(R.drawable.selector_red)
                        .setImage(R.drawable.ic_action_delete)
                        .setText("\u5220\u9664")
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(0)
                        .setWeight(1);
        swipeRightMenu.addMenuItem(deleteItem);

        SwipeMenuItem addItem1 =
                new SwipeMenuItem(getApplicationContext())
                        .setBackground(R.drawable.selector_green)
                        .setText("\u6dfb\u52a0")
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(0)
                        .setWeight(1);
        swipeRightMenu.addMenuItem(addItem1);
    };

    /**
     * Click listener for the swipe menu of a list item.
     */
    private OnItemMenuClickListener swipeMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // The menu is closed first so the row slides back before the toast appears.
            menuBridge.closeMenu();
            // -1: right menu, 1: left menu
            int direction = menuBridge.getDirection();
            int position = menuBridge.getPosition();

            // The toast reports both the row's adapter position and the tapped item's index within
            // its menu; a direction other than -1 or 1 shows nothing.
            if (direction == -1) {
                Toast.makeText(ContextHolder.getContext(), "list\u7b2c" + adapterPosition + "; \u53f3\u4fa7\u83dc\u5355\u7b2c" + position, Toast.LENGTH_SHORT).show();
            } else if (direction == 1) {
                Toast.makeText(ContextHolder.getContext(), "list\u7b2c" + adapterPosition + "; \u5de6\u4fa7\u83dc\u5355\u7b2c" + position, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Empty handler: swipe and drag state changes are accepted but produce no effect.
     */
    private OnItemStateChangedListener swipeStateChangedListener = (viewHolder, actionState) -> {
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        // Swipe-back is turned off for this screen; leaving it goes through the double-back-press
        // handling in onKeyDown instead.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister call in onDestroy; it happens before the
        // views are set up, so subscribers below guard against header views that are still null.
        EventBus.getDefault().register(this);
        // Must run before initDrawerAndNavigation: that method selects a bottom item, which
        // immediately drives the ViewPager, and opens drawers that write to signView, both of
        // which need the adapter and header built here.
        setupViewPager();
        initDrawerAndNavigation();
        // The one-time full download runs before the incremental syncs that follow.
        startDataSyncIfNeeded();
        // Incremental syncs start on every creation of this activity, whether or not a full
        // download was started above.
        startSyncServices();
        FuncOptionUtils.fetchRemoteConfig();
        Utils.fetchUserInfo();
    }

    /**
     * Posts the user key to the avatar endpoint and treats a non-empty response body as something
     * Glide can load, such as an image URL; a null or empty body leaves the default head image in
     * place, and errors are ignored. avatarImage must already be assigned by initNavHeader.
     */
    private void loadUserAvatar(){
        HttpParams httpParams = new HttpParams();
        // The key is sent as its string form so the request parameter is always text.
        httpParams.put("usrKey", String.valueOf(SettingUtils.getUserKey()));
        PostRequest postRequest = XHttp.post(AppConstants.GET_USER_AVATAR_URL).params(httpParams);
        postRequest.execute(new SimpleCallBack<String>() {

            @Override
            public void onSuccess(String s) throws Throwable {
                if (s != null && !s.isEmpty()) {
                    // Glide is given the application context, so the load is not bound to this
                    // activity's lifecycle.
                    Glide.with(getApplicationContext()).load(s)
                            .into(avatarImage);
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    private void startSyncServices() {
        // Nine sync calls are issued in a fixed order: tasks and subtasks, projects and
        // subprojects, timelines, targets, reward stores, reward records and attachments.
        SyncServiceUtil.syncTasks();
        SyncServiceUtil.syncSubTasks();
        SyncServiceUtil.syncProjects();
        SyncServiceUtil.syncSubProjects();
        SyncServiceUtil.syncTimeLines();
        SyncServiceUtil.syncTargets();
        SyncServiceUtil.syncRewardStores();
        SyncServiceUtil.syncRewardRecords();
        SyncServiceUtil.syncAttachments();
    }

    private void sendTestLocalNotification(){
        // Builds a JPush local notification set to fire 15 seconds after now, that is
        // currentTimeMillis plus 15000 ms, with a fixed notification id and builder id 0.
        JPushLocalNotification ln = new JPushLocalNotification();
        ln.setBuilderId(0L);
        ln.setContent("hhh");
        ln.setTitle("ln");
        ln.setNotificationId(11111111L);
        ln.setBroadcastTime(System.currentTimeMillis() + 15 * 1000);
        // The extras travel as the string form of a JSON object built from this two-key map.
        Map<String, Object> map = new HashMap<>();
        map.put("name", "jpush");
        map.put("test", "111");
        JSONObject json = new JSONObject(map);
        ln.setExtras(json.toString());
        JPushInterface.addLocalNotification(getApplicationContext(), ln);
    }

    /**
     * Downloads all data from the server on the first sync, showing a progress dialog.
     */
    private void startDataSyncIfNeeded(){
        // Leaves early when the first full sync flag is not set; the offline check below also
        // returns without touching the flag, so an offline first launch simply tries again on a
        // later creation.
        if (!SettingUtils.isFirstSyncAllData()){
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()){
            return;
        }
        // The progress dialog is indeterminate and cannot be cancelled by the user; this method
        // never dismisses it itself but hands it to downloadAllTasks.
        syncDialog = new MaterialDialog.Builder(MainActivity.this)
                .iconRes(R.mipmap.ic_launcher)
                .title(R.string.tip_infos)
                .content("\u6570\u636e\u540c\u6b65\u4e2d......")
                .progress(true, 0)
                .progressIndeterminateStyle(false)
                .cancelable(false)
                .show();

        // prepareFullSync opens the sequence and finishFullSync closes it; the default projects
        // and subprojects are inserted after the task download call and before the project
        // downloads.
        SyncServiceUtil.prepareFullSync();
        SyncServiceUtil.downloadAllTasks(syncDialog);
        FuncOptionUtils.insertDefaultProjects();
        FuncOptionUtils.insertDefaultSubProjects();
        SyncServiceUtil.downloadSubTasks();
        SyncServiceUtil.downloadProjects();
        SyncServiceUtil.downloadSubProjects();
        SyncServiceUtil.downloadTimeLines();
        SyncServiceUtil.downloadTargets();
        SyncServiceUtil.downloadRewardStores();
        SyncServiceUtil.downloadRewardRecords();
        SyncServiceUtil.downloadAttachments();
        SyncServiceUtil.finishFullSync();

    }

    /**
     * Sets up the ViewPager with the home fragments.
     */
    private void setupViewPager() {

        // Titles are loaded before anything that looks up pages by title, since every navigation
        // path calls arrayIndexOf on this array.
        homeTitles = ResUtils.getStringArray(R.array.home_titles);

        toolbar.setOnMenuItemClickListener(this);
        // Tapping the title area only posts an event; the calendar page is the one that shows this
        // layout, as inflateToolbarMenu hides it on every other page.
        titleLayout.setOnClickListener(view -> {
            EventBus.getDefault().post(new EventBusUtils.CalendarTitleDateClickEvent());
        });

        // The header must be built here, before loadUserAvatar below, because that callback writes
        // into avatarImage which initNavHeader assigns.
        initNavHeader();
        BaseFragment[] fragments = new BaseFragment[]{
                new CalendarViewFragment(),
                new ProjectViewFragment(),
                new ExecuteFragment(),
                new CollectFragment(),
                new ProfileFragment()
        };
        // The array order fixes the page indices: 0 calendar, 1 project, 2 execute, 3 collect, 4
        // profile, which inflateToolbarMenu and homeTitles both assume.
        FragmentAdapter<BaseFragment> adapter = new FragmentAdapter<>(getSupportFragmentManager(), fragments);
        // keep all pages in memory
        viewPager.setOffscreenPageLimit(homeTitles.length - 1);
        // With five titles the offscreen limit is 5 - 1 = 4, so every page beside the current one
        // stays loaded.
        viewPager.setAdapter(adapter);
        // Opens on index 2 without animation; the bottom item selected in initDrawerAndNavigation
        // can move the pager again right afterwards.
        viewPager.setCurrentItem(2, false);
        loadUserAvatar();
    }

    /**
     * Builds test data for a list.
     *
     * @return test items
     */
    private List<String> buildTestDataList() {

        // Produces 100 strings, one per index from 0 to 99, each wrapped in the same fixed prefix
        // and suffix.
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 100; i++)
            data.add("\u7b2c" + i + "\u4e2aItem");

        return data;
    }

    /***
     * Shows the dialog listing the tasks that earn a free VIP.
     */
    private void showGetFreeVipDialog(){
        // Each task button below keeps a record file under the app's external Documents/syvitia
        // folder. The file holds "1" once the task counts as done. A missing or empty file counts
        // as 0, and any other content must parse as an integer.
        CustomDialog.build(this, R.layout.get_free_vip_dialog, (dialog, v) -> {

            // The first task has no record file: it opens the personal info page and five seconds
            // later marks the button done, without requesting VIP activation.
            final RoundButton returnButton = (RoundButton) v.findViewById(R.id.button1);
            returnButton.setOnClickListener(btn -> {
                pendingActionIndex = 0;
                this.openPage(PersionalInfoFragment.class);
                // A Handler built without arguments posts to the looper of the current thread,
                // which is the main thread inside a click listener, so the delayed view updates
                // run on the UI thread.
                new Handler().postDelayed(() -> {
                    returnButton.setText("\u5df2\u5b8c\u6210");
                    returnButton.setTextColor(ResUtils.getColor(R.color.gray_icon));
                }, 5000L);
            });

            final RoundButton button2 = (RoundButton) v.findViewById(R.id.button2);
            button2.setOnClickListener(btn -> {
                pendingActionIndex = 1;
                // The folder is created before the read so that the record path exists for the
                // later write.
                FileUtil.createDir(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath() + "/syvitia");
                File marketRecord = new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath() + "/syvitia/syvitia_market.ztd");
                String strMarketRecord = FileUtil.readFile(marketRecord);
                int isParticipated = 0;
                if (strMarketRecord != null && !strMarketRecord.isEmpty()) {
                    isParticipated = Integer.parseInt(strMarketRecord);
                }
                // Only a value of 0 starts the task; any stored nonzero value, such as the "1"
                // this code writes, shows an already-done toast and marks the button done right
                // away.
                if (isParticipated == 0){
                    try {
                        // open this app's page in the app market
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(goToMarket);
                        // The record is written right after startActivity returns; if no market
                        // app can handle the intent, ActivityNotFoundException skips this write,
                        // so the task stays open for another try.
                        FileUtil.writeFile("1", getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath() + "/syvitia/", "syvitia_market.ztd");
                        new Handler().postDelayed(() -> {
                            button2.setText("\u5df2\u5b8c\u6210");
                            button2.setTextColor(ResUtils.getColor(R.color.gray_icon));
                            // Activation is requested five seconds after launching the market,
                            // together with the button update.
                            FuncOptionUtils.requestVipActivation(2);
                        }, 5000L);
                    } catch (android.content.ActivityNotFoundException anfe) {
                        XToastUtils.error("Couldn't launch the market !");
                    }
                } else {
                    XToastUtils.info("\u4f60\u5df2\u7ecf\u53c2\u4e0e\u8fc7\u8fd9\u4e2a\u4efb\u52a1\u4e86~");
                    button2.setText("\u5df2\u5b8c\u6210");
                    button2.setTextColor(ResUtils.getColor(R.color.gray_icon));
                }
            });

            final RoundButton mythButton = (RoundButton) v.findViewById(R.id.button3);
            mythButton.setOnClickListener(btn -> {
                // This button only records its index and starts no task.
                pendingActionIndex = 2;
            });

            final RoundButton share_button = (RoundButton) v.findViewById(R.id.button4);
            share_button.setOnClickListener(btn -> {
                pendingActionIndex = 3;
                FileUtil.createDir(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath() + "/syvitia");
                File shareFileRecord = new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath() + "/syvitia/syvitia_share.ztd");
                String strShareFileRecord = FileUtil.readFile(shareFileRecord);
                int isShareFileParticipated = 0;
                if (strShareFileRecord != null && !strShareFileRecord.isEmpty()) {
                    isShareFileParticipated = Integer.parseInt(strShareFileRecord);
                }
                if (isShareFileParticipated == 0){
                    try {
                        // The share dialog is shown only if it is not already showing; its dismiss
                        // listener marks the button, requests VIP activation and closes the outer
                        // task dialog.
                        ShareSyviTiaDialog dialog1 = new ShareSyviTiaDialog(MainActivity.this);
                        if (!dialog1.isShowing()){
                            dialog1.show();
                        }
                        dialog1.setOnDismissListener(dialogInterface -> {
                            share_button.setText("\u5df2\u5b8c\u6210");
                            share_button.setTextColor(ResUtils.getColor(R.color.gray_icon));
                            FuncOptionUtils.requestVipActivation(2);
                            dialog.doDismiss();
                        });

                        // The share record is written as soon as the dialog is shown, before the
                        // user dismisses it.
                        FileUtil.writeFile("1", getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath() + "/syvitia/", "syvitia_share.ztd");
                    } catch (android.content.ActivityNotFoundException anfe) {
                        XToastUtils.error("Couldn't launch the share !");
                    }
                } else {
                    XToastUtils.info("\u4f60\u5df2\u7ecf\u53c2\u4e0e\u8fc7\u8fd9\u4e2a\u4efb\u52a1\u4e86~");
                    share_button.setText("\u5df2\u5b8c\u6210");
                    share_button.setTextColor(ResUtils.getColor(R.color.gray_icon));
                }
            });

            final RoundButton wechat_button = (RoundButton) v.findViewById(R.id.button5);
            wechat_button.setOnClickListener(btn -> {
                pendingActionIndex = 5;
                FileUtil.createDir(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath() + "/syvitia");
                File learnSiteRecord = new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath() + "/syvitia/syvitia_wechat.ztd");
                String strLearnSiteRecord = FileUtil.readFile(learnSiteRecord);
                int isFollowIn = 0;
                if (strLearnSiteRecord != null && !strLearnSiteRecord.isEmpty()) {
                    isFollowIn = Integer.parseInt(strLearnSiteRecord);
                }
                if (isFollowIn == 0){
                    try {
                        // A non-cancellable dialog explains the follow step; its positive button
                        // copies an account name and tries to open the messaging app.
                        new MaterialDialog.Builder(MainActivity.this)
                                .customView(R.layout.dialog_follow_wechat, true)
                                .title("\u5173\u6ce8\u5fae\u4fe1\u516c\u4f17\u53f7")
                                .positiveText(R.string.sure_str)
                                .cancelable(false)
                                .onPositive((followDialog, which) -> {
                                    // copy the account name and launch WeChat if it is installed
                                    if (FuncOptionUtils.isPackageInstalled("com.tencent.mm")){
                                        // The account name is put on the clipboard before the
                                        // other app is launched, so the user can paste it there.
                                        ClipboardManager clipboard =
                                                (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                        clipboard.setText("demo_account");
                                        Intent intent = new Intent();
                                        // Launches the launcher activity of package com.tencent.mm
                                        // by explicit component, in a new task, only after
                                        // isPackageInstalled has confirmed the package exists.
                                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                        intent.setAction(Intent.ACTION_MAIN);
                                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setComponent(cmp);
                                        startActivityForResult(intent, 0);
                                    } else {
                                        XToastUtils.error("\u624b\u673a\u4e0a\u672a\u5b89\u88c5\u5fae\u4fe1~");
                                    }
                                })
                                .dismissListener(dialogInterface -> new Handler().postDelayed(() -> {
                                    wechat_button.setText("\u5df2\u5b8c\u6210");
                                    wechat_button.setTextColor(ResUtils.getColor(R.color.gray_icon));
                                    FuncOptionUtils.requestVipActivation(2);
                                    FileUtil.writeFile("1", getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath() + "/syvitia/", "syvitia_wechat.ztd");
                                }, 5000L))
                                .show();
                    } catch (android.content.ActivityNotFoundException anfe) {
                        XToastUtils.error("Couldn't launch the wechat !");
                    }
                } else {
                    XToastUtils.info("\u4f60\u5df2\u7ecf\u53c2\u4e0e\u8fc7\u8fd9\u4e2a\u4efb\u52a1\u4e86~");
                    wechat_button.setText("\u5df2\u5b8c\u6210");
                    wechat_button.setTextColor(ResUtils.getColor(R.color.gray_icon));
                }
            });

            final RoundButton learn_button = (RoundButton) v.findViewById(R.id.button6);
            learn_button.setOnClickListener(btn -> {
                pendingActionIndex = 6;
                FileUtil.createDir(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath() + "/syvitia");
                File learnSiteRecord = new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath() + "/syvitia/syvitia_learn.ztd");
                String strLearnSiteRecord = FileUtil.readFile(learnSiteRecord);
                int isLearned = 0;
                if (strLearnSiteRecord != null && !strLearnSiteRecord.isEmpty()) {
                    isLearned = Integer.parseInt(strLearnSiteRecord);
                }
                if (isLearned == 0){
                    try {
                        // The guide page opens at once; the record for this task is written inside
                        // the delayed block, five seconds later, alongside the activation request.
                        this.openPage(GuideLessionFragment.class);
                        new Handler().postDelayed(() -> {
                            learn_button.setText("\u5df2\u5b8c\u6210");
                            learn_button.setTextColor(ResUtils.getColor(R.color.gray_icon));
                            FuncOptionUtils.requestVipActivation(2);
                            FileUtil.writeFile("1", getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath() + "/syvitia/", "syvitia_learn.ztd");
                        }, 5000L);
                    } catch (android.content.ActivityNotFoundException anfe) {
                        XToastUtils.error("Couldn't launch the learn !");
                    }
                } else {
                    XToastUtils.info("\u4f60\u5df2\u7ecf\u53c2\u4e0e\u8fc7\u8fd9\u4e2a\u4efb\u52a1\u4e86~");
                    learn_button.setText("\u5df2\u5b8c\u6210");
                    learn_button.setTextColor(ResUtils.getColor(R.color.gray_icon));
                }
            });

        })
                .setAlign(BaseDialog.ALIGN.DEFAULT)
                .setCancelable(true)
                .setFullScreen(true)
                .show();
    }

    /**
     * Sets up the header of the navigation drawer.
     */
    private void initNavHeader() {

        // A null tint list lets drawer item icons keep their own colors instead of the default
        // tint.
        navView.setItemIconTintList(null);

        // Index 0 is the first header of the NavigationView; every header field below is looked up
        // inside it, so the header layout must contain these ids.
        View headerView = navView.getHeaderView(0);

        RelativeLayout navHeader = (RelativeLayout) headerView.findViewById(R.id.nav_header);
        avatarImage = (RadiusImageView) headerView.findViewById(R.id.iv_avatar);
        avatarNameView = ((TextView) headerView.findViewById(R.id.tv_avatar));
        signView = (TextView) headerView.findViewById(R.id.tv_sign);
        getFreeVipButton = (ImageView) headerView.findViewById(R.id.get_free_vip_btn);

        // A tap opens the task dialog; a long press asks whether the tasks are done instead.
        getFreeVipButton.setOnClickListener((View view) -> {
            showGetFreeVipDialog();
        });
        getFreeVipButton.setOnLongClickListener(view -> {
            new MaterialDialog.Builder(this)
                    .iconRes(R.mipmap.ic_launcher)
                    .title(R.string.close_dialog_title)
                    .content(R.string.get_free_dialog_content)
                    .positiveText(R.string.completed_task)
                    .negativeText(R.string.not_completed_task)
                    .onPositive((dialog1, which) -> {
                                // Storing the flag makes refreshFreeVipButton keep the button
                                // hidden on every later resume, not just now.
                                SettingUtils.setDoWorkGetVip(true);
                                getFreeVipButton.setVisibility(View.GONE);
                            }
                    )
                    .onNegative((dialog1, which) -> {
                                showGetFreeVipDialog();
                                dialog1.dismiss();
                            }
                    )

                    .cancelable(true)
                    .show();
            // Returning true consumes the long press so no click is delivered after it.
            return true;
        });

        ImageView changeThemeBtn = (ImageView) headerView.findViewById(R.id.change_theme_btn);
        changeThemeBtn.setOnClickListener((View view) -> {
            this.openPage(ExteriorSetFragment.class);
        });
        int accentColor = ThemeUtils.resolveColor(this, R.attr.colorAccent);
        if (Utils.isDarkColor(accentColor)) {
            avatarNameView.setTextColor(Color.WHITE);
            signView.setTextColor(Color.WHITE);

            // setImageTintList exists only from API 21 (Lollipop), so older devices skip the tint.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                avatarImage.setImageTintList(ResUtils.getColors(R.color.xui_config_color_white));
            }
        } else {
            avatarNameView.setTextColor(Color.WHITE);
            signView.setTextColor(Color.WHITE);

            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                avatarImage.setImageTintList(ResUtils.getColors(R.color.xui_config_color_white));
            }

        }
        // The default head shows until the Glide load started by loadUserAvatar replaces it.
        avatarImage.setImageResource(R.drawable.ic_default_head);
        avatarNameView.setText(SettingUtils.getSyvitiaUserName());
        // The index is nextInt(size - 1) + 1, so index 0 is never picked: with 10 quotes,
        // nextInt(9) gives 0 to 8 and the index becomes 1 to 9; the list needs at least two
        // entries because nextInt(0) throws.
        signView.setText(SuccessStringUtil.successQuotes.get(new Random().nextInt(SuccessStringUtil.successQuotes.size() - 1) + 1));
        signView.setOnClickListener(v -> {
            // The click is dropped when Utils.isClickAllowed refuses it, and refused with an error
            // toast when no network is available.
            if (!Utils.isClickAllowed()) {
                return;
            }
            if (!NetworkUtils.isNetworkAvailable()) {
                XToastUtils.error("\u8bf7\u8fde\u63a5\u7f51\u7edc\u540e\u518d\u91cd\u8bd5~");
                return;
            }
            this.openPage(PersionalInfoFragment.class);
        });
        // Long press copies whatever quote is currently shown, then confirms with a toast.
        signView.setOnLongClickListener(v -> {
            Utils.copyToClipboard(signView.getText().toString());
            XToastUtils.success("\u5185\u5bb9\u5df2\u7ecf\u590d\u5236\u5230\u526a\u8d34\u677f!");
            return true;
        });

        // Header taps are routed to onClick, which recognises the nav_header id.
        navHeader.setOnClickListener(this);

        Utils.applyThemeToHeader(navHeader);

    }

    private void refreshFreeVipButton() {
        // Both log lines use the error level of Logger and report the stored registration date and
        // the computed day count.
        Logger.e("registerDate: " + SettingUtils.getUserRegisterDate());
        // the free VIP entry is only offered during the first days after registration
        int daysBetween = FuncOptionUtils.getDaysBetween(SettingUtils.getUserRegisterDate(), AppConstants.DATE_FORMAT.format(new Date()));
        Logger.e("daysBetween: " + daysBetween);
        if (daysBetween < 5) {
            if (!SettingUtils.isDoWorkGetVip()) {
                getFreeVipButton.setVisibility(View.VISIBLE);
            } else {
                getFreeVipButton.setVisibility(View.GONE);
            }
        } else {
            getFreeVipButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Sets up the DrawerLayout and the NavigationView.
     */
    protected void initDrawerAndNavigation() {
        // The toggle ties the toolbar's navigation icon to the drawer and animates it as the
        // drawer moves; it is added as a drawer listener next to the quote refresher.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
                drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                if (signView != null) {
                    // Each time the drawer opens a new quote is drawn with the same index rule as
                    // in initNavHeader; the null check covers a drawer opened before the header
                    // exists.
                    signView.setText(SuccessStringUtil.successQuotes.get(new Random().nextInt(SuccessStringUtil.successQuotes.size() - 1) + 1));
                }
            }
        });
        // syncState aligns the toolbar icon with the drawer's current open or closed state.
        toggle.syncState();

        navView.setNavigationItemSelectedListener(menuItem -> {
            if (menuItem.isCheckable()) { // checkable items switch the ViewPager page
                // The drawer closes before the page switch, and the result of navigateToTabByTitle
                // decides whether the item is shown as selected.
                drawerLayout.closeDrawers();
                return navigateToTabByTitle(menuItem);
            } else {
                switch (menuItem.getItemId()) {
                    case R.id.nav_morningdiary:{
                        this.openPage(MorningDiaryEditFragment.class);
                        break;}
                    case R.id.nav_target:{
                        this.openPage(TargetFragment.class);
                        break;}
                    case R.id.nav_thinkmap:{
                        startActivity(new Intent(MainActivity.this, WorkSpaceActivity.class));
                        break;}
                    case R.id.nav_repeatpunch:{
                        // A VIP type of 0 gets the VIP feature dialog with code 6 instead of the
                        // repeat sign-in page.
                        if (Utils.getVipType() == 0){
                            Utils.showVipFuncDialog(MainActivity.this, 6);
                        } else {
                            this.openPage(RepeatSigninFragment.class);
                        }
                        break;}
                    case R.id.nav_rewardstore:{
                        this.openPage(RewardFragment.class);
                        break;
                    }
                    default:
                        // Any other non-checkable item only shows a toast with its title.
                        XToastUtils.toast("\u70b9\u51fb\u4e86:" + menuItem.getTitle());
                        break;
                }
            }
            return true;
        });

        // Listeners are attached before setSelectedItemId so that the selection call below reaches
        // onNavigationItemSelected.
        viewPager.addOnPageChangeListener(this);
        bottomNavigation.setOnNavigationItemSelectedListener(this);
        // Selecting the item runs onNavigationItemSelected at once; if its title is in homeTitles
        // the pager moves to that index, possibly away from the index 2 set in setupViewPager.
        bottomNavigation.setSelectedItemId(R.id.nav_trending);

    }

    /**
     * Clears the toolbar menu and inflates the one for pages 0 to 4; any other position leaves the
     * menu empty, and a null toolbar makes the call a no-op.
     */
    private void inflateToolbarMenu(int position) {
        if (toolbar == null) {
            return;
        }
        toolbar.getMenu().clear();
        if (position == 0) {
            toolbar.inflateMenu(R.menu.menu_calendar);
            // the date title is only shown on the calendar page
            titleLayout.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            toolbar.inflateMenu(R.menu.menu_project);
            titleLayout.setVisibility(View.GONE);
        } else if (position == 2) {
            toolbar.inflateMenu(R.menu.menu_execute);
            titleLayout.setVisibility(View.GONE);
            // The third item, index 2, of the execute menu is the done-task toggle; its title is
            // set from the stored setting because onMenuItemClick reads the title to decide which
            // way to toggle.
            final Menu menu = toolbar.getMenu();
            MenuItem hideItem = menu.getItem(2);
            if (!SettingUtils.isOptExecuteTaskVisiable()) {
                hideItem.setTitle(ResUtils.getString(R.string.show_done_task));
            } else {
                hideItem.setTitle(ResUtils.getString(R.string.hide_done_task));
            }
        } else if (position == 3) {
            toolbar.inflateMenu(R.menu.menu_collect);
            titleLayout.setVisibility(View.GONE);
        } else if (position == 4) {
            toolbar.inflateMenu(R.menu.menu_me);
            titleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Switches to the tab whose title matches the menu item.
     *
     * @param menuItem selected menu item
     * @return true if a matching tab was found
     */
    private boolean navigateToTabByTitle(@NonNull MenuItem menuItem) {
        // A -1 index means no page matches the title and the method returns false; otherwise the
        // toolbar is rebuilt first and the pager switched without animation.
        int index = CollectionUtils.arrayIndexOf(homeTitles, menuItem.getTitle());
        if (index != -1) {
            inflateToolbarMenu(index);
            // When the index differs from the current page, setCurrentItem also triggers
            // onPageSelected, which checks the matching bottom item.
            viewPager.setCurrentItem(index, false);
            return true;
        }
        return false;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_mit_set: {
                this.openPage(MitSetFragment.class);
                break;
            }
            case R.id.menu_plan_item:
                // Both plan entries need a VIP type above 0 and open PlanFragment in a new
                // activity; the boolean extra is true for this entry and false for
                // nav_collect_plan, and without VIP both show the feature dialog with code 5.
                if (Utils.getVipType() > 0) {
                    PageOption.to(PlanFragment.class).putBoolean("com.syvitia.app.task_plan_intent_value", true)
                            .setNewActivity(true).open(MainActivity.this);
                } else {
                    Utils.showVipFuncDialog(this, 5);
                }
                break;
            case R.id.nav_collect_plan:
                if (Utils.getVipType() > 0) {
                    PageOption.to(PlanFragment.class).putBoolean("com.syvitia.app.task_plan_intent_value", false)
                            .setNewActivity(true).open(MainActivity.this);
                }else {
                    Utils.showVipFuncDialog(this, 5);
                }
                break;
            case R.id.nav_project_info: {
                // A help dialog with fixed text; its positive button only dismisses it.
                new MaterialDialog.Builder(this)
                        .iconRes(R.mipmap.ic_launcher)
                        .title(R.string.use_help)
                        .content("SyviTia\u79c9\u6301\u7740\u7edf\u4e00\u7684\u4f18\u79c0\u7684\u64cd\u4f5c\u903b\u8f91\uff0c\u6240\u6709\u7684\u754c\u9762\u91cc\u9762\u7684\u5217\u8868\u53ef\u4ee5\u5de6\u53f3\u6ed1\u52a8\u7684\u8bdd\uff0c\u4f1a\u51fa\u73b0\u64cd\u4f5c\u6309\u94ae\uff0c\u957f\u6309\u7684\u8bdd\u53ef\u4ee5\u62d6\u52a8\u6392\u5e8f\u3002\n" +
                                "\u2460\u5de6\u53f3\u6ed1\u52a8\u9879\u76ee\u53ef\u4ee5\u64cd\u4f5c\u9879\u76ee\u3002" +
                                "\u2461\u957f\u6309\u9879\u76ee\u5217\u8868\u4e0a\u4e0b\u62d6\u52a8\u53ef\u4ee5\u6392\u5e8f\u3002")
                        .positiveText(R.string.sure_str)
                        .negativeText(R.string.cancle_str)
                        .onPositive((mdialog, mwhich) -> {
                            mdialog.dismiss();
                        })
                        .show();
                break;
            }
            case R.id.action_calendar_show_set: {
                this.openPage(CalendarSetFragment.class);
                break;
            }
            case R.id.action_read_system_calendar: {
                XToastUtils.success("\u8be5\u529f\u80fd\u6b63\u5728\u5f00\u53d1\u4e2d...");
                break;
            }
            case R.id.action_calendar_subscribe_set:
                XToastUtils.success("\u8be5\u529f\u80fd\u6b63\u5728\u5f00\u53d1\u4e2d...");
                break;
            case R.id.action_calendar_share:
                XToastUtils.success("\u8be5\u529f\u80fd\u6b63\u5728\u5f00\u53d1\u4e2d...");
                break;
            case R.id.action_privacy:
                // The privacy dialog is opened with a null second argument.
                Utils.showPrivacyDialog(this, null);
                break;
            case R.id.ic_share_app:
                // A new share dialog is created for each click and shown only if it is not already
                // showing.
                ShareSyviTiaDialog dialog = new ShareSyviTiaDialog(MainActivity.this);
                if (!dialog.isShowing()){
                    dialog.show();
                }
                break;
            case R.id.action_today:
                Logger.e("click calendar go to today btn");
                // Posts an event; whatever subscribes to TitleBarClickEvent is what moves the
                // calendar to today.
                EventBus.getDefault().post(new EventBusUtils.TitleBarClickEvent());
                break;
            case R.id.menu_hide_done: {
                // toggles whether finished tasks are shown on the execute page
                if (item.getTitle().toString().equals(ResUtils.getString(R.string.show_done_task))) {
                    item.setTitle(ResUtils.getString(R.string.hide_done_task));
                    SettingUtils.setOptExecuteTaskVisiable(true);
                } else {
                    item.setTitle(ResUtils.getString(R.string.show_done_task));
                    SettingUtils.setOptExecuteTaskVisiable(false);
                }
                EventBus.getDefault().post(new EventBusUtils.RefreshExecuteTaskListEvent());
                break;
            }
            default:
                break;
        }
        return false;
    }

    /**
     * SingleClick filters rapid repeated clicks, and Utils.isClickAllowed is checked again inside,
     * so a header tap needs both to pass plus a network connection.
     */
    @SingleClick
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.nav_header) {
            if (!Utils.isClickAllowed()) {
                return;
            }
            if (!NetworkUtils.isNetworkAvailable()) {
                XToastUtils.error("\u8bf7\u8fde\u63a5\u7f51\u7edc\u540e\u518d\u91cd\u8bd5~");
                return;
            }
            this.openPage(PersionalInfoFragment.class);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The bottom item at the same index as the page is checked, so the bottom menu must hold
        // at least position + 1 items; the toolbar menu is rebuilt for the page.
        MenuItem menuItem = bottomNavigation.getMenu().getItem(position);
        inflateToolbarMenu(position);
        menuItem.setChecked(true);
        // The drawer is matched by item id, not by title, so only drawer items that share an id
        // with the bottom item get checked; otherwise nothing changes.
        syncDrawerCheckedItem(menuItem);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Same title-to-index mapping as navigateToTabByTitle, plus a drawer update; returning
        // false for an unknown title tells BottomNavigationView not to mark the item selected.
        int index = CollectionUtils.arrayIndexOf(homeTitles, menuItem.getTitle());
        if (index != -1) {
            inflateToolbarMenu(index);
            viewPager.setCurrentItem(index, false);
            syncDrawerCheckedItem(menuItem);
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in onCreate, so no event reaches a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void syncDrawerCheckedItem(MenuItem menuItem) {
        // findItem returns null when the drawer has no item with this id, in which case the call
        // does nothing.
        MenuItem checkedMenuItem = navView.getMenu().findItem(menuItem.getItemId());
        if (checkedMenuItem != null) {
            checkedMenuItem.setChecked(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and never reaches super, so the activity is not finished by it;
        // exitBy2Click calls onRetry on a first press and onExit when a second press follows
        // within the 2000 ms window, for example presses at 0 ms and 1500 ms.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ClickUtils.exitBy2Click(2000L, this);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows a floating window tagged "tomao_remind_dialog_tag"; every button dismisses it by that
     * exact tag, so the tag strings must stay identical.
     */
    private void showTomatoRemindFloat(MITHeaderItem mItem, Context context) {
        EasyFloat.with(context)
                .setLayout(R.layout.tomato_remind_dialog_layout, view1 -> {
                    // Without a current work state the layout callback returns early and the views
                    // keep their layout defaults.
                    final WorkState wsItem = FuncOptionUtils.getCurrentWorkState();
                    if (wsItem == null) {
                        return;
                    }
                    MITHeaderItem finalItem = mItem;

                    String evtContent = "";
                    // A null item is rebuilt from the work state: record type 0 looks up a task
                    // and type 1 a subtask by the match key; a failed lookup leaves that slot
                    // empty.
                    if (finalItem == null){
                        // rebuild the item from the current work state
                        finalItem = new MITHeaderItem();
                        finalItem.setType(wsItem.getRecordType());
                        if (wsItem.getRecordType() == 0){
                            Tasks item = FuncOptionUtils.getTaskByKey(wsItem.getMatchKey());
                            if (item != null) finalItem.setTaskItem(item);
                        } else if (wsItem.getRecordType() == 1){
                            SubTask item = FuncOptionUtils.getSubTaskByKey(wsItem.getMatchKey());
                            if (item != null) finalItem.setSubTaskItem(item);
                        }
                    }
                    MITHeaderItem mitItem = finalItem;

                    // A timeline entry is saved each time the reminder is built, before any button
                    // is pressed.
                    FuncOptionUtils.saveTimeLineFromMit(finalItem);
                    // The title text stays empty when the record type is neither 0 nor 1 or when
                    // the looked-up item is missing.
                    if (wsItem.getRecordType() == 0) {
                        if (mitItem.getTaskItem() != null) evtContent = mitItem.getTaskItem().getTaskName();
                    } else if (wsItem.getRecordType() == 1) {
                        if (mitItem.getSubTaskItem() != null) evtContent = mitItem.getSubTaskItem().getSubTaskName();
                    }

                    ImageView execImageView = (ImageView) view1.findViewById(R.id.tomato_exec_image_view);
                    TextView execTextView = (TextView) view1.findViewById(R.id.tomato_exec_text_view);

                    TextView timeView = (TextView) view1.findViewById(R.id.tomato_remind_time_view);
                    timeView.setText(Utils.formatTaskDate(AppConstants.DATE_FORMAT.format(new Date()), AppConstants.DATE_TIME_FORMAT.format(new Date())));
                    AutoFitTextView taskNameView = (AutoFitTextView) view1.findViewById(R.id.tomato_title_view);
                    taskNameView.setText("\u201c" + evtContent + "\u201d");
                    TextView contentView = (TextView) view1.findViewById(R.id.tomato_content_view);
                    TextView descView = (TextView) view1.findViewById(R.id.tomato_desc_view);
                    Integer remindTime = 0;
                    // Example: with a configured rest round of 4, a work state on round 4 uses the
                    // long rest length and round 2 uses the short one.
                    if (wsItem.getTomatoRound() == SettingUtils.getTomatoRestRound()){
                        // the last round of a cycle is followed by a long rest
                        remindTime = SettingUtils.getTomatoLongRest();

                    } else {
                        remindTime = SettingUtils.getTomatoShortRest();
                    }
                    // A state equal to the working ordinal means a work period just ended and a
                    // rest is offered; any other state is treated as a rest that ended, offering
                    // the work length.
                    if (wsItem.getTomatoState() == AppConstants.TomatoClockState.TOMATO_ON_WORKING.ordinal()) {
                        contentView.setText("\u4f60\u521a\u6536\u83b7\u4e86\u4e00\u4e2a\u756a\u8304");
                        descView.setText("\u4f11\u606f" + remindTime+ "\u5206\u949f\u5427");
                        execImageView.setImageDrawable(ResUtils.getDrawable(R.drawable.tomato_rest_icon));
                        execTextView.setText("\u5f00\u59cb\u4f11\u606f");
                    } else {
                        contentView.setText("\u4f60\u521a\u4f11\u606f\u4e86" + remindTime + "\u5206\u949f");
                        descView.setText("\u5f00\u59cb\u5de5\u4f5c" + SettingUtils.getTomatoWorkTime() + "\u5206\u949f\u5427");
                        execImageView.setImageDrawable(ResUtils.getDrawable(R.drawable.tomato_work_icon));
                        execTextView.setText("\u5f00\u59cb\u5de5\u4f5c");
                    }

                    MaterialRippleLayout closeBtn = (MaterialRippleLayout) view1.findViewById(R.id.close_dialog_btn);
                    closeBtn.setOnClickListener(view -> {
                        // Closing posts an OptMitRecordEvent with null and -1, cancels the alarm
                        // and dismisses the window without changing the stored work state.
                        EventBus.getDefault().post(new EventBusUtils.OptMitRecordEvent(null, -1));
                        // intValue() keeps only the low 32 bits of the key. 4294967297L becomes 1,
                        // so the alarm has to have been registered under the same truncated id for
                        // this cancel to match it.
                        XReceiver.cancelAlarm(getApplicationContext(), wsItem.getMatchKey().intValue());
                        EasyFloat.dismiss("tomao_remind_dialog_tag");
                    });
                    LinearLayout executeBtn = (LinearLayout) view1.findViewById(R.id.tomato_execute_btn);
                    MITHeaderItem finalItem1 = mitItem;
                    executeBtn.setOnClickListener(view -> {
                        // move on to the next tomato clock phase

                        boolean isLongRest = false;
                        // Repeats the long rest test at click time, reading the same settings as
                        // when the reminder was built.
                        if (wsItem.getTomatoRound() == SettingUtils.getTomatoRestRound()){
                            isLongRest = true;

                        } else {
                            isLongRest = false;
                        }
                        // Transitions: working moves to long or short rest by the round check, and
                        // any other state moves back to working; the second argument passed is 1
                        // in all three cases.
                        if (wsItem.getTomatoState() == AppConstants.TomatoClockState.TOMATO_ON_WORKING.ordinal()) {
                            if (isLongRest){
                                FuncOptionUtils.updateWorkState(finalItem1, 1, AppConstants.TomatoClockState.TOMATO_ON_LONG_REST.ordinal());
                            }
                            else {
                                FuncOptionUtils.updateWorkState(finalItem1, 1, AppConstants.TomatoClockState.TOMATO_ON_SHORT_REST.ordinal());
                            }
                        } else {
                            FuncOptionUtils.updateWorkState(finalItem1, 1, AppConstants.TomatoClockState.TOMATO_ON_WORKING.ordinal());
                        }

                        // The old alarm is cancelled before SetTomatoRemindAlarmEvent is posted,
                        // so the cancel always runs first.
                        XReceiver.cancelAlarm(getApplicationContext(), wsItem.getMatchKey().intValue());
                        EventBus.getDefault().post(new EventBusUtils.ChangeTomatoRecordStateEvent(finalItem1, wsItem));
                        EventBus.getDefault().post(new EventBusUtils.SetTomatoRemindAlarmEvent(finalItem1));
                        EasyFloat.dismiss("tomao_remind_dialog_tag");
                    });
                    // the fullscreen button is hidden while the fullscreen clock is already running
                    LinearLayout fullscreenBtn = (LinearLayout) view1.findViewById(R.id.tomato_fullscreen_btn);
                    // Checks by class name whether TomatoClockScreenActivity is running and hides
                    // the fullscreen button in that case.
                    boolean isRunningScreenBar = ActivityUtils.isActivityRunning(
                            getApplicationContext(), com.syvitia.app.activity.TomatoClockScreenActivity
                            .class.getName());
                    if (isRunningScreenBar){
                        fullscreenBtn.setVisibility(View.GONE);
                    } else {
                        fullscreenBtn.setVisibility(View.VISIBLE);
                    }
                    fullscreenBtn.setOnClickListener(view -> {
                        Intent mIntent = new Intent(ContextHolder.getContext(), TomatoClockScreenActivity.class);
                        // The intent is built on ContextHolder's context and flagged NEW_TASK
                        // before being started.
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(mIntent);
                        EasyFloat.dismiss("tomao_remind_dialog_tag");
                    });
                    LinearLayout exitBtn = (LinearLayout) view1.findViewById(R.id.tomato_exit_btn);
                    exitBtn.setOnClickListener(view -> {
                        // Exiting passes -1 and a null state to updateWorkState, then clears the
                        // record, cancels the alarm and dismisses, in that order.
                        FuncOptionUtils.updateWorkState(finalItem1, -1,null);
                        EventBus.getDefault().post(new EventBusUtils.OptMitRecordEvent(null, -1));
                        XReceiver.cancelAlarm(getApplicationContext(), wsItem.getMatchKey().intValue());
                        EasyFloat.dismiss("tomao_remind_dialog_tag");
                    });
                })
                .setShowPattern(ShowPattern.ALL_TIME)
                .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                .setTag("tomao_remind_dialog_tag")
                .setImmersionStatusBar(false)
                .setDragEnable(false)
                .setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 200)
                .setBorder(100, 100, 800, 800)
                .setMatchParent(true, false)
                .setAnimator((OnFloatAnimator) null)
                .registerCallbacks(new OnFloatCallbacks() {
                    @Override
                    public void createdResult(boolean createResult, @Nullable String tag, @Nullable View view) {
                        // A false create result leads to a warning toast asking the user to grant
                        // the floating window permission.
                        if (!createResult) {
                            XToastUtils.warning("\u8bf7\u6253\u5f00\u60ac\u6d6e\u7a97\u6743\u9650\uff01");
                        }
                    }

                    @Override
                    public void dragEnd(@NotNull View view) {
                    }

                    @Override
                    public void hide(@NotNull View view) {
                    }

                    @Override
                    public void drag(@NotNull View view, @NotNull MotionEvent motionEvent) {
                    }

                    @Override
                    public void touchEvent(@NotNull View view, @NotNull MotionEvent motionEvent) {
                    }

                    @Override
                    public void show(@NotNull View view) {
                    }

                    @Override
                    public void dismiss() {
                    }
                })
                .show();
    }

    /**
     * Called on the first back press: asks to press again to exit.
     */
    @Override
    public void onRetry() {
        // Shown on the first back press inside the exit window.
        XToastUtils.info(getResources().getString(R.string.press_again_to_exit_tips));
    }

    /**
     * Called on the second back press: moves to the home screen.
     */
    @Override
    public void onExit() {
        // Launches the home screen in a new task instead of finishing, so this activity is left in
        // the background rather than destroyed.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startActivity(startMain);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the day count and the done flag are rechecked each time the
        // screen returns.
        refreshFreeVipButton();
    }

    /**
     * Shows the date selected in the calendar in the title bar.
     *
     * @param event selected date event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.ShowCalendarSelectedDateEvent event) {
        // The title shows the selected date and the subtitle the lunar date carried by the same
        // event.
        titleView.setText(event.getSelectDate());
        subTitleView.setText(event.getLunaDate());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.RefreshUserAvatarEvent event){
        // Reloads the avatar from the server with the same request used at startup.
        loadUserAvatar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.RefreshUserNameEvent event){
        // Registration happens before initNavHeader in onCreate, so avatarNameView may still be
        // null when this event arrives.
        if (avatarNameView != null) {
            avatarNameView.setText(event.getUserName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.TomatoRemindAlarmEvent event){
        // The event's item may be null; showTomatoRemindFloat then rebuilds it from the current
        // work state.
        showTomatoRemindFloat(event.getMitHeader(), this);
    }

}
