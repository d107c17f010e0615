/*
 * Holds one user account as a mutable bean of nullable fields, each with a get/set pair. It is
 * filled either positionally through the full constructor or one setter at a time after the empty
 * one. Every value, usrPwd included, is stored and returned exactly as the caller passed it, with
 * no transformation or validation. Unlike Tasks, it does not implement Serializable.
 */
package com.syvitia.app.bean;

public class Users {

    private Long id;

    /**
     * 帐号名称
     */
    private String usrName;

    /**
     * 密码
     */
    private String usrPwd;

    /**
     * 头像
     */
    private String usrPhoto;

    /**
     * 用户邮箱
     */
    private String usrEmail;

    /**
     * 电话号码
     */
    private String usrPhone;

    /**
     * 用户性别
     */
    private Integer usrSex;

    /**
     * 用户职业
     */
    private String usrJob;

    /**
     * 用户地址
     */
    private String address;

    /**
     * 用户微信
     */
    private String usrWechat;

    /**
     * 用户QQ
     */
    private String usrQQ;

    /**
     * 注册日期时间
     */
    private String registerDate;

    /**
     * 用户奖励币
     */
    private Integer rewardCoin;

    /**
     * 用户生日
     */
    private String usrBirthday;

    /**
     * 个人签名
     */
    private String indivSignature;

    /**
     * 会员时限
     */
    private String vipEndDate;

    /**
     * 当前帐号状态
     */
    private Boolean accountState;

    /**
     * 最后登陆时间
     */
    private String lastLoginTime;

    /**
     * 更新标志
     */
    private String  syncFlag;

    /**
     * 客户端类型
     */
    private String clientType;

    /**
     * 用户外键
     */
    private Long usrKey;

    /**
     * 版本号
     */
    private Long latestVersion;

    /**
     * 用户通知消息数量
     */
    private Integer msgNum;

    /**
     * 用户等级
     */
    private Integer usrLevel;

    /**
     * 邀请码
     */
    private String inviteCode;

    /**
     * Assigns every field in declaration order. usrName through usrPhone are five Strings in a
     * row, and usrJob through registerDate are five more. Swapped arguments there compile and land
     * in the wrong fields, so a new field needs its parameter and assignment at matching
     * positions.
     */
    public Users(Long id, String usrName, String usrPwd, String usrPhoto,
            String usrEmail, String usrPhone, Integer usrSex, String usrJob,
            String address, String usrWechat, String usrQQ, String registerDate,
            Integer rewardCoin, String usrBirthday, String indivSignature,
            String vipEndDate, Boolean accountState, String lastLoginTime,
            String syncFlag, String clientType, Long usrKey, Long latestVersion,
            Integer msgNum, Integer usrLevel, String inviteCode) {
        this.id = id;
        this.usrName = usrName;
        this.usrPwd = usrPwd;
        this.usrPhoto = usrPhoto;
        this.usrEmail = usrEmail;
        this.usrPhone = usrPhone;
        this.usrSex = usrSex;
        this.usrJob = usrJob;
        this.address = address;
        this.usrWechat = usrWechat;
        this.usrQQ = usrQQ;
        this.registerDate = registerDate;
        this.rewardCoin = rewardCoin;
        this.usrBirthday = usrBirthday;
        this.indivSignature = indivSignature;
        this.vipEndDate = vipEndDate;
        this.accountState = accountState;
        this.lastLoginTime = lastLoginTime;
        this.syncFlag = syncFlag;
        this.clientType = clientType;
        this.usrKey = usrKey;
        this.latestVersion = latestVersion;
        this.msgNum = msgNum;
        this.usrLevel = usrLevel;
        this.inviteCode = inviteCode;
    }

    /**
     * Leaves every field null, including accountState, rewardCoin, msgNum and usrLevel.
     */
    public Users() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUsrName() {
        return this.usrName;
    }

    public void setUsrName(String usrName) {
        this.usrName = usrName;
    }

    public String getUsrPwd() {
        return this.usrPwd;
    }

    public void setUsrPwd(String usrPwd) {
        this.usrPwd = usrPwd;
    }

