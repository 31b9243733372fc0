/*
 * Static helpers behind the digital outpatient and inpatient screens: they expand placeholder
 * tokens in H5 links and open them through ARouter routes, send Retrofit requests through
 * RxUtil.normalSchedulers() and hand the results to CommonUtil.CallBack, and keep flags and models
 * in Hawk and ConfigUtil. Many request methods read login state, user id, patient id,
 * public-number code and hospital code from ConfigUtil when they are called, so those values must
 * be set first. Several methods feed one another: getRecentHospital stores the model that
 * getDrugReminder reads, jumpConifgUrl leads through getAppFunctionUrl to jumpServiceFunc and
 * haveOpenFunction, and getUserPatientList falls back to syncUserPatient and then asks again. The
 * rest are plain string and date helpers: HTML and Markdown to text, splitting appointment
 * strings, reading and rebuilding URL query strings, and AES encryption to hex.
 */
package com.dratemex.registration.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.TextView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.net.URLDecoder;
import cn.hutool.core.util.StrUtil;
import cn.hutool.crypto.SecureUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.dratemex.registration.BaseApp;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.api.model.AppPromotionMemberModel;
import com.dratemex.registration.api.model.AppWaitPayModel;
import com.dratemex.registration.api.model.AppointmentInfoModel;
import com.dratemex.registration.api.model.CurrentRegisterModel;
import com.dratemex.registration.api.model.DrugPrescriptionModel;
import com.dratemex.registration.api.model.HospitalConfigModel;
import com.dratemex.registration.api.model.InspatientInfoModel;
import com.dratemex.registration.api.model.InspectScheduleModel;
import com.dratemex.registration.api.model.OutHospitalModel;
import com.dratemex.registration.api.model.PatientInfoModel;
import com.dratemex.registration.api.model.PatientQrCodeModel;
import com.dratemex.registration.api.model.PatientSimpleModel;
import com.dratemex.registration.api.model.RecentHospitalModel;
import com.dratemex.registration.api.model.ServiceFunctionList;
import com.dratemex.registration.api.model.SmartMedicalQueueDetailModel;
import com.dratemex.registration.api.model.SmartMedicalQueueModel;
import com.dratemex.registration.api.model.UserPatientInfoModel;
import com.dratemex.registration.api.model.param.AddPromotionScanParam;
import com.dratemex.registration.api.model.param.AppFamiliarPersonParam;
import com.dratemex.registration.api.model.param.DigitalMzStatisticsParam;
import com.dratemex.registration.api.model.param.DigitallMzConfigParam;
import com.dratemex.registration.api.model.param.DigitallMzCreateByGzhJumpParam;
import com.dratemex.registration.api.model.param.GetAppWaitPayParam;
import com.dratemex.registration.api.model.param.GetAssociativeIntentionParam;
import com.dratemex.registration.api.model.param.GetSmartMedicalScheduleParam;
import com.dratemex.registration.api.model.param.InHospitalMainParam;
import com.dratemex.registration.api.model.param.RecentlyHospitalParam;
import com.dratemex.registration.entity.AppConfigEntity;
import com.dratemex.registration.entity.HospitalEntity;
import com.dratemex.registration.entity.LocationEntity;
import com.dratemex.registration.entity.ModuleEntity;
import com.dratemex.registration.entity.OutHospitalDrugEntity;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.aichat.AiInHospitalInspectEntity;
import com.dratemex.registration.entity.aichat.AiInHospitalReportDeptEntity;
import com.dratemex.registration.entity.aichat.AiInHospitalReportEntity;
import com.dratemex.registration.entity.aichat.AiRongYunModelEntity;
import com.dratemex.registration.entity.aichat.AiServiceFuncCatalogEntity;
import com.dratemex.registration.entity.aichat.notifyresult.InHospitalOperationNotify;
import com.dratemex.registration.entity.aichat.notifyresult.OutHospitalNotify;
import com.dratemex.registration.entity.enums.AiServiceFuncItemEnum;
import com.dratemex.registration.entity.enums.DigitalMzStatisticsEnum;
import com.dratemex.registration.entity.enums.DigitallMzConfigEnum;
import com.dratemex.registration.entity.enums.InspectItemTypeEnum;
import com.dratemex.registration.entity.enums.TriageStateEnum;
import com.dratemex.registration.entity.enums.UsageEnum;
import com.dratemex.registration.entity.event.ChangeMainTabEvent;
import com.dratemex.registration.ui.activity.MainActivity;
import com.dratemex.registration.ui.activity.tool.PdfPreviewActivity;
import com.dratemex.registration.ui.dialog.H5LoadingDialog;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * @Desc: 数字医院工具类
 */
public class DigitalMzUtil {

