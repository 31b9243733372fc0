/*
 * Holds the SDK's HTTP endpoint strings, all fixed when the class is first initialised. The static
 * block picks one set of seven base addresses by Control.isProduction, optionally rewrites each
 * base for the fetal.host system property, and only then concatenates every final endpoint from
 * those bases. Because the finals are computed once, later writes to the public base fields or to
 * Control.isProduction don't reach them. The property must therefore be set before anything first
 * touches Urls.
 */
package com.obnovio.sdk.net;

import com.obnovio.sdk.utils.Control;

/**
 * Endpoint strings are built once in the static initializer. The base hosts come from one of two
 * branches chosen by Control.isProduction (the system property fetal.host can replace their host), and
 * every derived constant is concatenated from them.
 */
public class Urls {

    /**
     * Written as a literal outside the static block, so neither the isProduction choice nor
     * fetal.host changes it.
     */
    public static final String MONITOR_IMAGE_URL = "https://media.fetalcare.example/upload/tjsmsdk.jpg";
    /**
     * Reassigning one of these bases after initialisation changes only that field, never an
     * endpoint already built from it.
     */
    public static String URL_NEW;
    public static String URL_NEW_ASk;
    public static String URL_CLOUDRENT;
    public static String URL_SHOPAPI;
    public static String SDK_URL;
    public static String URL_HOSPITAL;
    public static String PHP;

