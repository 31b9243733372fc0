/*
 * Holds the app-wide configuration: mostly page addresses (reports, hospital details, doctors,
 * feedback, chat, themes) plus flags that switch features such as gray mode, the app store entry
 * and message reminders. Every field is a plain getter/setter pair with no validation or derived
 * values, so null means a string was never set. Two booleans start true and the rest start false
 * or null, which matters when the object is built without those fields.
 */
package com.dratemex.registration.entity;

public class AppConfigEntity {
    //健康码H5
    private String healthQrCodeUrl;
    //推荐下载APP地址
    private String downAppUrl;
    //推荐下载APP图标
    private String shareIcon;
    //推荐下载APP信息
    private String shareInfo;
    //推荐下载APP标题
    private String shareTitle;
    //查询服务url：报告单
    private String reportQueryUrl;
    //更换当前就诊医院
    private String changeHospitalUrl;
    //医院信息
    private String hospitalDetailsUrl;
    //查询服务url：就诊码
    private String visitCodeUrl;
    //是否显示消息通知提醒
    private boolean showMessageRemind;
    //用户反馈
    private String userFeedbackUrl;
    //查询医生
    private String doctorDetailUrl;
    //查询医生列表
    private String doctorListUrl;
    //消息通知
    private String systemNotificationsUrl;
    //机构客户电话接口
    private String servicePhoneList;
    //Oppo Message推送
    private String oppoMessageCategory;
    //在线咨询服务号列表
    private String chatRestrictionServiceList;
    //在线咨询客服地址
    private String chatCustomerServiceUrl;
    //是否开启人脸识别
    private String faceRecognition;
    //灰色模式(true：启用)
    private boolean grayFlag = true;
    //应用商店（true：启用）
    private boolean applicationShopFlagAndroid = true;

    //CACHE VERSION
    private String jspCacheValue;

    // 人脸ENV
    private String faceUrl;
    private String imessageUrl;

    //播放类型
    private String audioMode;

    /**
     * appWhiteList is declared after these accessors; Java resolves fields by class, not by line
     * order, so moving declarations changes nothing.
     */
    public String getAppWhiteList() {
        return appWhiteList;
    }

    public void setAppWhiteList(String appWhiteList) {
        this.appWhiteList = appWhiteList;
    }

    //APP白名单
    private  String appWhiteList;
    /**
     * 公众号编码
     */
    private String publicNoCode;
    /**
     * faceRecognition is a String, not a boolean like grayFlag, so callers must compare its text;
     * an unset value returns null.
     */
    public String getFaceRecognition() {
        return faceRecognition;
    }
    public void setFaceRecognition(String faceRecognition) {
        this.faceRecognition = faceRecognition;
    }

    /**
     * publicNoCode is the public account code named in the field note; DeviceBloodSugarParam
     * carries a field of the same name.
     */
    public String getPublicNoCode() {
        return publicNoCode;
    }

    public void setPublicNoCode(String publicNoCode) {
        this.publicNoCode = publicNoCode;
    }

    /**
     * audioMode is free text with no default; null comes back until the config sets it.
     */
    public String getAudioMode() {
        return audioMode;
    }

    public void setAudioMode(String audioMode) {
        this.audioMode = audioMode;
    }

    /**
     * grayFlag starts true, so gray mode is on even when the config never mentions it; only an
     * explicit false turns it off.
     */
    public boolean isGrayFlag() {
        return grayFlag;
    }

    public void setGrayFlag(boolean grayFlag) {
        this.grayFlag = grayFlag;
    }

