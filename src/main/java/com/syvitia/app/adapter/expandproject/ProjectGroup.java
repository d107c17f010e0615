/*
 * Holds one project as shown in the expandable list: its name, total and done task counts, member
 * list and expanded flag, plus a key and a state. Every value is reached through a plain getter
 * and setter. It implements Parcelable, but only the name, the member list and the expanded flag
 * travel through a parcel.
 */
package com.syvitia.app.adapter.expandproject;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProjectGroup implements Parcelable {

    private Long projectKey;

    private Integer projectState;

    /**
     * The total and done counts drive the parent row's progress bar and percentage.
     */
    private Integer allTaskNum;

    private Integer doneTaskNum;

    private String name;

    private List<ProjectGroupMember> memberList;

    private boolean expanded;

    public ProjectGroup() {
    }

    /**
     * Reads in the same order that writeToParcel writes: the name, the typed member list, then one
     * byte for expanded. Changing either side alone misaligns every later read.
     */
    protected ProjectGroup(Parcel in) {
        name = in.readString();
        // Members are rebuilt through ProjectGroupMember.CREATOR, so they carry only what that
        // class parcels.
        memberList = in.createTypedArrayList(ProjectGroupMember.CREATOR);
        // Any non-zero byte counts as expanded.
        expanded = in.readByte() != 0;
    }

    /**
     * Used by the platform to rebuild groups, one at a time or as arrays, from a parcel.
     */
    public static final Creator<ProjectGroup> CREATOR = new Creator<ProjectGroup>() {
        @Override
        public ProjectGroup createFromParcel(Parcel in) {
            return new ProjectGroup(in);
        }

        @Override
        public ProjectGroup[] newArray(int size) {
            return new ProjectGroup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // writeTypedList pairs with createTypedArrayList in the reading constructor; a null list
        // is written as a marker and comes back as null.
        dest.writeTypedList(memberList);
        // Written as 1 or 0 so that the reader's non-zero test restores the flag.
        dest.writeByte((byte) (expanded ? 1 : 0));
    }

    public Long getProjectKey() {
        return projectKey;
    }

    public void setProjectKey(Long projectKey) {
        this.projectKey = projectKey;
    }

    public Integer getProjectState() {
        return projectState;
    }

    public void setProjectState(Integer projectState) {
        this.projectState = projectState;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ProjectGroupMember> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<ProjectGroupMember> memberList) {
        this.memberList = memberList;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public Integer getAllTaskNum() {
        return allTaskNum;
    }

    public void setAllTaskNum(Integer allTaskNum) {
        this.allTaskNum = allTaskNum;
    }

    public Integer getDoneTaskNum() {
        return doneTaskNum;
    }

    public void setDoneTaskNum(Integer doneTaskNum) {
        this.doneTaskNum = doneTaskNum;
    }
}
