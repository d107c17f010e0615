package com.syvitia.app.activity.thinkmap.editmap;

import com.owant.thinkmap.model.NodeModel;
import com.owant.thinkmap.model.TreeModel;
import com.syvitia.app.MyApp;
import com.syvitia.app.bean.Attachment;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.greendao.AttachmentDao;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.SyncServiceUtil;
import com.syvitia.app.utils.Utils;
import com.syvitia.app.utils.XToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Keeps the edited map's TreeModel and reads and writes it as a ".owant" file (the serialized
 * TreeModel) in AppConstants.MAPS_DIRECTORY. A saved file is kept as an attachment of type
 * ".owant" and uploaded, so the first sync of another device downloads it into its workspace.
 */
public class EditMapPresenter implements EditMapContract.Presenter {
    private final EditMapContract.View view;
    private TreeModel<String> treeModel;
    /** The map's file; null until a new map is saved. */
    private String filePath;

    public EditMapPresenter(EditMapContract.View view, String filePath) {
        this.view = view;
        this.filePath = filePath;
    }

    @Override
    public void setTreeModel(TreeModel<String> mTreeModel) {
        this.treeModel = mTreeModel;
    }

    @Override
    public TreeModel<String> getTreeModel() {
        return treeModel;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void loadMap() {
        if (filePath == null) {
            resetMap();
        } else {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(filePath))) {
                setTreeModel((TreeModel<String>) in.readObject());
            } catch (IOException | ClassNotFoundException | ClassCastException e) {
                XToastUtils.error("脑图文件读取失败");
                // The unreadable file is kept: this map is saved under a new name.
                filePath = null;
                resetMap();
            }
        }
        view.showTreeModel(treeModel);
        view.showTitle(getTitleText());
    }

    @Override
    public void resetMap() {
        setTreeModel(new TreeModel<>(new NodeModel<>(view.getMapTitle())));
    }

    @Override
    public String getTitleText() {
        return treeModel.getRootNode().getValue();
    }

    @Override
    public void addNode(String content) {
        addNodeUnder(view.getFocusNode(), content);
    }

    /** Adds a node named by the dialog input next to the focused node. */
    @Override
    public void addSiblingNode() {
        NodeModel<String> focusNode = view.getFocusNode();
        if (focusNode != null) {
            addNodeUnder(focusNode.getParentNode(), view.getInputText());
        }
    }

    private void addNodeUnder(NodeModel<String> parent, String content) {
        if (parent != null) {
            treeModel.addNodeList(Arrays.asList(parent, new NodeModel<>(content)));
            view.refreshView();
        }
    }

    @Override
    public void removeNode() {
        NodeModel<String> focusNode = view.getFocusNode();
        if (focusNode != null && focusNode.getParentNode() != null) {
            focusNode.getParentNode().getChildNodes().remove(focusNode);
            view.refreshView();
        }
    }

    @Override
    public void renameNode(String title) {
        view.getFocusNode().setValue(title);
        view.refreshView();
        view.showTitle(getTitleText());
    }

    @Override
    public void focusOnCenter() {
        view.focusCenter();
    }

    /**
     * Writes the map to its file (a new map to getMapName() + ".owant"), then records and uploads
     * it as an attachment.
     */
    @Override
    public void exportMap() {
        File file = filePath != null ? new File(filePath)
                : new File(AppConstants.MAPS_DIRECTORY, view.getMapName() + ".owant");
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(treeModel);
        } catch (IOException e) {
            XToastUtils.error("脑图保存失败");
            return;
        }
        filePath = file.getPath();

        AttachmentDao attachmentDao = MyApp.getDaoSession().getAttachmentDao();
        List<Attachment> records = attachmentDao.queryBuilder()
                .where(AttachmentDao.Properties.FileUrl.eq(filePath)).list();
        Attachment record;
        if (records.isEmpty()) {
            record = new Attachment();
            record.setUsrKey(SettingUtils.getUserKey());
            record.setSyncFlag("I");
            record.setFileType(".owant");
            record.setAthKey(Utils.toDateTimeKey(new Date()));
            record.setSortKey(record.getAthKey());
            record.setCreateTime(AppConstants.CREATE_TIME_FORMAT.format(new Date()));
            record.setFileDesc(getTitleText());
            record.setRemark("");
            record.setFileUrl(filePath);
            record.setServiceFileUrl("");
            record.setLatestVersion(-1L);
            attachmentDao.insert(record);
        } else {
            record = records.get(0);
            record.setSyncFlag("M");
            record.setFileDesc(getTitleText());
            attachmentDao.update(record);
        }
        SyncServiceUtil.uploadAttachment(record);
        SyncServiceUtil.uploadAttachmentFile(file, attachmentDao, record);
        XToastUtils.success("保存成功");
    }

    @Override
    public List getAllNodes() {
        List<NodeModel<String>> nodes = new ArrayList<>();
        treeModel.addForTreeItem((msg, node) -> nodes.add(node));
        treeModel.ergodicTreeInWith(0);
        return nodes;
    }

    /** The tree view always draws every node, so there is nothing to fold. */
    @Override
    public void expandNode() {
    }

    @Override
    public void collapseNode() {
    }
}
