package com.syvitia.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.jem.rubberpicker.RubberSeekBar;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.lzf.easyfloat.permission.PermissionUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.XUI;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.banner.recycler.BannerLayout;
import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xutil.data.DateUtils;
import com.syvitia.app.IntentWrapper;
import com.syvitia.app.MyApp;
import com.syvitia.app.R;
import com.syvitia.app.adapter.GoodCommentBean;
import com.syvitia.app.adapter.VipHorizontalRecyclerAdapter;
import com.syvitia.app.adapter.VipShowItem;
import com.syvitia.app.bean.Attachment;
import com.syvitia.app.bean.BKSoundBean;
import com.syvitia.app.bean.Users;
import com.syvitia.app.core.webview.AgentWebActivity;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.global.ContextHolder;
import com.syvitia.app.greendao.AttachmentDao;
import com.syvitia.app.views.CircularImage;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.jetbrains.annotations.NotNull;

/**
 * 自定义工具
 */
public final class Utils {

    /**
     * Private so no instance can be made; the throw also stops creation through reflection, which
     * leaves the class as a holder of static members only.
     */
    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static final int REQUEST_CODE_100 = 100;
    public static final int REQUEST_CODE_101 = 101;
    public static final int REQUEST_CODE_102 = 102;
    public static final int REQUEST_CODE_103 = 103;

    /**
     * Minimum gap in milliseconds between two accepted clicks in isClickAllowed; a call 499 ms
     * after the previous call is rejected, one 500 ms after it is accepted.
     */
    private static final int CLICK_INTERVAL_MS = 500;
    /**
     * Time of the most recent isClickAllowed call, whether it was accepted or not; it starts at 0,
     * so the first call after startup sees a gap far larger than 500 ms and is accepted.
     */
    private static long lastClickTime;
    /**
     * Opened through openWebPage when the privacy span built by buildPrivacyLink is tapped inside
     * the privacy dialog text.
     */
    private static final String PRIVACY_URL = "https://docs.example/share/privacy";
    /**
     * Same role for the service agreement span built by buildServiceLink; both links are placed in
     * the text by buildWelcomeText.
     */
    private static final String SERVICE_URL = "https://docs.example/share/service";

    /**
     * Holds twenty color resource IDs, not color values; a caller must resolve an entry with
     * ContextCompat.getColor or ResUtils.getColor before painting with it. The array is public and
     * mutable, so a write from any caller changes it for every reader.
     */
    public static Integer[] themeColors = {
            R.color.app_color_theme_1, R.color.app_color_theme_2, R.color.app_color_theme_3,
            R.color.app_color_theme_4, R.color.app_color_theme_5, R.color.app_color_theme_6,
            R.color.app_color_theme_7, R.color.app_color_theme_8, R.color.app_color_theme_9,
            R.color.app_color_theme_10, R.color.app_color_theme_11, R.color.app_color_theme_12,
            R.color.app_color_theme_13, R.color.app_color_theme_14, R.color.app_color_theme_15,
            R.color.app_color_theme_16, R.color.app_color_theme_17, R.color.app_color_theme_18,
            R.color.app_color_theme_19, R.color.app_color_theme_20};

    /**
     * A ten-entry subset of the same theme color resources in its own order; like themeColors it
     * holds resource IDs, so positions in this array do not match positions in themeColors.
     */
    public static Integer[] accentThemeColors = {
            R.color.app_color_theme_3,
            R.color.app_color_theme_4,
            R.color.app_color_theme_5,
            R.color.app_color_theme_6,
            R.color.app_color_theme_8,
            R.color.app_color_theme_20,
            R.color.app_color_theme_9,
            R.color.app_color_theme_12,
            R.color.app_color_theme_13,
            R.color.app_color_theme_19};

    /**
     * Another ten-entry ordering of theme color resources; an index chosen for one of the three
     * color arrays must not be used on another, because each orders its entries differently.
     */
    public static Integer[] shuffledThemeColors = {
            R.color.app_color_theme_7, R.color.app_color_theme_10, R.color.app_color_theme_9,
            R.color.app_color_theme_1, R.color.app_color_theme_8, R.color.app_color_theme_2,
            R.color.app_color_theme_4, R.color.app_color_theme_3, R.color.app_color_theme_5,
            R.color.app_color_theme_6};

    /**
     * Fixed sample quotes, each built with the quote text first and a display author label second;
     * created once when the class loads and shared by every reader.
     */
    public static GoodCommentBean[] sampleComments = {
            new GoodCommentBean("这是我们精心打造的首款基于ZTD理论打造的任务管理系统，界面简约时尚，功能强大交互体验友好。", "ZenTodo官方"),
            new GoodCommentBean("这是我见过的最赞的时间管理软件了，目前正好限时推出终身会员活动，简直超值，立刻入手了一枚，开森O(∩_∩)O", "阿明·时间管理爱好者"),
            new GoodCommentBean("目前有很多的清单管理软件了，我需要的是项目管理软件，这是我用过的最好用的项目任务管理软件！", "阿华·资深项目规划师"),
            new GoodCommentBean("通过ZenTodo的项目看板和思维脑图来管理我的项目任务，简直太好用了~", "Alex·项目经理"),
            new GoodCommentBean("我喜欢用ZenTodo完成任务达成一些成就，比如我想要一台游戏机，就可以通过完成任务获得成就值兑换自己上架的这个商品。", "小雨·大学生"),
            new GoodCommentBean("ZenTodo菜单栏里有好多励志的语句，每当我累了想放弃的时候看一下顿时充满了精神。", "小北·上班族")
    };

    /**
     * This is the display order in the VIP dialog. showVipFuncDialog reorders a copy of this array.
     */
    public static VipShowItem[] vipFuncItems = {
            new VipShowItem(
                    R.drawable.vip_func_01, "升级会员可以免除应用内的所有广告，包括启动页的广告，给你一个最纯粹的用户体验。"
            ),
            new VipShowItem(
                    R.drawable.vip_func_02, "制定年度目标，让工作与生活不再偏航，成为自己优秀的领航员。"
            ),
            new VipShowItem(
                    R.drawable.vip_func_03, "升级会员即可用思维导图管理自己的项目和目标，管理更方便。"
            ),
            new VipShowItem(
                    R.drawable.vip_func_04, "升级会员即可享有30种以上的精心调制的图片主题功能，让爱美的你不再视觉疲劳。"
            ),
            new VipShowItem(
                    R.drawable.vip_func_05, "升级会员即可享有成就商店的功能，完成任务获得成就值兑换成就商品，提升成就感。"
            ),
            new VipShowItem(
                    R.drawable.vip_func_06, "升级会员享有任务规划功能，两分钟即可整理两个小时的工作量。"
            ),
            new VipShowItem(
                    R.drawable.vip_func_07, "升级会员即可享有强大的重复与打卡功能，简化操作，养成习惯。"
            ),
            new VipShowItem(
                    R.drawable.vip_func_08, "升级会员即可享有不限量的任务附件功能，给任务赋予更强大的功能。"
            ),
            new VipShowItem(
                    R.drawable.vip_func_09, "升级会员即可享有子任务提醒和计时等功能，让子任务拥有跟任务一样的权利。"
            )
    };

    /**
     * Drawable IDs offered as sort icons; if callers keep a position in this array rather than the
     * ID itself, inserting or reordering entries changes which icon that position shows.
     */
    public static Integer[] sortIconIds = {
            R.drawable.sort_ac_unit,
            R.drawable.sort_accessibility,
            R.drawable.sort_account_balance,
            R.drawable.sort_wallet,
            R.drawable.sort_tree,
            R.drawable.sort_adjust,
            R.drawable.sort_airline_seat_flat,
            R.drawable.sort_shuttle,
            R.drawable.sort_email,
            R.drawable.sort_assessment,
            R.drawable.sort_list,
            R.drawable.sort_assistant_photo,
            R.drawable.sort_ballot,
            R.drawable.sort_bathtub,
            R.drawable.sort_beach_access,
            R.drawable.sort_book,
            R.drawable.sort_bookmark,
            R.drawable.sort_bubble_chart,
            R.drawable.sort_business_center,
            R.drawable.sort_cake,
            R.drawable.sort_call,
            R.drawable.sort_camera_enhance,
            R.drawable.sort_giftcard,
            R.drawable.sort_category,
            R.drawable.sort_chat,
            R.drawable.sort_child_care,
            R.drawable.sort_child_friendly,
            R.drawable.sort_color_lens,
            R.drawable.sort_computer,
            R.drawable.sort_contact_support,
            R.drawable.sort_create_new_folder,
            R.drawable.sort_dashboard,
            R.drawable.sort_date_range,
            R.drawable.sort_deck,
            R.drawable.sort_drafts,
            R.drawable.sort_eco,
            R.drawable.sort_emoji_emotions,
            R.drawable.sort_events,
            R.drawable.sort_flags,
            R.drawable.sort_objects,
            R.drawable.sort_ev_station,
            R.drawable.sort_face,
            R.drawable.sort_favorite,
            R.drawable.sort_filter_vintage,
            R.drawable.sort_fitness_center,
            R.drawable.sort_paint,
            R.drawable.sort_breakfast,
            R.drawable.sort_grade,
            R.drawable.sort_headset,
            R.drawable.sort_contacts,
            R.drawable.sort_voice,
            R.drawable.sort_language,
            R.drawable.sort_dining,
            R.drawable.sort_movies,
            R.drawable.sort_offer,
            R.drawable.sort_printshop,
            R.drawable.sort_location,
            R.drawable.sort_inbox,
            R.drawable.sort_notifications,
            R.drawable.sort_pets,
            R.drawable.sort_photo,
            R.drawable.sort_pie_chart,
            R.drawable.sort_play,
            R.drawable.sort_pool,
            R.drawable.sort_pregnant_woman,
            R.drawable.sort_queue_music,
            R.drawable.sort_rowing,
            R.drawable.sort_school,
            R.drawable.sort_security,
            R.drawable.sort_basketball,
            R.drawable.sort_games,
            R.drawable.sort_thumb_up,
            R.drawable.sort_add_icon,
            R.drawable.sort_edit_icon
    };

    /**
     * Single Calendar reused by calcNextRepeatDate; every branch there resets it with setTime
     * before use, but two threads running that method at once would overwrite each other's fields,
     * so calls must stay on one thread.
     */
    private static Calendar workCalendar = Calendar.getInstance();

    /**
     * Index 0 is the empty string for the silent choice, and indexes 1 to 7 hold the same URI
     * strings that showSoundPicker gives the beans with the same index. The package name is read
     * from ContextHolder while the class initializes, so a context must already be stored there
     * the first time any Utils member is touched.
     */
    public static String[] soundUris = new String[]{
            "",
            "android.resource://" + ContextHolder.getContext().getPackageName() + "/2131820550",
            "android.resource://" + ContextHolder.getContext().getPackageName() + "/2131820549",
            "android.resource://" + ContextHolder.getContext().getPackageName() + "/2131820546",
            "android.resource://" + ContextHolder.getContext().getPackageName() + "/2131820544",
            "android.resource://" + ContextHolder.getContext().getPackageName() + "/2131820548",
            "android.resource://" + ContextHolder.getContext().getPackageName() + "/2131820545",
            "android.resource://" + ContextHolder.getContext().getPackageName() + "/2131820547",
    };

