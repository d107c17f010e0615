/*
 * Shows a bottom-sheet dialog in which the user adds a supplementary timeline record for a task or
 * subtask, with an optional description and pictures. The caller calls bindHeaderItem to store the
 * item and record type. The views are filled 300 ms later, so the dialog must have been created by
 * then. Saving inserts a TimeLine through its DAO, then inserts one Attachment per picked picture
 * keyed to that record, queues uploads and posts a calendar-refresh event. A separate
 * gallery-and-crop flow runs through onActivityResult and puts the cropped image into the status
 * image view.
 */
package com.syvitia.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView;
import com.syvitia.app.MyApp;
import com.syvitia.app.R;
import com.syvitia.app.activity.ClipImageActivity;
import com.syvitia.app.adapter.MITHeaderItem;
import com.syvitia.app.adapter.RewardGoodFileItem;
import com.syvitia.app.adapter.RewardImageGridAdapter;
import com.syvitia.app.bean.Attachment;
import com.syvitia.app.bean.TimeLine;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.greendao.AttachmentDao;
import com.syvitia.app.greendao.TimeLineDao;
import com.syvitia.app.utils.BitmapUtil;
import com.syvitia.app.utils.EventBusUtils;
import com.syvitia.app.utils.FileUtil;
import com.syvitia.app.utils.GlideEngine;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.SyncServiceUtil;
import com.syvitia.app.utils.Utils;
import com.syvitia.app.utils.XToastUtils;
import com.syvitia.app.views.MaterialRippleLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Also serves as the picture grid's add-picture listener, so the adapter's add cell calls
 * onAddPicClick on this dialog.
 */
public class AddRecordItemDialog extends BottomSheetDialogFragment implements View.OnClickListener, RewardImageGridAdapter.OnAddPicClickListener {

    private View rootView;
    private Activity activity;
    private BottomSheetBehavior sheetBehavior;
    private AutoFitTextView titleNameView;
    private AutoFitTextView timeView;
    private AutoFitTextView typeView;
    private MultiLineEditText recordDescView;
    private MaterialRippleLayout cancelBtn;
    private MaterialRippleLayout dontDisplayBtn;
    private MaterialRippleLayout saveBtn;
    private ImageView recordImageView;
    private RecyclerView pictureListView;
    private RewardImageGridAdapter imageAdapter;
    private MITHeaderItem headerItem;      //头条目
    private TimeLineDao timeLineDao;         //里程碑台账对象
    private AttachmentDao attachmentDao;   //附件台账对象
    private String documentsPath = null;  //文件地址
    /**
     * Shared by reference with imageAdapter, so items appended by the picker callback are what the
     * grid shows and what saveRecord stores.
     */
    private List<RewardGoodFileItem> imageItems = new ArrayList<>();   //图片

    /**
     * Kept within 0 to 2 by bindHeaderItem; it picks both the setting that the don't-display
     * button clears and the tlType label written on save.
     */
    private int recordType = 0;  //0 任务完成补充, 1任务计时补充 2番茄时钟补充

