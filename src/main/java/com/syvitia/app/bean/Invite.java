/*
 * Mutable row holder with two constructors: one takes all six values, the other leaves every field
 * null for the setters to fill. Nothing checks or links the keys it stores.
 */
package com.syvitia.app.bean;

/**
 * Entity of table INVITE (InviteDao): a friend who joined with the user's invite code.
 */
public class Invite {
    /**
     * The boxed Long keys (id, usrKey, friendKey, meKey) may be null, and reading a null one into
     * a primitive long throws NullPointerException.
     */
    private Long id;
    private Long usrKey;
    private String inviteCode;
    private Long friendKey;
    private String usrName;
    private Long meKey;

    /**
     * usrKey and friendKey arrive as adjacent Long arguments and can be swapped without a compile
     * error. This class does not check that they differ or that inviteCode matches either one.
     */
    public Invite(Long id, Long usrKey, String inviteCode, Long friendKey, String usrName, Long meKey) {
        this.id = id;
        this.usrKey = usrKey;
        this.inviteCode = inviteCode;
        this.friendKey = friendKey;
        this.usrName = usrName;
        this.meKey = meKey;
    }

    public Invite() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUsrKey() {
        return usrKey;
    }

    public void setUsrKey(Long usrKey) {
        this.usrKey = usrKey;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public Long getFriendKey() {
        return friendKey;
    }

    public void setFriendKey(Long friendKey) {
        this.friendKey = friendKey;
    }

    public String getUsrName() {
        return usrName;
    }

    public void setUsrName(String usrName) {
        this.usrName = usrName;
    }

    public Long getMeKey() {
        return meKey;
    }

    public void setMeKey(Long meKey) {
        this.meKey = meKey;
    }
}
