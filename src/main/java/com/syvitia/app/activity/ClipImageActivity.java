/*
 * Screen for cropping an image. It takes the image Uri from the intent data and an int extra
 * "type" (default 1) that picks which of two ClipViewLayouts is shown and used. onResume loads the
 * image into the chosen layout. The confirm button clips the image, writes it as a JPEG into the
 * cache directory, returns that file's Uri with RESULT_OK and finishes. onCreate uses toolbar
 * straight after super.onCreate, so it relies on ClipImageActivity_ViewBinding having bound it by
 * then.
 */
package com.syvitia.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.syvitia.app.R;
import com.syvitia.app.core.BaseActivity;
import com.syvitia.app.views.ClipViewLayout;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class ClipImageActivity extends BaseActivity {
    private static final String TAG = "ClipImageActivity";

    /**
     * 裁剪类型：1 使用第一个裁剪布局，其余使用第二个
     */
    private int cropType;


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Both layouts are looked up in initView; cropType decides which one is shown and clipped.
     */
    private ClipViewLayout clipLayoutOne;
    private ClipViewLayout clipLayoutTwo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clip_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.drawable.ic_web_back);
        toolbar.setNavigationOnClickListener((v) -> finish());

        TextView mSureBtn = (TextView) findViewById(R.id.clip_sure_btn);
        mSureBtn.setOnClickListener((v) -> saveCroppedImage());

        // A missing extra gives 1. Any value other than 1, for example 2, selects clipLayoutTwo in
        // both onResume and saveCroppedImage.
        cropType = getIntent().getIntExtra("type", 1);

        // Must run before onResume, which dereferences both layouts.
        initView();
    }


    public void initView() {
        clipLayoutOne = (ClipViewLayout) findViewById(R.id.clipViewLayout1);
        clipLayoutTwo = (ClipViewLayout) findViewById(R.id.clipViewLayout2);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // setImageSrc runs on every resume, not only the first, each time with the intent's data
        // Uri.
        if (cropType == 1) {
            clipLayoutOne.setVisibility(View.VISIBLE);
            clipLayoutTwo.setVisibility(View.GONE);
            clipLayoutOne.setImageSrc(getIntent().getData());
        } else {
            clipLayoutTwo.setVisibility(View.VISIBLE);
            clipLayoutOne.setVisibility(View.GONE);
            clipLayoutTwo.setImageSrc(getIntent().getData());


        }

    }

    /**
     * Clips from the layout that matches cropType, writes cropped_<millis>.jpg under
     * getCacheDir(), and only on success sets the result and finishes.
     */
    private void saveCroppedImage() {
        Bitmap zoomedCropBitmap;
        if (cropType == 1) {
            zoomedCropBitmap = clipLayoutOne.clip();
        } else {
            zoomedCropBitmap = clipLayoutTwo.clip();
        }

        // A null clip is logged and the activity stays open with no result.
        if (zoomedCropBitmap == null) {
            Logger.e("zoomedCropBitmap == null");
            return;
        }


        Uri mSaveUri = Uri.fromFile(new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg"));
        if (mSaveUri != null) {
            OutputStream outputStream = null;
            boolean saved = false;
            try {
                // The file: Uri is opened through the ContentResolver, which supports that scheme.
                outputStream = getContentResolver().openOutputStream(mSaveUri);
                if (outputStream != null) {
                    // JPEG quality 90; saved stays false if the stream is null or compress reports
                    // failure.
                    saved = zoomedCropBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                }
            } catch (IOException ex) {
                Logger.e("Cannot open file: " + mSaveUri, ex);
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failed close also counts as not saved, since buffered bytes may not
                        // have reached the file.
                        saved = false;
                    }
                }


            }

            // When the image could not be written, the activity stays open and no result is set.
            if (!saved) {
                Logger.e("Cannot save cropped image: " + mSaveUri);
                return;
            }

            // The result carries only the file Uri, as its data.
            Intent intent = new Intent();
            intent.setData(mSaveUri);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
