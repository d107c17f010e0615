/*
 * Holds a picked LocalMedia, its Attachment record and the owning Tasks entry, in the same shape
 * RewardGoodFileItem uses for reward goods.
 */
package com.syvitia.app.adapter;

import com.luck.picture.lib.entity.LocalMedia;
import com.syvitia.app.bean.Attachment;
import com.syvitia.app.bean.Tasks;

public class TaskAttachmentItem {
    /**
     * 本地文件
     */
    private LocalMedia media;

    /**
     * 文件
     */
    private Attachment attachment;

    /**
     * 任务
     */
    private Tasks task;

    /**
     * All three values are stored as given, without checks, and each can be replaced through its
     * setter.
     */
    public TaskAttachmentItem(LocalMedia mdaItem, Attachment athItem, Tasks taskItem) {
        this.media = mdaItem;
        this.attachment = athItem;
        this.task = taskItem;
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

    public Tasks getTask() {
        return task;
    }

    public void setTask(Tasks taskItem) {
        this.task = taskItem;
    }
}
