// Stand-in for haibin CalendarView (library not served): a drawn month grid with lunar days and
// scheme marks, a tap selects a day, a horizontal fling changes the month, and a year panel
// (12 months) picks a month. Listeners as in the library: select, month change, year change.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps two separate states: the shown month (shownYear, shownMonth), which showMonth changes and
 * which drives measuring and drawing, and the selected day, which select replaces. yearMode
 * switches both drawing and taps to a 3 by 4 month panel. Both showMonth and select notify the
 * listeners, so scrollToCalendar and a tap in the year panel report a month change and then a
 * selection.
 */
public class CalendarView extends View {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    public interface OnCalendarSelectListener {
        /**
         * This view never calls onCalendarOutOfRange, because it has no date range; the library's
         * CalendarView calls it when a day outside its allowed range is chosen.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final int curYear, curMonth, curDay;
    private int shownYear, shownMonth;
    private Calendar selected;
    private int weekStart = java.util.Calendar.SUNDAY;
    private boolean fixMode;
    private int itemHeight;
    private final int weekBarHeight;
    private boolean yearMode;
    private int yearModeYear;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearListener;
    private OnMonthChangeListener monthListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector detector;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        curDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        shownYear = curYear;
        shownMonth = curMonth;
        selected = make(curYear, curMonth, curDay);
        itemHeight = dp(56);
        weekBarHeight = dp(32);
        paint.setTextAlign(Paint.Align.CENTER);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) <= Math.abs(vy)) {
                    return false;
                }
                int step = vx < 0 ? 1 : -1;
                if (yearMode) {
                    yearModeYear += step;
                    invalidate();
                    if (yearListener != null) yearListener.onYearChange(yearModeYear);
                } else {
                    int m = shownYear * 12 + shownMonth - 1 + step;
                    showMonth(m / 12, m % 12 + 1);
                }
                return true;
            }
        });
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private static Calendar make(int y, int m, int d) {
        Calendar c = new Calendar();
        c.setYear(y);
        c.setMonth(m);
        c.setDay(d);
        return c;
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void setFixMode() {
        fixMode = true;
        requestLayout();
    }

    public void setCalendarItemHeight(int height) {
        itemHeight = height;
        requestLayout();
    }

    public void setWeekStarWithMon() {
        setWeekStart(java.util.Calendar.MONDAY);
    }

    public void setWeekStarWithSat() {
        setWeekStart(java.util.Calendar.SATURDAY);
    }

    public void setWeekStarWithSun() {
        setWeekStart(java.util.Calendar.SUNDAY);
    }

    private void setWeekStart(int day) {
        weekStart = day;
        requestLayout();
        invalidate();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public void setSchemeDate(Map<String, Calendar> map) {
        schemes = map == null ? new HashMap<>() : map;
        invalidate();
    }

    /**
     * smoothScroll is ignored here and the month is simply redrawn, unlike the library, which
     * animates its month pager when smoothScroll is true.
     */
    public void scrollToCurrent(boolean smoothScroll) {
        scrollToCalendar(curYear, curMonth, curDay);
    }

    public void scrollToCalendar(int year, int month, int day) {
        showMonth(year, month);
        select(year, month, day, false);
    }

    public void showYearSelectLayout(int year) {
        yearMode = true;
        yearModeYear = year;
        invalidate();
    }

    public void closeYearSelectLayout() {
        yearMode = false;
        invalidate();
    }

    public boolean isYearSelectLayoutVisible() {
        return yearMode;
    }

    private void showMonth(int year, int month) {
        if (year == shownYear && month == shownMonth) {
            return;
        }
        boolean yearChanged = year != shownYear;
        shownYear = year;
        shownMonth = month;
        requestLayout();
        invalidate();
        if (yearChanged && yearListener != null) yearListener.onYearChange(year);
        if (monthListener != null) monthListener.onMonthChange(year, month);
    }

