/*
 * Builds a bottom-sheet form that creates or edits a Label from a name, one icon chosen in a paged
 * grid, a colour from a picker and an optional background picture taken from stored label
 * attachments. onCreateDialog wires every view and listener, loads the attachments from the
 * database and queues a highlight of the first picture; setEditingLabel, when called, switches the
 * form to edit mode and refills it a little later. The fields iconIndex, iconColor and imageIndex
 * are written by the click and colour listeners and read by the save handler, which inserts or
 * updates the label, passes it to SyncServiceUtil.uploadLabel and dismisses. A gallery pick goes
 * on to CropImageActivity, and each RefreshAddLabelBkEvent received on the main thread appends its
 * attachment to the picture list.
 */
package com.syvitia.app.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gcssloop.widget.PagerConfig;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.orhanobut.logger.Logger;
import com.rd.PageIndicatorView;
import com.xuexiang.xrouter.utils.TextUtils;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.edittext.ClearEditText;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xui.widget.textview.label.LabelImageView;
import com.xuexiang.xutil.app.ActivityUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.syvitia.app.MyApp;
import com.syvitia.app.R;
import com.syvitia.app.activity.CropImageActivity;
import com.syvitia.app.adapter.SpacesItemDecoration;
import com.syvitia.app.bean.Attachment;
import com.syvitia.app.bean.Label;
import com.syvitia.app.global.ContextHolder;
import com.syvitia.app.greendao.AttachmentDao;
import com.syvitia.app.greendao.LabelDao;
import com.syvitia.app.utils.EventBusUtils;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.SyncServiceUtil;
import com.syvitia.app.utils.Utils;
import com.syvitia.app.utils.XToastUtils;
import com.syvitia.app.views.ColorPickerView;
import com.syvitia.app.views.MaterialRippleLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Registers as the grid layout manager's page listener so that page changes move the page
 * indicator.
 */
public class AddSortDialog extends BottomSheetDialogFragment implements View.OnClickListener, PagerGridLayoutManager.PageListener {

    /**
     * Icon cell now drawn with the pressed background; it is kept so that the next icon click can
     * reset it to the normal background.
     */
    private XUILinearLayout selectedIconLayout = null;
    private LinearLayoutManager linearLayoutManager = null;
    private View rootView;
    private ImageView targetSortIconView;
    private TextView addNewLabelBkView;
    private SwipeRecyclerView sortRecyclerView;
    private SwipeRecyclerView sortIconRecyclerView;
    private ColorPickerView colorPickerView;
    private XUILinearLayout sortLabelLayout;
    private ClearEditText sortNameView;
    private MaterialRippleLayout cancelSortBtn;
    private MaterialRippleLayout saveSortBtn;
    private LabelDao labelDao;
    private PageIndicatorView pageIndicatorView;
    private String documentsPath = null;
    private AttachmentDao attachmentDao = MyApp.getDaoSession().getAttachmentDao();
    /**
     * Position in Utils.sortIconIds of the chosen icon; it stays 0 until an icon is tapped or an
     * edited label is loaded.
     */
    private int iconIndex = 0;
    /**
     * Position in attachments of the chosen background; save reads it only when the list is
     * non-empty.
     */
    private int imageIndex = 0;
    /**
     * Chosen colour as the decimal string of its ARGB int, so opaque red 0xFFFF0000 is stored as
     * "-65536"; while null, save is refused with a warning.
     */
    private String iconColor = null;
    /**
     * Picture view now showing its label marker, so that a new selection can clear the old one.
     */
    private LabelImageView selectedImageView;

    private CommonAdapter<Attachment> attachmentAdapter;
    /**
     * A non-null value means edit mode: save updates this label instead of inserting a new one,
     * and dismiss reports it.
     */
    private Label editingLabel;
    /**
     * Set only when save runs in create mode; if the dialog is cancelled it stays null and dismiss
     * reports null.
     */
    private Label newLabel = null;

    private OnDismissCallBack dismissCallBack;

    /**
     * In the shown code the callback always receives shouldRefresh as false.
     */
    public interface OnDismissCallBack {
        void onDismiss(Label label, boolean shouldRefresh);
    }

    /**
     * The same list object backs attachmentAdapter, so clearing or appending here changes what the
     * adapter shows.
     */
    private List<Attachment> attachments = new ArrayList<>();

