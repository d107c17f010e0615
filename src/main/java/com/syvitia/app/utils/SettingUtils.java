/*
 * Typed getters and setters for the app's saved preferences, each tied to one fixed key string
 * declared as a constant, all delegating to MMKVUtils. Reads go through the getInt2, getBoolean2,
 * getString2 and getLong2 wrappers, which return the given default when the key is missing or the
 * read throws. Writes go through putValue, which picks the encoder by the runtime type of the
 * boxed value. Defaults live only in the getters, so nothing is written until a setter runs, and a
 * stored value of any kind always wins over the default.
 */
package com.syvitia.app.utils;

import com.syvitia.app.global.AppConstants;

import java.util.Calendar;
import java.util.Date;

/**
 * <PRE>
 * desc   : 设置工具类
 * </PRE>
 */
public final class SettingUtils {

    /**
     * Each key constant below is the name the value is stored under; changing a string orphans
     * data already saved under the old one, so existing installs fall back to the getter default.
     */
    private static final String defaultTaskAddPosition = "com.syvitia.app.default_task_add_position";


    private static final String defaultExpireTaskPosition = "com.syvitia.app.default_expire_task_position";

    private static final String userKeyValue = "com.syvitia.app.user_key_value";
    private static final String userNameValue = "com.syvitia.app.user_name_value";
    private static final String totalRewardValue = "com.syvitia.app.total_reward_value";

    private static final String projectBoardKeyValue = "com.syvitia.app.project_board_key_value";
    private static final String autoSyncDataToService = "com.syvitia.app.auto_sync_data_to_service";
    private static final String isFirstSyncAllData = "com.syvitia.app.is_first_sync_all_data";

    private static final String lastPunchcardDateValue = "com.syvitia.app.last_punchcard_date_value";

    private static final String continueTotalNumValue = "com.syvitia.app.continue_total_num_value";

    /**
     * The stored key string does not follow the field name; getOwnerTag and setOwnerTag depend
     * only on the string.
     */
    private static final String ownerTagValue = "com.syvitia.app.sampleuser_value";
    private static final String getFreeVipBaseTimeValue = "com.syvitia.app.get_free_vip_base_time_value";

    private static final String foreverVipPriceValue = "com.syvitia.app.forever_vip_price_value";

    private static final String yearVipPriceValue = "com.syvitia.app.year_vip_price_value";

    private static final String inviteFriendCodeValue = "com.syvitia.app.invite_friend_code_value";

    private static final String useCouponIdValue = "com.syvitia.app.use_coupon_id_value";

    private static final String useCouponSaleTypeValue = "com.syvitia.app.use_coupon_sale_type_value";

    private static final String taskRemindTypeValue = "com.syvitia.app.task_remind_type_value";

    private static final String syvitiaUserNameValue = "com.syvitia.app.syvitia_user_name_value";

    private static final String userRegisterDateValue = "com.syvitia.app.user_register_date_value";

    private static final String tomatoWorkSoundValue = "com.syvitia.app.tomato_work_sound_value";

    private static final String timeRecordSoundValue = "com.syvitia.app.time_record_sound_value";

    private static final String tomatoScreenStateValue = "com.syvitia.app.tomato_screen_state_value";

    private static final String isSetRemindPermissionValue = "com.syvitia.app.is_set_remind_permission_value";

    private static final String wechatResponseDataValue = "com.syvitia.app.wechat_response_data_value";

    private static final String sendFriendCodeValue = "com.syvitia.app.send_friend_code_value";

    private static final String isFirstOpenKey = "com.syvitia.app.is_first_open_key";
    private static final String guideTimeRecordValue = "com.syvitia.app.guide_time_record_value";

    private static final String isAgreePrivacyKey = "com.syvitia.app.is_agree_privacy_key";


    private static final String guideTimeRecordAltValue = "com.syvitia.app.guide_time_record_alt_value";

    private static final String selectedFontKey = "com.syvitia.app.selected_font_key";

    private static final String guideTaskPlanValue = "com.syvitia.app.guide_task_plan_value";

    private static final String selectedLanguageKey = "com.syvitia.app.selected_language_key";

    private static final String guideDateTimeSetValue = "com.syvitia.app.guide_date_time_set_value";

    private static final String selectedThemeKey = "com.syvitia.app.selected_theme_key";

