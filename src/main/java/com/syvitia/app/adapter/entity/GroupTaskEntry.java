/*
 * Board column as a DragColumn: its name, its project and sub-project keys, and its cards as
 * DragItems. The project key can only be set here, not read.
 */
package com.syvitia.app.adapter.entity;

import com.time.cat.dragboardview.model.DragColumn;
import com.time.cat.dragboardview.model.DragItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One column of the project board: a group (sub-project) and its task cards.
 */
public class GroupTaskEntry implements DragColumn {
    private String name;
    private Long projectKey;
    private Long spKey;
    /**
     * Starts empty rather than null, so a new column can take cards at once.
     */
    private List<DragItem> itemList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProjectKey(Long projectKey) {
        this.projectKey = projectKey;
    }

    public Long getSpKey() {
        return spKey;
    }

    public void setSpKey(Long spKey) {
        this.spKey = spKey;
    }

    public List<DragItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<DragItem> itemList) {
        this.itemList = itemList;
    }
}