    /**
     * All view setup happens here rather than in onCreateView, because the layout is set directly
     * on the BottomSheetDialog.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        rootView = View.inflate(getContext(), R.layout.add_sort_dialog_layout, null);
        bottomSheetDialog.setContentView(rootView);
        // The guard avoids registering twice if the dialog is rebuilt for the same fragment, since
        // EventBus throws on a duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // After setContentView the root's parent is the sheet frame that carries the
        // BottomSheetBehavior, so this lookup must come after it.
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) rootView.getParent());
        labelDao = MyApp.getDaoSession().getLabelDao();
        sheetBehavior = bottomSheetBehavior;
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        File documentsDir = ContextHolder.getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        documentsPath = documentsDir.getAbsolutePath();

        //设置弹出框体的高度
        int height = (int) (bottomSheetDialog.getContext().getResources().getDisplayMetrics().heightPixels * 0.9);
        // Height is 90% of the screen, for example 2000 px gives 1800 px, and the same value is
        // used as the peek height so the sheet opens at full size.
        layoutParams.height = height;
        rootView.setLayoutParams(layoutParams);
        sheetBehavior.setPeekHeight(height);
        // The sheet frame is made transparent so that only the layout's own background shows.
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackground(new ColorDrawable(Color.TRANSPARENT));

        sortRecyclerView = (SwipeRecyclerView) rootView.findViewById(R.id.sort_recyclerview);
        sortIconRecyclerView = (SwipeRecyclerView) rootView.findViewById(R.id.sort_icon_recyclerview);
        targetSortIconView = (ImageView) rootView.findViewById(R.id.target_sort_icon_view);
        addNewLabelBkView = (TextView) rootView.findViewById(R.id.add_new_labelbk_view);
        colorPickerView = (ColorPickerView) rootView.findViewById(R.id.color_picker_view);
        sortLabelLayout = (XUILinearLayout) rootView.findViewById(R.id.sort_label_layout);
        cancelSortBtn = (MaterialRippleLayout) rootView.findViewById(R.id.cancle_sort_btn);
        saveSortBtn = (MaterialRippleLayout) rootView.findViewById(R.id.save_sort_btn);
        sortNameView = (ClearEditText) rootView.findViewById(R.id.sort_name_view);
        sortNameView.requestFocus();
        KeyboardUtils.showSoftInputForce(getActivity());

        // Pages of 2 by 6 cells hold 12 icons each; the manager reports page changes to
        // onPageSelect.
        PagerGridLayoutManager mPageLayoutManager = new PagerGridLayoutManager(2, 6, 1);
        mPageLayoutManager.setPageListener(this);

        sortIconRecyclerView.setLayoutManager(mPageLayoutManager);

        sortIconRecyclerView.addItemDecoration(new SpacesItemDecoration(10));

        // The snap helper makes swipes stop on whole pages.
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        pageSnapHelper.attachToRecyclerView(sortIconRecyclerView);

        PagerConfig.setShowLog(false);

        pageIndicatorView = (PageIndicatorView) rootView.findViewById(R.id.page_indicator_view);
        // The count is fixed at 7 pages whatever the length of sortIconRecyclerView's data; at 12
        // icons per page that covers up to 84 icons.
        pageIndicatorView.setCount(7);
        pageIndicatorView.setSelection(0);

        // Every colour change repaints the preview background at once and stores the colour for
        // save.
        colorPickerView.setOnColorPickerChangeListener(new ColorPickerView.OnColorPickerChangeListener() {
            @Override
            public void onColorChanged(ColorPickerView picker, int color) {
                sortLabelLayout.setBackgroundColor(color);
                iconColor = String.valueOf(color);
                Logger.e("color: " + color);
            }

            @Override
            public void onStopTrackingTouch(ColorPickerView picker) {

            }

            @Override
            public void onStartTrackingTouch(ColorPickerView picker) {

            }
        });
        //条目点击事件
        sortIconRecyclerView.setOnItemClickListener((view1, position) -> {
                    //操作ＵＩ
                    Utils.toggleKeyboard();
                    KeyboardUtils.hideSoftInput(rootView);
                    KeyboardUtils.hideSoftInputClearFocus(sortNameView);
                    // The grid position is used directly as an index into Utils.sortIconIds,
                    // because the adapter is built from that same array in the same order.
                    XUILinearLayout currentIconLayout = (XUILinearLayout) view1.findViewById(R.id.sort_label_layout);
                    // Only one icon cell keeps the pressed background: the previous one is reset
                    // before the new one is marked.
                    if (selectedIconLayout != null) {
                        selectedIconLayout.setBackground(ResUtils.getDrawable(R.drawable.circle_icon_normal_bk_bg));
                    }
                    targetSortIconView.setImageDrawable(ResUtils.getDrawable(Utils.sortIconIds[position]));
                    currentIconLayout.setBackground(ResUtils.getDrawable(R.drawable.circle_icon_pressed_bk_bg));
                    selectedIconLayout = currentIconLayout;
                    iconIndex = position;
                }

        );

        //选择分类图标
        sortIconRecyclerView.setAdapter(new CommonAdapter<Integer>(ContextHolder.getContext(), R.layout.select_sort_icon_item, new ArrayList<>(Arrays.asList(Utils.sortIconIds))) {


            @Override
            protected void convert(ViewHolder holder, Integer integer, int position) {
                // Each bind resets the background, because a recycled cell could otherwise still
                // show the pressed state.
                holder.setBackgroundRes(R.id.sort_label_layout, R.drawable.circle_icon_normal_bk_bg);
                holder.setImageDrawable(R.id.sort_icon_view, ResUtils.getDrawable(Utils.sortIconIds[position]));
                ImageView iImage = (ImageView) holder.getView(R.id.sort_icon_view);
                Drawable dImage = iImage.getDrawable();
                // Every bound icon is tinted dark grey (#333333).
                dImage.setTint(Color.parseColor("#333333"));

            }
        }

        );

        sortLabelLayout.setRadius(60);
        sortLabelLayout.

                setBackgroundColor(ResUtils.getColor(R.color.xui_config_color_background_phone));

        // Cancel goes through the overridden dismiss, so the callback still runs, with null in
        // create mode.
        cancelSortBtn.setOnClickListener(view ->

                dismiss()

        );

        saveSortBtn.setOnClickListener(view ->

                {
                    // Checks run name first and colour second; each failure shows a warning and
                    // returns, which leaves the dialog open.
                    if (sortNameView.getText().toString().trim().isEmpty()) {
                        XToastUtils.warning("请输入分类名称");
                        return;
                    }
                    if (iconColor == null) {
                        XToastUtils.warning("请设置颜色值");
                        return;
                    }
                    // Edit path: the label gets sync flag "M" and the chosen icon and colour, is
                    // updated in the database and is then sent for upload.
                    if (editingLabel != null) {
                        editingLabel.setLabelName(sortNameView.getText().toString());
                        editingLabel.setSyncFlag("M");
                        editingLabel.setIconIndex(iconIndex);
                        editingLabel.setIconColor(iconColor);
                        // With no attachments the label keeps its old background URL. Otherwise
                        // the local fileUrl is preferred and serviceFileUrl is used only when it
                        // is empty.
                        if (!attachments.isEmpty()) {
                            if (!TextUtils.isEmpty((CharSequence) attachments.get(imageIndex).getFileUrl()))
                                editingLabel.setLabelBKUrl(attachments.get(imageIndex).getFileUrl());
                            else
                                editingLabel.setLabelBKUrl(attachments.get(imageIndex).getServiceFileUrl());
                        }
                        editingLabel.setLatestVersion(-1L);
                        labelDao.update(editingLabel);
                        SyncServiceUtil.uploadLabel(editingLabel);
                    } else {
                        //保存分类列表
                        newLabel = new Label();
                        newLabel.setLabelName(sortNameView.getText().toString());
                        // Both the label key and the sort key come from the current time through
                        // Utils.toDateTimeKey.
                        newLabel.setLabelKey(Utils.toDateTimeKey(new Date()));
                        newLabel.setLabelDesc("");
                        newLabel.setSortKey(newLabel.getLabelKey());
                        if (!attachments.isEmpty()) {
                            if (!TextUtils.isEmpty((CharSequence) attachments.get(imageIndex).getFileUrl()))
                                newLabel.setLabelBKUrl(attachments.get(imageIndex).getFileUrl());
                            else
                                newLabel.setLabelBKUrl(attachments.get(imageIndex).getServiceFileUrl());
                        }
                        newLabel.setSyncFlag("I");
                        newLabel.setUsrKey(SettingUtils.getUserKey());
                        // The label type is set to -1 for every label created here.
                        newLabel.setLabelType(-1);
                        newLabel.setIconIndex(iconIndex);
                        newLabel.setIconColor(iconColor);
                        newLabel.setLatestVersion(-1L);
                        labelDao.insert(newLabel);
                        SyncServiceUtil.uploadLabel(newLabel);
                    }
                    // Dismissing after either path hands the saved label to the callback.
                    dismiss();

                }

        );

        // Read permission is requested with code 103, which onRequestPermissionsResult turns into
        // a gallery open once granted; if it is already granted, the gallery opens directly.
        addNewLabelBkView.setOnClickListener((view -> {

            Utils.toggleKeyboard();
            KeyboardUtils.hideSoftInput(rootView);
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 103);
            } else {
                openGallery();
            }
        }));

        //显示模板图片
        linearLayoutManager = new LinearLayoutManager(getContext());
        // Background pictures scroll in a single horizontal row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        sortRecyclerView.setLayoutManager(linearLayoutManager);

//设置分隔线
        sortRecyclerView.addItemDecoration(new com.syvitia.app.adapter.SpacesItemDecoration(SpacesItemDecoration.pxToDp(getContext(), 60)));
        //条目点击事件
        sortRecyclerView.setOnItemClickListener((view1, position) ->

                {
                    //操作ＵＩ
                    LabelImageView currentImageView = (LabelImageView) view1.findViewById(R.id.theme_background_pic_view);

                    // Only one picture shows its label marker; the position is recorded so that
                    // save knows which attachment to use.
                    if (selectedImageView != null) {
                        selectedImageView.setLabelVisual(false);
                    }
                    currentImageView.setLabelVisual(true);
                    selectedImageView = currentImageView;
                    imageIndex = position;

                }

        );


        // Builds the adapter over the shared attachments list, so pictures appended by onEvent
        // show up after a notify.
        attachmentAdapter = new CommonAdapter<Attachment>(getContext(), R.layout.sort_image_item, attachments) {
            @Override
            protected void convert(ViewHolder viewHolder, Attachment item, int position) {

                // Holders are not recycled, so a view stored in selectedImageView stays tied to
                // the same picture while the list is scrolled.
                viewHolder.setIsRecyclable(false);
                LabelImageView imageView = viewHolder.getView(R.id.theme_background_pic_view);
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.color_f4)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                //读取图片
                if (!TextUtils.isEmpty((CharSequence) item.getFileUrl())) {
                    // Loads the local file when its URL is non-empty and the server URL otherwise,
                    // cropped to the centre and cached on disk.
                    Glide.with(addNewLabelBkView).load(item.getFileUrl()).apply(options).into(imageView);
                } else {
                    Glide.with(addNewLabelBkView).load(item.getServiceFileUrl()).apply(options).into(imageView);
                }


            }
        };
        sortRecyclerView.setAdapter(attachmentAdapter);

        NestedScrollView nsView = (NestedScrollView) rootView.findViewById(R.id.add_sort_nsv);
        nsView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            // Both scroll directions hide the keyboard.
            if (scrollY > oldScrollY) {
                KeyboardUtils.hideSoftInput(rootView);

            } else {
                KeyboardUtils.hideSoftInput(rootView);
            }
        });

        // The list must be filled before highlightImageAt runs, because its delayed task checks
        // the size of the list.
        loadAttachments();

        highlightImageAt(0);

        return bottomSheetDialog;
    }

    /**
     * 查找附件的下标索引
     */
    private int findAttachmentIndex(String fileUrl) {

        // Returns the first index whose local or server URL equals fileUrl, or -1 when none
        // matches. fileUrl must not be null, which the caller checks.
        int attachIndex = -1;
        for (int i = 0; i < attachments.size(); i++) {
            if (fileUrl.equals(attachments.get(i).getFileUrl()) || fileUrl.equals(attachments.get(i).getServiceFileUrl())) {
                attachIndex = i;
                break;
            }
        }
        return attachIndex;
    }

