/*
 * Carries the app-wide configuration as one mutable bean: display texts and links, int switches,
 * reward and cost numbers, intervals, ad codes, menu entries and sign-in entries. Most members are
 * a public field with a plain getter and setter, so callers may read either one. A few getters add
 * behavior. Some turn a null text into an empty string or a fixed fallback, and two store a
 * default link in the field on first read. Two list getters return a fresh empty list when unset,
 * and getSingleAdCode looks up an AdCode in allAdInfoList by selfCode.
 */
package com.tf.miraclebox.entity.common;

import java.util.ArrayList;

public class AppConfig {
    public String shew;
    public String about;//关于我们的协议
    public String contack;//联系我们的协议
    public String associatedUrl;//开屏跳转的链接
    public String appDes;
    public String chargePolicy;
    public String servePolicy;
    public String needKnow;
    public String appIcon;//App图标
    public String appName;
    public String WXCode;//微信公众号
    public int checkSwitch;//审核时隐藏功能
    public int needUpdateVersion;//是否需要更新版本
    public int forceUpdate;//是否强制更新
    public String updateDesc;
    public String lastestVersion;//最新版本号
    public String userProtocol;//用户使用协议
    public String appDownUrl;//下载地址
    public String avatarUrl;//游客的头像链接
    /**
     * Starts as an empty string, not null, so reading it on a fresh object gives "". A later write
     * of null still puts null back, since nothing here guards it.
     */
    public String introUrl = "";//玩法视频的链接
    public String email;//邮箱
    public String isNewUser;
    public int coinNum;//新用户首次登陆获取得金币数

    public String getFestivalDesc() {
        return festivalDesc;
    }

    public void setFestivalDesc(String festivalDesc) {
        this.festivalDesc = festivalDesc;
    }

    public String festivalDesc;//节日积分文案

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public String shareImgUrl;

    public String getOqSlogon() {
        return oqSlogon;
    }

    public void setOqSlogon(String oqSlogon) {
        this.oqSlogon = oqSlogon;
    }

    /**
     * Preset to an empty string like introUrl, so getOqSlogon returns "" rather than null until
     * something overwrites the field.
     */
    public String oqSlogon = "";

    public int getSqsCoin() {
        return sqsCoin;
    }

    public void setSqsCoin(int sqsCoin) {
        this.sqsCoin = sqsCoin;
    }

    /**
     * The preset 10 stays until setSqsCoin or a direct field write replaces it, so new
     * AppConfig().getSqsCoin() returns 10.
     */
    public int sqsCoin = 10;//一键私请--消耗的金币

    public int getOqCoin() {
        return oqCoin;
    }

    public void setOqCoin(int oqCoin) {
        this.oqCoin = oqCoin;
    }

    /**
     * Preset to 10000 in the same way. setOqCoin(0) or a negative value is stored as given, since
     * no setter here checks ranges.
     */
    public int oqCoin = 10000;//每次修改八字消耗的金币

    public String getInviteTitle() {
        return inviteTitle;
    }

    public void setInviteTitle(String inviteTitle) {
        this.inviteTitle = inviteTitle;
    }

    public String inviteTitle;

    public String getInviteDesc() {
        return inviteDesc;
    }

    public void setInviteDesc(String inviteDesc) {
        this.inviteDesc = inviteDesc;
    }

    public String inviteDesc;

    public String getInviteIcon() {
        return inviteIcon;
    }

    public void setInviteIcon(String inviteIcon) {
        this.inviteIcon = inviteIcon;
    }

    public String inviteIcon;

    public int isOpenPropherList;      //开启首页修改完八字弹窗

    public int getIsOpenPropherList() {
        return isOpenPropherList;
    }

    public void setIsOpenPropherList(int isOpenPropherList) {
        this.isOpenPropherList = isOpenPropherList;
    }

    public String getProphetnotice() {
        return prophetnotice;
    }

    public void setProphetnotice(String prophetnotice) {
        this.prophetnotice = prophetnotice;
    }

    public String prophetnotice;    //选择神算弹窗文案

    public int getIsOpenProphet() {
        return isOpenProphet;
    }

    public void setIsOpenProphet(int isOpenProphet) {
        this.isOpenProphet = isOpenProphet;
    }

    public int isOpenProphet;         //开启首页选择神算弹窗

    public String getSlogon() {
        return slogon;
    }

    public void setSlogon(String slogon) {
        this.slogon = slogon;
    }

    public String slogon;

    public String getSlogonIcon() {
        return slogonIcon;
    }

    public void setSlogonIcon(String slogonIcon) {
        this.slogonIcon = slogonIcon;
    }