    private void select(int year, int month, int day, boolean isClick) {
        selected = make(year, month, day);
        invalidate();
        if (selectListener != null) selectListener.onCalendarSelect(selected, isClick);
    }

    /** Offset of the 1st of the shown month from the first grid column. */
    private int firstOffset() {
        java.util.Calendar c = new java.util.GregorianCalendar(shownYear, shownMonth - 1, 1);
        return (c.get(java.util.Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
    }

    private int daysIn(int year, int month) {
        return new java.util.GregorianCalendar(year, month - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private int rows() {
        return fixMode ? 6 : (firstOffset() + daysIn(shownYear, shownMonth) + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, weekBarHeight + rows() * itemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 7f;
        if (yearMode) {
            float w = getWidth() / 3f, h = (getHeight()) / 4f;
            paint.setTextSize(dp(16));
            for (int m = 1; m <= 12; m++) {
                boolean shown = yearModeYear == shownYear && m == shownMonth;
                paint.setColor(shown ? 0xFF3F8EF0 : 0xFF333333);
                canvas.drawText(m + "月", ((m - 1) % 3 + 0.5f) * w, ((m - 1) / 3 + 0.5f) * h, paint);
            }
            return;
        }
        paint.setTextSize(dp(13));
        paint.setColor(0xFF888888);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[(weekStart - 1 + i) % 7], (i + 0.5f) * cellW, weekBarHeight * 0.65f, paint);
        }
        int offset = firstOffset();
        int days = daysIn(shownYear, shownMonth);
        for (int cell = 0; cell < rows() * 7; cell++) {
            int day = cell - offset + 1;
            if (day < 1 || day > days) {
                continue;
            }
            float cx = (cell % 7 + 0.5f) * cellW;
            float top = weekBarHeight + (cell / 7) * itemHeight;
            Calendar c = make(shownYear, shownMonth, day);
            boolean isSelected = selected != null && c.toString().equals(selected.toString());
            boolean isToday = shownYear == curYear && shownMonth == curMonth && day == curDay;
            if (isSelected) {
                paint.setColor(0xFF3F8EF0);
                canvas.drawCircle(cx, top + itemHeight / 2f, Math.min(cellW, itemHeight) * 0.42f, paint);
            }
            paint.setTextSize(dp(16));
            paint.setColor(isSelected ? Color.WHITE : isToday ? 0xFF3F8EF0 : 0xFF333333);
            canvas.drawText(String.valueOf(day), cx, top + itemHeight * 0.48f, paint);
            paint.setTextSize(dp(10));
            paint.setColor(isSelected ? Color.WHITE : 0xFF999999);
            canvas.drawText(c.getLunar(), cx, top + itemHeight * 0.75f, paint);
            Calendar scheme = schemes.get(c.toString());
            if (scheme != null) {
                float r = dp(7);
                paint.setColor(scheme.getSchemeColor());
                canvas.drawCircle(cx + cellW * 0.3f, top + r + dp(2), r, paint);
                paint.setColor(Color.WHITE);
                paint.setTextSize(dp(9));
                canvas.drawText(scheme.getScheme() == null ? "" : scheme.getScheme(), cx + cellW * 0.3f, top + r + dp(5), paint);
            }
        }
    }

    private void onTap(float x, float y) {
        if (yearMode) {
            int col = (int) (x / (getWidth() / 3f));
            int row = (int) (y / (getHeight() / 4f));
            int month = Math.min(3, row) * 3 + Math.min(2, col) + 1;
            closeYearSelectLayout();
            scrollToCalendar(yearModeYear, month, 1);
            return;
        }
        if (y < weekBarHeight) {
            return;
        }
        int cell = ((int) ((y - weekBarHeight) / itemHeight)) * 7 + Math.min(6, (int) (x / (getWidth() / 7f)));
        int day = cell - firstOffset() + 1;
        if (day >= 1 && day <= daysIn(shownYear, shownMonth)) {
            select(shownYear, shownMonth, day, true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