    /**
     * 加载附件图片
     */
    private void loadAttachments() {

        // Clearing first keeps repeated loads from adding duplicates.
        attachments.clear();
        QueryBuilder<Attachment> qbAttachment = attachmentDao.queryBuilder();
        // The two conditions are combined with AND: the attachment is not flagged "D" for deletion
        // and its file type is "label".
        qbAttachment.where(AttachmentDao.Properties.SyncFlag.notEq("D"),
                AttachmentDao.Properties.FileType.eq((Object) "label")
        );
        attachments.addAll(qbAttachment.list());

    }

    /**
     * 将目标图片高亮
     */
    private void highlightImageAt(int index) {

        // imageIndex is set at once, so save uses the new index even before the delayed marking
        // runs.
        imageIndex = index;
        // Scrolls the position into view first so that, 300 ms later, its view can be found by
        // position.
        linearLayoutManager.scrollToPosition(index);
        new Handler().postDelayed(() -> {
            // Marks the picture at imageIndex, which a later call (setEditingLabel) may have changed.
            if (attachments.size() != 0) {
                LabelImageView sImageView = (LabelImageView) linearLayoutManager.findViewByPosition(imageIndex).findViewById(R.id.theme_background_pic_view);
                sImageView.setLabelVisual(true);
                selectedImageView = sImageView;
            }
        }, 300);

    }


