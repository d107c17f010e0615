/*
 * One cell of the reward image grid. It holds a LocalMedia whose paths RewardImageGridAdapter
 * displays, an Attachment that the adapter flags for deletion when the cell is removed and skips
 * when null, and the RewardStore entry the picture belongs to.
 */
package com.syvitia.app.adapter;

import com.luck.picture.lib.entity.LocalMedia;
import com.syvitia.app.bean.Attachment;
import com.syvitia.app.bean.RewardStore;

public class RewardGoodFileItem {
    /**
     * 本地文件
     */
    private LocalMedia media;

    /**
     * 文件
     */
    private Attachment attachment;

    /**
     * 悬赏商品
     */
    private RewardStore rewardStore;

    public RewardGoodFileItem(LocalMedia mdaItem, Attachment athItem, RewardStore rwGood) {
        this.media = mdaItem;
        this.attachment = athItem;
        this.rewardStore = rwGood;
    }

    public LocalMedia getMedia() {
        return media;
    }

    public void setMedia(LocalMedia mdaItem) {
        this.media = mdaItem;
    }

    public Attachment getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachment athItem) {
        this.attachment = athItem;
    }

    public RewardStore getRewardStore() {
        return rewardStore;
    }

    public void setRewardStore(RewardStore rwGood) {
        this.rewardStore = rwGood;
    }
}