    public String getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(String shareInfo) {
        this.shareInfo = shareInfo;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getDownAppUrl() {
        return downAppUrl;
    }

    public void setDownAppUrl(String downAppUrl) {
        this.downAppUrl = downAppUrl;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    /**
     * applicationShopFlagAndroid also starts true, so the app store entry stays enabled unless it
     * is set to false.
     */
    public boolean isApplicationShopFlagAndroid() {
        return applicationShopFlagAndroid;
    }

    public void setApplicationShopFlagAndroid(boolean applicationShopFlagAndroid) {
        this.applicationShopFlagAndroid = applicationShopFlagAndroid;
    }

    public String getHealthQrCodeUrl() {
        return healthQrCodeUrl;
    }

    public void setHealthQrCodeUrl(String healthQrCodeUrl) {
        this.healthQrCodeUrl = healthQrCodeUrl;
    }

    /**
     * 医务doctorInfo
     */
    private String doctorInfoUrl;

    /**
     * doctorInfoUrl and themeUrl are declared next to or after their accessors; their placement
     * has no effect on behaviour.
     */
    public String getDoctorInfoUrl() {
        return doctorInfoUrl;
    }

    public void setDoctorInfoUrl(String doctorInfoUrl) {
        this.doctorInfoUrl = doctorInfoUrl;
    }

    public String getThemeUrl() {
        return themeUrl;
    }

    public void setThemeUrl(String themeUrl) {
        this.themeUrl = themeUrl;
    }


    /**
     * 主题图片链接
     */
    private String themeUrl;

    public String getImessageUrl() {
        return imessageUrl;
    }

    public void setImessageUrl(String imessageUrl) {
        this.imessageUrl = imessageUrl;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    /**
     * jspCacheValue is kept as text; this class neither parses it nor compares versions.
     */
    public String getJspCacheValue() {
        return jspCacheValue;
    }

    public void setJspCacheValue(String jspCacheValue) {
        this.jspCacheValue = jspCacheValue;
    }


    /**
     * Query-service addresses such as this one and visitCodeUrl come back exactly as set; no base
     * address is prepended here.
     */
    public String getReportQueryUrl() {
        return reportQueryUrl;
    }

    public void setReportQueryUrl(String reportQueryUrl) {
        this.reportQueryUrl = reportQueryUrl;
    }

    public String getChangeHospitalUrl() {
        return changeHospitalUrl;
    }

    public void setChangeHospitalUrl(String changeHospitalUrl) {
        this.changeHospitalUrl = changeHospitalUrl;
    }

    public String getHospitalDetailsUrl() {
        return hospitalDetailsUrl;
    }

    public void setHospitalDetailsUrl(String hospitalDetailsUrl) {
        this.hospitalDetailsUrl = hospitalDetailsUrl;
    }

    public String getVisitCodeUrl() {
        return visitCodeUrl;
    }

    public void setVisitCodeUrl(String visitCodeUrl) {
        this.visitCodeUrl = visitCodeUrl;
    }

    /**
     * showMessageRemind has no initializer, so it is false until set, and reminders are then off.
     */
    public boolean isShowMessageRemind() {
        return showMessageRemind;
    }

    public void setShowMessageRemind(boolean showMessageRemind) {
        this.showMessageRemind = showMessageRemind;
    }

    public String getUserFeedbackUrl() {
        return userFeedbackUrl;
    }

    public void setUserFeedbackUrl(String userFeedbackUrl) {
        this.userFeedbackUrl = userFeedbackUrl;
    }

    /**
     * doctorDetailUrl, doctorListUrl and doctorInfoUrl are three separate fields; setting one
     * leaves the others unchanged.
     */
    public String getDoctorDetailUrl() {
        return doctorDetailUrl;
    }

    public void setDoctorDetailUrl(String doctorDetailUrl) {
        this.doctorDetailUrl = doctorDetailUrl;
    }

    public String getDoctorListUrl() {
        return doctorListUrl;
    }

    public void setDoctorListUrl(String doctorListUrl) {
        this.doctorListUrl = doctorListUrl;
    }

    public String getSystemNotificationsUrl() {
        return systemNotificationsUrl;
    }

    public void setSystemNotificationsUrl(String systemNotificationsUrl) {
        this.systemNotificationsUrl = systemNotificationsUrl;
    }

    /**
     * servicePhoneList is one String despite its name; this class holds no list and does no
     * splitting.
     */
    public String getServicePhoneList() {
        return servicePhoneList;
    }

    public void setServicePhoneList(String servicePhoneList) {
        this.servicePhoneList = servicePhoneList;
    }

    public String getOppoMessageCategory() {
        return oppoMessageCategory;
    }

    public void setOppoMessageCategory(String oppoMessageCategory) {
        this.oppoMessageCategory = oppoMessageCategory;
    }

    /**
     * chatRestrictionServiceList is likewise a single String, not a collection.
     */
    public String getChatRestrictionServiceList() {
        return chatRestrictionServiceList;
    }

    public void setChatRestrictionServiceList(String chatRestrictionServiceList) {
        this.chatRestrictionServiceList = chatRestrictionServiceList;
    }

    public String getChatCustomerServiceUrl() {
        return chatCustomerServiceUrl;
    }

    public void setChatCustomerServiceUrl(String chatCustomerServiceUrl) {
        this.chatCustomerServiceUrl = chatCustomerServiceUrl;
    }

    /**
     * aiAskGuessYouWant is declared below this pair, together with the discovery page and
     * self-test fields.
     */
    public String getAiAskGuessYouWant() {
        return aiAskGuessYouWant;
    }

    public void setAiAskGuessYouWant(String aiAskGuessYouWant) {
        this.aiAskGuessYouWant = aiAskGuessYouWant;
    }

    //AI问诊：猜你想问
    private String aiAskGuessYouWant;

    //发现页地址
    private String viewPoint;
    //互联网医院是否上线（false：挂号入口换成居民自测）
    private boolean hwIsOnline;
    //居民自测地址
    private String hwSelfTestUrl;

    public String getViewPoint() {
        return viewPoint;
    }

    public void setViewPoint(String viewPoint) {
        this.viewPoint = viewPoint;
    }

    /**
     * hwIsOnline defaults to false, the state in which the field note says the registration entry
     * gives way to resident self-testing; hwSelfTestUrl holds that page's address.
     */
    public boolean isHwIsOnline() {
        return hwIsOnline;
    }

    public void setHwIsOnline(boolean hwIsOnline) {
        this.hwIsOnline = hwIsOnline;
    }

    /**
     * Null until set; the class does not require it even when hwIsOnline is false.
     */
    public String getHwSelfTestUrl() {
        return hwSelfTestUrl;
    }

    public void setHwSelfTestUrl(String hwSelfTestUrl) {
        this.hwSelfTestUrl = hwSelfTestUrl;
    }
}