    /**
     * The label is stored at once, so save and dismiss take the edit path. The fields are filled
     * 150 ms later because the views exist only after onCreateDialog; if they are still missing
     * then, the fields stay empty. iconIndex must be a valid position in sortIconIds, and
     * iconColor, when set, must be a decimal int string.
     */
    public void setEditingLabel(Label eLabel) {

        editingLabel = eLabel;
        if (eLabel == null) return;
        //这里使用消息通知来完成
        new Handler().postDelayed(() -> {

            if (sortNameView == null) return;
            sortNameView.setText(editingLabel.getLabelName());
            iconIndex = editingLabel.getIconIndex();
            targetSortIconView.setImageDrawable(ResUtils.getDrawable(Utils.sortIconIds[iconIndex]));
            if (editingLabel.getIconColor() != null && !editingLabel.getIconColor().isEmpty())
                sortLabelLayout.setBackgroundColor(Integer.parseInt(editingLabel.getIconColor()));
            iconColor = editingLabel.getIconColor();
            // If the background URL is null or matches no attachment, the highlight stays at
            // position 0 from onCreateDialog.
            int bkIndex = editingLabel.getLabelBKUrl() == null ? -1 : findAttachmentIndex(editingLabel.getLabelBKUrl());
            if (bkIndex >= 0) {
                // Queues a second marking at about 450 ms. For an index of 3, imageIndex is
                // already 3 at 150 ms, so both the 300 ms and the 450 ms tasks mark position 3.
                highlightImageAt(bkIndex);
            }
        }, 150);
    }

