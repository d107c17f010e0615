package com.syvitia.app.global;

import android.os.Environment;

import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App-wide constants: backend endpoint paths, date formats, enums and a few shared counters.
 */
public final class AppConstants {

    private AppConstants() {
    }

    // ---------------------------------------------------------------- backend

    /** System property that sets the backend base URL (scheme, host and port, no trailing "/"). */
    public static final String BASE_URL_PROPERTY = "syvitia.base.url";
    /** Default backend: the stand-in server on this machine. */
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080";

    /**
     * The backend base URL, read on every call so that a test can point the app at its own server
     * before the application starts. The endpoint paths below are relative to it.
     */
    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    private static final String USER = "/api/user/";
    private static final String VIP = "/api/vip/";
    private static final String SYNC = "/api/sync/";
    private static final String FILE = "/api/file/";

    // account
    public static final String SMS_VERIFY_CODE_URL = USER + "sms_code";
    public static final String UMENG_LOGIN_URL = USER + "login";
    public static final String GET_USER_INFO_URL = USER + "info";
    public static final String GET_USER_AVATAR_URL = USER + "avatar";
    public static final String UPDATE_USER_URL = USER + "avatar/upload";
    public static final String SEND_AUTH_EMAIL_CODE_URL = USER + "email_code";
    public static final String PUT_SYNC_USER_URL = SYNC + "user/put";

    // server date
    public static final String GET_SERVICE_TIME_URL = "/api/server/time";
    public static final String SERVER_DATE_URL = "/api/server/date";
    /** Version check of the update library (GET). */
    public static final String CHECK_UPDATE_URL = "/api/app/update";

    // VIP, payment, coupons, invitations, reward coins
    public static final String PUNCH_CARD_VIP_URL = VIP + "punch_card";
    public static final String SET_VIP_END_DATE_URL = VIP + "end_date";
    public static final String PAY_STATE_CALLBACK_URL = VIP + "activate";
    public static final String URL_VIP_PRICE = VIP + "price";
    public static final String URL_CONFIRM_VIP = VIP + "confirm";
    public static final String URL_ALIPAY_ORDER = "/api/pay/alipay_order";
    public static final String URL_WECHAT_PAY_ORDER = "/api/pay/wechat_order";
    public static final String QUERY_COUPON_URL = "/api/coupon/query";
    public static final String USE_COUPON_URL = "/api/coupon/use";
    public static final String URL_INVITE_LIST = "/api/invite/list";
    public static final String URL_INVITE_CODE = "/api/invite/code";
    public static final String GET_REWARD_COIN_URL = "/api/reward_coin/get";
    public static final String UPDATE_REWARD_COIN_URL = "/api/reward_coin/update";

    // sync: server version of a table (param tableName), then per table list / put / all
    public static final String GET_TABLE_RECORD_VERSION_URL = SYNC + "version";

    public static final String GET_SYNC_TASK_LIST_URL = SYNC + "tasks/list";
    public static final String GET_SYNC_SUBTASK_LIST_URL = SYNC + "subtask/list";
    public static final String GET_SYNC_PROJECT_LIST_URL = SYNC + "project/list";
    public static final String GET_SYNC_SUBPROJECT_LIST_URL = SYNC + "subproject/list";
    public static final String GET_SYNC_TIMELINE_LIST_URL = SYNC + "timeline/list";
    public static final String GET_SYNC_TARGET_LIST_URL = SYNC + "target/list";
    public static final String GET_SYNC_REWARD_STORE_LIST_URL = SYNC + "rewardstore/list";
    public static final String GET_SYNC_REWARD_RECORD_LIST_URL = SYNC + "rewardrecord/list";
    public static final String GET_SYNC_ATTACHMENT_LIST_URL = SYNC + "attachment/list";

    public static final String PUT_SYNC_TASK_URL = SYNC + "tasks/put";
    public static final String PUT_SYNC_SUBTASK_URL = SYNC + "subtask/put";
    public static final String PUT_SYNC_PROJECT_URL = SYNC + "project/put";
    public static final String PUT_SYNC_SUBPROJECT_URL = SYNC + "subproject/put";
    public static final String PUT_SYNC_TIMELINE_URL = SYNC + "timeline/put";
    public static final String PUT_SYNC_TARGET_URL = SYNC + "target/put";
    public static final String PUT_SYNC_REWARD_STORE_URL = SYNC + "rewardstore/put";
    public static final String PUT_SYNC_REWARD_RECORD_URL = SYNC + "rewardrecord/put";
    public static final String PUT_SYNC_ATTACHMENT_URL = SYNC + "attachment/put";
    public static final String PUT_SYNC_LABEL_URL = SYNC + "label/put";