    /**
     * 显示隐私政策信息
     */
    public static Dialog showPrivacyDialog(Context context, MaterialDialog.SingleButtonCallback submitListener) {
        // autoDismiss(false) keeps the dialog open after either button, and cancelable(false)
        // blocks the back key and outside taps, so the only ways out are the two callbacks below.
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title(R.string.title_reminder)
                .autoDismiss(false)
                .cancelable(false)
                .positiveText(R.string.lab_agree)
                .onPositive((materialDialog, which) -> {
                    // When a listener is given it takes over completely, dismissing included;
                    // without one, agreeing simply closes the dialog.
                    if (submitListener != null) {
                        submitListener.onClick(materialDialog, which);
                    } else {
                        materialDialog.dismiss();
                    }
                })
                .negativeText(R.string.lab_disagree)
                .onNegative((materialDialog, which) -> {
                    // Disagreeing closes the dialog and, when the context is an Activity, finishes
                    // that activity; with any other context only the dialog goes away.
                    materialDialog.dismiss();
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }).build();
        // Content is set after build so the spannable text with its clickable spans reaches the
        // content TextView; the movement method is then applied to that same view, and without it
        // taps on the spans would do nothing.
        dialog.setContent(buildWelcomeText(context));
        //使超链接生效，和ClickableSpan配合使用
        dialog.getContentView().setMovementMethod(LinkMovementMethod.getInstance());
        // Shown here and also returned, so a caller can keep the reference and dismiss the dialog
        // from its own submit listener.
        dialog.show();
        return dialog;
    }

    /**
     * Resolves a theme attribute against the theme of the ContextHolder context, following
     * references because of the true flag; a color attribute yields its color int, and an
     * attribute the theme lacks yields 0, which a caller cannot tell apart from a resolved zero.
     */
    public static int getThemeAttrValue(int themeId) {
        TypedValue value = new TypedValue();
        if (ContextHolder.getContext().getTheme().resolveAttribute(themeId, value, true)) {
            return value.data;
        }
        return 0;
    }

    /**
     * 数字转化成2位数字的文字,例如01,02
     *
     * @param num
     * @return
     */
    public static String padTwoDigits(int num) {
        // Values 0 to 9 get a leading zero, so 7 becomes "07", and larger values print as they
        // are, so 12 stays "12" and 123 stays "123"; formatDurationClock relies on this for each
        // clock field.
        String r;
        if (num <= 9) {
            r = "0" + num;
        } else if (num > 9) {
            r = String.valueOf(num);
        } else {
            r = "00";
        }
        return r;
    }

    /**
     * 通过附件url来获取对应的附件对象，如果没有找到则返回null
     *
     * @param fileurl 文件Url
     * @return 附件对象
     */
    public static Attachment findAttachmentByUrl(String fileurl) {
        // A null URL returns null before the database is touched.
        if (fileurl == null) {
            return null;
        }
        Attachment item = null;
        // Queries the attachment table through the application's shared greenDAO session for rows
        // whose FileUrl equals the argument exactly, case included.
        AttachmentDao athDao = MyApp.getDaoSession().getAttachmentDao();
        QueryBuilder<Attachment> qbAth = athDao.queryBuilder();
        qbAth.where(AttachmentDao.Properties.FileUrl.eq(fileurl));
        List<Attachment> athList = qbAth.list();
        // Several rows may share a URL; only the first row of the list is returned, and an empty
        // list leaves item as null.
        if (athList.size() != 0) {
            item = athList.get(0); // 存在则返回第一个附件
        }
        return item;
    }

    /**
     * 工作性质中文列转化
     *
     * @param worktypeNo 工作性质编号
     */
    public static String getJobName(int worktypeNo) {
        // Maps work type numbers 0 to 3 to localized strings read from the ContextHolder context;
        // any other number returns null, so callers that display the result must handle that case.
        String job = null;
        if (worktypeNo == 0) {
            job = ContextHolder.getContext().getResources().getString(R.string.student);
        } else if (worktypeNo == 1) {
            job = ContextHolder.getContext().getResources().getString(R.string.worker);
        } else if (worktypeNo == 2) {
            job = ContextHolder.getContext().getResources().getString(R.string.free_worker);
        } else if (worktypeNo == 3) {
            job = ContextHolder.getContext().getResources().getString(R.string.no_work);
        }
        return job;
    }

    /**
     * 精确到秒的时间字符串转成长整数
     *
     * @param mDate
     * @return
     */
    public static Long toDateTimeKey(Date mDate) {
        // Formats with AppConstants.DATE_TIME_SECONDS_FORMAT, splits on the single space between
        // date and time, and strips slashes from the date part and colons from the time part. If
        // that format prints yyyy/MM/dd HH:mm:ss, as formatDateTime does, the key holds the digits
        // yyyyMMddHHmmss, so keys sort in time order.
        String[] dateParams = AppConstants.DATE_TIME_SECONDS_FORMAT.format(mDate).split(" ");

        // A formatted text without a space would make dateParams[1] throw
        // ArrayIndexOutOfBoundsException, and any non-digit left after stripping makes
        // Long.valueOf throw NumberFormatException.
        Long longKey = Long.valueOf(dateParams[0].replace("/", "") + dateParams[1].replace(":", ""));

        return longKey;
    }

    /**
     * 生成唯一任务ID
     *
     * @return
     */
    public static Long generateUniqueId() {
        // Builds a decimal ID from the month, day, hour, minute and second of now, followed by
        // four random digits; the year is not part of the value.
        Date dateNow = new Date();
        // A new formatter per call avoids sharing a SimpleDateFormat between threads, since that
        // class keeps internal state while formatting.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmss");
        String dateNowStr = dateFormat.format(dateNow);
        StringBuffer sb = new StringBuffer(dateNowStr);

        Random rd = new Random();
        String suffix = "";
        // Each pass adds one character from '0' to '9': the char cast turns 48 plus an offset of 0
        // to 9 into a digit character. suffix grows by one character per pass, so the loop runs
        // exactly four times.
        do {
            int digit = 48 + Math.abs(rd.nextInt()) % 10;
            char dc = (char) digit;
            String temp = Character.toString(dc);
            suffix += temp;
        } while (suffix.length() < 4);
        sb.append(suffix);
        String resultStr = sb.toString();
        // Long.parseLong drops a leading zero, so for months 1 to 9 the result has thirteen digits
        // instead of fourteen: month 3, day 9, 08:05:07 with suffix 1234 gives 3090805071234.
        // Calls within the same second share the first ten digits and differ only in the suffix.
        Long result = Long.parseLong(resultStr);
        return result;
    }

