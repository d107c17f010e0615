// Stand-in for PictureSelector 2's PictureSelectionModel (library not served): options of one
// chooser or preview. forResult opens the system picker (ACTION_GET_CONTENT) through a headless
// fragment of the caller's activity and hands the picked pictures to the listener, copied (and,
// with compress, re-encoded as JPEG) into the app's cache so getCompressPath is a file path.
// openExternalPreview shows the pictures full screen, one page each.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects options in chained setters. forResult then routes the picker through a ResultFragment,
 * which removes itself from the activity when the result arrives, keeps at most maxSelectNum URIs,
 * and turns each into a LocalMedia through toMedia. A result with no usable file, or with fewer
 * files than minSelectNum, goes to onCancel.
 */
public class PictureSelectionModel {
    private static final int REQUEST_CODE = 909;

    private final PictureSelector selector;
    private final int chooseMode;
    private int maxSelectNum = 9;
    private int minSelectNum;
    private int selectionMode = PictureConfig.MULTIPLE;
    private boolean compress;
    private int orientation = -1;
    private ImageEngine imageEngine;

    // themeStyle, isNotPreviewDownload, previewImage, isCamera, enableCrop and previewEggs style the
    // library's own gallery and preview screens; the system picker used here has no such options.

    PictureSelectionModel(PictureSelector selector, int chooseMode) {
        this.selector = selector;
        this.chooseMode = chooseMode;
    }

    public PictureSelectionModel setRequestedOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public PictureSelectionModel isNotPreviewDownload(boolean notPreviewDownload) {
        return this;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        this.imageEngine = engine;
        return this;
    }

    public PictureSelectionModel loadImageEngine(ImageEngine engine) {
        return imageEngine(engine);
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean previewImage) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    /**
     * Unlike PictureSelector, which enforces the selection limits inside its own gallery, the
     * system picker lets the user pick any number. Picks beyond maxSelectNum are dropped without
     * notice, and too few picks end in onCancel.
     */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        Activity activity = selector.activity;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType(chooseMode == PictureMimeType.ofImage() ? "image/*" : "*/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1);
        ResultFragment fragment = new ResultFragment();
        fragment.model = this;
        fragment.listener = listener;
        activity.getFragmentManager().beginTransaction().add(fragment, "picture_selector").commitAllowingStateLoss();
        activity.getFragmentManager().executePendingTransactions();
        if (orientation != -1) {
            activity.setRequestedOrientation(orientation);
        }
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    /** Receives the picker's result for forResult. */
    public static class ResultFragment extends Fragment {
        PictureSelectionModel model;
        OnResultCallbackListener<LocalMedia> listener;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            Activity activity = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (requestCode != REQUEST_CODE || listener == null) {
                return;
            }
            List<Uri> uris = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
            }
            List<LocalMedia> result = new ArrayList<>();
            for (int i = 0; i < uris.size() && i < model.maxSelectNum; i++) {
                LocalMedia media = model.toMedia(activity, uris.get(i), i);
                if (media != null) result.add(media);
            }
            if (result.isEmpty() || result.size() < model.minSelectNum) {
                listener.onCancel();
            } else {
                listener.onResult(result);
            }
        }
    }

    private LocalMedia toMedia(Activity activity, Uri uri, int index) {
        String mimeType = activity.getContentResolver().getType(uri);
        File dir = new File(activity.getCacheDir(), "picture_selector");
        File file = new File(dir, System.currentTimeMillis() + "_" + index + (compress ? ".jpg" : ""));
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            if (in == null || (!dir.isDirectory() && !dir.mkdirs())) {
                return null;
            }
            try (OutputStream out = new FileOutputStream(file)) {
                Bitmap bitmap = compress ? BitmapFactory.decodeStream(in) : null;
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    mimeType = "image/jpeg";
                } else {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
            }
        } catch (Exception e) {
            return null;
        }
        LocalMedia media = new LocalMedia();
        media.setPath(uri.toString());
        media.setRealPath(file.getAbsolutePath());
        media.setMimeType(mimeType == null ? "image/jpeg" : mimeType);
        media.setCompressPath(file.getAbsolutePath());
        media.setCompressed(compress);
        return media;
    }

    /**
     * Unlike PictureSelector's own preview screen, this preview is a full-screen Dialog holding a
     * horizontal RecyclerView that snaps one page at a time, and tapping a picture closes it.
     */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        Activity activity = selector.activity;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        RecyclerView pager = new RecyclerView(activity);
        pager.setBackgroundColor(Color.BLACK);
        pager.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView image = new ImageView(activity);
                image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> dialog.dismiss());
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
                LocalMedia media = medias.get(i);
                String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
                if (imageEngine != null) {
                    imageEngine.loadImage(activity, path, (ImageView) holder.itemView);
                } else {
                    ((ImageView) holder.itemView).setImageURI(path.startsWith("/") ? Uri.fromFile(new File(path)) : Uri.parse(path));
                }
            }

            @Override
            public int getItemCount() {
                return medias.size();
            }
        });
        pager.scrollToPosition(position);
        dialog.setContentView(pager);
        dialog.show();
    }
}