    /**
     * Each final must be assigned exactly once in the static block below, or the class won't
     * compile; a new endpoint needs both a declaration here and an assignment there.
     */
    public static final String POST_UPLOADADVICEDATA; //上传异常数据
    public static final String POST_UPLOADTAIYIN;     //上传胎音
    public static final String GET_DOCTORREPLY;       //获取云监护异常建议
    public static final String GET_ADVICEINFOLIST;    //自己的胎监记录（云监护）
    public static final String GET_ADVICEINFODETAIL;
    public static final String BIND_MOBILE;
    public static final String ASK_DOC_LOAD_INFO;          //获取加载信息
    public static final String CAN_ASK_URL;                //v2接口-是否可提问
    public static final String AI_ASK_URL;                 //是否开启AI医院
    public static final String AiReport;
    public final static String NEW_GET_ADVICECOST;         //获取提问价格
    public final static String NEW_ASK_DOC;                //提问
    public final static String CHECK_ASK;                  //提问校验
    public final static String NEW_GET_ISONLINESERVICE;
    public static final String UPLOAD_DATA_ASKDOC; //上传数据给主机构
    public static final String LOCATION_TAG_URL; //获取设备是否入院监护
    public static final String USER_PIC; //用于提问上传多张图片
    public static final String POST_ASK_DOCTOR;  //向医生提问
    public static final String SN_FUWEI; //获取SN和胎周数
    /*************************************************************************/
    static {
        // Read only once, when the class is first loaded. Changing Control.isProduction afterwards
        // switches no URL.
        if (Control.isProduction){
            /**** 正式 ****/
            URL_NEW = "https://api.fetalcare.example/BabyheartServer/wtxApi";
            // Unlike URL_NEW it stops before /wtxApi, so the v2 and /app endpoints built on it sit
            // directly under BabyheartServer.
            URL_NEW_ASk = "https://api.fetalcare.example/BabyheartServer"; //v2版本号接口
            URL_CLOUDRENT = "https://shop.fetalcare.example/wtxApi";
            URL_SHOPAPI = "https://shop.fetalcare.example";
            SDK_URL = "https://sdk.fetalcare.example";
            URL_HOSPITAL = "https://android.fetalcare.example/BabyheartServer/wtxApi";
            PHP = "https://kf.fetalcare.example";
        }else{
            /**** 测试 ****/
            URL_SHOPAPI = "https://shop.fetalcare.example";
            URL_HOSPITAL = "http://api.fetalcare-test.example/BabyheartServer/wtxApi";
            URL_NEW = "http://api.fetalcare-test.example/BabyheartServer/wtxApi";
            URL_NEW_ASk = "http://api.fetalcare-test.example/BabyheartServer"; //v2版本接口
            URL_CLOUDRENT = "http://203.0.113.10:8095/wtxApi";
            SDK_URL = "http://abc.fetalcare-test.example:8092";
            PHP = "http://kf.fetalcare-test.example";
        }
        // 系统属性 fetal.host（例如本机的测试服务 http://127.0.0.1:8080）替换各服务的主机，路径不变
        String host = System.getProperty("fetal.host"), h = "^\\w+://[^/]+";
        // When the property is absent, the branch values stay exactly as chosen above.
        if (host != null) {
            URL_NEW = URL_NEW.replaceFirst(h, host); URL_NEW_ASk = URL_NEW_ASk.replaceFirst(h, host); URL_HOSPITAL = URL_HOSPITAL.replaceFirst(h, host);
            URL_CLOUDRENT = URL_CLOUDRENT.replaceFirst(h, host); URL_SHOPAPI = URL_SHOPAPI.replaceFirst(h, host); SDK_URL = SDK_URL.replaceFirst(h, host); PHP = PHP.replaceFirst(h, host);
        }
        /**
         * 提交历史异常数据
         */
        POST_UPLOADADVICEDATA = URL_NEW + "/advice/uploadAdviceData";
        /**
         * 胎音
         */
        POST_UPLOADTAIYIN = URL_NEW + "/advice/uploadTaiyin";
        /**
         * 获取云监护异常建议
         */
        GET_DOCTORREPLY = URL_NEW + "/advice/doctorReply";
        /**
         * 获取自己的胎监数据
         */
        GET_ADVICEINFOLIST = URL_NEW + "/advice/adviceInfoList";
        /**
         * 本次胎监
         */
        GET_ADVICEINFODETAIL = URL_NEW + "/advice/adviceInfoDetail";
        // Built from URL_CLOUDRENT, which in the test branch is a bare IP and port rather than a
        // named host.
        NEW_GET_ADVICECOST = URL_CLOUDRENT + "/service/adviceCost";
        BIND_MOBILE = SDK_URL + "/api/zy/user/getUserByJiuzhenNum";
        NEW_GET_ISONLINESERVICE = URL_SHOPAPI + "/shop/service/isOnlineService";  //获取在线服务是否开启

        // This, LOCATION_TAG_URL, POST_ASK_DOCTOR, USER_PIC and AiReport end in a slash, so text
        // appended to them becomes the next path segment.
        ASK_DOC_LOAD_INFO = URL_NEW + "/user/getLinkMobile/";

        UPLOAD_DATA_ASKDOC = URL_NEW + "/user/askdoctorForInside";//上传信息给主机构
        SN_FUWEI = URL_NEW + "/advice/findSNAndFuWei";//获取SN和胎周数
        LOCATION_TAG_URL = URL_NEW + "/service/getInside/";//获取设备状态
        NEW_ASK_DOC = URL_NEW + "/advice/askDoctor";

        USER_PIC = URL_HOSPITAL + "/upload/";//用于提问上传多张图片
        // Resolves to the BabyheartServer base plus /v2/user/can_ask, with no /wtxApi segment in
        // between.
        CAN_ASK_URL = URL_NEW_ASk + "/v2/user/can_ask";//是否可提问
        CHECK_ASK = URL_NEW_ASk + "/app/advice/askDoctor/check";//提问校验
        // Sits straight under URL_NEW, with no grouping segment such as /advice or /user.
        AI_ASK_URL = URL_NEW + "/isOpenAiHospital";//是否开启AI医院
        POST_ASK_DOCTOR = URL_NEW + "/user/askdoctor/";
        // The only endpoint derived from PHP.
        AiReport = PHP + "/AiReport/";
    }

}