    /**
     * Filled and inserted by saveRecord; its key becomes the match key of every attachment saved
     * with it.
     */
    private TimeLine timeLine = new TimeLine();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        rootView = View.inflate(getContext(), R.layout.add_record_item_dialog_layout, null);
        dialog.setContentView(rootView);
        // The parent is the sheet container that setContentView has just created, so this must
        // come after setContentView.
        sheetBehavior = BottomSheetBehavior.from((View) rootView.getParent());
        activity = getActivity();
        timeLineDao = MyApp.getDaoSession().getTimeLineDao();
        attachmentDao = MyApp.getDaoSession().getAttachmentDao();
        // App-specific Documents directory; the cropped image is written under this path.
        File pathRoot = activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        documentsPath = pathRoot.getAbsolutePath();
        titleNameView = rootView.findViewById(R.id.show_title_name_view);
        timeView = rootView.findViewById(R.id.show_time_view);
        typeView = rootView.findViewById(R.id.show_type_view);
        recordDescView = rootView.findViewById(R.id.input_record_desc_view);
        cancelBtn = rootView.findViewById(R.id.cancle_btn);
        dontDisplayBtn = rootView.findViewById(R.id.dont_display_btn);
        saveBtn = rootView.findViewById(R.id.save_btn);
        recordImageView = rootView.findViewById(R.id.record_image_view);
        pictureListView = rootView.findViewById(R.id.picture_list_view);
        //批注文案
        recordDescView.setHintText(ResUtils.getString(R.string.record_desc_str));
        //取消
        cancelBtn.setOnClickListener(v -> {
            dismiss();
        });
        //不再显示
        dontDisplayBtn.setOnClickListener(view -> {
            // Each record type has its own show-dialog setting, so turning one off leaves the
            // other two prompts shown.
            if(recordType == 0){
                SettingUtils.setShowTaskProgressDialog(false);
            } else if(recordType == 1){
                SettingUtils.setShowTimerecordProgressDialog(false);
            } else if(recordType == 2){
                SettingUtils.setShowTomatorecordProgressDialog(false);
            }
            dismiss();
        });
        //保存
        saveBtn.setOnClickListener(v->{
            //存日程台账里
            saveRecord();
            // saveRecord runs to completion first, so the dialog closes only after the insert and
            // upload calls have been made.
            dismiss();
        });
        //记录状态图片
        recordImageView.setOnClickListener(v->{

        });
        //图片列表
        GridLayoutManager manager = new GridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false);
        pictureListView.setLayoutManager(manager);
        imageAdapter = new RewardImageGridAdapter(activity, this);
        pictureListView.setAdapter(imageAdapter);
        imageAdapter.setItems(imageItems);
        // Caps the grid at nine pictures.
        imageAdapter.setMaxSelect(9);
        imageAdapter.setOnItemClickListener((position, v) -> {

        });
        //弹出框内容的滚动监听
        NestedScrollView nsView = rootView.findViewById(R.id.add_reward_nsv);
        nsView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

        });

        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // Passing 0 for both specs means UNSPECIFIED with size 0, so the measured height is the
        // content's natural height.
        rootView.measure(0, 0);
        int height = rootView.getMeasuredHeight();
        layoutParams.height = height;
        rootView.setLayoutParams(layoutParams);
        // Using that height as both layout height and peek height lets the sheet show all its
        // content without being dragged up.
        sheetBehavior.setPeekHeight(height);
        // Clears the sheet container's background so the layout's own background is what the user
        // sees.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackground(new ColorDrawable(Color.TRANSPARENT));
        //对话框是否可以取消
        setCancelable(false);
        return dialog;
    }

    /**
     * 保存日程台账
     */
    private void saveRecord(){
        // Without a bound header item nothing is stored, but the save button still dismisses the
        // dialog.
        if(headerItem == null)  {
            return;
        }
        // Key built from the current date-time; saveImageAttachments reuses it as the match key.
        timeLine.setTlKey(Utils.toDateTimeKey(new Date()));
        // Type 0 takes its fields from the task item and type 1 from the subtask item, whose time
        // value is fixed at 1. Any other type leaves project key, name and time unset.
        if(headerItem.getType().intValue() == 0) {
            timeLine.setProjectKey(headerItem.getTaskItem().getProjectKey());
            timeLine.setTlName(headerItem.getTaskItem().getTaskName());
            timeLine.setTimeFour(headerItem.getTaskItem().getTask4time());
        } else if(headerItem.getType().intValue() == 1) {
            timeLine.setProjectKey(headerItem.getSubTaskItem().getProjectKey());
            timeLine.setTlName(headerItem.getSubTaskItem().getSubTaskName());
            timeLine.setTimeFour(1);
        }
        timeLine.setTargetKey(0L);
        if(recordType == 0){
            timeLine.setTlType("任务完成补充");
        } else if(recordType == 1){
            timeLine.setTlType("任务计时补充");
        } else if(recordType == 2){
            timeLine.setTlType("番茄时钟补充");
        }
        // Same version and sync-flag values that saveImageAttachments sets on each new attachment.
        timeLine.setLatestVersion(-1L);
        timeLine.setSyncFlag("I");
        timeLine.setStartTime(AppConstants.RECORD_TIME_FORMAT.format(new Date()));
        // Start and end are the same moment, so the record has no duration.
        timeLine.setEndTime(timeLine.getStartTime());
        timeLine.setUsrKey(SettingUtils.getUserKey());
        // A blank or whitespace-only description leaves tlDesc unset; any other text is stored
        // untrimmed.
        if (!recordDescView.getContentText().trim().isEmpty()) {
            timeLine.setTlDesc(recordDescView.getContentText());
        }
        // Inserted before the attachments, so the key they reference already has a stored row.
        timeLineDao.insert(timeLine);
        // Pictures picked before saving are stored now, linked to the key just taken.
        saveImageAttachments(imageItems);
        //同步台账
        SyncServiceUtil.uploadTimeLine(timeLine);
        //触发事件
        EventBus.getDefault().post(
                new EventBusUtils.RefreshCalendarTaskListEvent()
        );
    }

    /**
     * 绑定数据,显示丰富的弹框数据
     *
     * @param headerItem
     */
    public void bindHeaderItem(MITHeaderItem headerItem,int type) {
        // A null item ignores the whole call, including the type.
        if (headerItem == null) {
            return;
        }
        this.headerItem = headerItem;
        // An out-of-range type keeps the previous recordType, which starts at 0. The delayed block
        // then changes neither the icon nor the type label.
        if (type >= 0 && type <= 2) {
            recordType = type;
        }
        //300豪秒后赋值
        Handler handler = new Handler();
        // The dialog's views exist only after onCreateDialog has run, so the view updates are
        // set 300 ms later. headerItem and recordType are stored at once.
        handler.postDelayed(() -> {
            //0 任务完成补充, 1任务计时补充 2番茄时钟补充
            if(type == 0){
                recordType = 0;
                recordImageView.setImageDrawable(ResUtils.getDrawable(R.drawable.task_complete_icon));
                typeView.setText("【任务完成补充】");
            } else if(type == 1){
                recordType = 1;
                recordImageView.setImageDrawable(ResUtils.getDrawable(R.drawable.time_record_icon));
                typeView.setText("【任务计时补充】");
            } else if(type == 2){
                recordType = 2;
                recordImageView.setImageDrawable(ResUtils.getDrawable(R.drawable.tomato_record_icon));
                typeView.setText("【番茄时钟补充】");
            }
            // getType() is unboxed here; the checks in saveRecord call intValue() for the same
            // comparison.
            if(this.headerItem.getType() == 0){
                titleNameView.setText(this.headerItem.getTaskItem().getTaskName());
            } else if(this.headerItem.getType() == 1){
                titleNameView.setText(this.headerItem.getSubTaskItem().getSubTaskName());
            }
            // Both arguments come from the current time, formatted once with the create-time
            // format and once with the record-time format.
            timeView.setText(Utils.formatTaskDate(AppConstants.CREATE_TIME_FORMAT.format(new Date()), AppConstants.RECORD_TIME_FORMAT.format(new Date())));
        }, 300);
    }

    /**
     * 从系统相册选择图片
     */
    private void openSystemGallery() {
        Log.d("nora", "*****************打开图库********************");
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The chooser result comes back under request code 101, which onActivityResult sends on to
        // startImageClip.
        startActivityForResult(Intent.createChooser(intent, ResUtils.getString(R.string.select_picture)), 101);
    }

    /**
     * 相册响应事件
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 101 is the gallery pick, which is passed to cropping; code 102 is the crop result,
        // which is decoded and shown. Codes that are not OK are ignored.
        switch (requestCode) {
            case 101: {
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    startImageClip(uri);
                }
                return;
            }
            case 102: {
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri == null) {
                        return;
                    }
                    //图片解析成Bitmap对象
                    String cropImagePath = FileUtil.getFilePathFromUri(getContext(), uri);
                    // BitmapFactory.decodeFile returns null when the file is missing or can't be
                    // decoded, which leads to the error toast below.
                    Bitmap bitMap = BitmapFactory.decodeFile(cropImagePath);
                    recordImageView.setImageBitmap(bitMap);
                    //保存图片
                    if (bitMap != null) {
                        // Saved under a fixed file name, so each new crop overwrites the previous
                        // one.
                        BitmapUtil.saveBitmap(bitMap, documentsPath + "/syvitia_user_photo.jpeg");
                    } else {
                        XToastUtils.error(ResUtils.getString(R.string.clip_avator_failed));
                        return;
                    }
                    File file = new File(documentsPath + "/syvitia_user_photo.jpeg");
                    XToastUtils.success(ResUtils.getString(R.string.image_upload_success));
                }
                return;
            }
            default:
                break;
        }
    }

    /**
     * 图片处理
     *
     * @param uri
     */
    public void startImageClip(Uri uri) {
        // A null Uri shows an error toast and starts no crop.
        if (uri == null) {
            XToastUtils.error("header image url is null");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), ClipImageActivity.class);
        intent.putExtra("type", 1);
        intent.setData(uri);
        // The cropped result returns to onActivityResult under request code 102.
        startActivityForResult(intent, 102);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 103 acts, opening the gallery when the first permission was granted; code 100
        // is accepted and ignored.
        switch (requestCode) {
            case 100:
                break;
            case 103:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openSystemGallery();
                }
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Expands the sheet each time the fragment starts, not only on first show.
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void hideSheet(View view) {
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void dismiss() {
        // The keyboard is hidden while rootView is still attached, so it does not stay open over
        // the host screen.
        KeyboardUtils.hideSoftInputClearFocus(rootView);
        KeyboardUtils.hideSoftInput(rootView);
        super.dismiss();
    }

    /**
     * 图片选择器点击事件
     */
    @Override
    public void onAddPicClick() {
        // A free user is shown the VIP offer; a member gets the picker.
        if (Utils.getVipType() == 0) {
            Utils.showVipFuncDialog((XPageActivity)activity, 7);
        } else {
            // Compression is on, and saveImageAttachments reads each picked item's compress path
            // as the file to store and upload.
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    .compress(true)
                    .loadImageEngine(GlideEngine.getInstance())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // Results are appended to the items already picked, so repeated picks
                            // add up and the same picture picked twice appears twice.
                            for (int i = 0; i < result.size(); i++) {
                                imageItems.add(new RewardGoodFileItem(
                                        result.get(i),
                                        null,
                                        null));
                            }
                            // The same list is set again and notifyDataSetChanged redraws the grid
                            // with the new items.
                            imageAdapter.setItems(imageItems);
                            imageAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
    }

    /**
     * 保存附件，上传到服务器，数据从本地读取
     *
     * @param imgList
     */
    private void saveImageAttachments(List<RewardGoodFileItem> imgList) {
        // Only a null list returns early; an empty list still reaches the insert and upload calls
        // with empty lists.
        if (imgList == null) {
            return;
        }
        List<File> fileList = new ArrayList<>();
        List<Attachment> athList = new ArrayList<>();
        // Keys run on from one base, for example base K with three pictures gives K, K+1 and K+2.
        // Because sortKey copies the key, picking order is preserved.
        Long baseAthKey = Utils.toDateTimeKey(new Date());
        for (int i = 0; i < imgList.size(); i++) {
            File fileItem = new File(imgList.get(i).getMedia().getCompressPath());
            fileList.add(fileItem);
            Attachment athItem = new Attachment();
            athItem.setUsrKey(SettingUtils.getUserKey());
            athItem.setSyncFlag("I");
            athItem.setFileType(imgList.get(i).getMedia().getMimeType());
            athItem.setAthKey(baseAthKey + i);
            athItem.setSortKey(athItem.getAthKey());
            athItem.setCreateTime(AppConstants.CREATE_TIME_FORMAT.format(new Date()));
            athItem.setFileDesc("");
            athItem.setRemark("");
            athItem.setFileUrl(imgList.get(i).getMedia().getCompressPath());
            athItem.setServiceFileUrl("");
            // Links each attachment to the record by its key.
            athItem.setMatchKey(timeLine.getTlKey());
            athItem.setLatestVersion(-1L);
            // The attachment is stored back on its grid item, linking the item to its saved row.
            imgList.get(i).setAttachment(athItem);
            athList.add(athItem);
            // Each attachment record is queued for upload inside the loop. The local batch insert
            // and the file upload run once, after all attachments are built.
            SyncServiceUtil.uploadAttachment(athItem);
        }
        //保存到本地附件本地台账
        attachmentDao.insertInTx(athList);
        //上传到服务器端
        SyncServiceUtil.uploadAttachmentFiles(athList, fileList, AppConstants.ATTACHMENT_UPLOAD);
    }
}
