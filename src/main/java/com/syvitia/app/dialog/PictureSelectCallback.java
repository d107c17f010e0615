/*
 * Receives the images chosen in the gallery picker and wraps each as an attachment of the owning
 * dialog's task. It then refreshes that dialog's image grid and attachment count and hands the
 * whole attachment list to the dialog for saving; cancelling changes nothing.
 */
package com.syvitia.app.dialog;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.syvitia.app.adapter.TaskAttachmentItem;

import java.util.List;

class PictureSelectCallback implements OnResultCallbackListener<LocalMedia> {
    final ShowTaskInfoDialog owner;

    PictureSelectCallback(ShowTaskInfoDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        for(int i =0; i < result.size(); i++) {
            owner.attachmentItems.add(new TaskAttachmentItem(result.get(i), null, owner.task));
        }
        owner.imageAdapter.setItems(owner.attachmentItems);
        owner.task.setAttachmentNum(owner.attachmentItems.size());
        owner.imageAdapter.notifyDataSetChanged();

        owner.saveAttachments(owner.attachmentItems);
    }

    @Override
    public void onCancel() {

    }
}