    /**
     * Public, unlike most keys, and no getter or setter in this class reads or writes it, so other
     * code must use it directly, for example through putString and getString.
     */
    public static final String refreshTopRewardCoinValue = "com.syvitia.app.refresh_top_reward_coin_value";


    private static final String doWorkGetVipKey = "com.syvitia.app.do_work_get_vip_key";

    /**
     * Public as well, and also used by setOptExecuteTaskVisiable and isOptExecuteTaskVisiable
     * below.
     */
    public static final String optExecuteTaskVisiableValue = "com.syvitia.app.opt_execute_task_visiable_value";

    private static final String tomatoWorkTimeValue = "com.syvitia.app.tomato_work_time_value";

    /**
     * Not a key-style string like the others, and no method in this class uses it.
     */
    public static final String fontSizeAdjust = "字体大小调整";

    private static final String tomatoShortRestValue = "com.syvitia.app.tomato_short_rest_value";

    private static final String tomatoLongRestValue = "com.syvitia.app.tomato_long_rest_value";

    private static final String tomatoRestRoundValue = "com.syvitia.app.tomato_rest_round_value";

    private static final String showTaskProgressDialogValue = "com.syvitia.app.show_task_progress_dialog_value";
    private static final String showTimerecordProgressDialogValue = "com.syvitia.app.show_timerecord_progress_dialog_value";
    private static final String showTomatorecordProgressDialogValue = "com.syvitia.app.show_tomatorecord_progress_dialog_value";

    private static final String mitNumLimitValue = "com.syvitia.app.mit_num_limit_value";

    private static final String mitStateValue = "com.syvitia.app.mit_state_value";

    private static final String urgentTaskAutoMit = "com.syvitia.app.urgent_task_auto_mit";

    private static final String mitAutoPlayValue = "com.syvitia.app.mit_auto_play_value";


    private static final String calendarWeekStart = "com.syvitia.app.calendar_week_start";

    private static final String showLunaCalendar = "com.syvitia.app.show_luna_calendar";

    private static final String showCalendarDoneTask = "com.syvitia.app.show_calendar_done_task";

    private static final String showRepeatTask = "com.syvitia.app.show_repeat_task";

    private static final String showSubtask = "com.syvitia.app.show_subtask";

    private static final String intelRecommendTask = "com.syvitia.app.intel_recommend_task";



    private static final String defaultTaskFourValue = "com.syvitia.app.default_task_four_value";

    private static final String defaultCreateDateValue = "com.syvitia.app.default_create_date_value";

    private static final String defaultRewardValue = "com.syvitia.app.default_reward_value";

    private static final String vipEndDateValue = "com.syvitia.app.vip_end_date_value";

    private static final String mitScrollIntervalValue = "com.syvitia.app.mit_scroll_interval_value";



