/*
 * Lets the user pick one of three bundled pictures in a horizontal banner and share it through the
 * Umeng share panel. The banner's indicator listener keeps selectedPosition in step with the
 * visible picture. The share button turns that picture into a UMImage, opens the panel for the
 * listed platforms with shareListener as its callback, and then closes this sheet. shareListener
 * reports start, success, failure and cancel with toasts and log lines, and show sizes the sheet
 * to its content on first display.
 */
package com.syvitia.app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.xuexiang.xui.widget.banner.recycler.BannerLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.syvitia.app.R;
import com.syvitia.app.adapter.ShareRecyclerAdapter;

/**
 * @类实现功能 分享ZenTodo的弹出框
 */
public class ShareSyviTiaDialog extends BottomSheetDialog implements View.OnClickListener{

    private View contentView;
    private BannerLayout bannerLayout;
    private ShareRecyclerAdapter shareAdapter;
    private SuperButton shareButton;
    private Activity activity;
    private int peekHeight = 0;
    /**
     * The order fixes the banner indices: selectedPosition 0, 1 and 2 pick these entries in turn,
     * and the adapter is built from this same array.
     */
    private Integer[] pictures = new Integer[]{R.drawable.share_syvitia_picture1,
            R.drawable.share_syvitia_picture2,
            R.drawable.share_syvitia_picture3,
            };
    /**
     * Starts at 0, the first picture, and only the banner listener changes it; it is public, so
     * callers can read the last indicated index.
     */
    public int selectedPosition = 0;
    private int pictureIndex = 1;

    public ShareSyviTiaDialog(@NonNull Activity context) {
        super(context,R.style.BottomSheetEdit);
        contentView = getLayoutInflater().inflate(R.layout.share_syvitia_dialog_layout, null);
        setContentView(contentView);
        //去除BottomSheetDialog的背景色
        View bottomSheet = getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundColor(0);
        this.activity = context;
        bannerLayout = (BannerLayout) contentView.findViewById(R.id.share_horizontal_layout);
        //水平滚动的Banner
        shareAdapter = new ShareRecyclerAdapter(pictures);
        bannerLayout.setAdapter(shareAdapter);
        // Stores the index of the picture the indicator currently marks, so the share button sends
        // the picture the user sees.
        bannerLayout.setOnIndicatorIndexChangedListener(index -> selectedPosition = index);

        shareButton = (SuperButton)contentView.findViewById(R.id.share_btn);
        shareButton.setOnClickListener(v -> {
            // The image is built from the drawable resource at the current index; an index outside
            // 0 to 2 would throw ArrayIndexOutOfBoundsException here.
            UMImage thumb = new UMImage(getContext(), pictures[selectedPosition]);
            // The panel is built with the activity rather than the dialog's context; the dismiss
            // that follows closes only this sheet.
            new ShareAction(activity)
                    .withText("SyviTia")  //分享内容
                    .withMedia(thumb)
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.MORE)
                    .setCallback(shareListener)//回调监听器
                    .open();
            dismiss();
        });
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * None of the four callbacks changes dialog state; they only report the outcome through toasts
     * using the dialog's context and through Logger.
     */
    private UMShareListener shareListener=new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Logger.e("分享onStart。。。。。。。。。。。。。。。。。");
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getContext(), "成功了", Toast.LENGTH_LONG).show();
            Logger.e("返回成功了。。。。。。。。。。。。。。。。。");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // If the Throwable carries no message, string concatenation makes the toast end in
            // "null".
            Toast.makeText(getContext(), "失败" + t.getMessage(), Toast.LENGTH_LONG).show();

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getContext(), "取消了", Toast.LENGTH_LONG).show();
            Logger.e("分享onCancle。。。。。。。。。。。。。。。。。");

        }
    };

    /*重写show方法*/
    @Override
    public void show() {
        // Sized once, on first show, from the content's unconstrained measured height, like the
        // other bottom sheets here.
        super.show();
        /*计算显示高度，传给Behavior*/
        if(peekHeight == 0){
            contentView.measure(0,0);
            peekHeight = contentView.getMeasuredHeight();
            //获取设定view的实例
            FrameLayout bottomSheet = (FrameLayout) findViewById(R.id.design_bottom_sheet);
            //获取完成初始化的behavior
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            //设置的peekHeight
            behavior.setPeekHeight(peekHeight);
        }
    }

    @Override
    public void dismiss() {
        // No extra clean-up, so selectedPosition keeps its value after the sheet closes.
        super.dismiss();
    }
}