    /**
     * Fills in the #domain#, #userId# and #patientId# tokens. If the result has no
     * chooseHospitalConfigId parameter, it opens in the H5 route as is. If it has one, the
     * hospital code stored under AI_SERVICE_HOSPITAL_CODE decides the target. When the function is
     * open at that hospital, the URL opens with #hospital_code# replaced. When there is no code,
     * the function is closed, or the check fails, a hospital-organization page opens instead and
     * carries the original URL as redirectUrl. jumpServiceFunc repeats this flow after checking
     * that a patient id exists.
     */
    public static void jumpFuncUrl(String url) {
        if (StrUtil.isEmpty(url)) {
            return;
        }

        String funUrl = url.replace("#domain#", BaseConstant.URL.DOMAIN)
                .replace("#userId#", ConfigUtil.getInstance().getUserId())
                .replace("#patientId#", ConfigUtil.getInstance().getPatientId());

        // getUrlParam returns "" for a missing key and null for a key with no value, and
        // StrUtil.isEmpty treats both as "no config id".
        String configId = DigitalMzUtil.getUrlParam(funUrl, "chooseHospitalConfigId");
        if (StrUtil.isEmpty(configId)) {
            ARouter.getInstance().build("/ipatientservice/h5").withString("url", funUrl).navigation();
        } else {
            try {

                String hospitalCode = Hawk.get("AI_SERVICE_HOSPITAL_CODE", "");
                // The fallback URL is built once because three branches use it. Its redirectUrl is
                // the URL-encoded funUrl, which still holds any #hospital_code# token unreplaced.
                // URLEncoder.encode declares a checked exception, which is why this branch sits in
                // a try block.
                String backOrderUrl = StrUtil.format(
                        "{}{}?publicNoCode={}&userId={}&patientId={}&configId={}&redirectUrl={}",
                        BaseConstant.URL.DOMAIN,
                        "patientApp/#/organization/hospitalOrganization",
                        ConfigUtil.getInstance().getPublicNoCode(),
                        ConfigUtil.getInstance().getUserId(),
                        ConfigUtil.getInstance().getPatientId(),
                        configId, URLEncoder.encode(funUrl, "UTF-8")
                );

                // Without a stored hospital code the open-function check cannot be made, so the
                // user goes straight to the organization page.
                if (StrUtil.isNotEmpty(hospitalCode)) {
                    // 判断有没有开通
                    DigitalMzUtil.haveOpenFunction(hospitalCode, configId, new CommonUtil.CallBack<Boolean>() {
                        @Override
                        public void success(Boolean result) {
                            if (result) {
                                // funUrl is never reassigned, so it is effectively final and the
                                // anonymous callback can capture it.
                                ARouter.getInstance().build("/ipatientservice/h5").withString("url", funUrl.replace("#hospital_code#", hospitalCode)).navigation();
                            } else {
                                ARouter.getInstance().build("/ipatientservice/h5").withString("url", backOrderUrl).navigation();
                            }
                        }

                        @Override
                        public void error(String msg) {
                            // haveOpenFunction reports its own failures as success(false), so this
                            // error branch is only reached if that method changes.
                            ARouter.getInstance().build("/ipatientservice/h5").withString("url", backOrderUrl).navigation();
                        }
                    });

                } else {
                    ARouter.getInstance().build("/ipatientservice/h5").withString("url", backOrderUrl).navigation();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String getDeviceId() {
        // Returns the ANDROID_ID secure setting through the application's content resolver, not a
        // hardware identifier.
        return Settings.Secure.getString(BaseApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void getAppPromotionUserInfo(CommonUtil.CallBack<AppPromotionMemberModel> callBack) {
        // When the user is not logged in, the method returns without calling the callback, so
        // callers must not wait for an answer in that case.
        if (!ConfigUtil.getInstance().hasLogin()) {
            return;
        }

        ApiRetrofit.getInstance().getAiChatService().getAppPromotionUserInfo(
                        ConfigUtil.getInstance().getUserId())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<AppPromotionMemberModel>() {
                    @Override
                    public void success(AppPromotionMemberModel result) {
                        // A null body and a failed request both reach callBack.error with an empty
                        // message, so callers cannot tell the two apart.
                        if (result == null) {
                            callBack.error("");
                        } else {
                            callBack.success(result);
                        }
                    }

                    @Override
                    public void failure(String msg) {
                        callBack.error("");
                    }
                });
    }

    public static void bindAppPromotionUserId(String workUserId, boolean showTip) {
        if (StrUtil.isEmpty(workUserId)) {
            return;
        }

        // Before login, the promotion user id is stored in Hawk under AI_APPPROMOTION_USERID and
        // nothing is sent to the server.
        if (!ConfigUtil.getInstance().hasLogin()) {
            Hawk.put("AI_APPPROMOTION_USERID", workUserId);
            return;
        }

        AddPromotionScanParam param = new AddPromotionScanParam();
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        param.setWorkUserId(workUserId);
        // The current user is recorded as the promoted user, and workUserId is the promoter being
        // bound to them.
        param.setPromotionUserId(ConfigUtil.getInstance().getUserId());

        ApiRetrofit.getInstance().getAiChatService().addPromotionScan(param)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String result) {
                        if (showTip) {
                            ToastUtil.showCenterToast("绑定成功");
                        }
                        LogUtil.error("绑定推广人员成功");
                        // After the server accepts the binding, the cached "Clipboard" config
                        // entry and the parked Hawk id are both blanked, and the clipboard is read
                        // again through ClipboardUtil.getClipContent(true). A failure only logs
                        // and leaves both values as they were.
                        ConfigUtil.getInstance().put("Clipboard", "");
                        Hawk.put("AI_APPPROMOTION_USERID", "");
                        ClipboardUtil.getClipContent(true);
                    }

                    @Override
                    public void failure(String msg) {
                        LogUtil.error("绑定推广人员失败");
                    }
                });
    }

    public static void getOutHospitalAssociativeIntention(AiRongYunModelEntity entity, CommonUtil.CallBack<List<String>> callBack) {
        // Below API 26 it answers with an empty list and sends no request, because String.join and
        // the stream calls below need newer platform APIs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            callBack.success(new ArrayList<>());
            return;
        }
        try {
            // entity.getResult() is converted to OutHospitalNotify by serialising it to JSON and
            // parsing it back, so any map or object with matching fields works. A parse error
            // reaches the catch block below and produces an empty list.
            OutHospitalModel outHospitalInfo = JSON.parseObject(JSON.toJSONString(entity.getResult()), OutHospitalNotify.class).getPatOutHospitalInfo();
            if (outHospitalInfo == null) {
                callBack.success(new ArrayList<>());
                return;
            }
            // Each non-empty section becomes one labelled line, and the lines are joined with ";".
            // For example, drugs A and B plus a revisit notice R give "出院带药：A,B;复查安排：R".
            List<String> collect = new ArrayList<>();
            StringBuilder stringBuilder = new StringBuilder();
            if (CollUtil.isNotEmpty(outHospitalInfo.getDrugList())) {
                stringBuilder.append(outHospitalInfo.getDrugList().stream().map(OutHospitalDrugEntity::getDrugName).collect(Collectors.joining(",")));
            }
            if (StrUtil.isNotEmpty(stringBuilder)) {
                collect.add(StrUtil.format("出院带药：{}", stringBuilder));
            }
            if (StrUtil.isNotEmpty(outHospitalInfo.getRevisitNotice())) {
                collect.add(StrUtil.format("复查安排：{}", outHospitalInfo.getRevisitNotice()));
            }
            if (StrUtil.isNotEmpty(outHospitalInfo.getOtherNotice())) {
                collect.add(StrUtil.format("其他注意事项：{}", outHospitalInfo.getOtherNotice()));
            }

            GetAssociativeIntentionParam param = new GetAssociativeIntentionParam();
            param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
            param.setHospitalCode(entity.getHospitalCode());
            param.setUserId(ConfigUtil.getInstance().getUserId());
            param.setPatientId(entity.getPatientId());
            param.setAssociativeType("出院");
            // If all three sections are empty, the request still goes out with empty associative
            // content.
            param.setAssociativeContent(String.join(";", collect));
            ApiRetrofit.getInstance().getAiChatService().getAssociativeIntention(param)
                    .compose(RxUtil.normalSchedulers())
                    .subscribe(new BaseObserver<List<String>>() {
                        // The callback only ever receives success. Empty results, failures and
                        // exceptions all turn into an empty list, so callers can treat an empty
                        // list as "no suggestions".
                        @Override
                        public void success(List<String> result) {
                            if (CollUtil.isNotEmpty(result)) {
                                callBack.success(result);
                            } else {
                                callBack.success(new ArrayList<>());
                            }
                        }

                        @Override
                        public void failure(String msg) {
                            callBack.success(new ArrayList<>());
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            callBack.success(new ArrayList<>());
        }
    }

    public static void getInspectAssociativeIntention(AiInHospitalInspectEntity entity, CommonUtil.CallBack<List<String>> callBack) {
        // Has the same API 26 guard as the discharge variant and for the same reason. It also
        // answers with an empty list and sends no request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            callBack.success(new ArrayList<>());
            return;
        }

        // Builds up to three labelled sections: items still to be examined, reports already
        // issued, and drugs. Each non-empty section is then joined with ";".
        List<String> collect = new ArrayList<>();

        StringBuilder stringBuilder1 = new StringBuilder();
        StringBuilder stringBuilder2 = new StringBuilder();
        StringBuilder stringBuilder3 = new StringBuilder();

        if (CollUtil.isNotEmpty(entity.getQueueDetailList())) {
            entity.getQueueDetailList().forEach(queueDetailModel -> {
                // The type code decides the source of the names. LIS kinds add their whole item
                // name list, PACS kinds add their single item name, and any other type adds
                // nothing.
                InspectItemTypeEnum itemTypeEnum = InspectItemTypeEnum.getFilterByCode(queueDetailModel.getItemType());
                switch (itemTypeEnum) {
                    case LIS:
                    case UNCKECK_LIS:
                        if (CollUtil.isNotEmpty(queueDetailModel.getItemNameList())) {
                            // The comma is added only when the builder already has text, so a LIS
                            // list that comes first is not prefixed with a separator.
                            if (stringBuilder1.length() > 0) {
                                stringBuilder1.append(",");
                            }
                            stringBuilder1.append(String.join(",", queueDetailModel.getItemNameList()));
                        }
                        break;
                    case PACS:
                    case UNCHECK:
                        if (StrUtil.isNotEmpty(queueDetailModel.getItemName())) {
                            // In the PACS branch the comma is appended without checking whether
                            // the builder is empty.
                            stringBuilder1.append(",");
                            stringBuilder1.append(queueDetailModel.getItemName());
                        }
                        break;
                    default:
                        break;
                }

            });
        }
        if (CollUtil.isNotEmpty(entity.getDeptAndReportList())) {
            entity.getDeptAndReportList().forEach(deptAndReportModel -> {
                if (CollUtil.isNotEmpty(deptAndReportModel.getReportDetail())) {
                    if (stringBuilder2.length() > 0) {
                        stringBuilder2.append(",");
                    }
                    // Every report group adds its item names joined by commas, and groups are
                    // separated by commas too. For example, groups [血常规] and [尿常规, 肝功能] give
                    // "血常规,尿常规,肝功能".
                    stringBuilder2.append(deptAndReportModel.getReportDetail().stream().map(AiInHospitalReportEntity::getItemName).collect(Collectors.joining(",")));
                }
            });
        }
        if (CollUtil.isNotEmpty(entity.getDrugInfoList())) {
            stringBuilder3.append(entity.getDrugInfoList().stream().map(DrugPrescriptionModel::getDrugName).collect(Collectors.joining(",")));
        }
        if (StrUtil.isNotEmpty(stringBuilder1)) {
            collect.add(StrUtil.format("待查验项目：{}", stringBuilder1));
        }
        if (StrUtil.isNotEmpty(stringBuilder2)) {
            collect.add(StrUtil.format("已出报告：{}", stringBuilder2));
        }
        if (StrUtil.isNotEmpty(stringBuilder3)) {
            collect.add(StrUtil.format("药品：{}", stringBuilder3));
        }

        GetAssociativeIntentionParam param = new GetAssociativeIntentionParam();
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        param.setHospitalCode(entity.getHospitalCode());
        param.setUserId(ConfigUtil.getInstance().getUserId());
        // Unlike the discharge variant, the patient id comes from the current ConfigUtil patient
        // and not from the entity.
        param.setPatientId(ConfigUtil.getInstance().getPatientId());
        param.setAssociativeType("查验");
        param.setAssociativeContent(String.join(";", collect));
        ApiRetrofit.getInstance().getAiChatService().getAssociativeIntention(param)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<List<String>>() {
                    // Like the discharge variant, failures and empty replies turn into an empty
                    // success list, and callBack.error is never called.
                    @Override
                    public void success(List<String> result) {
                        if (CollUtil.isNotEmpty(result)) {
                            callBack.success(result);
                        } else {
                            callBack.success(new ArrayList<>());
                        }
                    }

                    @Override
                    public void failure(String msg) {
                        callBack.success(new ArrayList<>());
                    }
                });
    }

    /**
     * Turns HTML into plain text while keeping line breaks. Jsoup's text() collapses all
     * whitespace, including real newlines, so a literal backslash-n marker is inserted first and
     * turned back into a newline after the text is extracted.
     */
    public static String transferHtmlByJsoup(String htmlString) {
        // 解析 HTML 字符串
        Document doc = Jsoup.parse(htmlString);

        // 在块级标签和<br>处插入换行占位符
        Elements elements = doc.select("p, div, br, li, h1, h2, h3");
        // The marker is added at the end of each block element, so "<p>a</p><p>b</p>" becomes the
        // text "a\n b\n" before cleanup.
        for (Element element : elements) {
            if (element.tagName().equals("br")) {
                // A br element is void and cannot hold children, so its marker goes after it
                // instead of inside it.
                element.after("\\n");
            } else {
                element.append("\\n");
            }
        }

        // 获取处理后的文本内容
        String text = doc.text();

        // 将换行占位符还原为换行符
        text = text.replaceAll("\\\\n", "\n");

        // 合并多余的空白字符
        text = text.replaceAll("[^\\S\\n]+", " ");
        // After runs of non-newline whitespace shrink to one space, this removes spaces around
        // each newline. Continuing the example, "a\n b\n" becomes "a\nb\n".
        text = text.replaceAll(" *\n *", "\n");

        // trim drops the trailing newline that the last block element adds, leaving "a\nb".
        return text.trim();

    }

    /**
     * 创建文件夹
     */
    public static boolean mkDirs(String strDir) {
        // Returns File.mkdirs' result as is. That result is false both on failure and when the
        // directory already exists, so false alone does not mean an error.
        File file = new File(strDir);
        boolean success = file.mkdirs();
        if (!success) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Writes the bitmap only when nothing exists at the path yet. An existing file is left
     * untouched and the method returns false. It returns true only after compression and closing
     * the stream have both completed.
     */
    public static boolean saveImage(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        boolean result = false;
        File f = new File(path);
        if (!f.exists()) {
            try {
                // A bare file name has no parent, so no directory is created for it. The result of
                // mkDirs is ignored because an existing parent also returns false.
                if (f.getParent() != null) {
                    mkDirs(f.getParent());
                }

                // createNewFile returns false if the file appeared in the meantime, and the method
                // then writes nothing.
                boolean newFile = f.createNewFile();
                if (newFile) {
                    FileOutputStream fos = new FileOutputStream(f);
                    // JPEG has no alpha channel. The bitmap is therefore drawn over a white-filled
                    // copy of the same size, so transparent areas come out white. getConfig() can
                    // return null, and ARGB_8888 is used in that case.
                    if (format.equals(Bitmap.CompressFormat.JPEG)) {

                        // 创建JPEG格式的Bitmap
                        Bitmap jpegBitmap = Bitmap.createBitmap(
                                bitmap.getWidth(),
                                bitmap.getHeight(),
                                bitmap.getConfig() == null ? Bitmap.Config.ARGB_8888 : bitmap.getConfig()
                        );
                        // 使用白色背景填充透明区域
                        Canvas canvas = new Canvas(jpegBitmap);
                        canvas.drawColor(Color.WHITE);
                        canvas.drawBitmap(bitmap, 0, 0, null);

                        // The quality value 100 applies to lossy formats. PNG is lossless and
                        // ignores it.
                        jpegBitmap.compress(format, 100, fos);
                    } else {
                        // PNG/WebP直接压缩
                        bitmap.compress(format, 100, fos);
                    }
                    fos.close();
                    result = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Encrypts content with AES in CBC mode and PKCS5 padding, using the UTF-8 bytes of key as the
     * key and a constant IV, and returns the ciphertext as uppercase hex. The key must be 16, 24
     * or 32 bytes long, otherwise init throws and the method returns null.
     */
    public static String jumpUrlAes(String content, String key) {
        try {
            // 密钥
            byte[] raw = key.getBytes(StandardCharsets.UTF_8);
            // 密钥
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            // 初始化向量
            byte[] iv = "zEXaPrpd67fPrkMr".getBytes(StandardCharsets.UTF_8);
            // The IV must be exactly 16 bytes for AES-CBC, or cipher.init fails and null is
            // returned.
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            // 密匙初始化
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);
            // Padding rounds the input up to whole 16-byte blocks. A 5-byte input gives one block,
            // and 16 bytes of input give two blocks because a full padding block is added.
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            // Each ciphertext byte becomes two hex characters, so one block becomes 32 characters.
            return parseByte2HexStr(encrypted);
        } catch (Exception ex) {
            // Any failure, including a null content or key, is only printed, and the caller gets
            // null.
            ex.printStackTrace();
        }
        return null;
    }

    private static String parseByte2HexStr(byte[] buf) {
        StringBuilder sb = new StringBuilder();
        for (byte b : buf) {
            // Masking with 0xFF turns the signed byte into 0..255. For example, byte -1 gives "ff"
            // and byte 10 gives "a".
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() == 1) {
                // Single-digit values are padded so every byte takes exactly two characters: 10
                // becomes "0A", not "A".
                hex = '0' + hex;
            }
            sb.append(hex.toUpperCase());
        }
        return sb.toString();
    }

    public static String getUrlParam(String url, String key) {
        Map<String, String> map = new HashMap<String, String>();
        String[] arrSplit = url.split("&");
        for (String strSplit : arrSplit) {

            int i = strSplit.indexOf("=");

            // Only an "=" after the first character counts. A segment with no "=" or starting with
            // "=" is used whole as the name and has a null value.
            String field = i > 0 ? strSplit.substring(0, i) : strSplit;
            String value = i > 0 && strSplit.length() > i + 1 ? strSplit.substring(i + 1) : null;

            if (field.contains("?")) {
                field = field.substring(field.lastIndexOf('?') + 1);
            }
            // If a name repeats, the later value overwrites the earlier one. A key that is present
            // but has no value returns null, not "".
            map.put(field, value);
        }
        if (map.containsKey(key)) {
            return map.get(key);
        }
        return "";
    }

    /**
     * Passing a null callback means no request is sent. A failed request is reported as
     * success(false), so this method never calls callBack.error.
     */
    public static void haveOpenFunction(String hospitalCode, String configId, CommonUtil.CallBack<Boolean> callBack) {
        if (callBack == null) {
            return;
        }
        ApiRetrofit.getInstance().getAiChatService().haveOpenFunction(hospitalCode, configId)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void success(Boolean result) {
                        callBack.success(result);
                    }

                    @Override
                    public void failure(String msg) {
                        callBack.success(false);
                    }
                });
    }

    /**
     * The callback is never called when the user is not logged in, has no current patient, or the
     * request fails. Callers cannot rely on getting an answer.
     */
    public static void getPatientByPatientId(CommonUtil.CallBack<PatientInfoModel> callBack) {
        if (!ConfigUtil.getInstance().hasLogin()) {
            return;
        }
        if (StrUtil.isEmpty(ConfigUtil.getInstance().getPatientId())) {
            return;
        }

        ApiRetrofit.getInstance().getAiChatService().getPatientByPatientId(ConfigUtil.getInstance().getPatientId())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<PatientInfoModel>() {
                    @Override
                    public void success(PatientInfoModel patientInfoModel) {
                        if (callBack != null) {
                            callBack.success(patientInfoModel);
                        }
                    }

                    @Override
                    public void failure(String msg) {

                    }
                });
    }

    /**
     * Stores the recent-hospital result under AI_RENCENT_HOSPITAL before calling getDrugReminder,
     * because that method reads the hospital code from the same key. Only then does it start the
     * DigitalMzTask singleton.
     */
    public static void getRecentHospital() {
        if (!ConfigUtil.getInstance().hasLogin()) {
            return;
        }
        if (StrUtil.isEmpty(ConfigUtil.getInstance().getPatientId())) {
            return;
        }

        LocationEntity locationEntity = ConfigUtil.getInstance().getCurrentLocationInfo();

        RecentlyHospitalParam param = new RecentlyHospitalParam();
        param.setPatientId(ConfigUtil.getInstance().getPatientId());
        // Latitude and longitude are sent only when a location is cached; otherwise the request
        // omits them.
        if (locationEntity != null) {
            param.setLatitude(locationEntity.getLatitude() + "");
            param.setLongitude(locationEntity.getLongitude() + "");
        }

        ApiRetrofit.getInstance().getAiChatService().getRecentlyHospital(param)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<RecentHospitalModel>() {
                    @Override
                    public void success(RecentHospitalModel result) {
                        Hawk.put("AI_RENCENT_HOSPITAL", result);
                        // 推送任务
                        getDrugReminder();
                        DigitalMzTask.getInstance().start();
                    }

                    @Override
                    public void failure(String msg) {

                    }
                });
    }

    /**
     * A null callback or a logged-out user stops the call before any request. On success the QR
     * model is saved in ConfigUtil before the callback runs.
     */
    public static void getPatientCardQrCode(CommonUtil.CallBack<PatientQrCodeModel> callBack) {
        if (callBack == null) {
            return;
        }
        if (!ConfigUtil.getInstance().hasLogin()) {
            return;
        }
        ApiRetrofit.getInstance().getDigitalMzService().getPatientCardQrCode(
                        ConfigUtil.getInstance().getPublicNoCode(),
                        ConfigUtil.getInstance().getUserId(),
                        ConfigUtil.getInstance().getPatientId()
                )
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<PatientQrCodeModel>() {
                    @Override
                    public void success(PatientQrCodeModel result) {
                        ConfigUtil.getInstance().savePatientQrCodeModel(result);
                        callBack.success(result);
                    }

                    @Override
                    public void failure(String msg) {
                        callBack.error(msg);
                    }
                });
    }

