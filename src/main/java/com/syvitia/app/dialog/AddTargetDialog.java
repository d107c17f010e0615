/*
 * Shows a bottom-sheet dialog that creates or edits a Target from a name and a multi-line
 * description, and saves whenever it is dismissed. The constructor inflates and wires the views,
 * and setEditingTarget switches to edit mode by filling them from an existing target. On its first
 * show the sheet measures its content once and uses that height as its peek height. dismiss hides
 * the keyboard and calls saveTarget, which does nothing while Utils.isClickAllowed() denies the
 * click or the name is blank. Otherwise it updates or inserts the target and passes it to
 * SyncServiceUtil.uploadTarget.
 */
package com.syvitia.app.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.edittext.ClearEditText;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.syvitia.app.MyApp;
import com.syvitia.app.R;
import com.syvitia.app.adapter.SpacesItemDecoration;
import com.syvitia.app.bean.Target;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.greendao.TargetDao;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.SyncServiceUtil;
import com.syvitia.app.utils.Utils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddTargetDialog extends BottomSheetDialog implements View.OnClickListener {

    private View rootView;
    /**
     * Zero means not yet measured; show measures only once and keeps the result.
     */
    private int measuredHeight = 0;
    private ClearEditText targetNameView;
    private MultiLineEditText targetDescView;
    private RecyclerView targetRecyclerView;
    private TargetDao targetDao;
    /**
     * Written to ttState of new targets only; it defaults to 1 unless setTargetState is called
     * before dismiss.
     */
    private int targetState = 1;
    private XUILinearLayout headerBkLayout;
    /**
     * Allocated up front, so getNewTarget never returns null, but it is filled and inserted only
     * by a save in create mode.
     */
    private Target newTarget = new Target();
    private Target editingTarget = null;


    public AddTargetDialog(@NonNull Activity context) {
        super(context, R.style.BottomSheetEdit);
        rootView = getLayoutInflater().inflate(R.layout.add_target_dialog_layout, null);
        setContentView(rootView);
        targetRecyclerView = (RecyclerView) rootView.findViewById(R.id.target_recyclerview);
        headerBkLayout = (XUILinearLayout) rootView.findViewById(R.id.header_bk_layout);
        targetNameView = (ClearEditText) rootView.findViewById(R.id.target_name_view);
        targetDescView = (MultiLineEditText) rootView.findViewById(R.id.target_desc_view);
        targetNameView.requestFocus();
        targetDescView.setHintText(ResUtils.getString(R.string.target_desc_hint));
        KeyboardUtils.showSoftInputForce(context);
        targetDao = MyApp.getDaoSession().getTargetDao();
        // Ten identical strings feed an adapter whose convert binds nothing, so the row shows ten
        // copies of the template item layout.
        List<String> ptList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            ptList.add("Hello World");
        }
        //显示一些详情示例
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        targetRecyclerView.setLayoutManager(linearLayoutManager);

//设置分隔线
        targetRecyclerView.addItemDecoration(new SpacesItemDecoration(SpacesItemDecoration.pxToDp(getContext(),60)));
        targetRecyclerView.setAdapter(new CommonAdapter<String>(getContext(), R.layout.target_template_item, ptList) {
            @Override
            protected void convert(ViewHolder viewHolder, String item, int position) {

            }
        });

        headerBkLayout.setRadius(70, 3);

        getWindow().findViewById(R.id.design_bottom_sheet)
                .setBackgroundColor(Color.TRANSPARENT);

        NestedScrollView nsView = (NestedScrollView) rootView.findViewById(R.id.add_target_nsv);
        nsView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            if (scrollY > oldScrollY) {

                KeyboardUtils.hideSoftInput(rootView);
            } else {
                KeyboardUtils.hideSoftInput(rootView);

            }
        });

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void show() {
        super.show();

        if (measuredHeight == 0) {
            // Measuring with 0, which means unspecified, in both directions gives the content's
            // natural height; using it as the peek height opens the sheet showing all of the
            // content.
            rootView.measure(0, 0);
            measuredHeight = rootView.getMeasuredHeight();
            FrameLayout bottomSheet = (FrameLayout) findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(measuredHeight);
        }
    }

    @Override
    public void dismiss() {
        // Saving runs on every dismissal, including a cancel, before the dialog closes.
        KeyboardUtils.hideSoftInputClearFocus(rootView);
        KeyboardUtils.hideSoftInput(rootView);
        saveTarget();
        super.dismiss();
    }

    public void setTargetState(int mState) {
        targetState = mState;
    }

    public Target getNewTarget() {
        return newTarget;
    }

    public Target getEditingTarget() {
        return editingTarget;
    }

    /**
     * Fills the views at once, because the constructor has already created them.
     */
    public void setEditingTarget(Target eTarget) {

        editingTarget = eTarget;
        if (eTarget == null) return;
        targetNameView.setText(editingTarget.getTtName());
        targetDescView.setContentText(editingTarget.getTtDesc());
    }

    private void saveTarget() {
        //保存目标

        if (!Utils.isClickAllowed()) return;
        // A blank or whitespace-only name means nothing is written.
        if (targetNameView.getText().toString().trim().isEmpty()) return;
        // Edit path: sync flag "M", database update, then upload. The create path below uses flag
        // "I" and an insert.
        if (editingTarget != null) {
            editingTarget.setTtName(targetNameView.getText().toString());
            editingTarget.setTtDesc(targetDescView.getContentText());
            editingTarget.setSyncFlag("M");
            editingTarget.setLatestVersion(-1L);
            targetDao.update(editingTarget);
            SyncServiceUtil.uploadTarget(editingTarget);

        } else {
            // New targets start with no label, label key 0, an empty background URL and zeroed
            // counters and times.
            newTarget.setLabelName("");
            newTarget.setLabelKey(0L);
            newTarget.setBkUrl("");
            newTarget.setUsrKey(SettingUtils.getUserKey());
            newTarget.setTtName(targetNameView.getText().toString());
            newTarget.setTtDesc(targetDescView.getContentText());
            // The target key and the sort key each take their own new Date(), so they can differ
            // if the clock moves between the two calls.
            newTarget.setTargetKey(Utils.toDateTimeKey(new Date()));
            newTarget.setSortKey(Utils.toDateTimeKey(new Date()));
            // The creation time is stored as text in the AppConstants.DATE_FORMAT pattern.
            newTarget.setCreateTime(AppConstants.DATE_FORMAT.format(new Date()));
            newTarget.setTotalNum(0);
            newTarget.setDoneNum(0);
            newTarget.setExecTime(0L);
            newTarget.setStartTime("");
            newTarget.setEndTime("");
            newTarget.setRewardValue(0);
            newTarget.setTtState(targetState);
            newTarget.setIsTemplete(false);
            newTarget.setSyncFlag("I");
            newTarget.setLatestVersion(-1L);
            targetDao.insert(newTarget);

            //上传目标
            SyncServiceUtil.uploadTarget(newTarget);
        }
    }

}
