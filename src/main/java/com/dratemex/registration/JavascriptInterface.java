/*
 * Declares the operations exposed through this contract, grouped by the inline comments: page
 * navigation and control, device glucose readings, a string cache, location and images, payment,
 * speech, user info, chat and media, and messaging. Every parameter and return value is a plain
 * string, number, boolean, Date, string array or integer list. Several methods take the name of a
 * callback as a string instead of returning a value. The interface holds no state and fixes no
 * call order; all behaviour lives in implementations.
 */
package com.dratemex.registration;

import java.util.ArrayList;
import java.util.Date;

public interface JavascriptInterface {
    //Common method
    void callPhone(String phoneNumber);
    void hisheartAccount(String jsPatientAccount, String jsUserAccount);
    void updateVersion();
    void jumpNewActivity(String arg);
    void jumpNewActivityAndFinishOldActivity(String arg);
    void jumpNewWebView(String arg);
    /**
     * Takes an activity name together with an int request code; the two finishH5AndJumpToHome
     * overloads below differ only by an int index.
     */
    void finishActivity(String activityName, int requestCode);
    void finishH5AndJumpToHome();
    void finishH5AndJumpToHome(int index);
    void finishH5AndParameter(String arg);
    void closeCurrentAppPage(boolean typeBack);
    void closeAllH5AndJumpToH5(String arg);
    void exitApp();
    void showBigImage(String urlStr, int index);
    /**
     * Returns nothing, so the only handle the caller supplies for getting a result back is the
     * callBackName string.
     */
    void uploadImageByBase64(String image, String callBackName);
    void startMonitorRecord(String arg);

    //BlueTooth JsInterface
    void pairWithUseridCGM(String jsUserId, String jsDeviceSn);
    void initializationCGM(String jsDeviceSn);
    void unpairWithErrorCGM(String jsDeviceSn);
    String getGlucoseDateCGM();
    String getGlucoseDateRangeWthDeviceSnCGM(String jsDeviceSn);

    void calibration(float jsCalibration, String jsDeviceSn, String jsLocalSn);

    /**
     * Overloads the single-string form above: this one takes a start Date and an end Date instead
     * of a device serial string, and both forms return a String.
     */
    String getGlucoseDateRangeWthDeviceSnCGM(Date jsStartDate, Date jsEndDate);


    //cache
    String getAppCache();
    /**
     * Unlike the other cache methods this returns an int; putCache and getCache form a string-key
     * to string-value pair.
     */
    int clearCache();
    void putCache(String key, String value);
    String getCache(String key);

    public void getLocationInfoWithDialog(String type, boolean isShow);
    public void getLocationInfoDialogTitle(String dialogTitle, String determine);
    public void getLocationInfo(String dialogTitle);
    public void saveImageToLocal(String[] imgUrls);
    public void saveImageToMediaStore(String imgBase64);

    //HomeMedicalCare
    void cancelAccount();
    void jumpToWeChatPay(String weChatData);
    void aliAppPay(String orderNo);

    //Speech Comman JsInterface
    void speak(String contents);
    void speak(String contents, String arg);
    void speakAdd(String contents, String arg);
    void stopSpeaking();

    //userInfo
    void savePatientInfo(String jsonInfo);
    String getPatientInfo();
    String getUserId_2();
    String getUserInfo();
    void jumpLoginForUserId(String funcName);
    void jumpLoginView();
    String getDeviceInfo();
    String getAppVersionCode();
    void startConnectBle(String type);
    /**
     * Alarms are added with a date string, an int request code, a start hour and a list of hours,
     * but deleted by date, start hour and end hour, so deletion does not take the request code.
     */
    void addAlarmClock(String dateStr, int requestCode, int startHour, ArrayList<Integer> perHours);
    void delAlarmClock(String dateStr, int startHour, int endHour);

    void startRongYunChat(String targetId, String title);
    void startRongYunGroupChat(String groupId, String title);
    void voiceInput(String callBack);
    void openConsuleCommentPage(int doctorId);
    void caAuthentication(String data, String callback);
    void faceRecognition(String data, String idNo, String caAccountState);
    void getIdentityCardInfo(String callback);

    void openFeedbackPage();

    void goBackToUrl(String arg);
    void goBackWebView(boolean finishPage);
    void jumpByUri(String uri);
    void openWxPublicNoNotify();
    int getMessageStatus();
    void settingMessageStatus(String data);
    void startNavigation(String latitude, String longitude, String address);

    void jumpMiniApp(String ghId, String path);
    public void jumpMiniApp(String ghId, String path, String environment);

    public void shareApp(String shareUrl, String shareTitle, String shareImg, String shareDesc);

    void noThisMethod(String data, String attr);

    void selectSomePictures(int num, String callback);

    void selectPictures(String callback, String type);

    void jumpJkTaiDongActivity();
    void shareImageToWx(String imageUrl);
    void settingPrivacy();
    void cancelPrivacy();

    void sendNotifyToUpdateH5Data(String title, String fromPage);
    void sendNotifyToAPP(String message);

    /**
     * Overload of selectSomePictures that omits the callback name taken by the form above.
     */
    void selectSomePictures(int num);

    void openQRCode(String callback, String type);

    String getCgmInfo();

    /**
     * voiceStart returns nothing while voiceStop returns a String, as record and stopRecord below
     * both do.
     */
    void voiceStart(String type, String fromPage);
    String voiceStop();

    String record();
    String stopRecord();

    void openLinkOnNativeWebview(String arg);
    void clearSystemMessagesUnreadStatus(String arg);

    void switchRegister(String arg);
}