    public String slogonIcon;

    public String getKefu() {
        return kefu;
    }

    public void setKefu(String kefu) {
        this.kefu = kefu;
    }

    /**
     * Unlike most fields this one is private, so setKefu is the only way to change it. It starts
     * as a fixed chat-page link, and getKefu returns that link until setKefu replaces it, with
     * null included.
     */
    private String kefu = "https://webchat-bj.clink.cn/chat.html?accessId=YOUR_ACCESS_ID&language=zh_CN";

    public String getNeedKnow() {
        return needKnow;
    }

    public void setNeedKnow(String needKnow) {
        this.needKnow = needKnow;
    }

    public int getBackDiscount() {
        return backDiscount;
    }

    public void setBackDiscount(int backDiscount) {
        this.backDiscount = backDiscount;
    }

    /**
     * Private and preset to 70, so getBackDiscount reports 70 until setBackDiscount runs. The
     * discount field below has no preset.
     */
    private int backDiscount = 70;

    public String getChargePolicy() {
        return chargePolicy;
    }

    public void setChargePolicy(String chargePolicy) {
        this.chargePolicy = chargePolicy;
    }

    public String getServePolicy() {
        return servePolicy;
    }

    public void setServePolicy(String servePolicy) {
        this.servePolicy = servePolicy;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    /**
     * No preset, so it starts at 0, unlike backDiscount at 70. The two are separate values, and
     * neither setter touches the other.
     */
    public int discount;

    public long getExitAppShowTime() {
        return exitAppShowTime;
    }

    public void setExitAppShowTime(long exitAppShowTime) {
        this.exitAppShowTime = exitAppShowTime;
    }

    /**
     * Stored as a long while most switches here are int. This class fixes no unit for it or for
     * widowInterval, so every reader and writer has to use the same one.
     */
    public long exitAppShowTime;//退出App后重新打开出现插页广告的时间间隔


    public long getWidowInterval() {
        return widowInterval;
    }

    public void setWidowInterval(long widowInterval) {
        this.widowInterval = widowInterval;
    }

    public long widowInterval;//退出App时出现插页广告的时间间隔

    public int getIndexAorB() {
        return indexAorB;
    }

    public void setIndexAorB(int indexAorB) {
        this.indexAorB = indexAorB;
    }

    public int indexAorB;

    public int getShowAndPrize() {
        return showAndPrize;
    }

    public void setShowAndPrize(int showAndPrize) {
        this.showAndPrize = showAndPrize;
    }

    public int showAndPrize;

    public String getDiscountStr() {
        return discountStr;
    }

    public void setDiscountStr(String discountStr) {
        this.discountStr = discountStr;
    }

    public String discountStr;

    public String getInviteUrl() {
        return inviteUrl;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public String inviteUrl;

    public int getIsShowCyAfterVideo() {
        return isShowCyAfterVideo;
    }

    public void setIsShowCyAfterVideo(int isShowCyAfterVideo) {
        this.isShowCyAfterVideo = isShowCyAfterVideo;
    }

    public int isShowCyAfterVideo;//是否在看完视频后显示插页


    public int getCashHidder() {
        return cashHidder;
    }

    public void setCashHidder(int cashHidder) {
        this.cashHidder = cashHidder;
    }

    public int cashHidder;//是否隐藏提现功能

    public String getCashAmount() {
        return cashAmount;
    }

    public void setCashAmount(String cashAmount) {
        this.cashAmount = cashAmount;
    }

    public String cashAmount;//提现金额

    /**
     * Returns shareIconUrl, first storing a fixed fallback image link in the field if it is null.
     * The first read therefore changes the object, and later direct reads of the field see the
     * link too. After setShareIconUrl(null), the next read stores the fallback again. An empty
     * string is kept, since only null is checked.
     */
    public String getShareIconUrl() {
        if (shareIconUrl == null){
            shareIconUrl = "https://cdn.example/mndx/web/ic_launcher_round.png";
        }
        return shareIconUrl;
    }

    public void setShareIconUrl(String shareIconUrl) {
        this.shareIconUrl = shareIconUrl;
    }

    public String shareIconUrl;
    public int getShowChayeAfterVideo() {
        return showChayeAfterVideo;
    }

    public void setShowChayeAfterVideo(int showChayeAfterVideo) {
        this.showChayeAfterVideo = showChayeAfterVideo;
    }

    public int showChayeAfterVideo;  // 视频后是否显示插页

    public int getShowAdOutTimes() {
        return showAdOutTimes;
    }

    public void setShowAdOutTimes(int showAdOutTimes) {
        this.showAdOutTimes = showAdOutTimes;
    }

    /**
     * showAdOutTimes, keepWindowTime and showAdOut are private, so only their getters and setters
     * reach them; each starts at 0.
     */
    private int showAdOutTimes;

    public int getKeepWindowTime() {
        return keepWindowTime;
    }

    public void setKeepWindowTime(int keepWindowTime) {
        this.keepWindowTime = keepWindowTime;
    }

    private int keepWindowTime;

    public int getShowAdOut() {
        return showAdOut;
    }

    public void setShowAdOut(int showAdOut) {
        this.showAdOut = showAdOut;
    }

    private int showAdOut;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String shareUrl;

    public int getInfoFLow() {
        return infoFLow;
    }

    public void setInfoFLow(int infoFLow) {
        this.infoFLow = infoFLow;
    }

    public int infoFLow;

    /**
     * Returns the stored list itself, which may be null. Changes made through it change this
     * config.
     */
    public ArrayList<AdCode> getAllAdInfoList() {
        return allAdInfoList;
    }

    /**
     * Finds an AdCode by its selfCode with a linear scan and returns null when none matches.
     * allAdInfoList must be set first: there is no null fallback here as in getMenuEntityList, so
     * a null list throws NullPointerException at size(). Example: with entries whose selfCode is
     * 3, 7, 7, a call with 7 returns the entry at index 1, and a call with 5 returns null.
     */
    public AdCode getSingleAdCode(int selfCode){
        AdCode adCode = null;
        for (int i = 0; i < allAdInfoList.size();i++){
            if (allAdInfoList.get(i).selfCode == selfCode){
                adCode =  allAdInfoList.get(i);
                // Stopping at the first hit means later duplicates are never seen. An empty list
                // never enters the loop, so adCode stays null.
                break;
            }
        }
        return adCode;
    }

    public void setAllAdInfoList(ArrayList<AdCode> allAdInfoList) {
        this.allAdInfoList = allAdInfoList;
    }

    public ArrayList<AdCode> allAdInfoList;

    public int getQuestionPower() {
        return questionPower;
    }

    public void setQuestionPower(int questionPower) {
        this.questionPower = questionPower;
    }

    public int questionPower;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String shareTitle;

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String shareDesc;

    public String getShareIcon() {
        // Same lazy default as getShareIconUrl, but for shareIcon and with its own fallback image
        // link. Only null is replaced, so "" is returned as is.
        if (shareIcon == null){
            shareIcon = "https://cdn.example/yw/share/iTunesArtwork%402x.png";
        }
        return shareIcon;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public String shareIcon;

    public String getQuestionRule() {
        return questionRule;
    }

    public void setQuestionRule(String questionRule) {
        this.questionRule = questionRule;
    }

    public String questionRule;

    public String getUpdateDesc() {
        return updateDesc;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
    }

    public String getInviteUserDesc() {
        return inviteUserDesc;
    }

    public void setInviteUserDesc(String inviteUserDesc) {
        this.inviteUserDesc = inviteUserDesc;
    }

    public String inviteUserDesc;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public ArrayList<MenuEntity> getMenuEntityList() {
        // When menuEntityList is null, returns a new empty list each time without storing it.
        // Items added to that returned list are lost, and the next call gives another empty list.
        // Once a list is set, the stored list itself is returned.
        return menuEntityList == null ? new ArrayList<>() : menuEntityList;
    }

    public void setMenuEntityList(ArrayList<MenuEntity> menuEntityList) {
        this.menuEntityList = menuEntityList;
    }

    public ArrayList<MenuEntity> menuEntityList;


    public ArrayList<SevenDays> getSignConfig() {
        // Same null handling as getMenuEntityList: a fresh, unstored empty list when signConfig is
        // null, otherwise the stored list.
        return signConfig == null ? new ArrayList<>() : signConfig;
    }

    public void setSignConfig(ArrayList<SevenDays> signConfig) {
        this.signConfig = signConfig;
    }

    public ArrayList<SevenDays> signConfig;


    public int getRedPack() {
        return redPack;
    }

    public void setRedPack(int redPack) {
        this.redPack = redPack;
    }

    public int redPack;//每看几次广告弹窗抽红包

    public String getOfficeAccount() {
        return officeAccount;
    }

    public void setOfficeAccount(String officeAccount) {
        this.officeAccount = officeAccount;
    }

    public String officeAccount;

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String qq;

    public String getQqGroup() {
        return qqGroup;
    }

    public void setQqGroup(String qqGroup) {
        this.qqGroup = qqGroup;
    }

    public String qqGroup;

    public int getInviteUserNumForGift() {
        return inviteUserNumForGift;
    }

    public void setInviteUserNumForGift(int inviteUserNumForGift) {
        this.inviteUserNumForGift = inviteUserNumForGift;
    }


    public InviteConfigVO getInviteConfigVO() {
        return inviteConfigVO;
    }

    public void setInviteConfigVO(InviteConfigVO inviteConfigVO) {
        this.inviteConfigVO = inviteConfigVO;
    }

    public InviteConfigVO inviteConfigVO;
    public int inviteUserNumForGift;    //领取礼品需邀请的用户数

    /**
     * A non-static inner class, so each instance belongs to an enclosing AppConfig and is created
     * as config.new InviteConfigVO(). The inviteConfigVO field stays null until set, since this
     * class never creates one.
     */
    public  class InviteConfigVO{
        /**
         * startTime and endTime are longs with no unit or ordering check here, so an endTime
         * before startTime is kept as given.
         */
        public long startTime;
        public long endTime;

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }
    }


    /**
     * Static, so entries can be created without an AppConfig instance. Fields are public, with
     * plain accessors and no checks; id is a String while menuCode and status are ints.
     */
    public static class MenuEntity{
        public String id;
        public String menuName;
        public String menuIcon;
        public String channel;
        public int menuCode;
        public String menuUrl;
        public int status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public int getMenuCode() {
            return menuCode;
        }

        public void setMenuCode(int menuCode) {
            this.menuCode = menuCode;
        }

        public String getMenuName() {
            return menuName;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public String getMenuIcon() {
            return menuIcon;
        }

        public void setMenuIcon(String menuIcon) {
            this.menuIcon = menuIcon;
        }

        public String getMenuUrl() {
            return menuUrl;
        }

        public void setMenuUrl(String menuUrl) {
            this.menuUrl = menuUrl;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }



    public String getAppDownUrl() {
        return appDownUrl;
    }

    public void setAppDownUrl(String appDownUrl) {
        this.appDownUrl = appDownUrl;
    }

    public String getWXCode() {
        // Turns a null WXCode into "" so callers can use the result without a null check, while
        // the field itself stays null. getAppDes, getUserProtocol, getPrivacyPolicy,
        // getAssociatedUrl and getContack do the same.
        return WXCode == null ? "" : WXCode;
    }

    public void setWXCode(String WXCode) {
        this.WXCode = WXCode;
    }

    public String getEmail() {
        // Falls back to a fixed address when email is null. A value set by setEmail("") is
        // returned unchanged, since only null is replaced.
        return email == null ? "support@mail.example" : email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAppName() {
        // Passes the field through, so this can return null, unlike getAppDes below. The same
        // holds for getAppIcon, getAbout and getLastestVersion.
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppDes() {
        return appDes == null ? "" : appDes;
    }

    public void setAppDes(String appDes) {
        this.appDes = appDes;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getUserProtocol() {
        return userProtocol == null ? "" : userProtocol;
    }

    public void setUserProtocol(String userProtocol) {
        this.userProtocol = userProtocol;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy == null ? "" : privacyPolicy;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public String privacyPolicy;//隐私政策

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public int getNeedUpdateVersion() {
        return needUpdateVersion;
    }

    public void setNeedUpdateVersion(int needUpdateVersion) {
        this.needUpdateVersion = needUpdateVersion;
    }

    public String getLastestVersion() {
        return lastestVersion;
    }

    public void setLastestVersion(String lastestVersion) {
        this.lastestVersion = lastestVersion;
    }

    public int getIsShowKPAdv() {
        return isShowKPAdv;
    }

    public void setIsShowKPAdv(int isShowKPAdv) {
        this.isShowKPAdv = isShowKPAdv;
    }

    public int isShowKPAdv;//是否显示开屏广告

    public int getCheckSwitch() {
        return checkSwitch;
    }

    public void setCheckSwitch(int checkSwitch) {
        this.checkSwitch = checkSwitch;
    }

    public String getAssociatedUrl() {
        return associatedUrl == null ? "" : associatedUrl;
    }

    public void setAssociatedUrl(String associatedUrl) {
        this.associatedUrl = associatedUrl;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getIsNewUser() {
        // isNewUser is held as text, unlike int switches such as checkSwitch and forceUpdate.
        return isNewUser;
    }

    public void setIsNewUser(String isNewUser) {
        this.isNewUser = isNewUser;
    }

    public String getShew() {
        return shew;
    }

    public void setShew(String shew) {
        this.shew = shew;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public String getContack() {
        return contack == null ? "" : contack;
    }

    public void setContack(String contack) {
        this.contack = contack;
    }
}