    private SettingUtils() {
        // Throws so the class cannot be instantiated even if the private constructor is reached by
        // reflection; every member is static.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 判断是否是第一次打开
     *
     * @return 是否是第一次打开，true要做相关的业务逻辑
     */
    public static boolean isFirstOpen() {
        // Defaults to true, so a fresh install or a failed read counts as a first open until
        // setFirstOpen(false) is stored.
        return MMKVUtils.getBoolean2(isFirstOpenKey, true);
    }

    /**
     * 设置是否第一次打开
     */
    public static void setFirstOpen(boolean isFirstOpen) {
        // The boolean is boxed to Boolean, so putValue takes its Boolean branch and getBoolean2
        // can read it back.
        MMKVUtils.putValue(isFirstOpenKey, isFirstOpen);
    }

    /**
     * 第一个值是key，第二个值是value
     */
    public static void putString(String key, String value) {
        // Accepts any key, not only the constants here; a null value matches no instanceof branch
        // in putValue, so nothing is written and the old value stays.
        MMKVUtils.putValue(key, value);
    }

    /**
     * 通过key获取字符串
     */
    public static String getString(String key) {
        // Both a missing key and a failed read yield "", so callers cannot tell an absent key from
        // a stored empty string.
        return MMKVUtils.getString2(key, "");
    }



    public static int getSelectedLanguage() {
        // Returns 0 until a language ID is stored; the IDs are whatever setSelectedLanguage was
        // given.
        return MMKVUtils.getInt2(selectedLanguageKey, 0);
    }

    public static void setSelectedLanguage(int lID) {
        // lID is boxed to Integer, so putValue stores it with the int encoder, which matches the
        // getInt2 read in getSelectedLanguage.
        MMKVUtils.putValue(selectedLanguageKey, lID);
    }

    public static boolean isDoWorkGetVip() {
        // false until setDoWorkGetVip stores a value.
        return MMKVUtils.getBoolean2(doWorkGetVipKey, false);
    }

    public static void setDoWorkGetVip(boolean state) {
        MMKVUtils.putValue(doWorkGetVipKey, state);
    }

    public static int getSelectedFont() {
        return MMKVUtils.getInt2(selectedFontKey, 0);
    }

    public static void setSelectedFont(int fontID) {
        MMKVUtils.putValue(selectedFontKey, fontID);
    }

    public static int getSelectedTheme() {
        // Font and theme both default to 0 when nothing is stored.
        return MMKVUtils.getInt2(selectedThemeKey, 0);
    }

    public static void setSelectedTheme(int themeID) {
        MMKVUtils.putValue(selectedThemeKey, themeID);
    }

    public static void setTomatoWorkTime(int value) {
        // No range check here or in the other pomodoro setters: 0 or a negative value is stored
        // and later returned instead of the default.
        MMKVUtils.putValue(tomatoWorkTimeValue, value);
    }

    public static void setTomatoShortRest(int value) {
        MMKVUtils.putValue(tomatoShortRestValue, value);
    }

    public static void setTomatoLongRest(int value) {
        MMKVUtils.putValue(tomatoLongRestValue, value);
    }

    public static void setTomatoRestRound(int value) {
        MMKVUtils.putValue(tomatoRestRoundValue, value);
    }

    public static void setShowTaskProgressDialog(boolean state) {
        MMKVUtils.putValue(showTaskProgressDialogValue, state);
    }

    public static boolean isShowTaskProgressDialog() {
        // The three progress-dialog flags all default to true, so each dialog shows until its
        // setter stores false.
        return MMKVUtils.getBoolean2(showTaskProgressDialogValue, true);
    }

    public static void setShowTimerecordProgressDialog(boolean state) {
        MMKVUtils.putValue(showTimerecordProgressDialogValue, state);
    }

    public static boolean isShowTimerecordProgressDialog() {
        return MMKVUtils.getBoolean2(showTimerecordProgressDialogValue, true);
    }

    public static void setShowTomatorecordProgressDialog(boolean state) {
        MMKVUtils.putValue(showTomatorecordProgressDialogValue, state);
    }

    public static boolean isShowTomatorecordProgressDialog() {
        return MMKVUtils.getBoolean2(showTomatorecordProgressDialogValue, true);
    }

    public static int getTomatoWorkTime() {
        // Defaults here and below are 25, 5, 10 and 4; they apply only while the key is missing,
        // so a stored 0 comes back as 0, not as the default.
        return MMKVUtils.getInt2(tomatoWorkTimeValue, 25);
    }

    public static int getTomatoShortRest() {
        return MMKVUtils.getInt2(tomatoShortRestValue, 5);
    }

    public static int getTomatoLongRest() {
        return MMKVUtils.getInt2(tomatoLongRestValue, 10);
    }

    public static int getTomatoRestRound() {
        return MMKVUtils.getInt2(tomatoRestRoundValue, 4);
    }


    public static void setIntelRecommendTask(boolean state) {
        MMKVUtils.putValue(intelRecommendTask, state);
    }

    public static boolean isIntelRecommendTask() {
        return MMKVUtils.getBoolean2(intelRecommendTask, false);
    }


    public static int getMitNumLimit() {
        // 6 until setMitNumLimit stores another value.
        return MMKVUtils.getInt2(mitNumLimitValue, 6);
    }

    public static void setMitNumLimit(int num) {
        MMKVUtils.putValue(mitNumLimitValue, num);
    }

    public static boolean isMitState() {
        return MMKVUtils.getBoolean2(mitStateValue, true);
    }

    public static void setMitState(boolean stateValue) {
        MMKVUtils.putValue(mitStateValue, stateValue);
    }

    /**
     * This class has no setter for this key, so the value stays at the default unless other code
     * writes the key through MMKVUtils.
     */
    public static int getMitScrollInterval() {
        // Milliseconds between automatic scrolls of the MIT header; 5000 until one is stored.
        return MMKVUtils.getInt2(mitScrollIntervalValue, 5000);
    }

    public static boolean isMitAutoPlay() {
        return MMKVUtils.getBoolean2(mitAutoPlayValue, true);
    }

    public static void setMitAutoPlay(boolean stateValue) {
        MMKVUtils.putValue(mitAutoPlayValue, stateValue);
    }


    public static boolean isUrgentTaskAutoMit() {
        return MMKVUtils.getBoolean2(urgentTaskAutoMit, false);
    }

    public static void setUrgentTaskAutoMit(boolean stateValue) {
        MMKVUtils.putValue(urgentTaskAutoMit, stateValue);
    }

    public static int getCalendarWeekStart() {
        // 0 until a week start is stored.
        return MMKVUtils.getInt2(calendarWeekStart, 0);
    }

    public static void setCalendarWeekStart(int value) {
        MMKVUtils.putValue(calendarWeekStart, value);
    }

    public static boolean isShowLunaCalendar() {
        return MMKVUtils.getBoolean2(showLunaCalendar, true);
    }

    public static void setShowLunaCalendar(boolean stateValue) {
        MMKVUtils.putValue(showLunaCalendar, stateValue);
    }

    public static boolean isShowCalendarDoneTask() {
        return MMKVUtils.getBoolean2(showCalendarDoneTask, true);
    }

    public static void setShowCalendarDoneTask(boolean stateValue) {
        MMKVUtils.putValue(showCalendarDoneTask, stateValue);
    }

    public static boolean isShowRepeatTask() {
        return MMKVUtils.getBoolean2(showRepeatTask, true);
    }

    public static void setShowRepeatTask(boolean stateValue) {
        MMKVUtils.putValue(showRepeatTask, stateValue);
    }

    public static boolean isShowSubtask() {
        // Unlike the other calendar and list flags, which default to true, subtasks are hidden
        // until true is stored.
        return MMKVUtils.getBoolean2(showSubtask, false);
    }

    public static void setShowSubtask(boolean stateValue) {
        MMKVUtils.putValue(showSubtask, stateValue);
    }

    public static boolean isAgreePrivacy() {
        // false until the user's choice is stored, so a failed read also counts as not agreed.
        return MMKVUtils.getBoolean2(isAgreePrivacyKey, false);
    }

    public static void setAgreePrivacy(boolean isAgreePrivacy) {
        MMKVUtils.putValue(isAgreePrivacyKey, isAgreePrivacy);
    }





    public static int getDefaultCreateDate() {
        return MMKVUtils.getInt2(defaultCreateDateValue, 0);
    }

    public static void setDefaultCreateDate(int value) {
        MMKVUtils.putValue(defaultCreateDateValue, value);
    }


    public static int getDefaultTaskFour() {
        // Defaults to 1, the only non-zero default among these task defaults.
        return MMKVUtils.getInt2(defaultTaskFourValue, 1);
    }

    public static void setDefaultTaskFour(int value) {
        MMKVUtils.putValue(defaultTaskFourValue, value);
    }

    public static int getDefaultReward() {
        return MMKVUtils.getInt2(defaultRewardValue, 0);
    }

    public static void setDefaultReward(int value) {
        MMKVUtils.putValue(defaultRewardValue, value);
    }


    public static int getDefaultTaskAddPosition() {
        return MMKVUtils.getInt2(defaultTaskAddPosition, 0);
    }

    public static void setDefaultTaskAddPosition(int value) {
        MMKVUtils.putValue(defaultTaskAddPosition, value);
    }

    public static int getDefaultExpireTaskPosition() {
        return MMKVUtils.getInt2(defaultExpireTaskPosition, 0);
    }

    public static void setDefaultExpireTaskPosition(int value) {
        MMKVUtils.putValue(defaultExpireTaskPosition, value);
    }

    public static Long getUserKey() {
        // getLong2 returns a primitive long that is boxed here, so the result is never null; 0 is
        // returned when no key is stored.
        return  MMKVUtils.getLong2(userKeyValue, 0);
    }
    public static void setUserKey(Long userKey) {
        // A null userKey matches no branch in putValue, so nothing is written and the earlier key
        // stays.
        MMKVUtils.putValue(userKeyValue, userKey);
    }

    public static String getUserName() {
        return  MMKVUtils.getString2(userNameValue, "SyviTia");
    }
    public static void setUserName(String name) {
        MMKVUtils.putValue(userNameValue, name);
    }

    public static void setTotalReward(int value) {
        MMKVUtils.putValue(totalRewardValue, value);
    }
    /**
     * Boxed from the primitive int, so never null; 0 when nothing is stored.
     */
    public static Integer getTotalReward() {
        return MMKVUtils.getInt2(totalRewardValue, 0);
    }



    public static void setProjectBoardKey(Long keyValue) {
        // As with setUserKey, a null key is silently not stored.
        MMKVUtils.putValue(projectBoardKeyValue, keyValue);
    }
    public static Long getProjectBoardKey() {
        return MMKVUtils.getLong2(projectBoardKeyValue, 0);
    }

    public static void setAutoSyncDataToService(boolean state) {
        MMKVUtils.putValue(autoSyncDataToService, state);
    }
    public static boolean isAutoSyncDataToService() {
        // Auto sync is on until false is stored.
        return MMKVUtils.getBoolean2(autoSyncDataToService, true);
    }

    public static void setFirstSyncAllData(boolean flag) {
        MMKVUtils.putValue(isFirstSyncAllData, flag);
    }
    public static boolean isFirstSyncAllData() {
        return MMKVUtils.getBoolean2(isFirstSyncAllData, true);
    }

    public static void setLastPunchcardDate(String value) {
        MMKVUtils.putValue(lastPunchcardDateValue, value);
    }

    public static String getLastPunchcardDate() {
        // null when nothing is stored, so callers must check before parsing; the format is
        // whatever setLastPunchcardDate was given.
        return  MMKVUtils.getString2(lastPunchcardDateValue, null);
    }

    public static void setContinueTotalNum(int num) {
        MMKVUtils.putValue(continueTotalNumValue, num);
    }

    public static int getContinueTotalNum() {
        return MMKVUtils.getInt2(continueTotalNumValue, 0);
    }

    public static void setOwnerTag(String value) {
        MMKVUtils.putValue(ownerTagValue, value);
    }

    public static String getOwnerTag() {
        return MMKVUtils.getString2(ownerTagValue, "");
    }

    public static void setFreeVipBaseTime(Long baseTime) {
        MMKVUtils.putValue(getFreeVipBaseTimeValue, baseTime);
    }

    public static Long getFreeVipBaseTime() {
        // The default is the current time in milliseconds, computed on every call, so until a base
        // time is stored two calls one second apart return values about 1000 apart.
        return MMKVUtils.getLong2(getFreeVipBaseTimeValue, Calendar.getInstance().getTimeInMillis());
    }

    public static void setVipEndDate(String value) {
        MMKVUtils.putValue(vipEndDateValue, value);
    }

    public static String getVipEndDate() {
        // "" until the server has sent an end date, which Utils.getVipType reads as not VIP.
        return MMKVUtils.getString2(vipEndDateValue, "");
    }

    public static void setForeverVipPrice(String value) {
        MMKVUtils.putValue(foreverVipPriceValue, value);
    }

    public static String getForeverVipPrice() {
       // Prices are stored and returned as strings, "0" when none is stored.
       return MMKVUtils.getString2(foreverVipPriceValue, "0");
    }


    public static void setYearVipPrice(String value) {
        MMKVUtils.putValue(yearVipPriceValue, value);
    }

    public static String getYearVipPrice() {
        return MMKVUtils.getString2(yearVipPriceValue, "0");
    }

    public static void setInviteFriendCode(String value) {
        MMKVUtils.putValue(inviteFriendCodeValue, value);
    }

    public static String getInviteFriendCode() {
        // "000000" when no code is stored.
        return MMKVUtils.getString2(inviteFriendCodeValue, "000000");
    }

    public static void setUseCouponId(String value) {
        MMKVUtils.putValue(useCouponIdValue, value);
    }

    public static String getUseCouponId() {
        return MMKVUtils.getString2(useCouponIdValue, "0");
    }

    public static void setUseCouponSaleType(String value) {
        MMKVUtils.putValue(useCouponSaleTypeValue, value);
    }

    public static String getUseCouponSaleType() {
        // Stored and returned as a string, "10" when none is stored; the same holds for the remind
        // type below with "100".
        return MMKVUtils.getString2(useCouponSaleTypeValue, "10");
    }

    public static void setTaskRemindType(String value) {
        MMKVUtils.putValue(taskRemindTypeValue, value);
    }

    public static String getTaskRemindType() {
        return MMKVUtils.getString2(taskRemindTypeValue, "100");
    }

    public static void setOptExecuteTaskVisiable(boolean state) {
        MMKVUtils.putValue(optExecuteTaskVisiableValue, state);
    }

    public static boolean isOptExecuteTaskVisiable() {
        return MMKVUtils.getBoolean2(optExecuteTaskVisiableValue, true);
    }

    public static void setSyvitiaUserName(String name) {
        MMKVUtils.putValue(syvitiaUserNameValue, name);
    }

    public static String getSyvitiaUserName() {
        return  MMKVUtils.getString2(syvitiaUserNameValue, "SyviTia");
    }

    public static void setUserRegisterDate(String name) {
        MMKVUtils.putValue(userRegisterDateValue, name);
    }

    public static String getUserRegisterDate() {
        // The default is today's date formatted with AppConstants.DATE_FORMAT, built on every call
        // even when a date is stored; without a stored date the result changes when the day
        // changes.
        return  MMKVUtils.getString2(userRegisterDateValue, AppConstants.DATE_FORMAT.format(new Date()));
    }

    public static void setTomatoWorkSound(String value) {
        MMKVUtils.putValue(tomatoWorkSoundValue, value);
    }

    public static String getTomatoWorkSound() {
        // null until a sound is chosen; passing that null to PlaySoundUtil.play stops the current
        // sound and plays nothing. The time-record sound below behaves the same.
        return  MMKVUtils.getString2(tomatoWorkSoundValue, null);
    }

    public static void setTimeRecordSound(String value) {
        MMKVUtils.putValue(timeRecordSoundValue, value);
    }

    public static String getTimeRecordSound() {
        return  MMKVUtils.getString2(timeRecordSoundValue, null);
    }

    public static void setTomatoScreenState(boolean state) {
        MMKVUtils.putValue(tomatoScreenStateValue, state);
    }

    public static boolean isTomatoScreenState() {
        return MMKVUtils.getBoolean2(tomatoScreenStateValue, false);
    }

    public static void setRemindPermissionSet(boolean value) {
        MMKVUtils.putValue(isSetRemindPermissionValue, value);
    }

    public static boolean isRemindPermissionSet() {
        return MMKVUtils.getBoolean2(isSetRemindPermissionValue, false);
    }

    public static void setGuideTimeRecord(boolean value) {
        MMKVUtils.putValue(guideTimeRecordValue, value);
    }

    public static boolean isGuideTimeRecord() {
        // Every guide flag defaults to false, so each stays false until its setter stores true.
        return MMKVUtils.getBoolean2(guideTimeRecordValue, false);
    }

    public static void setGuideTimeRecordAlt(boolean value) {
        MMKVUtils.putValue(guideTimeRecordAltValue, value);
    }

    public static boolean isGuideTimeRecordAlt() {
        return MMKVUtils.getBoolean2(guideTimeRecordAltValue, false);
    }

    public static void setGuideTaskPlan(boolean value) {
        MMKVUtils.putValue(guideTaskPlanValue, value);
    }

    public static boolean isGuideTaskPlan() {
        return MMKVUtils.getBoolean2(guideTaskPlanValue, false);
    }



    public static void setWechatResponseData(String value) {
        MMKVUtils.putValue(wechatResponseDataValue, value);
    }

    public static String getWechatResponseData() {
        // null when nothing is stored; the same holds for the friend code below.
        return  MMKVUtils.getString2(wechatResponseDataValue, null);
    }

    public static void setSendFriendCode(String value) {
        MMKVUtils.putValue(sendFriendCodeValue, value);
    }

    public static String getSendFriendCode() {
        return  MMKVUtils.getString2(sendFriendCodeValue, null);
    }

    public static void setGuideDateTimeSet(boolean value) {
        MMKVUtils.putValue(guideDateTimeSetValue, value);
    }

    public static boolean isGuideDateTimeSet() {
        // false until setGuideDateTimeSet stores true.
        return MMKVUtils.getBoolean2(guideDateTimeSetValue, false);
    }

}
