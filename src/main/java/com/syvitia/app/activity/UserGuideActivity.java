/*
 * Full-screen start guide that shows a scrolling image banner, picks the banner's page transition
 * from an index passed in through XRouter, and asks for notification and contacts permissions at
 * launch. onCreate sets up the window, injects position, chooses the transformer class, then
 * builds the banner with it. The banner's jump button opens the SMS login page.
 */
package com.syvitia.app.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.banner.anim.select.ZoomInEnter;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleGuideBanner;
import com.syvitia.app.R;
import com.syvitia.app.core.BaseActivity;
import com.syvitia.app.fragment.registerlogin.SMSLoginFragment;
import com.syvitia.app.utils.DemoDataProvider;
import com.syvitia.app.utils.XToastUtils;

import java.util.List;

/**
 * 启动引导界面
 */
public class UserGuideActivity extends BaseActivity {

    /**
     * Index into DemoDataProvider.bannerTransformers; 3 unless the Intent's "position" extra
     * overrides it during inject.
     */
    @AutoWired
    int position = 3;
    private Class<? extends ViewPager.PageTransformer> pageTransformerClass;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature only works before content is added, so the window flags are set
        // ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.initWindowStyle();


        super.onCreate(savedInstanceState);
        StatusBarUtils.translucent(this);
        // Runs before the range check so position already holds the Intent value.
        XRouter.getInstance().inject(this);
        // Out-of-range values fall back to index 0; for example, with four entries, position 3
        // picks the last one and 4 or -1 picks the first.
        if (position >= 0 && position <= DemoDataProvider.bannerTransformers.length - 1) {
            pageTransformerClass = DemoDataProvider.bannerTransformers[position];
        } else {
            pageTransformerClass = DemoDataProvider.bannerTransformers[0];
        }
        initBanner();

        //动态权限申请
        XXPermissions.with(this)
                .permission("android.permission.NOTIFICATION_SERVICE") //通知权限
                .permission(Permission.Group.CONTACTS) //录音和日历权限
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is false when only some of the requested permissions were granted,
                        // which triggers a warning toast.
                        if (!all) {
                            XToastUtils.warning("部分权限未正常授予!");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never means a permanent denial; the user is then sent to the system
                        // permission page for the denied list.
                        if (never) {
                            XToastUtils.error("被永久拒绝授权，请手动授予录音和日历权限");
                            XXPermissions.startPermissionActivity(UserGuideActivity.this, permissions);
                        } else {
                            XToastUtils.error("获取录音和日历权限失败");
                        }
                    }
                });

    }


    /**
     * 初始化Banner
     */
    private void initBanner() {
        // Needs pageTransformerClass already chosen by onCreate, since the banner takes it when it
        // is built here.
        SimpleGuideBanner sgb = findViewById(R.id.sgb);
        sgb.setIndicatorWidth(6)//页码显示距离controlbar顶端的顶部高度
                .setIndicatorHeight(6)//controlbar高度，用于页码的高度
                .setIndicatorGap(12)//页码文字大小
                .setIndicatorCornerRadius(3.5F)//页码占控件宽度的百分比
                .setSelectAnimClass(ZoomInEnter.class)
                .setTransformerClass(pageTransformerClass)
                .barPadding(0, 10, 0, 10)
                .setSource(DemoDataProvider.getGuideImages()) //设置数据
                .startScroll();

        // The jump button leaves the guide by opening the SMS login page.
        sgb.setOnJumpClickListener(() -> {
            SMSLoginFragment mainLoginFragment = openPage(SMSLoginFragment.class);
        });
    }


}