    public static final String GET_ALL_TASK_URL = SYNC + "tasks/all";
    public static final String GET_ALL_SUBTASK_URL = SYNC + "subtask/all";
    public static final String GET_ALL_PROJECT_URL = SYNC + "project/all";
    public static final String GET_ALL_SUBPROJECT_URL = SYNC + "subproject/all";
    public static final String GET_ALL_TIMELINE_URL = SYNC + "timeline/all";
    public static final String GET_ALL_TARGET_URL = SYNC + "target/all";
    public static final String GET_ALL_REWARD_STORE_URL = SYNC + "rewardstore/all";
    public static final String GET_ALL_REWARD_RECORD_URL = SYNC + "rewardrecord/all";
    public static final String GET_ALL_ATTACHMENT_URL = SYNC + "attachment/all";
    public static final String GET_ALL_LABEL_URL = SYNC + "label/all";
    public static final String GET_ALL_WORK_STATE_URL = SYNC + "workstate/all";

    // file uploads (multipart, part name "file"); each answers the stored file's URL
    public static final String ATTACHMENT_UPLOAD = FILE + "attachment";
    public static final String UPLOAD_LABEL_BK_FILE_URL = FILE + "label_bk";
    public static final String UPLOAD_THINKMAP_ATTACHMENT_URL = FILE + "thinkmap";
    public static final String UPDATE_REWARD_STORE_FILE_URL = FILE + "reward_store";
    public static final String UPLOAD_REWARD_STORE_FILE_URL = FILE + "reward_store_attachment";

    // ---------------------------------------------------------------- formats and paths

    public static final SimpleDateFormat DATE_FORMAT = new SharedDateFormat("yyyy/MM/dd");
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SharedDateFormat("yyyy/MM/dd HH:mm");
    public static final SimpleDateFormat DATE_TIME_SECONDS_FORMAT = new SharedDateFormat("yyyy/MM/dd HH:mm:ss");
    /** Creation date of a record or attachment. */
    public static final SimpleDateFormat CREATE_TIME_FORMAT = DATE_FORMAT;
    /** Start/end time of a time record (TimeLine), same as DATE_TIME_SECONDS_FORMAT. */
    public static final SimpleDateFormat RECORD_TIME_FORMAT = DATE_TIME_SECONDS_FORMAT;

    /**
     * The formats above are shared by the main thread and background loads (the calendar's month
     * load among them). SimpleDateFormat keeps its state between calls, so one call runs at a time.
     */
    private static final class SharedDateFormat extends SimpleDateFormat {
        SharedDateFormat(String pattern) {
            super(pattern, Locale.US);
        }

        @Override
        public synchronized StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
            return super.format(date, toAppendTo, pos);
        }

        @Override
        public synchronized Date parse(String text, ParsePosition pos) {
            return super.parse(text, pos);
        }
    }

    /** Where downloaded mind-map (".owant") files are kept. */
    public static final String MAPS_DIRECTORY = Environment.getExternalStorageDirectory().getPath() + "/owant/maps";

    /** Fling thresholds of the tomato clock screen: distance (px) and velocity (px/s). */
    public static final int PAGE_SIZE = 120;
    public static final int STATE_FLAG = 200;

    // ---------------------------------------------------------------- shared state

    /** Number of items in today's MIT list, kept by the execute page. */
    public static int DEFAULT_COUNT = 0;
    /** Server date, fetched at start. */
    public static String TODAY_DATE;

    // ---------------------------------------------------------------- enums (stored by ordinal)

    public enum TomatoClockState {
        TOMATO_ON_WORKING, TOMATO_ON_SHORT_REST, TOMATO_ON_LONG_REST, TOMATO_ON_STOP
    }

    public enum MitListActionType {
        MIT_REMIND_ACTION, MIT_IS_TOP_ACTION, MIT_REMOVE_ACTION
    }

    public enum AlarmRemindType {
        TASK_REMIND_VALUE, TASK_START_REMIND_VALUE, TASK_END_REMIND_VALUE,
        SUBTASK_REMIND_VALUE, SUBTASK_START_REMIND_VALUE, SUBTASK_END_REMIND_VALUE,
        TOMATO_REMIND_VALUE
    }
}
