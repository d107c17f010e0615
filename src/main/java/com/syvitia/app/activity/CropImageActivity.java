/*
 * Screen that crops an image to a fixed 75:30 ratio and saves it as a new attachment. The image
 * arrives as a Uri string in the extra "crop_image_value" and is loaded by file path. The save
 * menu item writes the crop as a JPEG under the app's external pictures path and inserts an
 * Attachment row of type "label". It then posts RefreshAddLabelBkEvent, starts the upload through
 * SyncServiceUtil and finishes. The DAO comes from MyApp's static session.
 */
package com.syvitia.app.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.imageview.crop.CropImageView;
import com.xuexiang.xutil.app.PathUtils;
import com.syvitia.app.MyApp;
import com.syvitia.app.R;
import com.syvitia.app.bean.Attachment;
import com.syvitia.app.core.BaseActivity;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.greendao.AttachmentDao;
import com.syvitia.app.utils.BitmapUtil;
import com.syvitia.app.utils.EventBusUtils;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.SyncServiceUtil;
import com.syvitia.app.utils.XToastUtils;

import java.io.File;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

@Page(name = "crop_image_fragment")
public class CropImageActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.crop_image_view)
    CropImageView mCropImageView;
    /**
     * Runs when the activity is constructed, so MyApp.onCreate must already have run initDatabase;
     * otherwise getDaoSession returns null and this line throws NullPointerException.
     */
    private AttachmentDao attachmentDao = MyApp.getDaoSession().getAttachmentDao();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image_crop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.drawable.ic_web_back);
        toolbar.setNavigationOnClickListener((v) -> finish());
        toolbar.inflateMenu(R.menu.menu_save);
        toolbar.setOnMenuItemClickListener(this);

        mCropImageView.setGuidelines(2);
        mCropImageView.setFixedAspectRatio(true);
        // With the ratio fixed, the crop's width is 2.5 times its height, for example 750 by 300
        // pixels.
        mCropImageView.setAspectRatio(75,30);
        Uri mUri = null;
        String uriStr = null;
        // Without this extra, uriStr stays null and no image is loaded.
        if (getIntent().hasExtra("crop_image_value")) {
            uriStr = getIntent().getStringExtra("crop_image_value");
        }

        Logger.e(("uriStr: " + uriStr));
        if (uriStr != null) {
            mUri = Uri.parse(uriStr);
        }

        if (mUri != null) {
            Logger.e("imagePath: "+ PathUtils.getFilePathByUri(mUri));
            // The view loads the image from the file path that PathUtils resolves from the Uri,
            // not from the Uri itself.
            mCropImageView.setImagePath(PathUtils.getFilePathByUri(mUri));
        }


    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Other menu items fall through to return false with no action.
        if (item.getItemId() == R.id.action_save) {
            mCropImageView.cropImage();
            Bitmap cBitmap = mCropImageView.getCroppedImage();
            // The file is named userKey_millis.jpeg and placed in the directory returned by
            // PathUtils.getAppExtPicturesPath().
            String filePath = PathUtils.getAppExtPicturesPath() + "/" + SettingUtils.getUserKey() + "_" + System.currentTimeMillis() + ".jpeg";
            // If saving fails, a toast is shown and the activity stays open with nothing inserted.
            if (!BitmapUtil.saveBitmap(cBitmap,filePath)) {
                XToastUtils.toast("裁剪失败，请更换图片~");
                return false;
            }

            File mFile = new File(filePath);
            Attachment nItem = new Attachment();
            // A separate currentTimeMillis call from the one in the file name, so athKey and the
            // file name's number may differ; sortKey copies athKey.
            nItem.setAthKey(System.currentTimeMillis());
            nItem.setSortKey(nItem.getAthKey());
            nItem.setUsrKey(SettingUtils.getUserKey());
            nItem.setFileUrl(filePath);
            nItem.setFileType("label");
            nItem.setCreateTime(AppConstants.DATE_FORMAT.format(new Date()));
            nItem.setFileDesc("");
            nItem.setRemark("");
            nItem.setSyncFlag("I");
            nItem.setLatestVersion(-1L);
            // The row is stored locally first; the event and the upload call below receive this
            // same nItem object.
            attachmentDao.insert(nItem);

            EventBus.getDefault().post(new EventBusUtils.RefreshAddLabelBkEvent(nItem));
            SyncServiceUtil.uploadAttachmentWithFile(mFile,attachmentDao,nItem);

            finish();


        }
        // Returns false even after a save has been handled.
        return false;
    }
}
