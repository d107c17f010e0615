/*
 * Feeds a list view with one fasttime_list_item per Tasks entry: a coloured title naming the
 * task's importance and urgency quadrant, and the task name. Rows are recycled through a
 * ViewHolder kept in the view tag. setSelectedPosition can mark one row as selected.
 */
package com.syvitia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xuexiang.xui.utils.ResUtils;
import com.syvitia.app.R;
import com.syvitia.app.bean.Tasks;

import java.util.List;

/**
 * 按任务 重要紧急程度 设置 不同标题与颜色显示
 */
public class HorizontalTaskListAdapter extends BaseAdapter {

    private List<Tasks> taskList;
    private LayoutInflater inflater;
    private Context context;
    /**
     * -1 matches no row, so nothing starts selected.
     */
    private int selectedPosition = -1;

    public HorizontalTaskListAdapter(Context context, List<Tasks> tlList) {
        this.context = context;
        this.taskList = tlList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return taskList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the Tasks object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        View mView = convertView;
        // A fresh row is inflated and its two TextViews are cached in the tag. A recycled row
        // reuses the cached holder, which is why the selection, alpha, title, colour and content
        // are all set again below.
        if (convertView == null) {
            mHolder = new ViewHolder();
            mView = inflater.inflate(R.layout.fasttime_list_item, null);
            mHolder.contentView = (TextView) mView.findViewById(R.id.tat_content_view);
            mHolder.titleView = (TextView) mView.findViewById(R.id.tat_title_view);
            mView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) mView.getTag();
        }
        if (position == selectedPosition) {
            mView.setSelected(true);
            mView.setAlpha(0.6f);
        } else {
            mView.setSelected(false);
            mView.setAlpha(1.0f);
        }
        // task4time picks the quadrant: 0 is very important and urgent, 1 is important but not
        // urgent, and 2 is not important but urgent. Any other value, such as 3 or -1, falls to
        // not important and not urgent.
        if (taskList.get(position).getTask4time().intValue() == 0) {
            mHolder.titleView.setText("很重要很紧急");
            mHolder.titleView.setBackgroundColor(ResUtils.getColor(R.color.impt_urgt));
        } else if (taskList.get(position).getTask4time().intValue() == 1) {
            mHolder.titleView.setText("很重要不紧急");
            mHolder.titleView.setBackgroundColor(ResUtils.getColor(R.color.impt_nrgt));
        } else if (taskList.get(position).getTask4time().intValue() == 2) {
            mHolder.titleView.setText("不重要很紧急");
            mHolder.titleView.setBackgroundColor(ResUtils.getColor(R.color.umpt_urgt));
        } else {
            mHolder.titleView.setText("不重要不紧急");
            mHolder.titleView.setBackgroundColor(ResUtils.getColor(R.color.umpt_nrgt));
        }
        mHolder.contentView.setText(taskList.get(position).getTaskName());
        return mView;
    }


    private static class ViewHolder {
        private TextView titleView;
        private TextView contentView;
    }

    /**
     * Only stores the index; the highlight changes after the caller notifies the adapter and
     * getView runs again.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
}
