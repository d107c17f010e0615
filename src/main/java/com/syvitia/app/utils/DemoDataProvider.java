package com.syvitia.app.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.syvitia.app.R;
import com.syvitia.app.adapter.VIPFuncItem;
import com.xuexiang.xui.adapter.simple.AdapterItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fixed data for some screens: guide pictures, popup menus and the VIP comparison table.
 */
public final class DemoDataProvider {

    /** Page transformers the guide banner can use, chosen by the "position" extra. */
    @SuppressWarnings("unchecked")
    public static final Class<? extends ViewPager.PageTransformer>[] bannerTransformers = new Class[]{
            ZoomOutTransformer.class
    };

    /** "More" menu of the personal info page. */
    public static final AdapterItem[] accountMenuItems = {
            new AdapterItem("个人资料"),
            new AdapterItem("注销账号")
    };

    /** Menu of a board column: 0 renames the group, 1 deletes it. */
    public static final AdapterItem[] groupMenuItems = {
            new AdapterItem("重命名分组"),
            new AdapterItem("删除分组")
    };

    private DemoDataProvider() {
    }

    /** Pictures of the user guide banner (drawable ids). */
    public static List<Object> getGuideImages() {
        return new ArrayList<>(Arrays.asList(
                R.drawable.share_syvitia_picture1,
                R.drawable.share_syvitia_picture2,
                R.drawable.share_syvitia_picture3));
    }

    /** Rows of the table comparing free and VIP members. */
    public static List<VIPFuncItem> getVipFuncItems() {
        String[][] rows = {
                {"应用内广告", "有", "无"},
                {"年度目标", "不支持", "支持"},
                {"思维导图", "不支持", "支持"},
                {"图片主题", "基础主题", "30种以上"},
                {"成就商店", "最多3个商品", "不限"},
                {"任务规划", "不支持", "支持"},
                {"重复与打卡", "不支持", "支持"},
                {"任务附件", "不支持", "不限量"},
                {"子任务提醒和计时", "不支持", "支持"}
        };
        List<VIPFuncItem> items = new ArrayList<>();
        for (String[] row : rows) {
            VIPFuncItem item = new VIPFuncItem();
            item.setFunc(row[0]);
            item.setCommonUser(row[1]);
            item.setVipUser(row[2]);
            items.add(item);
        }
        return items;
    }

    /** Shrinks and fades the pages beside the current one. */
    public static class ZoomOutTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            float offset = Math.min(Math.abs(position), 1f);
            float scale = 1f - 0.15f * offset;
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(1f - 0.5f * offset);
        }
    }
}
