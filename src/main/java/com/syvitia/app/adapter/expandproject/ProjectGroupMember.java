/*
 * Describes one member row under a project group: an id and a name, plus a state and two keys,
 * each with a getter and setter. Only the id and the name are written to a parcel and read back,
 * in that order.
 */
package com.syvitia.app.adapter.expandproject;

import android.os.Parcel;
import android.os.Parcelable;

public class ProjectGroupMember implements Parcelable {

    private Integer state;

    private Long meKey;

    private Long projectKey;

    private String id;

    private String name;

    public ProjectGroupMember() {
    }

    /**
     * Reads the id, then the name, matching writeToParcel; state, meKey and projectKey stay null
     * in an instance built here.
     */
    protected ProjectGroupMember(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    /**
     * ProjectGroup's reading constructor uses this creator to rebuild its member list.
     */
    public static final Creator<ProjectGroupMember> CREATOR = new Creator<ProjectGroupMember>() {
        @Override
        public ProjectGroupMember createFromParcel(Parcel in) {
            return new ProjectGroupMember(in);
        }

        @Override
        public ProjectGroupMember[] newArray(int size) {
            return new ProjectGroupMember[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Long getMeKey() {
        return meKey;
    }

    public void setMeKey(Long meKey) {
        this.meKey = meKey;
    }

    public Long getProjectKey() {
        return projectKey;
    }

    public void setProjectKey(Long projectKey) {
        this.projectKey = projectKey;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
