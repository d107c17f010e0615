/*
 * A bottom sheet for adding or editing a reward-store item: a name, an integer price, a rich-text
 * description, a cropped header image and a grid of picked image attachments. The fragment tag
 * selects the mode. "add_goods_dialog" fills and inserts newRewardStore, while "edit_goods_dialog"
 * updates the record handed in through setEditItem, which must be called before the dialog is
 * created. The header image goes through a permission check, the system picker (request 101) and
 * ClipImageActivity (request 102), and is then written to disk and uploaded. Attachments are
 * stored and uploaded as soon as they are picked, linked by match key, while the record itself is
 * written only on save, which also uploads it, dismisses the sheet and posts an EventBus event.
 */
package com.syvitia.app.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.widemouth.library.wmview.RichTextEditor;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xutil.app.PathUtils;
import com.syvitia.app.MyApp;
import com.syvitia.app.R;
import com.syvitia.app.activity.ClipImageActivity;
import com.syvitia.app.adapter.RewardGoodFileItem;
import com.syvitia.app.adapter.RewardImageGridAdapter;
import com.syvitia.app.bean.Attachment;
import com.syvitia.app.bean.RewardStore;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.greendao.AttachmentDao;
import com.syvitia.app.greendao.RewardStoreDao;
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
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Implements OnAddPicClickListener so that the adapter's add tile calls onAddPicClick.
 */
