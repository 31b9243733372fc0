/*
 * Stores the patient app's settings, session values and cached entities, behind a singleton
 * created on first use. It uses two SharedPreferences files and the Hawk store. put/get use the
 * deletable file, which clearAll wipes. putUnDelete/getUnDelete use a second file that clearAll
 * does not clear; in the shown code only changeEnvironment clears it. Entities are saved as
 * fastjson strings and parsed again on each read, and an empty stored string reads as null.
 * Hospital, patient and AI keys put the user id or patient id inside the key, so each key belongs
 * to the user or patient who was current when it was written.
 */
package com.dratemex.registration.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.dratemex.registration.BaseApp;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.api.model.HospitalBranchModel;
import com.dratemex.registration.api.model.PatientQrCodeModel;
import com.dratemex.registration.api.model.UserPatientInfoModel;
import com.dratemex.registration.entity.AiAskGuessYouWantEntity;
import com.dratemex.registration.entity.AllGeoAreaEntity;
import com.dratemex.registration.entity.AppConfigEntity;
import com.dratemex.registration.entity.ChatRestrictionServiceEntity;
import com.dratemex.registration.entity.GeoAreaEntity;
import com.dratemex.registration.entity.HospitalEntity;
import com.dratemex.registration.entity.LocationEntity;
import com.dratemex.registration.entity.RegisterUrlEntity;
import com.dratemex.registration.entity.TcmQuestionEntity;
import com.dratemex.registration.entity.ImNewConsultRelationEntity;
import com.dratemex.registration.entity.UserEntity;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.aichat.AiModelConversationEntity;
import com.dratemex.registration.entity.enums.EnvironmentEnum;
import com.dratemex.registration.entity.event.AiChangeModelTypeEvent;
import com.orhanobut.hawk.Hawk;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.greenrobot.eventbus.EventBus;

/**
 * @description: 各种配置
 */
public class ConfigUtil {
    /**
     * Backs "registration", which holds tokens, login flags, user info and app config; clearAll
     * empties it.
     */
    private final SharedPreferences deletableSP;
    /**
     * Backs "unregistration", which holds location, areas, cached hospitals and the environment
     * code; clearAll leaves it alone and changeEnvironment clears it.
     */
    private final SharedPreferences unDeletableSP;
    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed object and not a partly built one.
     */
    private static volatile ConfigUtil instance;

