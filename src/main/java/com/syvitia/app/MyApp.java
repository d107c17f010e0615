/*
 * Sets up process-wide state for the app. A static block registers default SmartRefreshLayout
 * header and footer creators when the class loads, and attachBaseContext installs MultiDex before
 * onCreate runs. onCreate then runs a fixed sequence: context holder, crash handler, activity
 * callbacks, the MMKV settings store, SDKs, font, push, the greenDAO database, logging, dialogs,
 * analytics, share platforms, the daemon service and sound effects. The database session is kept
 * in a static field that getDaoSession exposes, so code that reads it depends on onCreate having
 * reached initDatabase.
 */
package com.syvitia.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.Notification;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.xdandroid.hellodaemon.DaemonEnv;
import com.xuexiang.xui.XUI;
import com.syvitia.app.greendao.DaoMaster;
import com.syvitia.app.greendao.DaoSession;
import com.syvitia.app.service.TraceServiceImpl;
import com.syvitia.app.utils.LanguageUtils;
import com.syvitia.app.utils.MMKVUtils;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.SoundPlayUtils;
import com.syvitia.app.utils.crash.CrashHandler;
import com.syvitia.app.utils.sdkinit.ANRWatchDogInit;
import com.syvitia.app.utils.sdkinit.UMengInit;
import com.syvitia.app.utils.sdkinit.XBasicLibInit;
import com.syvitia.app.utils.sdkinit.XUpdateInit;

public class MyApp extends Application {

    /**
     * Null until initDatabase runs in onCreate; getDaoSession returns null before then.
     */
    private static DaoSession daoSession;

//配置全局的Header构建器

    static {
        // Runs when the class loads, before onCreate, so each SmartRefreshLayout created later
        // uses these creators unless it sets its own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new MaterialHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {             //配置全局的Footer构建器
            // Load-more is turned off while the content does not fill the layout, so a short list
            // cannot trigger it.
            layout.setEnableLoadMoreWhenContentNotFull(false);
            return new BallPulseFooter(context);
        });
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so classes in secondary dex files can be loaded before
        // any code in onCreate needs them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        com.syvitia.app.global.ContextHolder.setContext(this);
        // Installed before the SDK, push and database steps, so it is in place while they run.
        CrashHandler.init(getApplicationContext());
        // Registered before any activity exists, so every activity gets
        // LanguageUtils.applyLanguage in onActivityCreated.
        registerActivityCallbacks();
        // The settings store must be open before initFont and the SDKs read SettingUtils.
        MMKVUtils.initialize(this);

        // 初始化各种SDK
        initSdks();
        initFont();


        JPushInterface.setDebugMode(true);//开启调试模式
        JPushInterface.init(this);

        // Must come before anything calls getDaoSession; CropImageActivity reads it in a field
        // initializer.
        initDatabase();

        // 仅在DEBUG时输出日志
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return BuildConfig.DEBUG;
            }
        });

        // Sets static DialogSettings fields, so only dialogs shown after this call pick up the
        // style, theme and blur.
        configureDialogs();

        // 友盟初始化
        UMConfigure.init(this, BuildConfig.UMENG_APP_KEY, "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);

        // The WeChat and QQ file providers share one authority string, which has to match the
        // FileProvider the app declares.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.syvitia.app.fileprovider");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.syvitia.app.fileprovider");
        PlatformConfig.setDing("YOUR_DING_APP_KEY");

        DaemonEnv.initialize(this, TraceServiceImpl.class, 360000);
        // The static flag is cleared before the start call below, so the service begins in the
        // not-stopped state.
        TraceServiceImpl.stopped = false;
        DaemonEnv.startServiceMayBind(TraceServiceImpl.class);
        // 初始化音效
        SoundPlayUtils.init(getApplicationContext());

    }

    private void configureDialogs() {
        // init runs first, and the assignments after it then set the style, theme, blur and
        // keyboard behaviour.
        DialogSettings.init();
        DialogSettings.DEBUGMODE = BuildConfig.DEBUG;
        DialogSettings.isUseBlur = true;
        DialogSettings.autoShowInputKeyboard = true;
        Notification.mode = Notification.Mode.FLOATING_WINDOW;
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        DialogSettings.theme = DialogSettings.THEME.LIGHT;
    }

    /**
     * 初始化数据库
     */
    private void initDatabase() {
        // This opens or creates syvitia.db synchronously on the main thread during startup.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "syvitia.db", null);
        // Opening or creating the file happens here; greenDAO's DevOpenHelper drops and recreates
        // all tables when the schema version changes.
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        // A single session is created and shared by the whole process through the static field.
        daoSession = daoMaster.newSession();
    }

    /**
     * Returns null if called before onCreate has run initDatabase.
     */
    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Reads the saved choice, so it must run after MMKVUtils.initialize. 0 keeps the system font,
     * 1 to 3 pick a bundled font (2 gives fzytk.ttf), and any other value also leaves the default.
     */
    private void initFont() {
        if (SettingUtils.getSelectedFont() == 0) {
            // 使用系统默认字体
        } else {
            if (SettingUtils.getSelectedFont() == 1) {
                XUI.initFontStyle("fonts/hwxk.ttf");
            } else if (SettingUtils.getSelectedFont() == 2) {
                XUI.initFontStyle("fonts/fzytk.ttf");
            } else if (SettingUtils.getSelectedFont() == 3) {
                XUI.initFontStyle("fonts/KoseFontPSC.ttf");
            }

        }
    }


    /**
     * 初始化各种SDK
     */
    private void initSdks() {
        // 基础框架库
        XBasicLibInit.init(this);

       // 在线更新
       XUpdateInit.init(this);

        // 友盟SDK
        if (!isDebug()) {
            // Skipped while isDebug() is true, which BuildConfig.DEBUG currently is; the separate
            // UMConfigure.init call in onCreate runs either way.
            UMengInit.init(this);
        }

        // ANR监控
        ANRWatchDogInit.init();
    }


    /**
     * 是否为Debug版本
     */
    public static boolean isDebug() {
        // BuildConfig.DEBUG is a compile-time constant, so branches on this result are fixed when
        // the app is built.
        return BuildConfig.DEBUG;
    }

    /**
     * 注册Activity的生命周期回调
     */
    private void registerActivityCallbacks() {
        // Only onActivityCreated does work; every other callback is empty.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            @RequiresApi(api = 21)
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // 切换语言
                LanguageUtils.applyLanguage(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }
    
}
