package com.syvitia.app.utils;

import com.syvitia.app.adapter.DateTimeResultItem;
import com.syvitia.app.adapter.MITHeaderItem;
import com.syvitia.app.bean.Attachment;
import com.syvitia.app.bean.Coupon;
import com.syvitia.app.bean.Project;
import com.syvitia.app.bean.RewardStore;
import com.syvitia.app.bean.Tasks;
import com.syvitia.app.bean.TimeLine;
import com.syvitia.app.bean.WorkState;

import java.util.List;

/**
 * The EventBus events posted between pages, dialogs and the reminder service.
 */
public final class EventBusUtils {

    private EventBusUtils() {
    }

    /** A reward goods item was added to the store. */
    public static class AddRewardStoreEvent {
        private final RewardStore rewardStore;

        public AddRewardStoreEvent(RewardStore rewardStore) {
            this.rewardStore = rewardStore;
        }

        public RewardStore getRewardStore() {
            return rewardStore;
        }
    }

    /** The reward goods item at position was edited. */
    public static class EditRewardStoreEvent {
        private final int position;
        private final RewardStore rewardStore;

        public EditRewardStoreEvent(int position, RewardStore rewardStore) {
            this.position = position;
            this.rewardStore = rewardStore;
        }

        public int getPosition() {
            return position;
        }

        public RewardStore getRewardStore() {
            return rewardStore;
        }
    }

    /** A task was moved from the collect box to the execute list. */
    public static class AddTaskToExecuteEvent {
        private final Tasks task;

        public AddTaskToExecuteEvent(Tasks task) {
            this.task = task;
        }

        public Tasks getTask() {
            return task;
        }
    }

    /** The collect box must reload; task is the changed task or null. */
    public static class RefreshCollectBoxEvent {
        private final Tasks task;

        public RefreshCollectBoxEvent(Tasks task) {
            this.task = task;
        }

        public Tasks getTask() {
            return task;
        }
    }

    public static class CalendarTitleDateClickEvent {
    }

    /** The first day of the week was changed (index of the chosen option, also saved in settings). */
    public static class CalendarWeekStartEvent {
        final int weekStart;

        public CalendarWeekStartEvent(int weekStart) {
            this.weekStart = weekStart;
        }
    }

    /** The tomato clock of an MIT item moved to another state. */
    public static class ChangeTomatoRecordStateEvent {
        private final MITHeaderItem mitItem;
        private final WorkState workState;

        public ChangeTomatoRecordStateEvent(MITHeaderItem mitItem, WorkState workState) {
            this.mitItem = mitItem;
            this.workState = workState;
        }

        public MITHeaderItem getMitItem() {
            return mitItem;
        }

        public WorkState getWorkState() {
            return workState;
        }
    }

    /** An action on an MIT item; actionType is an AppConstants.MitListActionType ordinal. */
    public static class MitOptionEvent {
        private final Long taskKey;
        private final int actionType;
        private final DateTimeResultItem dateTimeItem;

        public MitOptionEvent(Long taskKey, int actionType, DateTimeResultItem dateTimeItem) {
            this.taskKey = taskKey;
            this.actionType = actionType;
            this.dateTimeItem = dateTimeItem;
        }

        public Long getTaskKey() {
            return taskKey;
        }

        public int getActionType() {
            return actionType;
        }

        public DateTimeResultItem getDateTimeItem() {
            return dateTimeItem;
        }
    }

    /** Start timing (workType 0) or a tomato clock (1) on an item, or stop (-1, item null). */
    public static class OptMitRecordEvent {
        private final MITHeaderItem mitItem;
        private final int workType;

        public OptMitRecordEvent(MITHeaderItem mitItem, int workType) {
            this.mitItem = mitItem;
            this.workType = workType;
        }

        public MITHeaderItem getMitItem() {
            return mitItem;
        }

        public int getWorkType() {
            return workType;
        }
    }

    /** A time record was added (true) or edited (false). */
    public static class OptTimeLineRecordEvent {
        private final boolean addOrEditFlag;
        private final TimeLine timeLine;

        public OptTimeLineRecordEvent(boolean addOrEditFlag, TimeLine timeLine) {
            this.addOrEditFlag = addOrEditFlag;
            this.timeLine = timeLine;
        }

        public boolean isAddOrEditFlag() {
            return addOrEditFlag;
        }

        public TimeLine getTimeLine() {
            return timeLine;
        }
    }

    /** A cropped label background was saved as an attachment. */
    public static class RefreshAddLabelBkEvent {
        private final Attachment attachment;

        public RefreshAddLabelBkEvent(Attachment attachment) {
            this.attachment = attachment;
        }

        public Attachment getAttachment() {
            return attachment;
        }
    }

    /** One project changed. */
    public static class RefreshAllProjectListEvent {
        private final Project project;

        public RefreshAllProjectListEvent(Project project) {
            this.project = project;
        }

        public Project getProject() {
            return project;
        }
    }

    /** The project list was downloaded. */
    public static class RefreshProjectListEvent {
        private final List<Project> projects;

        public RefreshProjectListEvent(List<Project> projects) {
            this.projects = projects;
        }

        public List<Project> getProjects() {
            return projects;
        }
    }

    public static class RefreshCalendarTaskListEvent {
    }

    public static class RefreshExecuteTaskListEvent {
    }

    public static class RefreshMitHeaderModuleEvent {
    }

    public static class RefreshProjectBoardEvent {
    }

    public static class RefreshRemindAlarmEvent {
    }

    public static class RefreshRewardRecordListEvent {
    }

    public static class RefreshUserAvatarEvent {
    }

    public static class TitleBarClickEvent {
    }

    public static class RefreshUserNameEvent {
        private final String userName;

        public RefreshUserNameEvent(String userName) {
            this.userName = userName;
        }

        public String getUserName() {
            return userName;
        }
    }

    /** Schedule the reminder for the end of the current tomato period. */
    public static class SetTomatoRemindAlarmEvent {
        private final MITHeaderItem mitHeader;

        public SetTomatoRemindAlarmEvent(MITHeaderItem mitHeader) {
            this.mitHeader = mitHeader;
        }

        public MITHeaderItem getMitHeader() {
            return mitHeader;
        }
    }

    /** A tomato period ended: show the reminder float. */
    public static class TomatoRemindAlarmEvent {
        private final MITHeaderItem mitHeader;

        public TomatoRemindAlarmEvent(MITHeaderItem mitHeader) {
            this.mitHeader = mitHeader;
        }

        public MITHeaderItem getMitHeader() {
            return mitHeader;
        }
    }

    /** The date chosen in the calendar and its lunar text, for the title bar. */
    public static class ShowCalendarSelectedDateEvent {
        private final String selectDate;
        private final String lunaDate;

        public ShowCalendarSelectedDateEvent(String selectDate, String lunaDate) {
            this.selectDate = selectDate;
            this.lunaDate = lunaDate;
        }

        public String getSelectDate() {
            return selectDate;
        }

        public String getLunaDate() {
            return lunaDate;
        }
    }

    /** A coupon was accepted; the prices must be shown again. */
    public static class UseCouponUpdatePriceEvent {
        private final Coupon coupon;

        public UseCouponUpdatePriceEvent(Coupon coupon) {
            this.coupon = coupon;
        }

        public Coupon getCoupon() {
            return coupon;
        }
    }

    /** Result code of a WeChat payment (0 paid, -2 cancelled). */
    public static class WechatPayStateEvent {
        private final int errCode;

        public WechatPayStateEvent(int errCode) {
            this.errCode = errCode;
        }

        public int getErrCode() {
            return errCode;
        }
    }
}