public class AddRewardGoodsDialog  extends BottomSheetDialogFragment implements View.OnClickListener, RewardImageGridAdapter.OnAddPicClickListener {
    private MaterialRippleLayout cancelBtn, saveBtn;
    private EditText rewardNameView;
    private SuperTextView rewardNumView;
    private RadiusImageView goodsImageView;
    private RichTextEditor descEditor;
    private RecyclerView pictureListView;
    private Activity hostActivity;
    private BottomSheetBehavior sheetBehavior;
    private View contentView;
    private RewardImageGridAdapter imageAdapter;
    /**
     * The adapter receives this same list through setItems, so loadEditData and onAddPicClick
     * change it in place and then notify the adapter.
     */
    private List<RewardGoodFileItem> goodFileItems = new ArrayList<>();//展示时的附件列表
    private RewardStore newRewardStore = new RewardStore();//添加模式记录
    private RewardStore editRewardStore = null;//编辑模式记录
    /**
     * Only used to send the position back in EditRewardStoreEvent so the receiver knows which
     * entry changed.
     */
    private int editPosition = 0;//编辑模式序号
    /**
     * Computed once when the fragment is constructed. In add mode the same key becomes the new
     * record's rsKey and sortKey, the header file name prefix and every attachment's match key,
     * which ties them together.
     */
    private Long rewardKey = Utils.toDateTimeKey(new Date());
    private RewardStoreDao rewardStoreDao;
    private AttachmentDao attachmentDao;
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Registration here is paired with the unregister in onDestroyView.
        super.onViewCreated(view, savedInstanceState);
        //第一步，在UI创建完成后登记
        EventBus.getDefault().register(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // All view setup happens here rather than in onCreateView, so the fields below are null
        // until the dialog is created.
        BottomSheetDialog dialog  = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        contentView = View.inflate(getContext(), R.layout.add_reward_goods_dialog_layout, null);
        dialog.setContentView(contentView);
        KeyboardUtils.showSoftInputForce(getActivity());
        // The content's parent is the sheet container. sheetBehavior is used later by onStart and
        // hideSheet, so both depend on this method having run.
        sheetBehavior = BottomSheetBehavior.from((View) contentView.getParent());
        hostActivity = getActivity();
        rewardStoreDao = MyApp.getDaoSession().getRewardStoreDao();
        attachmentDao = MyApp.getDaoSession().getAttachmentDao();

            //设置窗口最大高度
        ViewGroup.LayoutParams layoutParams=contentView.getLayoutParams();
        // The content is 90% of screen height: with 2000 px, maxHeight is 1800. The peek height
        // uses the same value so the sheet opens at the full content height.
        int maxHeight =  (int) (dialog.getContext().getResources().getDisplayMetrics().heightPixels * 0.9);
        layoutParams.height =maxHeight;
        contentView.setLayoutParams(layoutParams);
        sheetBehavior.setPeekHeight(maxHeight);
        //背景设为透明
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackground(new ColorDrawable(0));
        descEditor = contentView.findViewById(R.id.input_reward_desc_view);
        cancelBtn = contentView.findViewById(R.id.cancle_btn);
        saveBtn = contentView.findViewById(R.id.save_btn);
        goodsImageView = contentView.findViewById(R.id.goods_image_view);
        rewardNumView = contentView.findViewById(R.id.reward_num_view);
        pictureListView = contentView.findViewById(R.id.picture_list_view);
        rewardNameView = contentView.findViewById(R.id.reward_name_view);
       //设置焦点
        rewardNameView.requestFocus();
        descEditor.setTextHint(ResUtils.getString(R.string.reward_goods_desc), R.color.xui_config_color_edittext_hint_text);
        descEditor.setEditTextMinLines(8);
        rewardNumView.getCenterEditText().setHintTextColor(ResUtils.getColor(R.color.xui_config_color_edittext_hint_text));
        // 8 is the value of View.GONE, so the divider takes no space.
        rewardNumView.setBottomDividerLineVisibility(8);
        cancelBtn.setOnClickListener(v -> dismiss());
        saveBtn.setOnClickListener(v -> {
            // Any tag other than the two handled here makes the save button do nothing.
            if(this.getTag().equals("add_goods_dialog")){
                saveNewReward();
            }else if(this.getTag().equals("edit_goods_dialog")){
               saveEditedReward();
            }
        });
        goodsImageView.setOnClickListener(v -> {
            Utils.toggleKeyboard();
            KeyboardUtils.hideSoftInput(contentView);
            //检查READ_EXTERNAL_STORAGE权限
            if (ContextCompat.checkSelfPermission(AddRewardGoodsDialog.this.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //没有权限，主动申请
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 103);
            } else {
                //有权限，则打开相册
                openImagePicker();
            }
        });

        //附件相关设置
        GridLayoutManager manager = new GridLayoutManager(hostActivity, 4, RecyclerView.VERTICAL, false);
        pictureListView.setLayoutManager(manager);
        imageAdapter = new RewardImageGridAdapter(hostActivity,this);
        pictureListView.setAdapter(imageAdapter);
        imageAdapter.setItems(goodFileItems);
        imageAdapter.setMaxSelect(9);
        imageAdapter.setOnItemClickListener((position, v) -> {
            // The preview list is built in the same order as goodFileItems, so the clicked
            // position points to the same image.
            List<LocalMedia> mdaList = new ArrayList<>();
            for(int i = 0; i < goodFileItems.size(); i++){
                mdaList.add(goodFileItems.get(i).getMedia());
            }
            PictureSelector.create(hostActivity)
                    .themeStyle(R.style.picture_default_style)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .isNotPreviewDownload(true)
                    .imageEngine(GlideEngine.getInstance())
                    .openExternalPreview(position, mdaList);
        });
        NestedScrollView nsView = contentView.findViewById(R.id.add_reward_nsv);
        nsView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Both scroll directions hide the keyboard.
                if (scrollY > oldScrollY) {// 向上滑动
                    KeyboardUtils.hideSoftInput(contentView);
                } else {
                    // 向下滑动
                    KeyboardUtils.hideSoftInput(contentView);
                }
            }
        });
        //如果是编辑状态，要装在编辑的数据
        if(this.getTag().equals("edit_goods_dialog") && editRewardStore!=null){
            rewardNameView.setText(editRewardStore.getRsName());
            descEditor.fromHtml(editRewardStore.getRsDesc());
            rewardNumView.setCenterEditString(String.valueOf(editRewardStore.getRsPrice()));
            loadEditData();
        }
        return dialog;
    }
    @Override
    public void onClick(View v) {

    }

    //加载编辑的数据
    private void loadEditData(){
        if(this.editRewardStore == null){
            return;
        }
        // The header image loads only for a non-null, non-empty path; otherwise the layout's
        // default image stays.
        if(this.editRewardStore.getRsImageUrl()!=null && !this.editRewardStore.getRsImageUrl().isEmpty()){
            //文件路径有效
            Glide.with(hostActivity).load(this.editRewardStore.getRsImageUrl()).into(goodsImageView);
        }
       //加载附件
        goodFileItems.clear();
        QueryBuilder<Attachment> qbItem = attachmentDao.queryBuilder();
        // Selects attachments whose MatchKey equals the edited record's rsKey, leaving out those
        // whose SyncFlag is "D".
        qbItem.where(AttachmentDao.Properties.SyncFlag.notEq("D"),
                AttachmentDao.Properties.MatchKey.eq(this.editRewardStore.getRsKey()));
        List<Attachment> athList = qbItem.list();
        for(int i = 0; i  <athList.size(); i++){
            // Each stored file URL is copied into every path field of the LocalMedia, and the item
            // is marked compressed and not cut. This way, code that reads any of these paths gets
            // the same file.
            LocalMedia item = new LocalMedia();
            item.setCompressPath(athList.get(i).getFileUrl());
            item.setPath(athList.get(i).getFileUrl());
            item.setCutPath(athList.get(i).getFileUrl());
            item.setAndroidQToPath(athList.get(i).getFileUrl());
            item.setRealPath(athList.get(i).getFileUrl());
            item.setCut(false);
            item.setCompressed(true);
            item.setMimeType(athList.get(i).getFileType());
            goodFileItems.add(new RewardGoodFileItem(item,athList.get(i),null));
        }
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Must be called before the dialog is shown, because onCreateDialog reads editRewardStore to
     * fill the fields.
     */
    public void setEditItem(int position, RewardStore editItem){
        editPosition = position;
        editRewardStore = editItem;
    }

    /**
     * Returns null until onCreateDialog has run.
     */
    public MaterialRippleLayout getSaveButton(){
        return this.saveBtn;
    }

    /**
     * In add mode this record is filled only by saveNewReward. Before that it is an empty
     * RewardStore.
     */
    public RewardStore getRewardStore(){
        return newRewardStore;
    }

    private void saveNewReward(){
        // The name must be non-blank after trimming and the price text non-empty. Otherwise a
        // warning toast shows and the sheet stays open.
        if(rewardNameView.getText().toString().trim().isEmpty()){
            XToastUtils.warning("请输入商品名称");
            return;
        }
        if(rewardNumView.getCenterEditValue().isEmpty()){
            XToastUtils.warning("请输入商品的价值");
            return;
        }
        newRewardStore.setUsrKey(SettingUtils.getUserKey());
        newRewardStore.setRsKey(rewardKey);
        newRewardStore.setSortKey(rewardKey);
        newRewardStore.setRsState(0);
        newRewardStore.setRsName(rewardNameView.getText().toString());
        // Integer.valueOf parses the price text; text that is not an int, or is out of int range,
        // throws NumberFormatException.
        newRewardStore.setRsPrice(Integer.valueOf(rewardNumView.getCenterEditValue()));
        newRewardStore.setCreateTime(AppConstants.DATE_FORMAT.format(new Date()));
        newRewardStore.setRsDesc(descEditor.getHtml());
        newRewardStore.setSyncFlag("I");
        newRewardStore.setLatestVersion((long)-1);
        // The steps run in order: insert, upload, dismiss, then post the event carrying the same
        // object that was inserted.
        rewardStoreDao.insert(newRewardStore);
        SyncServiceUtil.uploadRewardStore(newRewardStore);
        dismiss();
        EventBus.getDefault().post(new EventBusUtils.AddRewardStoreEvent(newRewardStore));
    }

    private void saveEditedReward(){
        if(rewardNameView.getText().toString().trim().isEmpty()){
            XToastUtils.warning("请输入商品名称");
            return;
        }
        if(rewardNumView.getCenterEditValue().isEmpty()){
            XToastUtils.warning("请输入商品的价值");
            return;
        }
        // The record passed to setEditItem is changed in place, so any other holder of that
        // reference sees the new values before the event arrives.
        editRewardStore.setRsName(rewardNameView.getText().toString());
        editRewardStore.setRsPrice(Integer.valueOf(rewardNumView.getCenterEditValue()));
        editRewardStore.setRsDesc(descEditor.getHtml());
        editRewardStore.setSyncFlag("M");
        editRewardStore.setLatestVersion((long)-1);
        // The edited record is stored with flag "M" and version -1, then uploaded the same way as
        // a new one.
        rewardStoreDao.update(editRewardStore);
        SyncServiceUtil.uploadRewardStore(editRewardStore);
        dismiss();
        EventBus.getDefault().post(new EventBusUtils.EditRewardStoreEvent(editPosition, editRewardStore));
    }
    private void openImagePicker(){
        Log.d("RewardGoods","*****************打开图库********************");
        //只允许选择图片但不能选择视频
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent,ResUtils.getString(R.string.select_picture)), 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 101 sends the picked URI on to cropping; 102 handles the cropped result. A result other
        // than RESULT_OK is ignored in both cases.
        if (requestCode == 101) {
           if (resultCode == Activity.RESULT_OK) {
            Uri uri= intent.getData();
            startClipImage(uri);
            }
        }else if(requestCode == 102) {
            if (resultCode == Activity.RESULT_OK) {
                //获取剪切好的图片
                Uri uri = intent.getData();
                if (uri == null) {
                    return;
                }
                // With key K the file is "<app pictures dir>/K_rewardgoodsheader.jpeg". Cropping
                // again in the same dialog overwrites the same file.
                String fileNamePath = PathUtils.getAppExtPicturesPath() + "/" + rewardKey + "_rewardgoodsheader.jpeg";
                String cropImagePath  = FileUtil.getFilePathFromUri(getContext(), uri);
                // The crop URI is resolved to a file path and decoded. A null bitmap shows an
                // error toast and stops before anything is saved or uploaded.
                Bitmap bitMap = BitmapFactory.decodeFile(cropImagePath);
                goodsImageView.setImageBitmap(bitMap);
                if (bitMap==null) {
                    XToastUtils.error(ResUtils.getString(R.string.clip_avator_failed));
                    return;
                }
                BitmapUtil.saveBitmap(bitMap, fileNamePath);
                //上传服务器
                File userPhotoFile = new File(fileNamePath);
                Long syncKey;
                // In edit mode the image is uploaded under the edited record's key, otherwise
                // under rewardKey. The URL is set only on the in-memory record and reaches the
                // database only through a later save.
                if(this.editRewardStore !=null){
                    this.editRewardStore.setRsImageUrl(fileNamePath);
                    syncKey = this.editRewardStore.getRsKey();
                }else {
                    newRewardStore.setRsImageUrl(fileNamePath);
                    syncKey = rewardKey;
                }
                SyncServiceUtil.uploadRewardStoreImage(userPhotoFile,syncKey);
            }
        }
    }

    //启动图片裁剪
    public void startClipImage(Uri uri){
        if (uri == null) {
            XToastUtils.error("header image url is null");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), ClipImageActivity.class);
        // Passes type 1 and the source URI to the crop screen. Its result comes back to
        // onActivityResult under request code 102.
        intent.putExtra("type", 1);
        intent.setData(uri);
        startActivityForResult(intent, 102);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == 100) {
            //暂时不需要
        }else if(requestCode == 103){
            // grantResults can be empty if the request was interrupted, so the length is checked
            // before the first entry is read.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //有权限,开始获取，否则不让设置
                openImagePicker();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Expands the sheet each time the fragment starts, for example after returning from the
        // picker or the crop screen.
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void hideSheet(View view){
        // Hiding the sheet through its behavior rather than calling dismiss.
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden and focus is cleared before super.dismiss, so the keyboard does
        // not stay open after the sheet closes.
        KeyboardUtils.hideSoftInputClearFocus(contentView);
        KeyboardUtils.hideSoftInput(contentView);
        super.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //第二步，在结束的时候解绑
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAddPicClick() {
        // compress(true) is needed because saveAttachments reads getCompressPath to build each
        // file and its stored URL.
        PictureSelector.create(hostActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .compress(true)
                        .loadImageEngine(GlideEngine.getInstance())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // New picks are appended to the existing list, and only the new
                                // picks are then passed to saveAttachments.
                                List<RewardGoodFileItem> newItems = new ArrayList<>();
                                for (int i = 0; i < result.size(); i++) {
                                    RewardGoodFileItem fileItem = new RewardGoodFileItem(result.get(i),null ,null);
                                    newItems.add(fileItem);
                                    goodFileItems.add(fileItem);
                                }
                                imageAdapter.setItems(goodFileItems);
                                imageAdapter.notifyDataSetChanged();
                                saveAttachments(newItems);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
    }


    /**
     * A null list returns without changes. An empty list still runs the final insert and file
     * upload with empty lists.
     */
    private void saveAttachments(List<RewardGoodFileItem> goodImgList){
        if(goodImgList == null){
            return;
        }
        List<File> fileList = new ArrayList<>();
        List<Attachment> athList = new ArrayList<>();
        // Keys come from a single base value: with base B and three picks the keys are B, B+1 and
        // B+2. Each sort key equals its attachment key, so the pick order is kept.
        Long baseAthKey = Utils.toDateTimeKey(new Date());
        for(int i = 0; i <goodImgList.size(); i++){
            File fileItem = new File(goodImgList.get(i).getMedia().getCompressPath());
            fileList.add(fileItem);
            Attachment athItem = new Attachment();
            athItem.setUsrKey(SettingUtils.getUserKey());
            athItem.setSyncFlag("I");
            athItem.setFileType(goodImgList.get(i).getMedia().getMimeType());
            athItem.setAthKey(baseAthKey + i);
            athItem.setSortKey(athItem.getAthKey());
            athItem.setCreateTime(AppConstants.DATE_FORMAT.format(new Date()));
            athItem.setFileDesc("");
            athItem.setRemark("");
            athItem.setFileUrl(goodImgList.get(i).getMedia().getCompressPath());
            athItem.setServiceFileUrl("");
            // In edit mode, attachments link to the edited record. Otherwise they link to
            // rewardKey, which the new record takes as its rsKey when saved.
            if(this.editRewardStore != null){
                athItem.setMatchKey(this.editRewardStore.getRsKey());
            }else {
                athItem.setMatchKey(rewardKey);
            }
            athItem.setLatestVersion((long)-1);
            // The attachment is stored back on the item. Because the same item objects were added
            // to goodFileItems, the displayed list also holds the new record.
            goodImgList.get(i).setAttachment(athItem);
            athList.add(athItem);
            //上传附件到服务器
            SyncServiceUtil.uploadAttachment(athItem);
        }
        // All new attachments are inserted in one transaction after the loop. Each record was
        // already uploaded inside the loop, and the files are uploaded together afterwards to the
        // reward-store file URL.
        attachmentDao.insertInTx(athList);
        SyncServiceUtil.uploadAttachmentFiles(athList,fileList,AppConstants.UPLOAD_REWARD_STORE_FILE_URL);
    }
}