    private ConfigUtil(Context context) {
        deletableSP = context.getSharedPreferences("registration", Context.MODE_PRIVATE);
        unDeletableSP = context.getSharedPreferences("unregistration", Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking: the outer check keeps later calls free of the lock. The inner check
     * stops two threads that both saw null from building two instances with different preference
     * handles.
     */
    public static ConfigUtil getInstance() {
        if (instance == null) {
            synchronized (ConfigUtil.class) {
                if (instance == null) {
                    instance = new ConfigUtil(BaseApp.getInstance());
                }
            }
        }

        return instance;
    }

    /**
     * Chooses the typed setter from the value's runtime type. Any other type is stored as its
     * toString text, so it can only be read back as a String. commit() writes synchronously. A
     * null value reaches toString, throws NullPointerException, and the catch swallows it, so the
     * key keeps its old value.
     */
    public void put(String key, Object value) {
        try {
            SharedPreferences.Editor editor = deletableSP.edit();
            if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else {
                editor.putString(key, value.toString());
            }
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same type dispatch as put, but writes to the file that clearAll keeps.
     */
    public void putUnDelete(String key, Object value) {
        try {
            SharedPreferences.Editor editor = unDeletableSP.edit();
            if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else {
                editor.putString(key, value.toString());
            }
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The default's runtime type picks the getter, so the default must match the type that was
     * stored. For example, get("gray_flag", true) reads a boolean. A default of any other type, or
     * null, returns null, and callers that cast the result to a primitive would then fail when
     * unboxing.
     */
    public Object get(String key, Object value) {
        if (value instanceof String) {
            return deletableSP.getString(key, (String) value);
        } else if (value instanceof Integer) {
            return deletableSP.getInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            return deletableSP.getBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            return deletableSP.getLong(key, (Long) value);
        } else if (value instanceof Float) {
            return deletableSP.getFloat(key, (Float) value);
        } else {
            return null;
        }
    }

    /**
     * Uses the same dispatch as get, but reads the file that clearAll keeps.
     */
    public Object getUnDelete(String key, Object value) {
        if (value instanceof String) {
            return unDeletableSP.getString(key, (String) value);
        } else if (value instanceof Integer) {
            return unDeletableSP.getInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            return unDeletableSP.getBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            return unDeletableSP.getLong(key, (Long) value);
        } else if (value instanceof Float) {
            return unDeletableSP.getFloat(key, (Float) value);
        } else {
            return null;
        }
    }

    /**
     * Checks only the deletable file; keys written with putUnDelete are not seen here.
     */
    public boolean containsKey(String key) {
        return deletableSP.contains(key);
    }

    /**
     * 获取当前环境的请求地址
     *
     * @return 请求地址
     */
    public String getCurrentEnvironmentUrl() {
        // When no environment has been saved, getCurrentEnvironment gives the RELEASE code.
        String currentEnvironment = getCurrentEnvironment();
        EnvironmentEnum environmentEnum = EnvironmentEnum.getEnumByCode(currentEnvironment);
        return environmentEnum.getUrl();
    }

    public void saveUserInfo(UserEntity user) {
        // A null user is ignored, so the previously stored user stays in place.
        if (user == null) {
            return;
        }
        put("user_info", JSON.toJSONString(user));
    }

    public void clearUserInfo() {
        // Stores an empty string rather than removing the key; getUserInfo treats an empty string
        // as no user.
        put("user_info", "");
    }

    /**
     * Parses the stored JSON on every call, so each caller gets a separate object and changes to
     * it are not saved.
     */
    public UserEntity getUserInfo() {
        String userStr = (String) get("user_info", "");
        if (TextUtils.isEmpty(userStr)) {
            return null;
        } else {
            UserEntity userEntity = JSON.parseObject(userStr, UserEntity.class);
            String device_id = Hawk.get("device_id");
            // A non-blank Hawk "device_id" replaces the unique code on the returned object only;
            // the stored JSON keeps its own value.
            if (!StringUtils.isBlank(device_id)) {
                userEntity.setUniqueCode(device_id);
            }

            return userEntity;
        }
    }

    public void saveTcmQuestionEntity(TcmQuestionEntity questionEntity) {
        if (questionEntity == null) {
            return;
        }

        put("TCM_QUESTION", JSON.toJSONString(questionEntity));
    }

    public TcmQuestionEntity getTcmQuestionEntity() {
        String json = (String) get("TCM_QUESTION", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            TcmQuestionEntity entity = JSON.parseObject(json, TcmQuestionEntity.class);
            return entity;
        }
    }

    public boolean showDigitalZy() {
        return false;
    }

    public boolean showDigitalMz() {
        return false;
    }

    public boolean closeChangeHospitalFromPublicNoCode() {
        return false;
    }

    /**
     * Besides the full JSON, copies some fields to their own keys so getGrayFlag and
     * getGroupServiceConfig can read them without parsing the whole config. The audio mode goes to
     * Hawk, which clearAll does not clear.
     */
    public void saveConfig(AppConfigEntity config) {
        if (config == null) {
            return;
        }

        // Each put commits on its own, so a failure part way through leaves the earlier keys
        // written and the later ones not.
        put("app_config", JSON.toJSONString(config));
        put("public_no_code", config.getPublicNoCode());
        put("gray_flag", config.isGrayFlag());
        put("chatRestrictionServiceList", config.getChatRestrictionServiceList());
        Hawk.put("CURRENT_VOICE_MODE", config.getAudioMode());
    }

    public AppConfigEntity getConfig() {
        String json = (String) get("app_config", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            AppConfigEntity entity = JSON.parseObject(json, AppConfigEntity.class);
            return entity;
        }
    }

    public String getPublicNoCode() {
        return "app_patient";
    }

    /**
     * Saved in the kept file so the location survives clearAll. The save is committed before
     * DigitalMzUtil.getRecentHospital() runs.
     */
    public void saveCurrentLocationInfo(LocationEntity location) {
        if (location == null) {
            return;
        }

        putUnDelete("current_location_info", JSON.toJSONString(location));
        DigitalMzUtil.getRecentHospital();
    }

    public LocationEntity getCurrentLocationInfo() {
        String locationStr = (String) getUnDelete("current_location_info", "");
        if (TextUtils.isEmpty(locationStr)) {
            Log.d("------", "获取当前位置信息为空");
            return null;
        } else {
            // Unlike the other entity getters, a parse error here is caught and returns null
            // instead of propagating.
            try {
                return JSON.parseObject(locationStr, LocationEntity.class);
            } catch (Exception e) {
                Log.d("------", "获取当前位置信息异常", e);
                return null;
            }
        }
    }

    public String getHospitalCode() {
        return "";
    }

    public String getHospitalName() {
        return "";
    }

    /**
     * Uses the area the user selected first, then the city adcode of the saved location, then an
     * empty string.
     */
    public String getAreaCode() {
        GeoAreaEntity currentArea = getCurrentSelectArea();
        if (currentArea != null) {
            return currentArea.getAreaCode();
        } else {
            LocationEntity currentLocation = getCurrentLocationInfo();
            if (currentLocation != null) {
                return currentLocation.getCityAdCode();
            } else {
                return "";
            }
        }
    }

    public void saveCurrentSelectArea(GeoAreaEntity geoAreaEntity) {
        if (geoAreaEntity == null) {
            return;
        }

        putUnDelete("current_geo_area", JSON.toJSONString(geoAreaEntity));
    }

    public GeoAreaEntity getCurrentSelectArea() {
        String locationStr = (String) getUnDelete("current_geo_area", "");
        if (TextUtils.isEmpty(locationStr)) {
            return null;
        } else {
            return JSON.parseObject(locationStr, GeoAreaEntity.class);
        }
    }

    /**
     * 保存所有地区数据到本地
     */
    public void saveAllGeoArea(AllGeoAreaEntity geoAreaEntity) {
        if (geoAreaEntity == null) {
            return;
        }

        putUnDelete("all_geo_area", JSON.toJSONString(geoAreaEntity));
    }

    public AllGeoAreaEntity getAllGeoArea() {
        String locationStr = (String) getUnDelete("all_geo_area", "");
        if (TextUtils.isEmpty(locationStr)) {
            return null;
        } else {
            return JSON.parseObject(locationStr, AllGeoAreaEntity.class);
        }
    }

    /**
     * The key joins prefix, user id and suffix. User id "42" gives "cache-42-hospitalCode". When
     * logged out the id is "", which gives "cache--hospitalCode", the fallback key that
     * getHospitalInfo reads.
     */
    public void saveHospitalInfo(HospitalEntity hospitalEntity) {
        getInstance().putUnDelete(StrUtil.format("{}-{}-{}", CACHE_PRE, getInstance().getUserId(), HOSPITAL), JSON.toJSONString(hospitalEntity));
    }

    public HospitalEntity getHospitalInfo() {
        String hospitalStr = (String) getInstance().getUnDelete(StrUtil.format("{}-{}-{}", CACHE_PRE, getInstance().getUserId(), HOSPITAL), "");
        // Falls back to the entry saved while no user id was set.
        if (StrUtil.isEmpty(hospitalStr)) {
            // 未登录时保存的医院信息
            hospitalStr = (String) getInstance().getUnDelete(StrUtil.format("{}--{}", CACHE_PRE, HOSPITAL), "");
        }

        if (StrUtil.isNotEmpty(hospitalStr)) {
            return JSON.parseObject(hospitalStr, HospitalEntity.class);
        }

        return null;
    }

    /**
     * Keyed by the branch's own hospital code. Code "H1" gives "cache-H1-hospitalBranch". A null
     * branchModel throws NullPointerException here.
     */
    public void saveHospitalBranchInfo(HospitalBranchModel branchModel) {
        getInstance().putUnDelete(StrUtil.format("{}-{}-{}", CACHE_PRE, branchModel.getHosCode(), BRANCH), JSON.toJSONString(branchModel));
    }

    public HospitalBranchModel getHospitalBranchInfo() {
        // getHospitalCode returns "", so the lookup key is "cache--hospitalBranch".
        String hospitalCode = getHospitalCode();
        String branchStr = (String) getInstance().getUnDelete(StrUtil.format("{}-{}-{}", CACHE_PRE, hospitalCode, BRANCH), "");
        if (StrUtil.isNotEmpty(branchStr)) {
            return JSON.parseObject(branchStr, HospitalBranchModel.class);
        }

        return null;
    }

    /**
     * Blanks only the current user's key; the entry saved while logged out stays.
     */
    public void clearHospitalInfo() {
        getInstance().putUnDelete(StrUtil.format("{}-{}-{}", CACHE_PRE, getInstance().getUserId(), HOSPITAL), "");
    }

    public boolean getGrayFlag() {
        // Defaults to true when the config has never set the flag.
        return (boolean) get("gray_flag", true);
    }

    public String getUserId() {
        return (String) get("user_id", "");
    }

    public String getUserHeader() {
        UserEntity userEntity = getUserInfo();
        if (userEntity != null && !TextUtils.isEmpty(userEntity.getHeadportraitUrl())) {
            return userEntity.getHeadportraitUrl();
        }

        return "";
    }

    public String getUserName() {
        UserEntity userEntity = getUserInfo();
        if (userEntity != null && !TextUtils.isEmpty(userEntity.getUserName())) {
            return userEntity.getUserName();
        }

        return "";
    }

    public boolean showOnlineConsultation() {
        return false;
    }

    public String getAccessToken() {
        return (String) get("access_token", "");
    }

    public String getRefreshToken() {
        return (String) get("refresh_token", "");
    }

    public String getRongyunToken() {
        return (String) get("rongyun_token", "");
    }

    public String getGeoAreaVersion() {
        // Reads "0" until a version is saved. It is stored in the kept file, so it survives
        // clearAll.
        return (String) getUnDelete("current_geo_area_version", "0");
    }

    public void saveGeoAreaVersion(String version) {
        putUnDelete("current_geo_area_version", version);
    }

    /**
     * Needs both the has_login flag and a non-empty user id; either one alone counts as logged
     * out. Both keys live in the deletable file, so clearAll logs the user out.
     */
    public boolean hasLogin() {
        boolean has_login = (boolean) get("has_login", false);
        String id = (String) get("user_id", "");
        return has_login && !TextUtils.isEmpty(id);
    }

    public boolean getAgree() {
        return (boolean) get("agree_cmm", false);
    }

    public void setAgree() {
        put("agree_cmm", true);
    }

    //退登以外的其他情况需要清除的数据
    public void clearAll() {
        // When this Hawk flag is true, the cached hospital is kept and its code is recorded under
        // "Clipboard" instead.
        boolean canChangeHospital = Hawk.get("DIGITAL_MZ_CLOSE_HOSPITAL", false);
        // Read before the wipe and saved again after it, so the app config and the keys taken from
        // it survive clearAll. saveConfig ignores null, so nothing is restored when no config had
        // been stored.
        AppConfigEntity configEntity = getConfig();
        SharedPreferences.Editor editor = deletableSP.edit();
        editor.clear();
        editor.commit();

        saveConfig(configEntity);

        if (!canChangeHospital) {
            clearHospitalInfo();
        } else {
            getInstance().put("Clipboard", StrUtil.format("fromHospitalCode={}", getHospitalCode()));
        }
        // Written after the wipe so the first-login flag reads false from then on, not the
        // missing-key default.
        put("is_first_login", false);
        Hawk.put("CURRENT_SHOW_PATIENT_NAME", "");
        Hawk.put(StrUtil.format("{}-{}-{}", CACHE_PRE, getInstance().getUserId(), "userInfoVisitCode"), "");
    }


    /**
     * Key names and key fragments; the hospital and branch keys join CACHE_PRE, an id and a suffix
     * with "-".
     */
    private static final String CURRENT_CONVERSATION_TYPE = "CURRENT_CONVERSATION_TYPE";
    private static final String CURRENT_CONVERSATION_TARGETID = "CURRENT_CONVERSATION_TARGETID";
    private static final String HOSPITAL = "hospitalCode";
    private static final String BRANCH = "hospitalBranch";
    private static final String CACHE_PRE = "cache";
    /**
     * Stores the type's int value and the target id as two keys; a null conversation leaves both
     * as they were.
     */
    public void putConversation(Conversation conversation) {
        if(conversation == null){
            return;
        }
        put(CURRENT_CONVERSATION_TYPE, conversation.getConversationType().getValue());
        put(CURRENT_CONVERSATION_TARGETID, conversation.getTargetId());
    }

    public Conversation.ConversationType getConversationType() {
        // Reads 0 when no conversation has been saved, and passes it to setValue to map it back to
        // a type.
        int types = (int) get(CURRENT_CONVERSATION_TYPE, 0);
        return Conversation.ConversationType.setValue(types);
    }

    public String getTargetId() {
        return (String) get(CURRENT_CONVERSATION_TARGETID, "");
    }

    /**
     * 当前问诊关系，和当前会话一样存在这里；没有时为null
     */
    public ImNewConsultRelationEntity getCurrentImInfo() {
        String info = (String) get("CURRENT_IM_INFO", "");
        // An empty or missing value gives null; otherwise the stored JSON is parsed each time.
        return TextUtils.isEmpty(info) ? null : JSON.parseObject(info, ImNewConsultRelationEntity.class);
    }

    /**
     * 根据接收到的服务号或者医生id获取收费信息
     * @param content 服务号或者医生id
     * @return 收费信息
     */
    public ChatRestrictionServiceEntity getGroupServiceConfig(String content) {
        // Parses the list that saveConfig stored and returns the first entry whose key is a
        // substring of content. For example, content "svc_123_doc" matches key "svc_123". Below
        // API level N the stream step is skipped and the result is null. A null content or entry
        // key throws inside the try and also gives null.
        String s = "";
        try {
            s = (String) get("chatRestrictionServiceList", "");
            if (TextUtils.isEmpty(s)) {
                return null;
            }
            List<ChatRestrictionServiceEntity> result = JSON.parseArray(s, ChatRestrictionServiceEntity.class);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                List<ChatRestrictionServiceEntity> targetList = result.stream().filter(o -> content.contains(o.getKey())).collect(Collectors.toList());
                if(!ObjectUtils.isEmpty(targetList)) {
                    return targetList.get(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public String getPatientId() {
        // Reads the Hawk key "cache-<userId>-userInfoVisitCode", so each logged-in user keeps
        // their own selected patient. The result is "" when none is stored.
        return Hawk.get(StrUtil.format("{}-{}-{}", CACHE_PRE, getInstance().getUserId(), "userInfoVisitCode"), "");
    }

    public String getShowCardId() {
        return Hawk.get("CURRENT_SHOW_CARDID", "");
    }

    /**
     * The patient id is stored per user, while the card, name and card codes use shared global
     * keys. The patient id is written before DigitalMzUtil.getRecentHospital() runs.
     */
    public void savePatientInfo(UserPatientInfoModel patientInfoModel) {
        Hawk.put(StrUtil.format("{}-{}-{}", CACHE_PRE, getInstance().getUserId(), "userInfoVisitCode"), patientInfoModel.getPatientId());
        Hawk.put("CURRENT_SHOW_CARDID", patientInfoModel.getEncryptBlCard());
        Hawk.put("CURRENT_SHOW_PATIENT_NAME", CommonUtil.getShowText(patientInfoModel.getPatientName(), ""));
        Hawk.put("CURRENT_CARD_NO", CommonUtil.getShowText(patientInfoModel.getCardNo(), ""));
        Hawk.put("CURRENT_HIS_CARD_CODE", CommonUtil.getShowText(patientInfoModel.getHisCardCode(), ""));
        DigitalMzUtil.getRecentHospital();
    }

    public void savePatientQrCodeModel(PatientQrCodeModel qrCodeModel) {
        if (qrCodeModel == null) {
            return;
        }
        // Replaces the model's card number with the current card id, and its name with the current
        // patient name when that name is not empty, before it is saved.
        qrCodeModel.setShowCardNumber(getShowCardId());
        String patientName = Hawk.get("CURRENT_SHOW_PATIENT_NAME", "");
        qrCodeModel.setPatientName(StrUtil.isNotEmpty(patientName) ? patientName : qrCodeModel.getPatientName());
        Hawk.put("CURRENT_PATIENT_INFO", JSON.toJSONString(qrCodeModel));
    }

    public PatientQrCodeModel getPatientQrCodeModel() {
        String userStr = Hawk.get("CURRENT_PATIENT_INFO", "");
        if (TextUtils.isEmpty(userStr)) {
            return null;
        } else {
            return JSON.parseObject(userStr, PatientQrCodeModel.class);
        }
    }

    public void changeEnvironment(EnvironmentEnum environmentEnum) {
        // clearAll runs first and saves the config again, and then the kept file is cleared. The
        // environment code is written only after that clear, so the clear does not remove it.
        clearAll();
        SharedPreferences.Editor editor = unDeletableSP.edit();
        editor.clear();
        editor.apply();
        putUnDelete("CURRENT_ENVIRONMENT", environmentEnum.getCode());
        // Removes all Hawk data, including the voice mode and patient keys. A failure in CacheUtil
        // is logged and does not stop the switch.
        Hawk.deleteAll();
        try {
            CacheUtil.cleanAppData(BaseApp.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getCurrentEnvironment() {
        // With no saved choice, the current environment is RELEASE.
        return (String) getUnDelete("CURRENT_ENVIRONMENT", EnvironmentEnum.RELEASE.getCode());
    }

    public boolean getCanReceive() {
        return (boolean) get("user_can_receive", false);
    }

    public String getContractRecordId() {
        return (String) get("contract_record_id", "");
    }

    /**
     * Built new on every call from constants; nothing is read from storage.
     */
    public RegisterUrlEntity getRegisterUrl() {
        RegisterUrlEntity registerUrl = new RegisterUrlEntity();
        registerUrl.setTitle("去挂号");
        registerUrl.setDesc("点击进行挂号");
        registerUrl.setUrl(BaseConstant.URL.GO_GUA_HAO_URL);
        return registerUrl;
    }

    public void saveConversationList(String patientId, List<AiConversationItemEntity> conversationEntityList) {
        // An empty patientId falls back to the current patient. With no patient at all, nothing is
        // saved. Patient "P7" uses the key "AI_CONVERSATION_LIST-P7".
        if (StrUtil.isEmpty(patientId)) {
            patientId = getPatientId();
        }
        if (StrUtil.isEmpty(patientId)) {
            return;
        }
        Hawk.put(StrUtil.format("{}-{}", "AI_CONVERSATION_LIST", patientId), conversationEntityList);
    }

    public List<AiConversationItemEntity> getConversationList(String patientId) {
        if (StrUtil.isEmpty(patientId)) {
            patientId = getPatientId();
        }
        if (StrUtil.isEmpty(patientId)) {
            // Returns an empty list instead of null, so callers can iterate without a check.
            return new ArrayList<>();
        }
        return Hawk.get(StrUtil.format("{}-{}", "AI_CONVERSATION_LIST", patientId), new ArrayList<>());
    }

    /**
     * The AiChangeModelTypeEvent is posted only after a save; when no patient is selected, both
     * the save and the event are skipped.
     */
    public void saveAiModelConversation(AiModelConversationEntity aiModelConversationEntity) {
        String patientId = getPatientId();
        if (StrUtil.isEmpty(patientId)) {
            return;
        }
        Hawk.put(StrUtil.format("{}-{}", "AI_CURRENT_INTENT_MODEL", patientId), aiModelConversationEntity);
        EventBus.getDefault().post(new AiChangeModelTypeEvent());
    }

    public AiModelConversationEntity getAiModelConversation() {
        String patientId = getPatientId();
        if (StrUtil.isEmpty(patientId)) {
            // Returns a new default entity instead of null when no patient is selected.
            return new AiModelConversationEntity();
        }
        return Hawk.get(StrUtil.format("{}-{}", "AI_CURRENT_INTENT_MODEL", patientId), new AiModelConversationEntity());
    }

    /**
     * Stores the plan id per patient and does nothing when no patient is selected.
     */
    public void saveFollowPlanId(String planId) {
        String patientId = getPatientId();
        if (StrUtil.isEmpty(patientId)) {
            return;
        }
        Hawk.put(StrUtil.format("{}-{}", "ai_follow_plan_id", patientId), planId);
    }

    public String getFollowPlanId() {
        String patientId = getPatientId();
        if (StrUtil.isEmpty(patientId)) {
            return "";
        }
        return Hawk.get(StrUtil.format("{}-{}", "ai_follow_plan_id", patientId), "");
    }

    /**
     * Splits the config's JSON list into pages of 5. The page count uses ceiling division: 12
     * items give (12+4)/5 = 3 pages, covering [0,5), [5,10) and [10,12). The pages are subList
     * views of the parsed list. Below API level N, with no config, or on a parse error, the result
     * is an empty list.
     */
    public List<List<AiAskGuessYouWantEntity>> getAiAskGuessYouWant() {
        AppConfigEntity appConfigEntity = getConfig();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || appConfigEntity == null || StrUtil.isEmpty(appConfigEntity.getAiAskGuessYouWant())) {
            return new ArrayList<>();
        }

        try {
            List<AiAskGuessYouWantEntity> aiAskGuessYouWantList = JSON.parseArray(appConfigEntity.getAiAskGuessYouWant(), AiAskGuessYouWantEntity.class);
            int pageSize = 5;
            return IntStream.range(0, (aiAskGuessYouWantList.size() + pageSize - 1) / pageSize)
                    .mapToObj(i -> aiAskGuessYouWantList.subList(i * pageSize, Math.min(aiAskGuessYouWantList.size(), (i + 1) * pageSize)))
                    .collect(Collectors.toList());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}