    /**
     * 滚动到底部,
     *
     * @param decorView 用于测量高度的内容视图
     * @param scroll    需要滚动的视图
     */
    public static void scrollToEnd(final View decorView, final View scroll) {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, normally the main thread; posting defers the scroll until the current
        // message, such as the one that built the views, has finished.
        Handler mHandler = new Handler();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Both views are checked inside the runnable because the method returns before the
                // runnable runs.
                if (scroll != null && decorView != null) {
                    // The scroll target is how much taller the measured content is than the scroll
                    // view: 1500 px of content in a 1000 px view scrolls to 500. Shorter content
                    // gives a negative value, clamped to 0 so the view stays at its top.
                    int offset = decorView.getMeasuredHeight() - scroll.getHeight();
                    if (offset < 0) {
                        offset = 0;
                    }

                    scroll.scrollTo(0, offset);
                }
            }
        });
    }

    /**
     * fast click.
     *
     * @return 防止快速点击
     */
    public static boolean isClickAllowed() {
        // lastClickTime is replaced on every call, rejected ones included, so a burst keeps
        // extending the quiet period: calls at 1000, 1300, 1700 and 2200 ms return true, false,
        // false, true, because each gap (300, 400, 500 ms) is measured from the call just before
        // it.
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= CLICK_INTERVAL_MS) {
            flag = true;
        }
        lastClickTime = curClickTime;

        return flag;
    }

    /**
     * Whether the device has a connected network.
     */
    public static Boolean isNetworkConnected(Context context) {
        // A missing ConnectivityManager and a missing active network both count as disconnected;
        // only an active network that reports isConnected gives true.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Toggle keyboard
     *
     */
    public static void toggleKeyboard() {
        // toggleSoftInput shows the keyboard when hidden and hides it when showing;
        // HIDE_NOT_ALWAYS keeps it from hiding a keyboard that was shown with SHOW_FORCED. This
        // does the same as toggleSoftKeyboard.
        InputMethodManager imm = (InputMethodManager) ContextHolder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 获取当前主题色彩
     *
     * @return
     */
    public static int getAccentColor() {
        // Reads colorAccent from the theme of the ContextHolder context; when that theme does not
        // define it, the colorAccent resource is used as the fallback.
        int[] attribute = new int[]{R.attr.colorAccent};
        TypedArray array = ContextHolder.getContext().getTheme().obtainStyledAttributes(attribute);
        int color = array.getColor(0, ResUtils.getColor(R.color.colorAccent));
        // TypedArray instances are pooled by the framework, so it is recycled once the color has
        // been read and must not be touched after this line.
        array.recycle();
        return color;
    }

    /**
     * 优先级中文标签
     *
     * @param priority 优先级编号
     */
    public static String getPriorityLabel(int priority) {
        // The initial value covers every number outside 0 to 3, so an unknown priority shows the
        // same label as priority 1 instead of returning null.
        String timeFour = ResUtils.getString(R.string.impt_nrgt); // 重要不紧急
        if (priority == 0) {
            timeFour = ResUtils.getString(R.string.impt_urgt); // 重要且紧急
        } else if (priority == 1) {
            timeFour = ResUtils.getString(R.string.impt_nrgt); // 重要不紧急
        } else if (priority == 2) {
            timeFour = ResUtils.getString(R.string.nmpt_urgt); // 不重要紧急
        } else if (priority == 3) {
            timeFour = ResUtils.getString(R.string.nmpt_nrgt); // 不重要不紧急
        }
        return timeFour;
    }

    /**
     * 复制文本到剪贴板
     *
     * @param Content
     */
    public static void copyToClipboard(String Content) {
        // Replaces whatever the clipboard held; the "Label" string is only the clip's description,
        // and pasting reads the text itself.
        ClipboardManager cm = (ClipboardManager) ContextHolder.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        ClipData mClipData = ClipData.newPlainText("Label", Content);
        cm.setPrimaryClip(mClipData);
    }

    /**
     * 默认调用的图片选择器
     *
     * @param activity
     * @return
     */
    public static PictureSelectionModel openImagePicker(Activity activity) {
        // Only configures the picker and launches nothing: multiple selection of one to eight
        // images from the gallery, a camera entry, preview on, compression on and cropping off.
        // The caller starts it from the returned model.
        PictureSelectionModel pictureSelectionModel = PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(8)
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .previewEggs(true);
        return pictureSelectionModel;
    }

    /**
     * 构建欢迎弹窗显示文本
     *
     * @return 欢迎文本
     */
    private static SpannableStringBuilder buildWelcomeText(Context context) {
        // Each paragraph starts with four spaces as a manual indent; the first sentence joins the
        // welcome string, the app name and an exclamation mark before the line break.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder()
                .append("    " + context.getString(R.string.welcome_to_syvitia))
                .append(ResUtils.getString(R.string.app_name))
                .append("!\n")
                .append("    " + context.getString(R.string.welcome_to_tag2) + "\n")
                .append("    " + context.getString(R.string.welcome_to_tag3));
        // The two clickable spans sit in the middle of the third paragraph, joined by the
        // localized "and" string, so the link labels read as part of the sentence around them; the
        // last two strings form the closing paragraph.
        stringBuilder
                .append(buildPrivacyLink(context, PRIVACY_URL))
                .append(context.getString(R.string.and))
                .append(buildServiceLink(context, SERVICE_URL))
                .append(context.getString(R.string.welcome_to_tag4) + "\n")
                .append("    " + context.getString(R.string.welcome_to_tag5))
                .append(context.getString(R.string.welcome_to_tag6));
        return stringBuilder;
    }

    /**
     * toggle soft keyboard
     *
     */
    public static void toggleSoftKeyboard() {
        // Same call as toggleKeyboard: toggles the soft keyboard through the ContextHolder context
        // with HIDE_NOT_ALWAYS.
        InputMethodManager imm = (InputMethodManager) ContextHolder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Privacy link
     *
     * @param url
     * @param context
     * @return 隐私链接
     */
    private static SpannableString buildPrivacyLink(Context context, String url) {
        // The label comes from a format string with the app name put into its placeholder, and the
        // span covers the whole label, so a tap anywhere on it opens the given URL in the in-app
        // browser.
        String privacyName = String.format(ResUtils.getString(R.string.lab_privacy_name), ResUtils.getString(R.string.app_name));
        SpannableString spannableString = new SpannableString(privacyName);
        // A ClickableSpan reacts only when its TextView has a LinkMovementMethod, which
        // showPrivacyDialog installs on the content view.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openWebPage(context, url);
            }
        }, 0, privacyName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Service link
     *
     * @param url
     * @param context
     * @return 服务链接
     */
    private static SpannableString buildServiceLink(Context context, String url) {
        // Mirrors buildPrivacyLink with the service label format string; the URL opened is
        // whatever the caller passes, SERVICE_URL when called from buildWelcomeText.
        String privacyName = String.format(ResUtils.getString(R.string.lab_service_name), ResUtils.getString(R.string.app_name));
        SpannableString spannableString = new SpannableString(privacyName);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openWebPage(context, url);
            }
        }, 0, privacyName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 将指定Date转化成yyyy/MM/dd HH:mm:ss
     *
     * @param mDate 需要装换的Date
     * @return yyyy/MM/dd HH:mm:ss格式的字符串
     */
    public static String formatDateTime(Date mDate) {
        // Logs the epoch milliseconds of the argument at debug level on every call, under the tag
        // getTime().
        Log.d("getTime()", "choice date millis: " + mDate.getTime());
        // A fresh SimpleDateFormat per call keeps concurrent callers from sharing one; it uses the
        // default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return format.format(mDate);
    }

    /**
     * 将指定Date转化成yyyy/MM/dd
     *
     * @param mDate 需要装换的Date
     * @return yyyy/MM/dd 格式的字符串
     */
    public static String formatDate(Date mDate) {
        // Date-only counterpart of formatDateTime, with the same per-call formatter and default
        // time zone, so the printed day depends on the device's zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        return format.format(mDate);
    }

    /**
     * Applies the same alpha to this view and, recursively, to every descendant; a null view is
     * ignored, which also covers a null child during recursion.
     */
    public static void setViewAlpha(View view, @FloatRange(from = 0.0, to = 1.0) float alpha) {
        if (view == null) {
            return;
        }
        // mutate() gives this view its own drawable state, so changing alpha here does not fade
        // other views that share the same background resource. The float maps onto 0 to 255: 0.5
        // gives 127 after the int cast drops the fraction of 127.5.
        if (view.getBackground() != null) {
            view.getBackground().mutate().setAlpha((int) (255 * alpha));
        }
        float alphaNum = alpha;
        view.setAlpha(alphaNum);
        // Only ViewGroups recurse; a plain View stops after its own background and alpha are set.
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewChild = vp.getChildAt(i);
                setViewAlpha(viewChild, alpha);
            }
        }
    }

    /**
     * 测量子视图的高度
     *
     * @param view
     * @return
     */
    public static int getChildrenHeight(View view) {
        // Returns 0 for null, and a view that is not a ViewGroup also ends with 0 because the loop
        // below is skipped.
        if (view == null) {
            return 0;
        }
        int height = 0;
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            // Adds the current heights of direct children only; deeper descendants count through
            // their parent's height. Margins and the group's padding are not included, and before
            // layout every height is 0.
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewChild = vp.getChildAt(i);
                height += viewChild.getHeight();
            }
        }
        // Shows the computed height as a toast on every call, before returning it.
        XToastUtils.toast("height: " + height);
        return height;
    }

    /**
     * setTheme only affects views inflated afterwards, so this belongs before setContentView.
     * Theme 0 uses the XUI library's own setup, several numbers share a style (8 and 10, 6 and 11,
     * 13 and 14, 17 and 18, 28 and 30, 9, 12 and 16), and any number outside 0 to 45 leaves the
     * activity's theme untouched.
     */
    public static void applyActivityTheme(Activity activity) {
        switch (SettingUtils.getSelectedTheme()) {
            case 0:
                XUI.initTheme(activity);
                break;
            case 1:
                activity.setTheme(R.style.CustomAppTheme1);
                break;
            case 2:
                activity.setTheme(R.style.CustomAppTheme2);
                break;
            case 3:
                activity.setTheme(R.style.CustomAppTheme3);
                break;
            case 4:
                activity.setTheme(R.style.CustomAppTheme4);
                break;
            case 5:
                activity.setTheme(R.style.CustomAppTheme5);
                break;
            case 6:
                activity.setTheme(R.style.CustomAppTheme6);
                break;
            case 7:
                activity.setTheme(R.style.CustomAppTheme7);
                break;
            case 8:
                activity.setTheme(R.style.CustomAppTheme8);
                break;
            case 9:
                activity.setTheme(R.style.CustomAppTheme9);
                break;
            case 10:
                activity.setTheme(R.style.CustomAppTheme8);
                break;
            case 11:
                activity.setTheme(R.style.CustomAppTheme6);
                break;
            case 12:
                activity.setTheme(R.style.CustomAppTheme9);
                break;
            case 13:
                activity.setTheme(R.style.CustomAppTheme11);
                break;
            case 14:
                activity.setTheme(R.style.CustomAppTheme11);
                break;
            case 15:
                activity.setTheme(R.style.CustomAppTheme12);
                break;
            case 16:
                activity.setTheme(R.style.CustomAppTheme9);
                break;
            case 17:
                activity.setTheme(R.style.CustomAppTheme13);
                break;
            case 18:
                activity.setTheme(R.style.CustomAppTheme13);
                break;
            case 19:
                activity.setTheme(R.style.CustomAppTheme14);
                break;
            case 20:
                activity.setTheme(R.style.CustomAppTheme15);
                break;
            case 21:
                activity.setTheme(R.style.CustomAppTheme16);
                break;
            case 22:
                activity.setTheme(R.style.CustomAppTheme17);
                break;
            case 23:
                activity.setTheme(R.style.CustomAppTheme18);
                break;
            case 24:
                activity.setTheme(R.style.CustomAppTheme19);
                break;
            case 25:
                activity.setTheme(R.style.CustomAppTheme20);
                break;
            case 26:
                activity.setTheme(R.style.CustomAppTheme21);
                break;
            case 27:
                activity.setTheme(R.style.CustomAppTheme3);
                break;
            case 28:
                activity.setTheme(R.style.CustomAppTheme22);
                break;
            case 29:
                activity.setTheme(R.style.CustomAppTheme23);
                break;
            case 30:
                activity.setTheme(R.style.CustomAppTheme22);
                break;
            case 31:
                activity.setTheme(R.style.CustomAppTheme24);
                break;
            case 32:
                activity.setTheme(R.style.CustomAppTheme36);
                break;
            case 33:
                activity.setTheme(R.style.AppTheme);
                break;
            case 34:
                activity.setTheme(R.style.CustomAppTheme26);
                break;
            case 35:
                activity.setTheme(R.style.CustomAppTheme27);
                break;
            case 36:
                activity.setTheme(R.style.CustomAppTheme35);
                break;
            case 37:
                activity.setTheme(R.style.CustomAppTheme28);
                break;
            case 38:
                activity.setTheme(R.style.CustomAppTheme29);
                break;
            case 39:
                activity.setTheme(R.style.CustomAppTheme17);
                break;
            case 40:
                activity.setTheme(R.style.CustomAppTheme30);
                break;
            case 41:
                activity.setTheme(R.style.CustomAppTheme31);
                break;
            case 42:
                activity.setTheme(R.style.CustomAppTheme32);
                break;
            case 43:
                activity.setTheme(R.style.CustomAppTheme33);
                break;
            case 44:
                activity.setTheme(R.style.CustomAppTheme17);
                break;
            case 45:
                activity.setTheme(R.style.CustomAppTheme34);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the stored theme number and paints the header: 0 uses the theme_bk_num01 drawable, 1
     * to 9 solid theme colors, 10 to 19 calendar drawables, and 20 to 45 pic_theme_13 to
     * pic_theme_38, the drawable number being the theme number minus 7, so theme 32 shows
     * pic_theme_25. Other numbers leave the current background.
     */
    public static void applyThemeToHeader(RelativeLayout headerView) {
        int themeID = SettingUtils.getSelectedTheme();

        switch (themeID) {
            case 0:
                headerView.setBackground(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.theme_bk_num01));
                break;
            case 1:
                // Color themes are resolved to color ints and set with setBackgroundColor, while
                // the image themes replace the whole background drawable; switching between them
                // therefore replaces the background in either direction.
                headerView.setBackgroundColor(ContextCompat.getColor(ContextHolder.getContext(), R.color.app_color_theme_10));
                break;
            case 2:
                headerView.setBackgroundColor(ContextCompat.getColor(ContextHolder.getContext(), R.color.app_color_theme_9));
                break;
            case 3:
                headerView.setBackgroundColor(ContextCompat.getColor(ContextHolder.getContext(), R.color.app_color_theme_1));
                break;
            case 4:
                headerView.setBackgroundColor(ContextCompat.getColor(ContextHolder.getContext(), R.color.app_color_theme_8));
                break;
            case 5:
                headerView.setBackgroundColor(ContextCompat.getColor(ContextHolder.getContext(), R.color.app_color_theme_2));
                break;
            case 6:
                headerView.setBackgroundColor(ContextCompat.getColor(ContextHolder.getContext(), R.color.app_color_theme_4));
                break;
            case 7:
                headerView.setBackgroundColor(ContextCompat.getColor(ContextHolder.getContext(), R.color.app_color_theme_3));
                break;
            case 8:
                headerView.setBackgroundColor(ContextCompat.getColor(ContextHolder.getContext(), R.color.app_color_theme_5));
                break;
            case 9:
                headerView.setBackgroundColor(ContextCompat.getColor(ContextHolder.getContext(), R.color.app_color_theme_6));
                break;
            case 10:
                headerView.setBackground(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.calendar_april));
                break;
            case 11:
                headerView.setBackground(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.calendar_august));
                break;
            case 12:
                headerView.setBackground(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.calendar_february));
                break;
            case 13:
                headerView.setBackground(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.calendar_january));
                break;
            case 14:
                headerView.setBackground(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.calendar_july));
                break;
            case 15:
                headerView.setBackground(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.calendar_may));
                break;
            case 16:
                headerView.setBackground(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.calendar_november));
                break;
            case 17:
                headerView.setBackground(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.calendar_october));
                break;
            case 18:
                headerView.setBackground(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.calendar_september));
                break;
            case 19:
                headerView.setBackground(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.calendar_window));
                break;
            case 20:
                headerView.setBackground(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_13));
                break;
            case 21:
                headerView.setBackground(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_14));
                break;
            case 22:
                headerView.setBackground(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_15));
                break;
            case 23:
                headerView.setBackground(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_16));
                break;
            case 24:
                headerView.setBackground(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_17));
                break;
            case 25:
                headerView.setBackground(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_18));
                break;
            case 26:
                headerView.setBackground(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_19));
                break;
            case 27:
                headerView.setBackground(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_20));
                break;
            case 28:
                headerView.setBackground(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_21));
                break;
            case 29:
                headerView.setBackground(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_22));
                break;
            case 30:
                headerView.setBackground(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_23));
                break;
            case 31:
                headerView.setBackground(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_24));
                break;
            case 32:
                headerView.setBackground(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_25));
                break;
            case 33:
                headerView.setBackground(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_26));
                break;
            case 34:
                headerView.setBackground(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_27));
                break;
            case 35:
                headerView.setBackground(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_28));
                break;
            case 36:
                headerView.setBackground(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_29));
                break;
            case 37:
                headerView.setBackground(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_30));
                break;
            case 38:
                headerView.setBackground(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_31));
                break;
            case 39:
                headerView.setBackground(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_32));
                break;
            case 40:
                headerView.setBackground(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_33));
                break;
            case 41:
                headerView.setBackground(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_34));
                break;
            case 42:
                headerView.setBackground(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_35));
                break;
            case 43:
                headerView.setBackground(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_36));
                break;
            case 44:
                headerView.setBackground(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_37));
                break;
            case 45:
                headerView.setBackground(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_38));
                break;
            default:
                break;
        }
    }

    /**
     * Same theme number mapping as applyThemeToHeader, but the chosen resource becomes the image
     * of the circular view; for themes 1 to 9 ResUtils.getDrawable is given a color resource ID
     * rather than a drawable ID.
     */
    public static void applyThemeToAvatar(CircularImage headerView) {
        int themeID = SettingUtils.getSelectedTheme();

        switch (themeID) {
            case 0:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.theme_bk_num01));
                break;
            case 1:
                headerView.setImageDrawable(ResUtils.getDrawable(R.color.app_color_theme_10));
                break;
            case 2:
                headerView.setImageDrawable(ResUtils.getDrawable(R.color.app_color_theme_9));
                break;
            case 3:
                headerView.setImageDrawable(ResUtils.getDrawable(R.color.app_color_theme_1));
                break;
            case 4:
                headerView.setImageDrawable(ResUtils.getDrawable(R.color.app_color_theme_8));
                break;
            case 5:
                headerView.setImageDrawable(ResUtils.getDrawable(R.color.app_color_theme_2));
                break;
            case 6:
                headerView.setImageDrawable(ResUtils.getDrawable(R.color.app_color_theme_4));
                break;
            case 7:
                headerView.setImageDrawable(ResUtils.getDrawable(R.color.app_color_theme_3));
                break;
            case 8:
                headerView.setImageDrawable(ResUtils.getDrawable(R.color.app_color_theme_5));
                break;
            case 9:
                headerView.setImageDrawable(ResUtils.getDrawable(R.color.app_color_theme_6));
                break;
            case 10:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.calendar_april));
                break;
            case 11:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.calendar_august));
                break;
            case 12:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.calendar_february));
                break;
            case 13:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.calendar_january));
                break;
            case 14:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.calendar_july));
                break;
            case 15:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.calendar_may));
                break;
            case 16:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.calendar_november));
                break;
            case 17:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.calendar_october));
                break;
            case 18:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.calendar_september));
                break;
            case 19:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.calendar_window));
                break;
            case 20:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_13));
                break;
            case 21:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_14));
                break;
            case 22:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_15));
                break;
            case 23:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_16));
                break;
            case 24:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_17));
                break;
            case 25:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_18));
                break;
            case 26:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_19));
                break;
            case 27:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_20));
                break;
            case 28:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_21));
                break;
            case 29:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_22));
                break;
            case 30:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_23));
                break;
            case 31:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_24));
                break;
            case 32:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_25));
                break;
            case 33:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_26));
                break;
            case 34:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_27));
                break;
            case 35:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_28));
                break;
            case 36:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_29));
                break;
            case 37:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_30));
                break;
            case 38:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_31));
                break;
            case 39:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_32));
                break;
            case 40:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_33));
                break;
            case 41:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_34));
                break;
            case 42:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_35));
                break;
            case 43:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_36));
                break;
            case 44:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_37));
                break;
            case 45:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_38));
                break;
            default:
                break;
        }
    }

    /**
     * Identical mapping to applyThemeToAvatar for a plain AppCompatImageView; a new theme number
     * has to be added to this switch, the two above it and applyActivityTheme for all themed parts
     * to match.
     */
    public static void applyThemeToImage(AppCompatImageView headerView) {
        int themeID = SettingUtils.getSelectedTheme();

        switch (themeID) {
            case 0:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.theme_bk_num01));
                break;
            case 1:
                headerView.setImageDrawable(ResUtils.getDrawable(R.color.app_color_theme_10));
                break;
            case 2:
                headerView.setImageDrawable(ResUtils.getDrawable(R.color.app_color_theme_9));
                break;
            case 3:
                headerView.setImageDrawable(ResUtils.getDrawable(R.color.app_color_theme_1));
                break;
            case 4:
                headerView.setImageDrawable(ResUtils.getDrawable(R.color.app_color_theme_8));
                break;
            case 5:
                headerView.setImageDrawable(ResUtils.getDrawable(R.color.app_color_theme_2));
                break;
            case 6:
                headerView.setImageDrawable(ResUtils.getDrawable(R.color.app_color_theme_4));
                break;
            case 7:
                headerView.setImageDrawable(ResUtils.getDrawable(R.color.app_color_theme_3));
                break;
            case 8:
                headerView.setImageDrawable(ResUtils.getDrawable(R.color.app_color_theme_5));
                break;
            case 9:
                headerView.setImageDrawable(ResUtils.getDrawable(R.color.app_color_theme_6));
                break;
            case 10:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.calendar_april));
                break;
            case 11:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.calendar_august));
                break;
            case 12:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.calendar_february));
                break;
            case 13:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.calendar_january));
                break;
            case 14:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.calendar_july));
                break;
            case 15:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.calendar_may));
                break;
            case 16:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.calendar_november));
                break;
            case 17:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.calendar_october));
                break;
            case 18:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.calendar_september));
                break;
            case 19:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.calendar_window));
                break;
            case 20:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_13));
                break;
            case 21:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_14));
                break;
            case 22:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_15));
                break;
            case 23:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_16));
                break;
            case 24:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_17));
                break;
            case 25:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_18));
                break;
            case 26:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_19));
                break;
            case 27:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_20));
                break;
            case 28:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_21));
                break;
            case 29:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_22));
                break;
            case 30:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_23));
                break;
            case 31:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_24));
                break;
            case 32:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_25));
                break;
            case 33:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_26));
                break;
            case 34:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_27));
                break;
            case 35:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_28));
                break;
            case 36:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_29));
                break;
            case 37:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_30));
                break;
            case 38:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_31));
                break;
            case 39:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_32));
                break;
            case 40:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_33));
                break;
            case 41:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_34));
                break;
            case 42:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_35));
                break;
            case 43:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_36));
                break;
            case 44:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_37));
                break;
            case 45:
                headerView.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.pic_theme_38));
                break;
            default:
                break;
        }
    }

    /**
     * 打开网页，设置使用应用内的WebView浏览器
     *
     * @param url 网址
     */
    public static void openWebPage(Context context, String url) {
        // Starts the in-app web activity with the URL stored under a literal extra key; the
        // receiving activity has to read this exact string.
        Intent intent = new Intent(context, AgentWebActivity.class);
        intent.putExtra("com.xuexiang.xuidemo.base.webview.key_url", url);
        context.startActivity(intent);
    }

    /**
     * 添加群
     *
     * @param key 群的key值
     * @return 是否成功
     */
    public static boolean openQqQrLink(String key) {
        Intent intent = new Intent();
        // The key is appended after a link that is already percent-encoded into the url parameter,
        // so the key goes in unencoded and must be text that can stand there as it is.
        intent.setData(Uri.parse(
                "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" +
                        key));
        // The ContextHolder context may not be an Activity, and starting an activity from a
        // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Any exception, such as ActivityNotFoundException when nothing handles this scheme,
        // becomes false; true only means the intent was handed to the system for launch.
        try {
            ContextHolder.getContext().startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    /**
     * 是否是深色
     *
     * @param color
     * @return
     */
    public static boolean isDarkColor(@ColorInt int color) {
        // Perceived brightness uses the 0.299, 0.587 and 0.114 luma weights, scaled to 0 to 1 and
        // inverted. White gives darkness 0 and counts as light; grey 128,128,128 gives about 0.498
        // and pure red gives 1 - 0.299 = 0.701, both dark.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(
                color)) / 255;
        // The threshold is inclusive, so a color that lands exactly on 0.382 counts as dark.
        return darkness >= 0.382;
    }

    /**
     * 保存BitMap图片到文件
     *
     * @param fileName
     * @param bitmap
     */
    public static void saveBitmapToDocuments(String fileName, Bitmap bitmap) {
        // Only the text after the last slash of fileName is used, so "a/b/shot.jpg" is written as
        // shot.jpg in the app-specific external Documents directory; a name without a slash is
        // used whole.
        File file = new File(ContextHolder.getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath(),
                "/" + fileName.split("/")[fileName.split("/").length - 1]);
        file.setWritable(true, false);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // Written as JPEG at quality 100 whatever the name's extension; an IOException is only
            // printed, so the caller gets no signal that the write failed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取一个重复周期的星期字符的普通化
     *
     * @param num
     * @return
     */
    public static String getWeekdayName(String num) {
        // Maps "1" to "7" onto Monday through Sunday labels; any other string returns null, and a
        // null argument throws because equals is called on it.
        String result = null;
        if (num.equals("1")) {
            result = "周一";
        } else if (num.equals("2")) {
            result = "周二";
        } else if (num.equals("3")) {
            result = "周三";
        } else if (num.equals("4")) {
            result = "周四";
        } else if (num.equals("5")) {
            result = "周五";
        } else if (num.equals("6")) {
            result = "周六";
        } else if (num.equals("7")) {
            result = "周日";
        }
        return result;
    }

    /**
     * 格式化重复星期说明
     *
     * @param code
     * @return
     */
    public static String formatWeekdays(String code) {
        // Values start at dash field 2, after the interval and the unit letter; when a slash shows
        // an end date, len stops before the last field. "1-W-1-3" gives "周一、周三、", each name
        // followed by the separator, the last one included.
        String result = "";
        int len = 0;
        if (code.split("/").length == 1) {
            len = code.split("-").length;
        } else {
            len = code.split("-").length - 1;
        }
        for (int i = 2; i < len; i++) {
            result += getWeekdayName(code.split("-")[i]);
            result += "、";
        }
        return result;
    }

    /**
     * 描述重复规则
     *
     * @param code
     * @return
     */
    public static String describeRepeatRule(String code) {
        // Null, empty and single-field codes all describe as an empty string.
        if (code == null) {
            return "";
        }
        if (code.isEmpty()) {
            return "";
        }

        String decode = null;
        String[] result = code.split("-");

        if (result.length <= 1) {
            return "";
        }

        // The second field picks the unit: D days, W weeks with weekday names, M months with day
        // numbers, N years. "2-W-1-5" becomes "每2周周一、周五、重复"; a letter outside these four leaves
        // decode null.
        if (result[1].equals("D")) {
            decode = "每" + result[0] + "天重复";
        } else if (result[1].equals("W")) {
            decode = "每" + result[0] + "周" + formatWeekdays(code) + "重复";
        } else if (result[1].equals("M")) {
            decode = "每" + result[0] + "个月" + describeMonthDays(code) + "重复";
        } else if (result[1].equals("N")) {
            decode = "每" + result[0] + "年重复";
        }
        // A slash means the last dash field is the end date in year/month/day form; month and day
        // pass through Integer.valueOf, so a month field 05 prints as 5. An end date with fewer
        // than three slash parts throws ArrayIndexOutOfBoundsException.
        if (code.split("/").length != 1) {
            String endDateStr = code.split("-")[code.split("-").length - 1];
            String[] endDateParam = endDateStr.split("/");
            decode += ", 直到" + endDateParam[0] + "年" + Integer.valueOf(endDateParam[1]) + "月" + Integer.valueOf(endDateParam[2]) + "日";
        }
        return decode;
    }

    /**
     * 描述月计划的每月重复号
     *
     * @param code
     * @return
     */
    public static String describeMonthDays(String code) {
        // Uses the same field layout as formatWeekdays; 0 marks the month's last day and is
        // reported once at the end however many zeros appear. "1-M-5-0-20" gives "5号,20号,和最后一天".
        String result = "";
        int len = 0;
        boolean endMonthFlag =
                false;
        if (code.split("/").length == 1) {
            len = code.split("-").length;
        } else {
            len = code.split("-").length - 1;
        }
        for (int i = 2; i < len; i++) {
            if (!code.split("-")[i].equals("0")) {
                // Integer.valueOf drops leading zeros, so a field "05" prints as 5 号; a
                // non-numeric field throws NumberFormatException.
                result += Integer.valueOf(code.split("-")[i]);
                result += "号,";
            } else {
                endMonthFlag = true;
            }
        }
        if (endMonthFlag) {
            result += "和最后一天";
        }
        return result;
    }

    /**
     * 启动Vip功能展示
     *
     * @param context
     * @param index   选定的默认显示项
     */
    public static void showVipFuncDialog(XPageActivity context, int index) {
        // The dialog cannot be dismissed by back or outside taps, only through its buttons; the
        // positive button opens the payment page through the activity's page router, and the
        // negative button has no handler of its own.
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.show_vip_func_dialog, true)
                .title(R.string.vip_func_title)
                .iconRes(R.drawable.icon_crown)
                .maxIconSize(70)
                .cancelable(false)
                .titleColor(ResUtils.getColor(R.color.vip_title))
                .positiveText(R.string.show_details)
                .onPositive((dialog1, which) -> {
                    context.openPage("payment_fragment", null, CoreAnim.present, true, true);
                })
                .positiveColor(ResUtils.getColor(R.color.vip_title))
                .negativeText(R.string.close_str)
                .negativeColor(ResUtils.getColor(R.color.xui_btn_gray_normal_color))
                .show();

        // The custom view is read after show(), once the layout is attached; both lookups rely on
        // the ids present in show_vip_func_dialog.
        View mView = dialog.getCustomView();
        TextView vipContentView = (TextView) mView.findViewById(R.id.vip_func_content);
        BannerLayout vipHorizontal = (BannerLayout) mView.findViewById(R.id.vip_func_header_layout);

        // vipItems is a copy of vipFuncItems, so the swap below leaves the shared static array as
        // it was for every later caller.
        VipShowItem[] vipItems = vipFuncItems.clone();
        // index must lie between 0 and vipFuncItems.length - 1, otherwise
        // ArrayIndexOutOfBoundsException is thrown here. The swap is not a rotation: index 4 puts
        // item 4 first and item 0 in slot 4, while the others keep their places.
        VipShowItem tmp = vipItems[0];
        vipItems[0] = vipItems[index];
        vipItems[index] = tmp;
        VipHorizontalRecyclerAdapter vipAdapter = new VipHorizontalRecyclerAdapter(vipItems);
        vipHorizontal.setAdapter(vipAdapter);
        // With auto play off, pages change only when the user swipes.
        vipHorizontal.setAutoPlaying(false);
        // The listener reads the same copy the adapter received, so after the swap each page's
        // description still matches its position.
        vipHorizontal.setOnIndicatorIndexChangedListener(position -> vipContentView.setText(vipItems[position].getDescription()));

        // The listener handles later page changes; the first description is set directly because
        // the banner opens on position 0.
        vipContentView.setText(vipItems[0].getDescription());
    }

    /**
     * 启动番茄时钟设置
     *
     * @param context
     */
    public static MaterialDialog showTomatoClockDialog(Context context) {
        // The buttons have no handlers; every change is saved while the bars move, so Cancel does
        // not undo values already written.
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.tomato_clock_setting_dialog, true)
                .title(ResUtils.getString(R.string.tomato_clock_set))
                .positiveText(R.string.sure_str)
                .negativeText(R.string.cancle_str)
                .show();
        View mView = dialog.getCustomView();
        TextView workTimeView = (TextView) mView.findViewById(R.id.tv_work_time);
        TextView shortRestView = (TextView) mView.findViewById(R.id.tv_short_rest);
        TextView longRestView = (TextView) mView.findViewById(R.id.tv_long_rest);
        TextView restNumView = (TextView) mView.findViewById(R.id.tv_rest_num);
        RubberSeekBar workTimeSeekBar = (RubberSeekBar) mView.findViewById(R.id.tomato_work_time_bar);
        // Each bar starts from its stored value. The listeners are attached afterwards, so these
        // initial values are set before any listener exists and cause no writes.
        workTimeSeekBar.setCurrentValue(SettingUtils.getTomatoWorkTime());
        RubberSeekBar shortRestSeekBar = (RubberSeekBar) mView.findViewById(R.id.tomato_short_rest_bar);
        shortRestSeekBar.setCurrentValue(SettingUtils.getTomatoShortRest());
        RubberSeekBar longRestSeekBar = (RubberSeekBar) mView.findViewById(R.id.tomato_long_rest_bar);
        longRestSeekBar.setCurrentValue(SettingUtils.getTomatoLongRest());
        RubberSeekBar restNumSeekBar = (RubberSeekBar) mView.findViewById(R.id.tomato_rest_num);
        restNumSeekBar.setCurrentValue(SettingUtils.getTomatoRestRound());

        // Every progress change rewrites the label and persists the value at once, so dragging
        // across ten values stores ten times and the last value stays.
        workTimeSeekBar.setOnRubberSeekBarChangeListener(new RubberSeekBar.OnRubberSeekBarChangeListener() {
            @Override
            public void onProgressChanged(@NotNull RubberSeekBar rubberSeekBar, int progress, boolean b) {
                workTimeView.setText(progress + ResUtils.getString(R.string.minute_str));
                SettingUtils.setTomatoWorkTime(progress);
            }

            @Override
            public void onStartTrackingTouch(@NotNull RubberSeekBar rubberSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(@NotNull RubberSeekBar rubberSeekBar) {

            }
        });

        // Short rest bar follows the same pattern: a minute label plus an immediate write to
        // SettingUtils.
        shortRestSeekBar.setOnRubberSeekBarChangeListener(new RubberSeekBar.OnRubberSeekBarChangeListener() {
            @Override
            public void onProgressChanged(@NotNull RubberSeekBar rubberSeekBar, int progress, boolean b) {
                shortRestView.setText(progress + ResUtils.getString(R.string.minute_str));
                SettingUtils.setTomatoShortRest(progress);
            }

            @Override
            public void onStartTrackingTouch(@NotNull RubberSeekBar rubberSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(@NotNull RubberSeekBar rubberSeekBar) {

            }
        });

        // Long rest bar, same pattern as the two bars above.
        longRestSeekBar.setOnRubberSeekBarChangeListener(new RubberSeekBar.OnRubberSeekBarChangeListener() {
            @Override
            public void onProgressChanged(@NotNull RubberSeekBar rubberSeekBar, int progress, boolean b) {
                longRestView.setText(progress + ResUtils.getString(R.string.minute_str));
                SettingUtils.setTomatoLongRest(progress);
            }

            @Override
            public void onStartTrackingTouch(@NotNull RubberSeekBar rubberSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(@NotNull RubberSeekBar rubberSeekBar) {

            }
        });

        // The rest round count uses the round unit string instead of minutes but otherwise works
        // the same way.
        restNumSeekBar.setOnRubberSeekBarChangeListener(new RubberSeekBar.OnRubberSeekBarChangeListener() {
            @Override
            public void onProgressChanged(@NotNull RubberSeekBar rubberSeekBar, int progress, boolean b) {
                restNumView.setText(progress + ResUtils.getString(R.string.round_str));
                SettingUtils.setTomatoRestRound(progress);
            }

            @Override
            public void onStartTrackingTouch(@NotNull RubberSeekBar rubberSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(@NotNull RubberSeekBar rubberSeekBar) {

            }
        });

        // Returned already showing, so the caller can dismiss it; the settings it changes are
        // already saved by then.
        return dialog;
    }

    /**
     * 提醒方式选择
     *
     * @param context
     */
    public static char[] showRemindTypeDialog(Context context) {
        // One character per remind type, '1' for chosen and '0' otherwise. The array is returned
        // before the user picks anything and the callback fills it later, so its contents mean
        // something only after the dialog has been confirmed.
        char[] remindTypeStr = "000".toCharArray();

        new MaterialDialog.Builder(context)
                .title("提醒方式")
                .items(R.array.remind_type)
                .itemsCallbackMultiChoice(new Integer[]{0}, (dialog1, which, text) -> {
                    for (int i = 0; i < which.length; i++) {
                        remindTypeStr[which[i]] = '1';
                    }
                    XToastUtils.toast(String.valueOf(remindTypeStr));
                    SettingUtils.setTaskRemindType(String.valueOf(remindTypeStr));
                    return true;
                })
                .positiveText(R.string.choice_str)
                .negativeText(R.string.cancle_str)
                .show();
        return remindTypeStr;
    }

    /**
     * 获取Vip状态
     *
     * @return 返回会员类型: 0: 非会员 1: 普通会员 2: 终身会员
     */
    public static int getVipType() {
        // A missing or empty stored end date means no membership.
        if (SettingUtils.getVipEndDate() == null || SettingUtils.getVipEndDate().isEmpty()) {
            return 0;
        }
        int disDays = 0;
        try {
            // Counts days from today to the stored end date; both strings must parse as
            // yyyy/MM/dd. A parse failure is printed and leaves disDays at 0, which falls into the
            // non-member case.
            disDays = daysBetween(AppConstants.DATE_FORMAT.format(new Date()), SettingUtils.getVipEndDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int vipType = 0;
        // More than 36500 days gives type 2 and any smaller positive count type 1. An end date of
        // today gives 0, and one a day earlier gives (-86400000 + 1) / 86400000, which truncates
        // to 0, so both are non-members.
        if (disDays > 36500) {
            vipType = 2;
        } else if (disDays > 0) {
            vipType = 1;
        } else {
            vipType = 0;
        }

        return vipType;
    }

    /**
     * 日期差额
     *
     * @param date1
     * @param date2
     * @return
     * @throws ParseException
     */
    public static int daysBetween(String date1, String date2) throws ParseException {
        // Both strings must match yyyy/MM/dd. Midnight of each parsed day in the default time zone
        // is compared, and the integer division by 86400000 ms truncates toward zero: one day
        // apart gives (86400000 + 1) / 86400000 = 1, the same day gives 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(sdf.parse(date1));
        long time1 = cal.getTimeInMillis();
        cal.setTime(sdf.parse(date2));
        long time2 = cal.getTimeInMillis();
        long between_days = (time2 - time1 + 1) / (1000 * 3600 * 24);
        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * 获取日期的星期表达式
     * 例如 2019/03/09 -> 周六
     *
     * @param dt 日期字符串
     * @return
     */
    public static String getWeekdayOfDate(String dt) {
        // Array order follows Calendar.DAY_OF_WEEK, where Sunday is 1, so subtracting one indexes
        // Sunday at 0 and Saturday at 6.
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        Date mDate = null;
        // Text that does not parse is only printed; mDate then stays null and the following
        // setTime call throws a NullPointerException.
        try {
            mDate = mDateFormat.parse(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        cal.setTime(mDate);

        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }

    /**
     * 取0-23
     *
     * @return
     */
    public static List<String> getHourList() {
        // Plain numbers without padding, "0" to "23"; each item's position equals its value.
        List<String> hourData = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hourData.add(String.valueOf(i));
        }
        return hourData;
    }

    /**
     * 取0-59
     *
     * @return
     */
    public static List<String> getMinuteList() {
        // Same scheme for minutes, "0" to "59", position equal to value.
        List<String> minuteData = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            minuteData.add(String.valueOf(i));
        }
        return minuteData;
    }

    /**
     * 转换周起始设置为周
     *
     * @param value
     * @return
     */
    public static String getWeekStartName(int value) {
        // Setting value 0 is Monday, 1 Saturday and 2 Sunday; any other value falls back to
        // Monday.
        String weekStr = "周一";
        if (value == 0) {
            weekStr = "周一";
        } else if (value == 1) {
            weekStr = "周六";
        } else if (value == 2) {
            weekStr = "周日";
        }
        return weekStr;
    }

    /**
     * 判断指定日期是否在当前日期之前
     *
     * @param createTime
     * @return
     */
    public static boolean isBeforeToday(String createTime) {
        boolean state = false;
        // Null or empty input counts as not before today.
        if (createTime == null || createTime.isEmpty()) {
            return state;
        }
        // Compares text, not dates: this holds only when both sides use the same zero-padded
        // year/month/day pattern as AppConstants.DATE_FORMAT, where character order follows
        // calendar order. Today itself compares equal and returns false.
        if (createTime.compareTo(AppConstants.DATE_FORMAT.format(new Date())) < 0) {
            state = true;
        }
        return state;
    }

    /**
     * 是否Debug版本
     *
     * @param context
     * @return
     */
    public static boolean isDebuggable(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // Tests the FLAG_DEBUGGABLE bit of the installed application's flags; any exception
            // while reading them becomes false.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 友好时间提示
     *
     * @param createDate 任务日期
     * @param remindTime 提醒时间
     * @return
     */
    public static String formatTaskDate(String createDate, String remindTime) {
        String showDate;
        // The year test compares the current year as text with the first slash field of
        // createDate, so createDate must begin with a four-digit year.
        String curYear = String.valueOf(DateUtils.getYear(new Date()));

        String[] dateParamList = createDate.split("/");

        if (curYear.equals(dateParamList[0])) {
            // Dates within two days of today get a relative word; they are compared as formatted
            // strings, so createDate must match AppConstants.DATE_FORMAT exactly, leading zeros
            // included.
            if (createDate.equals(Utils.getDayBeforeYesterday())) {
                showDate = "前天";
            } else if (createDate.equals(Utils.getYesterdayDate())) {
                showDate = "昨天";
            } else if (createDate.equals(AppConstants.DATE_FORMAT.format(new Date()))) {
                showDate = "今天";
            } else if (createDate.equals(Utils.getTomorrowDate())) {
                showDate = "明天";
            } else if (createDate.equals(Utils.getDayAfterTomorrow())) {
                showDate = "后天";
            } else {
                // Other dates in the current year drop leading zeros: month 03 and day 09 print as
                // 3月9日.
                showDate = trimLeadingZero(dateParamList[1]) + "月" + trimLeadingZero(dateParamList[2]) + "日";
            }
            // remindTime is one "date time" value or two joined by a dash; only the part after
            // each space is kept, so "d 09:00-d 10:00" appends "09:00-10:00" to the label. Values
            // that do not split into these shapes add nothing.
            if (remindTime != null && !remindTime.isEmpty()) {
                String[] remindList = remindTime.split("-");
                if (remindList.length == 1) {
                    if (remindList[0].split(" ").length == 2) {
                        showDate += remindList[0].split(" ")[1];
                    }
                } else if (remindList.length == 2) {
                    if (remindList[0].split(" ").length == 2 && remindList[1].split(" ").length == 2) {
                        showDate += remindList[0].split(" ")[1] + "-" + remindList[1].split(" ")[1];
                    }
                }
            }
        } else {
            // Dates outside the current year are returned unchanged, with no relative word and no
            // time.
            showDate = createDate;
        }

        return showDate;
    }

    /**
     * 删除前导0
     *
     * @param value
     * @return
     */
    public static String trimLeadingZero(String value) {
        // Parsing as an int removes leading zeros, so "09" becomes "9" and "00" becomes "0";
        // non-numeric text throws NumberFormatException.
        Integer intValue = Integer.parseInt(value);
        return String.valueOf(intValue);
    }

    /**
     * 取月的第一天
     *
     * @param year
     * @param month 月份编号从0开始
     * @return
     */
    public static String getFirstDayOfMonth(int year, int month) {
        // Month is 0-based like Calendar.MONTH, so month 0 gives the first day of January of that
        // year, formatted with AppConstants.DATE_FORMAT.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        return AppConstants.DATE_FORMAT.format(calendar.getTime());
    }

    /**
     * 取月的最后一天
     *
     * @param year
     * @param month
     * @return
     */
    public static String getLastDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Day 1 is set before year and month because getActualMaximum computes the calendar: with
        // today's day still at 31, a 30-day target month would roll into the following month and
        // that month's maximum would be used instead.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return AppConstants.DATE_FORMAT.format(calendar.getTime());
    }

    /**
     * 取月的天数
     *
     * @param year
     * @param month
     * @return
     */
    public static Integer getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Same day-1 step as getLastDayOfMonth; month 1 of a leap year gives 29 and of other years
        // 28.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 取明天的日期
     *
     * @return
     */
    public static String getTomorrowDate() {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries into the month and year, so the last day of a month plus one is the
        // first day of the next; the string uses AppConstants.DATE_FORMAT so formatTaskDate can
        // compare it as text.
        calendar.add(Calendar.DATE, 1);
        return AppConstants.DATE_FORMAT.format(calendar.getTime());
    }

    /**
     * 后天的日期
     *
     * @return
     */
    public static String getDayAfterTomorrow() {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Two days ahead with the same carrying across month and year ends.
        calendar.add(Calendar.DATE, 2);
        return AppConstants.DATE_FORMAT.format(calendar.getTime());
    }

    /**
     * 取昨天的日期
     *
     * @return
     */
    public static String getYesterdayDate() {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // One day back; from the first of a month this gives the previous month's last day.
        calendar.add(Calendar.DATE, -1);
        return AppConstants.DATE_FORMAT.format(calendar.getTime());
    }

    /**
     * 取前天日期
     *
     * @return
     */
    public static String getDayBeforeYesterday() {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Two days back with the same carrying; together with the three helpers above it sets the
        // window of relative words in formatTaskDate.
        calendar.add(Calendar.DATE, -2);
        return AppConstants.DATE_FORMAT.format(calendar.getTime());
    }

    /**
     * 返回日期到所在周周一的天数偏移
     *
     * @param gmtCreate
     * @return
     */
    private static int getMondayOffset(Date gmtCreate) {
        Calendar cd = Calendar.getInstance();
        cd.setTime(gmtCreate);
        // After subtracting one, Monday is 1 ... Saturday 6, and Sunday 0 becomes 7. The result is
        // the day offset back to Monday: Wednesday (3) gives -2 and Sunday gives -6.
        int dayOfWeek = cd.get(Calendar.DAY_OF_WEEK) - 1;// 因为按中国礼拜一作为第一天所以这里减1
        if (dayOfWeek == 0) {
            dayOfWeek = 7;
        }
        if (dayOfWeek == 1) {
            return 0;
        }
        return 1 - dayOfWeek;
    }

    /**
     * 格式化番茄时钟时长显示
     *
     * @param millisTime 毫秒
     * @return
     */
    public static String formatDurationClock(long millisTime) {
        int secondTime;
        int second;
        int minute;
        int hour;
        String strTime;
        // Anything under one second shows as 00:00; otherwise the fraction of a second is dropped.
        if (millisTime < 1000) {
            strTime = "00:00";
        } else {
            // Hours appear only when non-zero: 65000 ms gives 01:05, and 3725000 ms is 3725 s,
            // that is 1 h 2 min 5 s, printed 01:02:05. Hours are not capped, so 100 hours print as
            // 100 through padTwoDigits.
            secondTime = (int) (millisTime / 1000);
            second = secondTime % 60;
            minute = secondTime / 60 % 60;
            hour = secondTime / 60 / 60;

            if (hour == 0) {
                strTime = Utils.padTwoDigits(minute) + ":" +
                        Utils.padTwoDigits(second);
            } else {
                strTime = Utils.padTwoDigits(hour) + ":" +
                        Utils.padTwoDigits(minute) + ":" +
                        Utils.padTwoDigits(second);
            }
        }
        return strTime;
    }

    /**
     * 计算相差毫秒数
     *
     * @param startTime
     * @param endTime   格式必须是yyyy/MM/dd HH:mm:ss
     * @return 相差毫秒
     */
    public static Long diffMillis(String startTime, String endTime) {
        // Both strings must match AppConstants.DATE_TIME_SECONDS_FORMAT; a parse failure shows its
        // message as an error toast and returns 0, and an end earlier than the start gives a
        // negative count.
        Long result = 0L;
        try {
            Date d1 = AppConstants.DATE_TIME_SECONDS_FORMAT.parse(startTime);
            Date d2 = AppConstants.DATE_TIME_SECONDS_FORMAT.parse(endTime);
            result = d2.getTime() - d1.getTime();

        } catch (Exception e) {
            XToastUtils.error(e.getMessage());
        }
        return result;
    }

    /**
     * 显示声音选择器
     *
     * @param context
     * @return
     */
    public static BottomSheet.BottomGridSheetBuilder showSoundPicker(Context context) {
        List<BKSoundBean> soundList = new ArrayList<>();

        // The silent item has no URI, matching the empty first entry of soundUris.
        BKSoundBean nosound = new BKSoundBean();
        nosound.setImageBK(R.drawable.music_off_icon);
        nosound.setIndex(0);
        nosound.setLine(0);
        nosound.setName("静音");
        soundList.add(nosound);

        BKSoundBean dida = new BKSoundBean();
        dida.setImageBK(R.drawable.dida_icon);
        dida.setIndex(1);
        dida.setLine(0);
        dida.setName("时钟");
        dida.setSoundUri("android.resource://" + ContextHolder.getContext().getPackageName() + "/2131820550");
        soundList.add(dida);

        BKSoundBean think = new BKSoundBean();
        think.setImageBK(R.drawable.music_think_icon);
        think.setIndex(2);
        think.setLine(0);
        think.setName("冥想");
        think.setSoundUri("android.resource://" + ContextHolder.getContext().getPackageName() + "/2131820549");
        soundList.add(think);

        BKSoundBean forest = new BKSoundBean();
        forest.setImageBK(R.drawable.music_nature_icon);
        forest.setIndex(3);
        forest.setLine(0);
        forest.setName("森林");
        forest.setSoundUri("android.resource://" + ContextHolder.getContext().getPackageName() + "/2131820546");
        soundList.add(forest);

        BKSoundBean coffee = new BKSoundBean();
        coffee.setImageBK(R.drawable.music_cafe_icon);
        coffee.setIndex(4);
        coffee.setLine(1);
        coffee.setName("咖啡馆");
        coffee.setSoundUri("android.resource://" + ContextHolder.getContext().getPackageName() + "/2131820544");
        soundList.add(coffee);

        BKSoundBean rain = new BKSoundBean();
        rain.setImageBK(R.drawable.music_rain_icon);
        rain.setIndex(5);
        rain.setLine(1);
        rain.setName("下雨");
        rain.setSoundUri("android.resource://" + ContextHolder.getContext().getPackageName() + "/2131820548");
        soundList.add(rain);

        BKSoundBean fire = new BKSoundBean();
        fire.setImageBK(R.drawable.music_fire_icon);
        fire.setIndex(6);
        fire.setLine(1);
        fire.setSoundUri("android.resource://" + ContextHolder.getContext().getPackageName() + "/2131820545");
        fire.setName("篝火");
        soundList.add(fire);

        BKSoundBean piano = new BKSoundBean();
        piano.setImageBK(R.drawable.music_piano_icon);
        piano.setIndex(7);
        piano.setLine(1);
        piano.setName("钢琴");
        piano.setSoundUri("android.resource://" + ContextHolder.getContext().getPackageName() + "/2131820547");
        soundList.add(piano);

        // Only icon, name, index and line of each bean are handed to the sheet. The sheet is built
        // and shown here, and the value returned is the builder, not the shown dialog.
        BottomSheet.BottomGridSheetBuilder builder = new BottomSheet.BottomGridSheetBuilder(context);
        builder.addItem(soundList.get(0).getImageBK(), soundList.get(0).getName(), soundList.get(0).getIndex(),
                soundList.get(0).getLine())
                .addItem(soundList.get(1).getImageBK(), soundList.get(1).getName(), soundList.get(1).getIndex(),
                        soundList.get(1).getLine())
                .addItem(soundList.get(2).getImageBK(), soundList.get(2).getName(), soundList.get(2).getIndex(),
                        soundList.get(2).getLine())
                .addItem(soundList.get(3).getImageBK(), soundList.get(3).getName(), soundList.get(3).getIndex(),
                        soundList.get(3).getLine())
                .addItem(soundList.get(4).getImageBK(), soundList.get(4).getName(), soundList.get(4).getIndex(),
                        soundList.get(4).getLine())
                .addItem(soundList.get(5).getImageBK(), soundList.get(5).getName(), soundList.get(5).getIndex(),
                        soundList.get(5).getLine())
                .addItem(soundList.get(6).getImageBK(), soundList.get(6).getName(), soundList.get(6).getIndex(),
                        soundList.get(6).getLine())
                .addItem(soundList.get(7).getImageBK(), soundList.get(7).getName(), soundList.get(7).getIndex(),
                        soundList.get(7).getLine()).build().show();
        return builder;
    }

    /**
     * 计算任务下次重复日期
     *
     * @param taskCreateDate 任务创建日期
     * @param repeatCode     重复代码
     * @return 格式化后的日期字符串，如果是null，表示达到那结束时间
     */
    public static String calcNextRepeatDate(String taskCreateDate, String repeatCode) {
        // Returns the next occurrence after taskCreateDate as an AppConstants.DATE_FORMAT string,
        // or null when an input is missing or the repeat has ended; all arithmetic runs on the
        // shared workCalendar.
        String repeatDate = null;
        String[] result;
        String repeatEndDate = null; // 默认无结束计划

        Date createDate = null;
        // A missing create date or repeat code means there is nothing to repeat.
        if (taskCreateDate == null || taskCreateDate.isEmpty()) {
            return repeatDate;
        }
        if (repeatCode == null || repeatCode.isEmpty()) {
            return repeatDate;
        }

        try {
            // A parse failure is only printed; createDate stays null and the setTime calls below
            // then throw.
            createDate = AppConstants.DATE_FORMAT.parse(taskCreateDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A slash marks an end date as the last dash field. It is compared with the create date as
        // text, so both need the same zero-padded pattern, and an end date on or before the create
        // date stops the repeat at once.
        if (repeatCode.split("/").length != 1) {
            repeatEndDate = repeatCode.split("-")[repeatCode.split("-").length - 1];
            if (repeatEndDate.compareTo(taskCreateDate) <= 0) {
                // 已经是计划结束日期了
                return repeatDate;
            }
        }

        // result[0] is the interval and result[1] the unit letter; the remaining fields are values
        // read by the parse helpers.
        result = repeatCode.split("-");
        // Daily repeat adds interval days to the create date; "3-D" from a Monday gives Thursday.
        if (result[1].equals("D")) {
            workCalendar.setTime(createDate);
            workCalendar.add(Calendar.DATE, Integer.valueOf(result[0]));
            repeatDate = AppConstants.DATE_FORMAT.format(workCalendar.getTime());
        } else if (result[1].equals("W")) {
            workCalendar.setTime(createDate);
            // Weekdays are ISO numbers, Monday 1 to Sunday 7, both for the create date and for the
            // code's values.
            int createDateWeekValue = getIsoWeekday(workCalendar.getTime());
            List<Integer> weekInfoList = parseWeekdayValues(repeatCode);

            // Looks for the first listed weekday later in the same week; the values must be
            // ascending for this to find the nearest one. "1-W-1-3-5" from Wednesday (3) finds 5
            // and moves two days to Friday.
            Integer subDayFlag = -1;
            for (int i = 0; i < weekInfoList.size(); i++) {
                if (createDateWeekValue < weekInfoList.get(i)) {
                    subDayFlag = weekInfoList.get(i) - createDateWeekValue;
                    break;
                }
            }

            // -1 means no later day this week: the date moves interval weeks ahead and back to the
            // first listed weekday. From Friday (5) with "1-W-1-3-5" that is 7 - (5 - 1) = 3 days,
            // the next Monday; with interval 2 it is 14 - 4 = 10 days.
            if (subDayFlag != -1) {
                workCalendar.add(Calendar.DATE, subDayFlag);
            } else {
                workCalendar.add(Calendar.DATE,
                        Integer.valueOf(result[0]) * 7 - (createDateWeekValue - weekInfoList.get(0)));
            }
            repeatDate = AppConstants.DATE_FORMAT.format(workCalendar.getTime());
            // The candidate is compared with the end date as text; going past it ends the repeat
            // with null, while landing exactly on the end date is kept.
            if (repeatEndDate != null) {
                if (repeatDate.compareTo(repeatEndDate) > 0) {
                    // 已经超出计划日期了
                    repeatDate = null;
                }
            }
        } else if (result[1].equals("M")) {
            workCalendar.setTime(createDate);
            // Day values come from parseMonthDays, where 0 has already become the last day of the
            // create date's month, for example 30 in a 30-day month.
            int createDateMonthValue = getDayOfMonth(workCalendar.getTime());
            List<Integer> monthInfoList = parseMonthDays(repeatCode, workCalendar.getTime());

            // Same search as the weekly branch: "1-M-10-20" from day 15 finds 20 and adds five
            // days; the values keep the code's order, so they must be ascending.
            Integer subDayFlag = -1;
            for (int i = 0; i < monthInfoList.size(); i++) {
                if (createDateMonthValue < monthInfoList.get(i)) {
                    subDayFlag = monthInfoList.get(i) - createDateMonthValue;
                    break;
                }
            }

            if (subDayFlag != -1) {
                workCalendar.add(Calendar.DATE, subDayFlag);
            } else {
                // The month is moved from day 1, so the target is the first listed day, interval
                // months later, capped at that month's last day. Example: "1-M-5-20" from day 25
                // lands on day 5 of next month.
                workCalendar.set(Calendar.DAY_OF_MONTH, 1);
                workCalendar.add(Calendar.MONTH, Integer.valueOf(result[0]));
                workCalendar.set(Calendar.DAY_OF_MONTH,
                        Math.min(monthInfoList.get(0), workCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
            }
            // Same inclusive end check as the weekly branch.
            repeatDate = AppConstants.DATE_FORMAT.format(workCalendar.getTime());
            if (repeatEndDate != null) {
                if (repeatDate.compareTo(repeatEndDate) > 0) {
                    // 已经超出计划日期了
                    repeatDate = null;
                }
            }
        } else if (result[1].equals("N")) {
            // Yearly repeat adds interval years; Calendar.add moves a February 29 start to
            // February 28 when the target year is not a leap year.
            workCalendar.setTime(createDate);
            workCalendar.add(Calendar.YEAR, Integer.valueOf(result[0]));
            repeatDate = AppConstants.DATE_FORMAT.format(workCalendar.getTime());
            if (repeatEndDate != null) {
                if (repeatDate.compareTo(repeatEndDate) > 0) {
                    // 已经超出计划日期了
                    repeatDate = null;
                }
            }
        }
        return repeatDate;
    }

    /**
     * These values align with the ISO 8601 specification; 1 = Monday, ..., 7 = Sunday.
     * The value is the same whatever first day of the week the Android
     * configuration specifies.
     *
     * @return 星期值 1-7
     */
    public static Integer getIsoWeekday(Date dt) {
        Calendar now = Calendar.getInstance();
        now.setTime(dt);
        // Calendar's DAY_OF_WEEK runs 1 = Sunday ... 7 = Saturday in every locale. Shifting down
        // by one and mapping 0 to 7 gives 1 = Monday ... 7 = Sunday: Wednesday 4 becomes 3 and
        // Sunday 1 becomes 7.
        int weekDay = now.get(Calendar.DAY_OF_WEEK);
        weekDay = weekDay - 1;
        if (weekDay == 0) {
            weekDay = 7;
        }
        return weekDay;
    }

    /**
     * 解析重复代码的星期值
     *
     * @param code
     * @return
     */
    public static ArrayList<Integer> parseWeekdayValues(String code) {
        // Returns the code's weekday numbers in written order, skipping the interval, the letter
        // and any end date: "2-W-1-3-5" gives [1, 3, 5]. A non-numeric field throws
        // NumberFormatException.
        ArrayList<Integer> resultWeekList = new ArrayList<>();
        int len = 0;
        if (code.split("/").length == 1) {
            len = code.split("-").length;
        } else {
            len = code.split("-").length - 1;
        }
        for (int i = 2; i < len; i++) {
            // Splitting the whole code again per field keeps indexes aligned with the len computed
            // above.
            resultWeekList.add(Integer.valueOf(code.split("-")[i]));
        }
        return resultWeekList;
    }

    /**
     * 取日期的日
     *
     * @param dt
     * @return
     */
    public static Integer getDayOfMonth(Date dt) {
        // Takes the third slash field of the AppConstants.DATE_FORMAT text and parses it, so "09"
        // becomes 9; this relies on that format ending with the day.
        return Integer.parseInt(AppConstants.DATE_FORMAT.format(dt).split("/")[2]);
    }

    /**
     * 解析重复代码的月份数
     *
     * @param code
     * @param sMonth 计算时的指定月份
     * @return
     */
    public static List<Integer> parseMonthDays(String code, Date sMonth) {
        // sMonth decides what 0 means: the last day of its month. "1-M-0-30" in a 30-day month
        // first gives [30, 30].
        ArrayList<Integer> resultMonthList = new ArrayList<>();
        int len = 0;
        if (code.split("/").length == 1) {
            len = code.split("-").length;
        } else {
            len = code.split("-").length - 1;
        }
        for (int i = 2; i < len; i++) {
            // Integer.valueOf(...) == 0 compares an Integer with an int literal, which unboxes, so
            // the test is numeric.
            if (Integer.valueOf(code.split("-")[i]) == 0) {
                resultMonthList.add(Integer.valueOf(getMaxDayOfMonth(sMonth))); // 最后一天的日期
            } else {
                resultMonthList.add(Integer.valueOf(code.split("-")[i]));
            }
        }
        // 去重
        List<Integer> tempList = new ArrayList<>();
        // Keeps the first occurrence of each value and preserves order, so the example above ends
        // as [30].
        for (Integer i : resultMonthList) {
            if (!tempList.contains(i)) {
                tempList.add(i);
            }
        }
        return tempList;
    }

    /**
     * 取最大日期数字
     *
     * @param date
     * @return
     */
    public static int getMaxDayOfMonth(Date date) {
        // getActualMaximum on the date's own month gives 28 to 31, for instance 29 for February in
        // a leap year.
        Calendar cal = new GregorianCalendar();
        new SimpleDateFormat("", Locale.ENGLISH).applyPattern("yyyyMM");
        cal.setTime(date);
        // 获取某月最大天数
        int maxDate = cal.getActualMaximum(Calendar.DATE);
        return maxDate;
    }

    /**
     * 取下周一的日期
     *
     * @return
     */
    public static String getNextMondayDate() {
        // getMondayOffset moves back to this week's Monday and seven more days reach the next one:
        // from Wednesday -2 + 7 = 5 days ahead, from Sunday -6 + 7 = 1, and from Monday 0 + 7 = 7,
        // a full week later.
        int mondayPlus = Utils.getMondayOffset(new Date());

        GregorianCalendar currentDate = new GregorianCalendar();
        currentDate.add(GregorianCalendar.DATE, mondayPlus + 7);

        Date monday = currentDate.getTime();
        return AppConstants.DATE_FORMAT.format(monday.getTime());
    }

    /**
     * 取用户信息
     */
    public static void fetchUserInfo() {
        // Sends the stored user key as the usrKey form field to the user info URL; the callback's
        // type parameter makes the response parse into Users.
        HttpParams params = new HttpParams();
        params.put("usrKey", String.valueOf(SettingUtils.getUserKey()));

        XHttp.post(AppConstants.GET_USER_INFO_URL)
                .params(params)
                .execute(new SimpleCallBack<Users>() {
                    @Override
                    public void onSuccess(Users response) {
                        // End date and registration date are stored unconditionally, so getVipType
                        // uses the server's end date from its next call on.
                        SettingUtils.setVipEndDate(response.getVipEndDate());
                        SettingUtils.setUserRegisterDate(response.getRegisterDate());
                        // The name is stored and posted to the default EventBus only when
                        // non-empty, so a blank server name keeps the local one and subscribers of
                        // RefreshUserNameEvent hear nothing.
                        if (response.getUsrName() != null && !response.getUsrName().isEmpty()) {
                            SettingUtils.setUserName(response.getUsrName());
                            EventBus.getDefault().post(new EventBusUtils.RefreshUserNameEvent(response.getUsrName()));
                        }
                    }

                    // Errors are ignored; stored settings stay as they were.
                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }

    /**
     * Android 点亮屏幕并解锁
     */
    public static void wakeUpScreen() {
        // When the screen is off, a bright wake lock with ACQUIRE_CAUSES_WAKEUP turns it on; the
        // lock is released right after acquiring, so the 10 second timeout only bounds how long it
        // could have been held.
        PowerManager pm = (PowerManager) ContextHolder.getContext().getSystemService(Context.POWER_SERVICE);
        boolean screenOn = pm.isScreenOn();
        if (!screenOn) {
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP |
                    PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
            wl.acquire(10000); // 最长持有10秒
            wl.release();
        }

        // The keyguard lock is re-enabled first and then disabled, ending in the disabled state;
        // the lock object is not kept, so nothing here re-enables it later.
        KeyguardManager keyguardManager = (KeyguardManager) ContextHolder.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock keyguardLock = keyguardManager.newKeyguardLock("unLock");
        //重新启用锁屏
        keyguardLock.reenableKeyguard();
        //解除锁屏
        keyguardLock.disableKeyguard();
    }

    /**
     * 转换为周一作为第一天的值
     *
     * @param datetime
     * @return
     */
    public static int getMondayBasedWeekday(Date datetime) {
        // Maps Calendar's Sunday-first numbering onto a Monday-first, 0-based one, Monday 0 to
        // Sunday 6: Wednesday has DAY_OF_WEEK 4, so w is 3 and weekDays[3] is 2.
        Integer[] weekDays = new Integer[]{6, 0, 1, 2, 3, 4, 5};
        Calendar cal = Calendar.getInstance();
        cal.setTime(datetime);

        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }

    /**
     * 取日期的日
     *
     * @return
     */
    public static String getDayOfMonthString() {
        // Today's day of the month without padding, "9" rather than "09".
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        return String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 返回今天的中文日期
     *
     * @return
     */
    public static String getTodayChineseDate() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // Evaluated left to right, so MONTH and 1 are added as numbers before the text joins:
        // month index 2 becomes 3 and the result reads like 3月9日.
        return cal.get(Calendar.MONTH) + 1 + "月" + cal.get(Calendar.DAY_OF_MONTH) + "日";
    }

    /**
     * 返回几月几号格式
     *
     * @return
     */
    public static String getTodayMonthDay() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // The parentheses keep the + 1 numeric; month and day come without padding, such as 3-9.
        return (cal.get(Calendar.MONTH) + 1) + "-" + (cal.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 将yyyy/MM/dd HH:mm:ss的两个日期相差毫秒转换成hh时mm分ss秒的表达形式
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public static String formatTimeSpan(String startTime, String endTime) {
        // Either string failing to parse returns the empty string, since nothing is appended
        // before both parses succeed.
        String result = "";
        long hours, minutes, second, millis;

        try {
            Date d1 = AppConstants.DATE_TIME_SECONDS_FORMAT.parse(startTime);
            Date d2 = AppConstants.DATE_TIME_SECONDS_FORMAT.parse(endTime);
            Long diff = d2.getTime() - d1.getTime();
            // A negative span shows zero minutes and seconds.
            if (diff < 0) {
                result = "0分0秒";
            } else {
                // Zero parts are skipped and seconds appear only when there are no hours: 3725000
                // ms gives 1时2分, 65000 ms gives 1分5秒, 60000 ms gives 1分, and a zero span gives an
                // empty string.
                hours = diff / 1000 / 60 / 60;
                minutes = diff / 1000 / 60 % 60;
                second = diff / 1000 % 60;
                millis = diff % 1000;
                if (hours != 0) {
                    result += (hours + "时");
                }
                if (minutes != 0) {
                    result += minutes + "分";
                }
                if (hours == 0 && second != 0) {
                    result += second + "秒";
                }
            }
        } catch (Exception e) {
            return result;
        }
        return result;
    }

    /**
     * 将一个时间间隔转化为显示时分秒字符串
     *
     * @param diff 时间间隔，毫秒
     * @return
     */
    public static String formatDuration(Long diff) {
        // Unlike formatTimeSpan, seconds print whenever hours are 0, even when zero: 0 ms gives 0秒
        // and 60000 ms gives 1分0秒, while 3725000 ms gives 1时2分; sub-second remainders are dropped.
        String result = "";
        long hours = diff / 1000 / 60 / 60;
        long minutes = diff / 1000 / 60 % 60;
        long second = diff / 1000 % 60;
        long millis = diff % 1000;
        if (hours != 0) {
            result += (hours + "时");
        }
        if (minutes != 0) {
            result += minutes + "分";
        }
        if (hours == 0) {
            result += second + "秒";
        }
        return result;
    }

    /**
     * 取中文星期字符串
     *
     * @param datetime
     * @return
     */
    public static String getChineseWeekday(Date datetime) {
        // Same Sunday-first table as getWeekdayOfDate but for a Date, so no parsing step is
        // involved.
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(datetime);
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }

    /**
     * 申请悬浮窗权限
     *
     * @param context
     */
    public static void requestOverlayPermission(FragmentActivity context) {
        // Nothing happens when the overlay permission is already granted; otherwise the confirm
        // button asks the permission library for it and warns by toast when it comes back not
        // granted.
        if (!PermissionUtils.checkPermission(context)) {
            new MaterialDialog.Builder(context)
                    .iconRes(R.mipmap.ic_launcher)
                    .cancelable(false)
                    .title("权限申请")
                    .content((CharSequence) "需要开启弹窗权限，请点击【确定】按钮前往开启~")
                    .positiveText(R.string.sure_str)
                    .negativeText(R.string.cancle_str)
                    .onPositive((mdialog, mwhich) -> {
                        PermissionUtils.requestPermission(context, isOpen -> {
                            if (!isOpen) {
                                XToastUtils.warning("必须打开悬浮窗权限！");
                            }
                        });
                        mdialog.dismiss();
                    })
                    .show();
        }
    }

    /**
     * 确保权限设置
     *
     * @param context
     * @return true 为已设置，false 未设置跳转
     */
    public static boolean ensureTrackingPermission(FragmentActivity context) {
        // With the stored flag set, returns true without any UI. Otherwise returns false at once
        // while the dialog stays up; confirming starts the whitelist request and stores the flag,
        // so later calls pass without asking again.
        if (SettingUtils.isRemindPermissionSet()) {
            return true;
        } else {
            new MaterialDialog.Builder(context)
                    .iconRes(R.mipmap.ic_launcher)
                    .cancelable(false)
                    .title("权限申请")
                    .content((CharSequence) "提醒的稳定运行需要开启一些权限，请点击【确定】按照要求开启相关权限~")
                    .positiveText(R.string.sure_str)
                    .negativeText(R.string.cancle_str)
                    .onPositive((mdialog, mwhich) -> {
                        /*
                         * 开启权限
                         */
                        IntentWrapper.requestWhiteList(context, "轨迹跟踪服务的持续运行");
                        SettingUtils.setRemindPermissionSet(true);
                        mdialog.dismiss();
                    })
                    .show();
            return false;
        }
    }

    /**
     * State 0 checks the box and every other value clears it, both through setCheckedSilent.
     */
    public static void setCheckedState(SmoothCheckBox mCheckBox, int state) {
        if (state == 0) {
            mCheckBox.setCheckedSilent(true);
        } else {
            mCheckBox.setCheckedSilent(false);
        }
    }
}