    /**
     * The callback must be set before dismiss runs to receive the label.
     */
    public void setDismissCallBack(OnDismissCallBack mCallBack) {
        dismissCallBack = mCallBack;
    }

    /**
     * Opens a chooser over ACTION_PICK on external images; the result returns to onActivityResult
     * with request code 101.
     */
    private void openGallery() {
        Log.d("AddSortDialog", "*****************打开图库********************");

        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, ResUtils.getString(R.string.select_picture)), 101);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //打开图库之后处理逻辑
        if (requestCode == 101) {
            // Only a successful pick with code 101 goes on to cropping; the picked content URI is
            // passed unchanged.
            if (resultCode == Activity.RESULT_OK) {
                //裁剪图片
                Uri uri = data.getData();

                startCropActivity(uri);

            }
        }
    }

    public void startCropActivity(Uri uri) {
        // A null URI shows an error toast and starts nothing.
        if (uri == null) {
            XToastUtils.error("header image url is null");
            return;
        }
        Intent mIntent = new Intent(getActivity(), CropImageActivity.class);
        // The crop screen receives the URI as a string under the extra "crop_image_value".
        mIntent.putExtra("crop_image_value", uri.toString());
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The crop screen is started without a request code, so its result never reaches
        // onActivityResult.
        ActivityUtils.startActivity(mIntent);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 103 reopens the gallery when the first permission was granted; code 100 does
        // nothing.
        switch (requestCode) {
            case 100:

                break;
            case 103:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//选择了“始终允许”
                    openGallery();
                }
                break;

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //设置初始状态为展开状态
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onDestroyView() {
        // Unregisters to match the registration in onCreateDialog, so events stop reaching a
        // dialog whose views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private BottomSheetBehavior sheetBehavior;

    public void hideSheet(View view) {
        //展开后可用代码来隐藏
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before the callback and before the sheet closes.
        KeyboardUtils.hideSoftInputClearFocus(rootView);
        KeyboardUtils.hideSoftInput(rootView);
        // Reports the edited label in edit mode; otherwise it reports newLabel, which is null when
        // nothing was saved.
        if (dismissCallBack != null) {
            if (editingLabel != null)
                dismissCallBack.onDismiss(editingLabel, false);
            else
                dismissCallBack.onDismiss(newLabel, false);
        }
        super.dismiss();
    }

    @Override
    public void onPageSizeChanged(int i) {

    }

    @Override
    public void onPageSelect(int i) {
        // Keeps the indicator dot in step with the icon page the snap helper settled on.
        pageIndicatorView.setSelection(i);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.RefreshAddLabelBkEvent mEvent) {
        // Runs on the main thread, so the adapter can be notified directly. The new picture is
        // appended at the end, and imageIndex is not changed.
        attachments.add(mEvent.getAttachment());
        attachmentAdapter.notifyDataSetChanged();
    }
}