    /**
     * The callback first receives the list even when it is empty. If the list is empty,
     * syncUserPatient is tried, and after it succeeds the list is fetched again, so the same
     * callback can be called twice. The repeat is bounded because syncUserPatient returns at once
     * after its first run.
     */
    public static void getUserPatientList(CommonUtil.CallBack<List<UserPatientInfoModel>> callBack) {
        if (callBack == null) {
            return;
        }
        if (!ConfigUtil.getInstance().hasLogin()) {
            return;
        }
        ApiRetrofit.getInstance().getDigitalMzService().getUsersPatientList(
                        ConfigUtil.getInstance().getUserId(),
                        ConfigUtil.getInstance().getPublicNoCode()
                )
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<List<UserPatientInfoModel>>() {
                    @Override
                    public void success(List<UserPatientInfoModel> result) {
                        callBack.success(result);

                        if (CollUtil.isEmpty(result)) {
                            // 同步用户就诊人信息
                            DigitalMzUtil.syncUserPatient(new CommonUtil.CallBack<String>() {
                                @Override
                                public void success(String t) {
                                    getUserPatientList(callBack);
                                }

                                @Override
                                public void error(String msg) {

                                }
                            });
                        }

                    }

                    @Override
                    public void failure(String msg) {
                        // A failed request is reported as an empty success list, so callers see
                        // "no patients" rather than an error.
                        callBack.success(new ArrayList<>());
                    }
                });
    }

    public static void stopDigitalZyTask() {

        // Stops the four inpatient task singletons. This method starts nothing.
        InHospitalFeeDetailTask.getInstance().stop();
        InHospitalCheckProgressTask.getInstance().stop();
        InHospitalMainTask.getInstance().stop();
        InHospitalSurgicalTask.getInstance().stop();

    }

    /**
     * Needs an inpatient record cached under CURRENT_INHOSPITAL_INFO with a patInHosId. Without
     * one it returns before any request and does not call the callback. An empty reply and a
     * failure both map to callBack.error("生成失败").
     */
    public static void getMealGuidance(String mealType, CommonUtil.CallBack<String> callBack) {
        InHospitalMainParam param = new InHospitalMainParam();
        param.setHospitalCode(ConfigUtil.getInstance().getHospitalCode());
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        param.setPatientId(ConfigUtil.getInstance().getPatientId());
        param.setUserId(ConfigUtil.getInstance().getUserId());
        InspatientInfoModel inspatientInfoModel = Hawk.get("CURRENT_INHOSPITAL_INFO", null);
        if (inspatientInfoModel == null || StrUtil.isEmpty(inspatientInfoModel.getPatInHosId())) {
            return;
        }
        param.setPatInHosId(inspatientInfoModel.getPatInHosId());
        param.setPatId(inspatientInfoModel.getPatId());
        param.setWardId(inspatientInfoModel.getWardId());
        param.setMealType(mealType);

        ApiRetrofit.getInstance().getDigitalZyService().getMealGuidance(param)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String content) {
                        if (StrUtil.isNotEmpty(content) && callBack != null) {
                            callBack.success(content);
                        } else {
                            if (callBack != null) {
                                callBack.error("生成失败");
                            }
                        }
                    }

                    @Override
                    public void failure(String msg) {
                        if (callBack != null) {
                            callBack.error("生成失败");
                        }
                    }
                });

    }

    /**
     * 激活就诊卡，成功后缓存标记避免重复请求
     */
    public static void appActivateCard() {
        // The cache key combines patient and hospital, and the stored entry adds the user id. For
        // user u1, patient p2 and hospital h3 the entry is "cache-u1-cardActive_p2_h3". Each such
        // combination is activated only until one request succeeds.
        String cacheKey = StrUtil.format("cardActive_{}_{}", ConfigUtil.getInstance().getPatientId(),
                ConfigUtil.getInstance().getHospitalCode());
        // The default "0" means not yet activated. Only the exact value "1" skips the request.
        String cacheValue = (String) ConfigUtil.getInstance().getUnDelete("cache-" + ConfigUtil.getInstance().getUserId() + "-" + cacheKey, "0");
        if ("1".equals(cacheValue)) {
            return;
        }

        ApiRetrofit.getInstance().getDigitalMzService().appActivateCard(
                        ConfigUtil.getInstance().getPublicNoCode(),
                        ConfigUtil.getInstance().getHospitalCode(),
                        ConfigUtil.getInstance().getUserId(),
                        ConfigUtil.getInstance().getPatientId()
                )
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String result) {
                        // Only success writes the marker, so a failed activation is retried on the
                        // next call.
                        ConfigUtil.getInstance().putUnDelete("cache-" + ConfigUtil.getInstance().getUserId() + "-" + cacheKey, "1");
                    }

                    @Override
                    public void failure(String msg) {

                    }
                });

    }

    /**
     * Sends the patient id stored under DIGITAL_MZ_GZH_PATIENT_ID. On success it stores the
     * returned visit code, clears that id and uses up any stored redirect. Without a login it
     * returns without a request or a callback.
     */
    public static void appCreateByGzhJump(CommonUtil.CallBack<Object> callBack) {
        if (!ConfigUtil.getInstance().hasLogin()) {
            return;
        }
        DigitallMzCreateByGzhJumpParam param = new DigitallMzCreateByGzhJumpParam();
        param.setGzhPatientId(Hawk.get("DIGITAL_MZ_GZH_PATIENT_ID", ""));
        param.setHospitalCode(ConfigUtil.getInstance().getHospitalCode());
        param.setUserId(ConfigUtil.getInstance().getUserId());
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());

        ApiRetrofit.getInstance().getDigitalMzService().appCreateByGzhJump(param)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String s) {
                        LogUtil.error("新APP" + "Patient " + s);
                        Hawk.put("cache-" + ConfigUtil.getInstance().getUserId() + "-userInfoVisitCode", s);
                        Hawk.put("DIGITAL_MZ_GZH_PATIENT_ID", "");
                        String redirectUrl = Hawk.get("DIGITAL_MZ_GZH_REDIRECT_URL", "");
                        boolean showDigitalMz = ConfigUtil.getInstance().showDigitalMz();
                        LogUtil.error(StrUtil.format("----------------------redirectUrl:{},showDigitalMz:{}", redirectUrl, showDigitalMz));
                        if (StrUtil.isNotEmpty(redirectUrl)) {
                            // The redirect is cleared before it is acted on, so it is followed at
                            // most once.
                            Hawk.put("DIGITAL_MZ_GZH_REDIRECT_URL", "");
                            // "medicalHome" opens the hospital details page when digital
                            // outpatient is shown, and otherwise switches to main tab 1.
                            if ("medicalHome".equals(redirectUrl)) {
                                if (showDigitalMz) {
                                    AppConfigEntity configInfo = ConfigUtil.getInstance().getConfig();
                                    DigitalMzUtil.jumpH5(BaseConstant.URL.DOMAIN + configInfo.getHospitalDetailsUrl());
                                    // This early return skips the callback below, so callers get
                                    // success only when no hospital details page is opened.
                                    return;
                                } else {
                                    EventBus.getDefault().post(new ChangeMainTabEvent(1));
                                }

                            } else {
                                // Any other redirect switches to tab 0 when digital outpatient is
                                // shown. Values other than "clinicHome" are also treated as a
                                // URL-encoded page path.
                                if (showDigitalMz) {
                                    EventBus.getDefault().post(new ChangeMainTabEvent(0));
                                }
                                if (!"clinicHome".equals(redirectUrl)) {
                                    // The path is decoded with the platform default charset and a
                                    // leading slash is dropped before DOMAIN is added. For
                                    // example, "%2FpatientApp%2Fx" opens DOMAIN + "patientApp/x".
                                    String parseUrl = URLDecoder.decode(redirectUrl, Charset.defaultCharset());
                                    if (parseUrl.startsWith("/")) {
                                        DigitalMzUtil.jumpH5(BaseConstant.URL.DOMAIN + parseUrl.substring(1));
                                    } else {
                                        DigitalMzUtil.jumpH5(BaseConstant.URL.DOMAIN + parseUrl);
                                    }

                                }
                            }

                        }

                        if (callBack != null) {
                            callBack.success(null);
                        }
                    }

                    @Override
                    public void failure(String msg) {

                    }
                });
    }

    /**
     * Returns silently when not logged in. Empty values and failures never reach the callback, so
     * callers hear back only when a non-empty value arrives.
     */
    public static void getConfigValue(DigitallMzConfigEnum configEnum, CommonUtil.CallBack<String> callBack) {
        if (!ConfigUtil.getInstance().hasLogin()) {
            return;
        }
        DigitallMzConfigParam param = new DigitallMzConfigParam();
        param.setHospitalCode(ConfigUtil.getInstance().getHospitalCode());
        param.setConfigName(configEnum.getCode());
        ApiRetrofit.getInstance().getDigitalMzService().getConfigValue(param)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String result) {
                        if (callBack != null && StrUtil.isNotEmpty(result)) {
                            callBack.success(result);
                        }
                    }

                    @Override
                    public void failure(String msg) {

                    }
                });
    }

    /**
     * Removes every "dddd-dd-dd " date prefix, including its trailing space, and keeps the rest.
     * For example, a value ending in "dddd-dd-dd 08:00-09:00" becomes "08:00-09:00".
     */
    public static String getAppointmentTime(String appointmentTime) {
        if (StrUtil.isEmpty(appointmentTime)) {
            return "";
        }
        // 使用正则表达式匹配日期部分
        String pattern = "\\d{4}-\\d{2}-\\d{2} ";

        Pattern r = Pattern.compile(pattern);
        Matcher matcher = r.matcher(appointmentTime);

        // When no date is found the result is "", not the input unchanged.
        if (matcher.find()) {
            // 删除匹配到的日期部分，只保留时间区间
            return matcher.replaceAll("");
        } else {
            return "";
        }
    }

    /**
     * Keeps the date part. It first removes a " HH:mm-HH:mm" range and, if there is none, a single
     * " HH:mm" time. A bare date with no time matches neither pattern and returns "".
     */
    public static String getAppointmentDate(String appointmentTime) {
        if (StrUtil.isEmpty(appointmentTime)) {
            return "";
        }
        // 使用正则表达式匹配日期和时间
        // 这个模式匹配时间部分和之前的分隔符
        String pattern = " \\d{2}:\\d{2}-\\d{2}:\\d{2}";

        Pattern r = Pattern.compile(pattern);
        Matcher matcher = r.matcher(appointmentTime);

        if (matcher.find()) {
            // 删除匹配到的时间区间，只保留日期
            return matcher.replaceAll("");
        } else {
            // This fallback covers values that carry a single time instead of a range, such as
            // "dddd-dd-dd 08:00".
            pattern = " \\d{2}:\\d{2}";
            r = Pattern.compile(pattern);
            matcher = r.matcher(appointmentTime);
            if (matcher.find()) {
                // 删除匹配到的时间，只保留日期
                return matcher.replaceAll("");
            } else {
                return "";
            }

        }

    }

    /**
     * Works like jumpH5 but needs no selected hospital. It fills ${areaCode} instead of the
     * hospital tokens and sends a user without a patient to the add-patient page through this same
     * method.
     */
    public static void jumpH5NoHospital(final String url){
        if (StrUtil.isEmpty(url)){
            return;
        }

        // Without a login, the login route opens and the URL is dropped.
        if (!ConfigUtil.getInstance().hasLogin()){
            // App未登录
            ARouter.getInstance().build("/ipatientservice/login").navigation();
            return;
        }

        // Only URLs that need ${patientId} are blocked when there is no patient. Other links open
        // without one.
        if (StrUtil.isEmpty(ConfigUtil.getInstance().getPatientId()) && url.contains("${patientId}")){
            ToastUtil.showToast("无就诊卡，请先添加");
            jumpH5NoHospital(BaseConstant.URL.ADD_USER_PATIENT_URL);
            return;
        }

        final ModuleEntity item = new ModuleEntity();
        item.setIsLogin(1);
        item.setUrl(url
                .replace("${publicNoCode}", ConfigUtil.getInstance().getPublicNoCode())
                .replace("${userId}", ConfigUtil.getInstance().getUserId())
                .replace("${patientId}", ConfigUtil.getInstance().getPatientId())
                .replace("${areaCode}", ConfigUtil.getInstance().getAreaCode())
                .replace("${isDigitalMz}", ConfigUtil.getInstance().showDigitalMz() ? "1" : "0")
                .replace("${showPatientPickerOnInit}", getShowSelectUserPatient(1))
        );
        item.setJumpType(1);
        CommonUtil.moduleNeedLogin(item);
    }

    /**
     * Opens a templated H5 link after checking that the user is logged in, a hospital is selected
     * and, if the link needs one, a patient exists. It then fills the tokens from ConfigUtil and
     * the selected hospital and passes the result to CommonUtil.moduleNeedLogin.
     */
    public static void jumpH5(final String url) {
        if (StrUtil.isEmpty(url)) {
            return;
        }

        if (!ConfigUtil.getInstance().hasLogin()) {
            // App未登录
            ARouter.getInstance().build("/ipatientservice/login").navigation();
            return;
        }

        // The hospital is checked before the patient. Without a selected hospital, even the
        // add-patient redirect below is not attempted.
        final HospitalEntity hospitalEntity = ConfigUtil.getInstance().getHospitalInfo();
        if (hospitalEntity == null) {
            ToastUtil.showToast("请先选择医院");
            return;
        }
        if (StrUtil.isEmpty(ConfigUtil.getInstance().getPatientId()) && url.contains("${patientId}")) {
            ToastUtil.showToast("无就诊卡，请先添加");
            // The add-patient page goes back through jumpH5, so it gets the same login and
            // hospital checks and token filling.
            jumpH5(BaseConstant.URL.ADD_USER_PATIENT_URL);
            return;
        }

        final ModuleEntity item = new ModuleEntity();
        item.setIsLogin(1);
        item.setUrl(url
                .replace("${publicNoCode}", ConfigUtil.getInstance().getPublicNoCode())
                .replace("${userId}", ConfigUtil.getInstance().getUserId())
                .replace("${patientId}", ConfigUtil.getInstance().getPatientId())
                .replace("${hospitalCode}", hospitalEntity.getHospitalCode())
                .replace("${hospitalName}", hospitalEntity.getHospitalName())
                .replace("${isDigitalMz}", ConfigUtil.getInstance().showDigitalMz() ? "1" : "0")
                .replace("${showPatientPickerOnInit}", getShowSelectUserPatient(1))
        );
        item.setJumpType(1);
        CommonUtil.moduleNeedLogin(item);
    }

    /**
     * 用0补齐位数
     *
     * @param strLength 补齐长度
     * @param position  方向：1左补0，2右补0
     */
    public static String addZeroForStr(String str, int strLength, int position) {
        // Adds one zero per loop pass until the length is reached. For example, ("7", 3, 1)
        // becomes "07" and then "007", and ("7", 3, 2) becomes "700". A string that is already
        // long enough comes back unchanged.
        int strLen = str.length();
        if (strLen < strLength) {
            while (strLen < strLength) {
                StringBuffer sb = new StringBuffer();
                // The loop ends only because each pass adds a character, and that happens only for
                // position 1 or 2.
                if (position == 1) {
                    sb.append("0").append(str);// 左补0

                } else if (position == 2) {
                    sb.append(str).append("0");// 右补0
                }
                str = sb.toString();
                strLen = str.length();
            }
        }
        return str;
    }

    /**
     * The HAS_SYNC_USER_PATIENT flag is set before the request. Sync is therefore tried at most
     * once while the flag stays set, even if the request fails.
     */
    public static void syncUserPatient(final CommonUtil.CallBack<String> callBack) {
        boolean hasSyncUserPatient = Hawk.get("HAS_SYNC_USER_PATIENT", false);
        if (hasSyncUserPatient) {
            return;
        }
        // 防止重复操作
        Hawk.put("HAS_SYNC_USER_PATIENT", true);
        ApiRetrofit.getInstance().getDigitalMzService().getPatientListSampleUuid(ConfigUtil.getInstance().getUserId())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<List<PatientSimpleModel>>() {
                    @Override
                    public void success(List<PatientSimpleModel> result) {
                        // An empty patient list, either failure, or an empty result all leave the
                        // callback uncalled. success("") arrives only after
                        // appCreateByFamiliarPerson succeeds.
                        if (CollUtil.isNotEmpty(result)) {
                            List<String> collect = new ArrayList<>(result.size());

                            for (int i = 0; i < result.size(); i++) {
                                // The patient id in this model is not a String, so it is
                                // converted; a null id here would throw inside the observer.
                                collect.add(result.get(i).getPatientId().toString());
                            }

                            AppFamiliarPersonParam param = new AppFamiliarPersonParam();
                            param.setUserId(ConfigUtil.getInstance().getUserId());
                            param.setPatientIdList(collect);
                            ApiRetrofit.getInstance().getDigitalMzService().appCreateByFamiliarPerson(param)
                                    .compose(RxUtil.normalSchedulers())
                                    .subscribe(new BaseObserver<String>() {
                                        @Override
                                        public void success(String result) {
                                            if (callBack != null) {
                                                callBack.success("");
                                            }
                                        }

                                        @Override
                                        public void failure(String msg) {
                                        }
                                    });
                        }
                    }

                    @Override
                    public void failure(String msg) {
                    }
                });
    }

    public static void setTextEllipsize(TextView textView, TextUtils.TruncateAt truncateAt) {
        if (textView != null){
            // For MARQUEE, a TextView scrolls only when it is single-line and selected. The focus
            // flags are set together with the ellipsize mode.
            textView.setEllipsize(truncateAt);        // 设置省略方式（MARQUEE时为走马灯效果）
            textView.setSingleLine(true);
            textView.setSelected(true);
            textView.setFocusable(true);
            textView.setFocusableInTouchMode(true);
        }
    }

    /**
     * Sends no login check. Both outcomes are passed on to the callback if it is not null, and
     * failures keep the server's message.
     */
    public static void getHospitalConfig(String funcValue, CommonUtil.CallBack<HospitalConfigModel> callBack) {
        ApiRetrofit.getInstance().getDigitalMzService().getHospitalConfiguration(funcValue, ConfigUtil.getInstance().getPublicNoCode())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<HospitalConfigModel>() {
                    @Override
                    public void success(HospitalConfigModel result) {
                        if (callBack != null) {
                            callBack.success(result);
                        }
                    }

                    @Override
                    public void failure(String msg) {
                        if (callBack != null) {
                            callBack.error(msg);
                        }
                    }
                });
    }

    /**
     * Without a login it shows a toast and returns without calling the callback. locationEntity
     * must not be null, and longitude is passed before latitude.
     */
    public static void triageIsNearHospital(String hostipalCode, String patientId, LocationEntity locationEntity, CommonUtil.CallBack<Boolean> callBack) {
        if (!ConfigUtil.getInstance().hasLogin()) {
            ToastUtil.showToast("报到失败，请先登录");
            return;
        }

        ApiRetrofit.getInstance().getDigitalMzService().isNearHospital(hostipalCode,
                        patientId,
                        String.valueOf(locationEntity.getLongitude()),
                        String.valueOf(locationEntity.getLatitude()))
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void success(Boolean result) {
                        if (callBack != null) {
                            callBack.success(result);
                        }
                    }

                    @Override
                    public void failure(String msg) {
                        if (callBack != null) {
                            callBack.error(msg);
                        }
                    }
                });
    }

    /**
     * A null model returns silently. Without a login, callBack.error is called without a null
     * check, so a caller that may be logged out must pass a callback.
     */
    public static void reportImmediately(AiInHospitalReportDeptEntity deptAndReportModel,CommonUtil.CallBack<String> callBack){
        if (deptAndReportModel == null){
            return;
        }

        if (!ConfigUtil.getInstance().hasLogin()) {
            callBack.error("报到失败，请先登录");
            return;
        }

        GetSmartMedicalScheduleParam param = new GetSmartMedicalScheduleParam();
        param.setUserId(ConfigUtil.getInstance().getUserId());
        param.setHospitalCode(deptAndReportModel.getHospitalCode());
        param.setPatientId(deptAndReportModel.getPatientId());
        param.setDeptId(deptAndReportModel.getDeptId());
        param.setDoctorId(deptAndReportModel.getDoctorId());
        param.setAppointmentInfoId(deptAndReportModel.getAppointmentInfoId());
        param.setHisRegisterId(deptAndReportModel.getHisRegisterId());
        // Sends the triage as an appointment with the revisit flag set. All other ids come from
        // the report model, except the user id, which comes from ConfigUtil.
        param.setAppointFlag("1");
        param.setRevisitFlag(true);

        ApiRetrofit.getInstance().getDigitalMzService().saveAppointmentTriage(param)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String result) {

                        if (callBack != null) {
                            callBack.success(result);
                        }
                    }

                    @Override
                    public void failure(String msg) {
                        if (callBack != null) {
                            callBack.error(msg);
                        }
                    }
                });
    }

    /**
     * Records one statistics event for the current area, hospital and patient. The outcome is only
     * logged and nothing is returned to the caller.
     */
    public static void saveDigitalMzStatistics(DigitalMzStatisticsEnum statisticsEnum){
        DigitalMzStatisticsParam param = new DigitalMzStatisticsParam();
        param.setAreaCode(ConfigUtil.getInstance().getAreaCode());
        param.setHospitalCode(ConfigUtil.getInstance().getHospitalCode());
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        param.setUserId(ConfigUtil.getInstance().getUserId());
        param.setPatientId(ConfigUtil.getInstance().getPatientId());
        param.setOperateType(statisticsEnum.getCode());
        ApiRetrofit.getInstance().getDigitalMzService().saveStatistics(param)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String result) {
                        LogUtil.error("统计保存成功：" + result);
                    }

                    @Override
                    public void failure(String msg) {
                        LogUtil.error("统计保存失败：" + msg);
                    }
                });
    }

    public static void clearCurrentRegister(){
        // The stored voice tip is cleared on every call, even when there is no current register.
        Hawk.put("CURRENT_VOICE_TIP", "");

        CurrentRegisterModel currentRegisterModel = Hawk.get("CURRENT_REGISTER", null);
        if (currentRegisterModel == null) {
            return;
        }
        // The stored register is kept only when its appointment date is today. A missing time part
        // makes getAppointmentDate return "", so such a register is dropped.
        String appointmentDate = getAppointmentDate(currentRegisterModel.getAppointmentTime());
        if (StrUtil.isEmpty(appointmentDate)
                || !DateUtil.isSameDay(DateUtil.date(), DateUtil.parseDate(appointmentDate))) {
            Hawk.put("CURRENT_REGISTER", null);
        }
    }

    /**
     * Compares two objects by their fastjson strings, so equal field values mean equal objects
     * whatever the class. If either side is null the result is false, even when both are null. A
     * serialisation error also gives false.
     */
    public static boolean isSameObj(Object first, Object second) {
        if (first != null && second != null) {
            try {
                String firstInfoStr = JSON.toJSONString(first);
                String secondInfoStr = JSON.toJSONString(second);
                return firstInfoStr.equals(secondInfoStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns "1" at most once for each time DIGITAL_MZ_SHOW_SELECT_PATIENT is set, because
     * reading it here clears it. The flag is read and cleared only when the user is logged in and
     * the given tab is MainActivity's current tab; otherwise it stays for a later call.
     */
    public static String getShowSelectUserPatient(int tabIndex){
        boolean hasLogin = ConfigUtil.getInstance().hasLogin();
        if (!hasLogin) {
            return "0";
        }
        if (MainActivity.curTab != tabIndex) {
            return "0";
        }
        boolean back = Hawk.get("DIGITAL_MZ_SHOW_SELECT_PATIENT", false);
        Hawk.put("DIGITAL_MZ_SHOW_SELECT_PATIENT", false);

        return back?"1":"0";
    }

    public static String getDaiZhenText(AppointmentInfoModel item) {
        if (item == null){
            return "";
        }
        // Pending appointments take priority over pending payments. Null counts are treated like
        // zero, and the result is "" when both are zero.
        if (item.getAppointmentCount() != null && item.getAppointmentCount() > 0) {
            return "待诊";
        } else if (item.getWaitPayCount() != null && item.getWaitPayCount() > 0) {
            return "待支付";
        }
        return "";
    }

    public static boolean playVoice() {
        // Voice plays only when the current activity is MainActivity and the process is in the
        // foreground; both checks must pass.
        return ActivityUtil.getInstance().getCurrentActivty() instanceof MainActivity
                && isAppForeground();
    }

    public static boolean isAppForeground() {
        ActivityManager amager = (ActivityManager) BaseApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        // Searches the running processes for this app's process name with foreground importance. A
        // null list counts as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> list = amager.getRunningAppProcesses();
        if (list == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo app : list) {
            if (app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                    app.processName.equals("com.dratemex.registration")) {
                return true;
            }
        }
        return false;
    }

    public static void openPdf(Context mContext, String url) {
        // The local file name is the MD5 of the URL plus ".pdf", so the same URL always maps to
        // the same file name.
        String path = SecureUtil.md5(url) + ".pdf";
        H5LoadingDialog progressDialog = H5LoadingDialog.newInstance();
        // The loading dialog attaches to the current activity's fragment manager, so a current
        // activity must exist. The dialog is dismissed on both success and failure.
        progressDialog.show(ActivityUtil.getInstance().getCurrentActivty().getSupportFragmentManager());
        DownloadUtil.getInstance().downloadWithName(url, path, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                progressDialog.dismiss();
                LogUtil.error("下载成功"+path);
                Intent intent = new Intent(mContext, PdfPreviewActivity.class);
                intent.putExtra("filePath", path);
                intent.putExtra("downloadUrl", url);
                mContext.startActivity(intent);
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed() {
                // A failed download only closes the dialog and logs the failure; the user sees no
                // message.
                progressDialog.dismiss();
                Logger.e("下载失败");
            }
        });

    }

    /**
     * Applies every UsageEnum code-to-description replacement in declaration order. Text produced
     * by an earlier replacement can still be matched by a later code.
     */
    public static String replaceUsage(String usage) {
        if (StrUtil.isEmpty(usage)) {
            return "";
        }
        for (UsageEnum usageEnum : UsageEnum.values()) {
            usage = usage.replace(usageEnum.getCode(), usageEnum.getDesc());
        }
        return usage;
    }

    /**
     * Order matters here. Fenced code is removed before inline backticks are stripped. Double
     * markers are handled before single ones, so "**a**" becomes "a" instead of "*a*". Images are
     * handled before links, so the "!" goes with them. A null argument throws.
     */
    public static String markdownToText(String markdown) {
        // 移除代码块
        String result = markdown.replaceAll("(?s)```.*?```", "");

        // 移除行内代码（保留内容但去除标记）
        result = result.replaceAll("`(.+?)`", "$1");

        // 移除标题标记
        result = result.replaceAll("(?m)^#{1,6}\\s*", "");

        // 移除加粗和斜体标记
        result = result.replaceAll("\\*\\*(.+?)\\*\\*", "$1");  // **text** -> text
        result = result.replaceAll("__(.+?)__", "$1");          // __text__ -> text
        // Because "." does not match newlines, a lone list star at the start of a line is not
        // taken as italic; the list rule removes it later.
        result = result.replaceAll("\\*(.+?)\\*", "$1");      // *text* -> text
        // Paired underscores inside words are stripped as well, so "a_b_c" becomes "abc".
        result = result.replaceAll("_(.+?)_", "$1");            // _text_ -> text

        // 移除图片标记（保留alt文本）
        result = result.replaceAll("!\\[([^\\]]*)\\]\\([^)]+\\)", "$1");

        // 移除链接标记（仅保留链接文本）
        result = result.replaceAll("\\[([^\\]]*)\\]\\([^)]+\\)", "$1");

        // 移除列表标记
        result = result.replaceAll("(?m)^[\\*\\-+]\\s+", "");  // 移除无序列表标记
        // For example, "1. 服药" becomes "服药". Only a number followed by a dot and whitespace at the
        // start of a line is removed.
        result = result.replaceAll("(?m)^\\d+\\.\\s+", "");    // 移除有序列表标记

        // 移除块引用标记
        result = result.replaceAll("(?m)^>\\s+", "");

        // 移除水平分隔线
        result = result.replaceAll("(?m)^[-*]{3,}\\s*", "");

        // 清理额外空白字符
        result = result.trim();

        // Only the outer text is trimmed. Blank lines left by removed blocks stay in place.
        return result;
    }

    /**
     * Splits text at 。！？： and drops the separators. Each piece is trimmed, and empty pieces
     * between adjacent separators are kept. For example, "你好。请问？稍等" gives "你好", "请问" and "稍等".
     */
    public static Queue<String> spilt(String text) {
        // 使用正则表达式匹配分割符
        Pattern pattern = Pattern.compile("[。！？：]");
        Matcher matcher = pattern.matcher(text);
        Queue<String> queue = new LinkedList<>();
        int lastIndex = 0;
        while (matcher.find()) {
            // 添加从上一个分割符到当前分割符之间的文本（不包括分割符本身）
            String segment = text.substring(lastIndex, matcher.start()).trim();
            queue.add(segment);
            // 更新lastIndex到分割符之后的位置
            lastIndex = matcher.end();
        }
        // Text without any separator returns an empty queue, not a queue holding the whole text.
        if (queue.isEmpty()) {
            return queue;
        }
        // 添加最后一个分割符之后的文本（如果有）
        if (lastIndex < text.length()) {
            queue.add(text.substring(lastIndex).trim());
        }
        return queue;
    }

    public static void getWaitPay(String hospitalCode, String patientId, CommonUtil.CallBack<AppWaitPayModel> callBack) {
        // A null callback means no request is sent. All other outcomes reach the callback exactly
        // once.
        if (callBack == null) {
            return;
        }

        GetAppWaitPayParam param = new GetAppWaitPayParam();
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        param.setHospitalCode(hospitalCode);
        param.setUserId(ConfigUtil.getInstance().getUserId());
        param.setPatientId(patientId);
        param.setPayScene("PatientApp");
        param.setHospitalChargeIterfaceUsedScene("1");

        // bindToLifecycle ties the request to the current activity, so it is disposed together
        // with that activity. A current activity must exist when this is called.
        ApiRetrofit.getInstance().getDigitalMzService().getAppWaitPay(param)
                .compose(ActivityUtil.getInstance().getCurrentActivty().bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<AppWaitPayModel>() {
                    @Override
                    public void failure(String msg) {
                        callBack.error("无待缴费数据");
                    }

                    @Override
                    public void success(AppWaitPayModel result) {
                        // Only a result with prescriptions counts. It is stamped with the
                        // requested patient and hospital before it is passed on; an empty result
                        // and a failure share the same error text.
                        if (result != null && !CollUtil.isEmpty(result.getPresInfoVOS())) {
                            result.setPatientId(patientId);
                            result.setHospitalCode(hospitalCode);
                            callBack.success(result);
                        } else {
                            callBack.error("无待缴费数据");
                        }
                    }
                });
    }

    public static boolean isToday(long time){
        // Zero is treated as "no time" and gives false. Other values are epoch milliseconds
        // compared by calendar day.
        if (time == 0){
            return false;
        }
        Date now = DateUtil.date();
        return DateUtil.isSameDay(now, DateUtil.date(time));
    }

    public static void getDrugReminder(){
        if (!ConfigUtil.getInstance().hasLogin()) {
            return;
        }
        if (StrUtil.isEmpty(ConfigUtil.getInstance().getPatientId())){
            return;
        }
        // Reads the hospital code that getRecentHospital stored. Before that has run, the default
        // model yields an empty code and the method returns without a request.
        String hospitalCode = Hawk.get("AI_RENCENT_HOSPITAL", new RecentHospitalModel()).getRecentlyVisitedHospitalCode();
        if (StrUtil.isEmpty(hospitalCode)){
            return;
        }

        InHospitalOperationNotify param = new InHospitalOperationNotify();
        param.setPatientId(ConfigUtil.getInstance().getPatientId());
        param.setHospitalCode(hospitalCode);
        param.setUserId(ConfigUtil.getInstance().getUserId());
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());

        // The reminder is triggered on the server side. Both outcomes are ignored here.
        ApiRetrofit.getInstance().getAiChatService().getDrugRemind(param)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String result) {
                    }

                    @Override
                    public void failure(String msg) {
                    }
                });
    }

    /**
     * Rebuilds a service URL without the chooseHospitalConfigId, patientId, userId and
     * publicNoCode parameters, and makes a relative base absolute against DOMAIN. For example,
     * "/svc/a?x=1&userId=2" becomes DOMAIN + "svc/a?x=1".
     */
    public static String getConvenienceServiceUrl(String serviceUrl){
        Map<String, String> param = new HashMap<String, String>();
        // Parameters are read only when the URL contains "?". Without one, only the base path is
        // kept.
        String[] arrSplit = serviceUrl.contains("?") ? serviceUrl.split("&") : new String[0];
        for (String strSplit : arrSplit) {

            int i = strSplit.indexOf("=");

            String field = i > 0 ? strSplit.substring(0, i) : strSplit;
            String value = i > 0 && strSplit.length() > i + 1 ? strSplit.substring(i + 1) : null;
            // The names are matched with contains, so a name such as "hisPatientId" is dropped
            // too. The test runs before the path prefix is cut off, so for the first segment it
            // sees the path and the name together.
            if (field.contains("chooseHospitalConfigId") ||
                    field.contains("patientId") ||
                    field.contains("userId") ||
                    field.contains("publicNoCode")
            ){
                continue;
            }
            if (field.contains("?")) {
                field = field.substring(field.lastIndexOf('?') + 1);
            }
            // The parameters are kept in a HashMap, so their order in the rebuilt URL may differ
            // from the input. A parameter with no value is written as "name=null".
            param.put(field, value);
        }

        StringBuilder stringBuilder = new StringBuilder();
        String[] urlArray = serviceUrl.split("\\?");
        String defaultUrl = urlArray[0];
        // A base starting with "http" is kept as is. A leading slash is dropped before DOMAIN is
        // added in front.
        if (defaultUrl.startsWith("http")){
            stringBuilder.append(defaultUrl);
        }else if (defaultUrl.startsWith("/")){
            stringBuilder.append(BaseConstant.URL.DOMAIN + defaultUrl.substring(1));
        }else{
            stringBuilder.append(BaseConstant.URL.DOMAIN + defaultUrl);
        }
        if (param.size() > 0){
            stringBuilder.append("?");
            for (String key : param.keySet()) {
                stringBuilder.append(StrUtil.format("{}={}&", key, param.get(key)));
            }
            // The loop leaves a trailing "&" after the last pair, and this removes it.
            return stringBuilder.substring(0, stringBuilder.length()-1);
        }else{
            LogUtil.error("配置链接：" + stringBuilder);
            return stringBuilder.toString();
        }

    }

    /**
     * Shows the QR code when triage has finished or never started. It also shows it inside the
     * queue when there is no queue detail yet or the current order number converts to 0. Every
     * other state, including an empty state, hides it.
     */
    public static boolean showQueueQrCode(SmartMedicalQueueModel smartMedicalQueueModel){
        if (smartMedicalQueueModel == null){
            return false;
        }
        if (StrUtil.isEmpty(smartMedicalQueueModel.getTriageState())){
            return false;
        }
        // 1.分诊未开始且即将到店 2.分诊已结束
        if (TriageStateEnum.FINISH.getCode().equals(smartMedicalQueueModel.getTriageState())
        || TriageStateEnum.NEVER.getCode().equals(smartMedicalQueueModel.getTriageState())
        ){
            return true;
        }
        if (TriageStateEnum.IN_QUEUE.getCode().equals(smartMedicalQueueModel.getTriageState())){
            // 已进入队列获取当前序号
            SmartMedicalQueueDetailModel queueDetail = smartMedicalQueueModel.getQueueDetail();
            if (queueDetail == null || CommonUtil.strToInt(queueDetail.getCurrentOrderNumber()) ==0){
                return true;
            }
        }
        return false;
    }

    /**
     * Adds up the drug counts of all prescriptions and skips prescriptions without drugs. For
     * example, prescriptions with 3 drugs and no drug list give 3.
     */
    public static int getPayPresDrugNum(AppWaitPayModel dragPrescription) {
        if (dragPrescription == null){
            return 0;
        }
        if (CollUtil.isEmpty(dragPrescription.getPresInfoVOS())){
            return 0;
        }
        int totalDrugInfoSize = 0;
        for (AppWaitPayModel.PresInfoModel presInfoModel : dragPrescription.getPresInfoVOS()) {
            if (CollUtil.isNotEmpty(presInfoModel.getDrugInfoVOs())){
                totalDrugInfoSize = totalDrugInfoSize + presInfoModel.getDrugInfoVOs().size();
            }
        }
        return totalDrugInfoSize;
    }

    /**
     * Returns true only when the entity is null or all five of its lists are empty. Any one
     * non-empty list makes it non-empty.
     */
    public static boolean getInspectIsEmpty(AiInHospitalInspectEntity inHospitalInspect){
        if (inHospitalInspect == null){
            return true;
        }
        if (CollUtil.isNotEmpty(inHospitalInspect.getDrugQueueDetailList())){
            return false;
        }
        if (CollUtil.isNotEmpty(inHospitalInspect.getQueueDetailList())){
            return false;
        }
        if (CollUtil.isNotEmpty(inHospitalInspect.getDeptAndReportList())){
            return false;
        }
        if (CollUtil.isNotEmpty(inHospitalInspect.getDrugInfoList())){
            return false;
        }
        if (CollUtil.isNotEmpty(inHospitalInspect.getOtherList())){
            return false;
        }
        return true;
    }

    public static boolean inspectNeedToBottom(AiConversationItemEntity inspectItemEntity, AiInHospitalInspectEntity inspectEntity) {
        // Below API 24, where the stream calls are unavailable, it never asks to scroll.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        boolean flag = false;
        // 处理年月日
        Date nowDate = DateUtil.date();
        Date cacheDate = DateUtil.date(inspectItemEntity.getTime());
        // A cached card from an earlier day always scrolls, without comparing any content.
        if (!DateUtil.isSameDay(nowDate, cacheDate)) {
            return true;
        }
        try {
            AiInHospitalInspectEntity localEntity = JSON.parseObject(JSON.toJSONString(inspectItemEntity.getData()), AiInHospitalInspectEntity.class);
            // Report counts are summed over all department groups. More reports now than in the
            // cached copy means new results, which triggers the scroll.
            int oldReport = 0;
            if (CollUtil.isNotEmpty(localEntity.getDeptAndReportList())) {
                for (AiInHospitalReportDeptEntity deptAndReportModel : localEntity.getDeptAndReportList()) {
                    oldReport += deptAndReportModel.getReportDetail().size();
                }
            }
            int newReport = 0;
            if (CollUtil.isNotEmpty(inspectEntity.getDeptAndReportList())) {
                for (AiInHospitalReportDeptEntity deptAndReportModel : inspectEntity.getDeptAndReportList()) {
                    newReport += deptAndReportModel.getReportDetail().size();
                }
            }
            if (oldReport < newReport) {
                flag = true;
                return flag;
            }
            boolean needSlide = false;
            if (CollUtil.isNotEmpty(inspectEntity.getQueueDetailList())) {
                // Otherwise it scrolls when an imaging item that is now called ("1") was still
                // uncalled under the same name in the cached copy. For example, a cached CT with
                // status "0" and a current CT with "1" trigger it.
                List<InspectScheduleModel> inspectScheduleModelList = inspectEntity.getQueueDetailList().stream().filter(item -> InspectItemTypeEnum.PACS.getCode().equals(item.getItemType()) && "1".equals(item.getCallStatus())).collect(Collectors.toList());
                for (InspectScheduleModel patInspectCheckScheduleNewModel : inspectScheduleModelList) {
                    String itemName = patInspectCheckScheduleNewModel.getItemName();
                    List<InspectScheduleModel> oldUnFinishList = localEntity.getQueueDetailList().stream().filter(item -> item.getItemName().equals(itemName)
                            && InspectItemTypeEnum.PACS.getCode().equals(item.getItemType())
                            && !"1".equals(item.getCallStatus())).collect(Collectors.toList());
                    // The loop keeps checking later items, but once one match is found the result
                    // stays true.
                    needSlide = needSlide || CollUtil.isNotEmpty(oldUnFinishList);
                }
            }
            flag = needSlide;
        } catch (Exception e) {
            // Any failure, such as a null report list or a cached entry that cannot be parsed,
            // means no scroll, because flag is still false here.
            return flag;
        }

        return flag;
    }

    /**
     * 线程切换到主线程：使用 Activity.runOnUiThread(Runnable)
     */
    public static void runOnUiThread(Runnable runnable) {
        // With no current activity the runnable is dropped silently and never runs.
        RxAppCompatActivity currentActivty = ActivityUtil.getInstance().getCurrentActivty();
        if (currentActivty != null) {
            currentActivty.runOnUiThread(runnable);
        }
    }

    public static List<AiServiceFuncCatalogEntity> transferServiceFuncList(ServiceFunctionList serviceFunctionList) {
        List<AiServiceFuncCatalogEntity> localEntityList = new ArrayList<>();
        // Below API 24 an empty list is returned, because the filtering below uses streams.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return new ArrayList<>();
        }

        if (CollUtil.isEmpty(serviceFunctionList.getFunctionList())) {
            return new ArrayList<>();
        }


        // Class code "0" marks recommended groups, and every other code is a normal group.
        List<ServiceFunctionList.FunctionGroup> recommendFunc =
                serviceFunctionList.getFunctionList().stream().filter(item -> "0".equals(item.getClassCode())).collect(Collectors.toList());
        List<ServiceFunctionList.FunctionGroup> normalFunc =
                serviceFunctionList.getFunctionList().stream().filter(item -> !"0".equals(item.getClassCode())).collect(Collectors.toList());


        // The sections appear in this order: recommended first, then the banner, then each normal
        // group. Only the first recommended group's functions are used.
        if (CollUtil.isNotEmpty(recommendFunc)) {
            AiServiceFuncCatalogEntity aiServiceFuncCatalogEntity = new AiServiceFuncCatalogEntity<>();
            aiServiceFuncCatalogEntity.setType(AiServiceFuncItemEnum.RECOMMEND.getCode());
            aiServiceFuncCatalogEntity.setGroupName("推荐服务");
            aiServiceFuncCatalogEntity.setItemList(recommendFunc.get(0).getFunctions());
            localEntityList.add(aiServiceFuncCatalogEntity);

        }
        if (CollUtil.isNotEmpty(serviceFunctionList.getBannerInformationList())) {
            AiServiceFuncCatalogEntity aiServiceFuncCatalogEntity = new AiServiceFuncCatalogEntity<>();
            aiServiceFuncCatalogEntity.setType(AiServiceFuncItemEnum.BANNER.getCode());
            aiServiceFuncCatalogEntity.setGroupName("轮播图");
            aiServiceFuncCatalogEntity.setItemList(serviceFunctionList.getBannerInformationList());
            localEntityList.add(aiServiceFuncCatalogEntity);
        }
        if (CollUtil.isNotEmpty(normalFunc)) {
            normalFunc.forEach(item -> {
                // Normal groups without functions are left out, so no empty section is shown.
                if (CollUtil.isNotEmpty(item.getFunctions())) {
                    AiServiceFuncCatalogEntity aiServiceFuncCatalogEntity = new AiServiceFuncCatalogEntity<>();
                    aiServiceFuncCatalogEntity.setType(AiServiceFuncItemEnum.NORMAL.getCode());
                    aiServiceFuncCatalogEntity.setGroupName(item.getClassName());
                    aiServiceFuncCatalogEntity.setItemList(item.getFunctions());
                    localEntityList.add(aiServiceFuncCatalogEntity);
                }
            });
        }

        return localEntityList;
    }

    public static void getServiceFunctionList(CommonUtil.CallBack<List<AiServiceFuncCatalogEntity>> callBack) {
        // Returns without calling the callback when not logged in. A null result or a failed
        // request also never reaches the callback.
        if (!ConfigUtil.getInstance().hasLogin()) {
            return;
        }
        long start = System.currentTimeMillis();


        ApiRetrofit.getInstance().getAiChatService().getServiceFunctionList(
                        ConfigUtil.getInstance().getPublicNoCode(),
                        ConfigUtil.getInstance().getUserId(),
                        ConfigUtil.getInstance().getPatientId()
                )
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<ServiceFunctionList>() {
                    @Override
                    public void success(ServiceFunctionList serviceFunctionList) {
                        if (serviceFunctionList != null) {
                            callBack.success(DigitalMzUtil.transferServiceFuncList(serviceFunctionList));
                        }
                    }

                    @Override
                    public void failure(String msg) {

                    }
                });
    }

    public static void jumpConifgUrl(String funcValue,String hospitalCode) {
        // With no current patient, the patient list is fetched. An empty list opens the
        // add-patient page; otherwise the first patient's id is used. getUserPatientList can call
        // back a second time after syncing, so an empty first answer may be followed by a function
        // jump.
        if (StrUtil.isEmpty(ConfigUtil.getInstance().getPatientId())) {
            DigitalMzUtil.getUserPatientList(new CommonUtil.CallBack<List<UserPatientInfoModel>>() {
                @Override
                public void success(List<UserPatientInfoModel> patientList) {
                    if (CollUtil.isEmpty(patientList)) {
                        DigitalMzUtil.jumpH5NoHospital(BaseConstant.URL.ADD_USER_PATIENT_URL);
                    } else {
                        DigitalMzUtil.getAppFunctionUrl(patientList.get(0).getPatientId(),funcValue,hospitalCode);
                    }
                }
                @Override
                public void error(String msg) {
                }
            });
        } else {
            DigitalMzUtil.getAppFunctionUrl(ConfigUtil.getInstance().getPatientId(),funcValue,hospitalCode);
        }
    }

    public static void getAppFunctionUrl(String patientId,String configName,String hospitalCode){
        // 清空剪贴板缓存
        ConfigUtil.getInstance().put("Clipboard", "");
        ApiRetrofit.getInstance().getAiChatService().getAppFunctionUrl(
                        ConfigUtil.getInstance().getPublicNoCode(),
                        hospitalCode,
                        ConfigUtil.getInstance().getUserId(),
                        patientId,
                        configName
                )
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {

                    @Override
                    public void success(String result) {
                        // An empty URL and a failed request both switch to main tab 1 instead of
                        // opening a page.
                        if (StrUtil.isNotEmpty(result)) {
                            jumpServiceFunc(result);
                        } else {
                            EventBus.getDefault().post(new ChangeMainTabEvent(1));
                        }
                    }

                    @Override
                    public void failure(String msg) {
                        EventBus.getDefault().post(new ChangeMainTabEvent(1));
                    }
                });
    }

    /**
     * Works like jumpFuncUrl but first needs a current patient. Without one it shows a toast and
     * opens nothing.
     */
    public static void jumpServiceFunc(String url) {
        String patientId = ConfigUtil.getInstance().getPatientId();
        if (StrUtil.isEmpty(patientId)) {
            ToastUtil.showCenterToast("无就诊卡，请先添加");
            return;
        }

        String hospitalCode = Hawk.get("AI_SERVICE_HOSPITAL_CODE", "");
        if (StrUtil.isEmpty(url)) {
            return;
        }

        // 处理链接变量
        url = url.replace("#domain#", BaseConstant.URL.DOMAIN);

        url = url.replace("#userId#", ConfigUtil.getInstance().getUserId());

        url = url.replace("#patientId#", patientId);

        // getUrlParam splits the URL on "&" and "?" after the tokens are filled, so a config id
        // written with a token would already be replaced.
        String configId = DigitalMzUtil.getUrlParam(url, "chooseHospitalConfigId");
        if (StrUtil.isEmpty(configId)) {
            ARouter.getInstance().build("/ipatientservice/h5").withString("url", url).navigation();
        } else {
            try {
                // url is reassigned above, so it is not effectively final. This copy lets the
                // anonymous callback capture it.
                String newUrl = url;
                String backOrderUrl = StrUtil.format(
                        "{}{}?publicNoCode={}&userId={}&patientId={}&configId={}&redirectUrl={}",
                        BaseConstant.URL.DOMAIN,
                        "patientApp/#/organization/hospitalOrganization",
                        ConfigUtil.getInstance().getPublicNoCode(),
                        ConfigUtil.getInstance().getUserId(),
                        ConfigUtil.getInstance().getPatientId(),
                        configId, URLEncoder.encode(newUrl, "UTF-8")
                );

                if (StrUtil.isNotEmpty(hospitalCode)) {
                    // 判断有没有开通
                    DigitalMzUtil.haveOpenFunction(hospitalCode, configId, new CommonUtil.CallBack<Boolean>() {
                        @Override
                        public void success(Boolean result) {
                            // When the function is open, the link opens with #hospital_code#
                            // filled from the stored hospital code. Otherwise the organization
                            // page opens with the encoded original URL as its redirectUrl.
                            if (result) {
                                ARouter.getInstance().build("/ipatientservice/h5").withString("url", newUrl.replace("#hospital_code#", hospitalCode)).navigation();
                            } else {
                                ARouter.getInstance().build("/ipatientservice/h5").withString("url", backOrderUrl).navigation();
                            }
                        }

                        @Override
                        public void error(String msg) {
                            ARouter.getInstance().build("/ipatientservice/h5").withString("url", backOrderUrl).navigation();
                        }
                    });

                } else {
                    ARouter.getInstance().build("/ipatientservice/h5").withString("url", backOrderUrl).navigation();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