    public String getUsrPhoto() {
        return this.usrPhoto;
    }

    public void setUsrPhoto(String usrPhoto) {
        this.usrPhoto = usrPhoto;
    }

    public String getUsrEmail() {
        return this.usrEmail;
    }

    public void setUsrEmail(String usrEmail) {
        this.usrEmail = usrEmail;
    }

    public String getUsrPhone() {
        return this.usrPhone;
    }

    public void setUsrPhone(String usrPhone) {
        this.usrPhone = usrPhone;
    }

    /**
     * usrSex is an Integer with no allowed values defined here, so any int or null is kept.
     */
    public Integer getUsrSex() {
        return this.usrSex;
    }

    public void setUsrSex(Integer usrSex) {
        this.usrSex = usrSex;
    }

    public String getUsrJob() {
        return this.usrJob;
    }

    public void setUsrJob(String usrJob) {
        this.usrJob = usrJob;
    }

    public String getUsrWechat() {
        return this.usrWechat;
    }

    public void setUsrWechat(String usrWechat) {
        this.usrWechat = usrWechat;
    }

    public String getUsrQQ() {
        return this.usrQQ;
    }

    public void setUsrQQ(String usrQQ) {
        this.usrQQ = usrQQ;
    }

    /**
     * registerDate, usrBirthday, vipEndDate and lastLoginTime are Strings with no parsing. Their
     * format is unchecked, so comparing vipEndDate against the current time means parsing it
     * first.
     */
    public String getRegisterDate() {
        return this.registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    /**
     * rewardCoin has no bounds, so a negative value or null is accepted. Arithmetic on it after
     * unboxing wraps past Integer.MAX_VALUE like any int.
     */
    public Integer getRewardCoin() {
        return this.rewardCoin;
    }

    public void setRewardCoin(Integer rewardCoin) {
        this.rewardCoin = rewardCoin;
    }

    public String getUsrBirthday() {
        return this.usrBirthday;
    }

    public void setUsrBirthday(String usrBirthday) {
        this.usrBirthday = usrBirthday;
    }

    public String getIndivSignature() {
        return this.indivSignature;
    }

    public void setIndivSignature(String indivSignature) {
        this.indivSignature = indivSignature;
    }

    public String getVipEndDate() {
        return this.vipEndDate;
    }

    public void setVipEndDate(String vipEndDate) {
        this.vipEndDate = vipEndDate;
    }

    /**
     * accountState is a Boolean wrapper. After the empty constructor it is null, and if
     * (user.getAccountState()) then throws NullPointerException on unboxing.
     */
    public Boolean getAccountState() {
        return this.accountState;
    }

    public void setAccountState(Boolean accountState) {
        this.accountState = accountState;
    }

    public String getLastLoginTime() {
        return this.lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getSyncFlag() {
        return this.syncFlag;
    }

    public void setSyncFlag(String syncFlag) {
        this.syncFlag = syncFlag;
    }

    public String getClientType() {
        return this.clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    /**
     * usrKey and id are separate values; setting one leaves the other unchanged. Tasks, TimeLine
     * and TomatoWorker each hold a Long field of the same name.
     */
    public Long getUsrKey() {
        return this.usrKey;
    }

    public void setUsrKey(Long usrKey) {
        this.usrKey = usrKey;
    }

    public Long getLatestVersion() {
        return this.latestVersion;
    }

    public void setLatestVersion(Long latestVersion) {
        this.latestVersion = latestVersion;
    }

    /**
     * msgNum and usrLevel accept any Integer or null. Nothing here keeps msgNum in line with any
     * stored messages.
     */
    public Integer getMsgNum() {
        return this.msgNum;
    }

    public void setMsgNum(Integer msgNum) {
        this.msgNum = msgNum;
    }

    public Integer getUsrLevel() {
        return this.usrLevel;
    }

    public void setUsrLevel(Integer usrLevel) {
        this.usrLevel = usrLevel;
    }

    public String getInviteCode() {
        return this.inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    /**
     * The address accessors come last, apart from the field's position after usrJob. Member order
     * has no effect on behavior, and the positional constructor still takes address right after
     * usrJob.
     */
    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

}
