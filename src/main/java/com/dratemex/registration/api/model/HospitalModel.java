/*
 * Carries a hospital's profile and appointment settings as plain mutable state, including a nested
 * list of HospitalBranchModel entries. Every accessor reads or writes its field directly, with no
 * checks, copies or defaults, so unset wrapper fields read as null while the two primitive fields
 * read as false and 0. Many settings are small integer or string codes whose meanings are listed
 * beside each field, but nothing here enforces those ranges, so any other value passes through
 * unchanged. Two Boolean fields use is-prefixed names with accessors that drop the prefix, and
 * that choice sets the JavaBeans property names seen by reflection-based tools.
 */
package com.dratemex.registration.api.model;

import java.math.BigDecimal;
import java.util.List;

public class HospitalModel {

    /**
     * Integer key, so an unset hospital has null here; compare ids with equals, since == on
     * Integer compares references outside the small cached range.
     */
    private Integer id;//主键

    private String hosCode;//医院代码
    /**
     * A code kept separate from hosCode; the two are set independently and nothing here keeps them
     * in step.
     */
    private String yyghCode;//预约挂号平台在HIS院区的编号
    private String hosName;//名称
    private Integer level;//等级
    private Integer grade;
    private String hosType;//医院类型
    private String hosTypeName;//医院类型名称
    private String addr;//地址
    private String tel;//电话
    private String webAddr;//网址
    private String description;//简介
    private String pic;//图片
    /**
     * Coordinates are BigDecimal, so distance math needs conversion or BigDecimal arithmetic, and
     * equality checks should use compareTo because equals also compares scale.
     */
    private BigDecimal lat;//纬度
    private BigDecimal lng;//经度
    private String cantCode;//REC_CANT表code字段
    /**
     * Integer flag whose listed values are 0 and 1; Integer.valueOf(1).equals(isOpenAppoint) reads
     * a null as not open instead of throwing on unboxing.
     */
    private Integer isOpenAppoint;//是否开启预约    0=未开启  1=开启
    /**
     * Rules are free text stored as given; showRegistrationRules is a separate Boolean flag, and
     * nothing here links the two.
     */
    private String registryRule;//挂号规则
    private String trafficRoute;//交通路线

    /**
     * Day counts such as 7 or 14 are only listed beside the field, not enforced; a null or any
     * other value is stored as given.
     */
    private Integer appCycle;//预约周期（7：7天 14：14天）
    /**
     * Free text naming periods of the day rather than a time value, so matching it means comparing
     * strings.
     */
    private String noTime;//无效时间（上午，下午，晚上）

    private String aliAppId;//支付宝APPID
    private String deptDistribution;//科室分布URL
    private String medicalNotice;//就诊须知内容
    private String appSuccessTip;//就诊提示
    private String registrationNotice;//就医须知
    /**
     * Only the codes 1 and 9 are listed, so callers must decide how any other value, including
     * null, is handled.
     */
    private Integer appointMethod;//预约方式（1.实名预约 9.非实名预约）
    private Integer isCharge;// 是否收费 0 免费 1 收费
    /**
     * validity, orderLimit and advance are independent Integers; nothing here checks that they
     * agree with appCycle.
     */
    private Integer validity;//实时预约时的预约周期
    private Integer orderLimit;//长号时的预约限制数
    private Integer advance;//提前预约时间(和长号有关)
    private Integer isBranch;//不可用
    /**
     * Integer rather than boolean, so callers must decide how a null is treated.
     */
    private Integer isToday;//是否可以预约当天号源
    private Integer isPatientCard;//是否可以展示就诊人或者就诊卡
    private Integer sn;// 排序规则
    /**
     * Not computed here: whatever sets it supplies the figure, and it stays null until then, so
     * sorting by distance must handle nulls.
     */
    private BigDecimal distance;//手机和医院之间的距离
    /**
     * Listed as 0 or 1; a null, the default, is neither, so callers must choose how null is
     * handled.
     */
    private Integer checkPatType;//是否检查预约人和就诊人身份限制或检查支付限制 0 不检查 1 检查
    private String designatedDept; // 指定科目
    private Integer goToNotice;//底部出现弹窗-诊后评价
    /**
     * The only field whose name starts with a capital letter; its accessors keep that spelling,
     * and the listed codes run from 0 to 3.
     */
    private Integer NCPQquestionnaire;//是否需要完成NCPQquestionnaire调查问卷0不需要1需要按次填写2固定时间段内只能填写一次3住院才需要填写
    /**
     * A String kept apart from the Integer NCPQquestionnaire, with no link between the two in this
     * class.
     */
    private String newNCPQquestionnaire;
    private String deptRemark;//科室备注
    private Integer isRemainApp;//是否展示剩余预约数 0不展示 1展示固定数 2展示*
    private String registAmtName;//是否展示较原挂号费，有值时展示，无值不展示，所传参数不作为判断依据
    private String noticeInterval;//每天的推送开始时间
    /**
     * A Boolean object, so null is possible besides false and true; Boolean.TRUE.equals(...)
     * treats null like false.
     */
    private Boolean hosBranchBackgroundColor;// false 灰色 true 橙色(表示医院下面有分诊)
    private Boolean showRegistrationRules;//是否展示挂号规则
    private Boolean hasDisCount;//该医院是否有优惠
    /**
     * Primitive boolean, so it defaults to false and is never null; its getter is
     * isNoShowNotSourceDoctor, the JavaBeans form for primitive booleans.
     */
    private boolean noShowNotSourceDoctor; //是否隐藏无号源的医生
    private String openMajorOrDept; //开通微信端专业或者科室(只有在此开通的科室下能看见)
    private Integer scheduleModeSort;//免去必选班次并安排排序
    private Integer closeNoticeTime;
    /**
     * Primitive int, so it reads 0 until set and is never null, unlike the other counts here.
     */
    private int appointmentCount;//就诊人预约人数

    /**
     * Holds the caller's list reference, and the getter returns it unchanged, so edits through
     * either side affect this model.
     */
    private List<HospitalBranchModel> hosBranch;
    /**
     * Only 1 and 2 are listed; a null, the default, matches neither.
     */
    private Integer recentHos; //1:显示就近医院  2：不显示就近医院
    /**
     * The field keeps the is prefix, but its accessors are getOpenMultiAppoint and
     * setOpenMultiAppoint, so bean-based mappers see the property as openMultiAppoint.
     */
    private Boolean isOpenMultiAppoint;//true 开启多预约配置 false 不开启多预约配置
    /**
     * Takes the strings Y and N rather than a Boolean, so compare with equals; lowercase or null
     * values match neither.
     */
    private String isChooseCardBeforeAppoint;//是否挂号前选卡(取值：Y、N)
    /**
     * Accessors are getCloudHealth and setCloudHealth, giving the bean property name cloudHealth;
     * the field is null until set.
     */
    private Boolean isCloudHealth;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getHosCode() {
        return hosCode;
    }

    public void setHosCode(String hosCode) {
        this.hosCode = hosCode;
    }

    public String getYyghCode() {
        return yyghCode;
    }

    public void setYyghCode(String yyghCode) {
        this.yyghCode = yyghCode;
    }

    public String getHosName() {
        return hosName;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getGrade() {
        return grade;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public String getHosType() {
        return hosType;
    }

    public void setHosType(String hosType) {
        this.hosType = hosType;
    }

    public String getHosTypeName() {
        return hosTypeName;
    }

    public void setHosTypeName(String hosTypeName) {
        this.hosTypeName = hosTypeName;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getWebAddr() {
        return webAddr;
    }

    public void setWebAddr(String webAddr) {
        this.webAddr = webAddr;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public BigDecimal getLat() {
        return lat;
    }

    public void setLat(BigDecimal lat) {
        this.lat = lat;
    }

    public BigDecimal getLng() {
        return lng;
    }

    public void setLng(BigDecimal lng) {
        this.lng = lng;
    }

    public String getCantCode() {
        return cantCode;
    }

    public void setCantCode(String cantCode) {
        this.cantCode = cantCode;
    }

    public Integer getIsOpenAppoint() {
        return isOpenAppoint;
    }

    public void setIsOpenAppoint(Integer isOpenAppoint) {
        this.isOpenAppoint = isOpenAppoint;
    }

    public String getRegistryRule() {
        return registryRule;
    }

    public void setRegistryRule(String registryRule) {
        this.registryRule = registryRule;
    }

    public String getTrafficRoute() {
        return trafficRoute;
    }

    public void setTrafficRoute(String trafficRoute) {
        this.trafficRoute = trafficRoute;
    }

    public Integer getAppCycle() {
        return appCycle;
    }

    public void setAppCycle(Integer appCycle) {
        this.appCycle = appCycle;
    }

    public String getNoTime() {
        return noTime;
    }

    public void setNoTime(String noTime) {
        this.noTime = noTime;
    }

    public String getAliAppId() {
        return aliAppId;
    }

    public void setAliAppId(String aliAppId) {
        this.aliAppId = aliAppId;
    }

    public String getDeptDistribution() {
        return deptDistribution;
    }

    public void setDeptDistribution(String deptDistribution) {
        this.deptDistribution = deptDistribution;
    }

    public String getMedicalNotice() {
        return medicalNotice;
    }

    public void setMedicalNotice(String medicalNotice) {
        this.medicalNotice = medicalNotice;
    }

    public String getAppSuccessTip() {
        return appSuccessTip;
    }

    public void setAppSuccessTip(String appSuccessTip) {
        this.appSuccessTip = appSuccessTip;
    }

    public String getRegistrationNotice() {
        return registrationNotice;
    }

    public void setRegistrationNotice(String registrationNotice) {
        this.registrationNotice = registrationNotice;
    }

    public Integer getAppointMethod() {
        return appointMethod;
    }

    public void setAppointMethod(Integer appointMethod) {
        this.appointMethod = appointMethod;
    }

    public Integer getIsCharge() {
        return isCharge;
    }

    public void setIsCharge(Integer isCharge) {
        this.isCharge = isCharge;
    }

    public Integer getValidity() {
        return validity;
    }

    public void setValidity(Integer validity) {
        this.validity = validity;
    }

    public Integer getOrderLimit() {
        return orderLimit;
    }

    public void setOrderLimit(Integer orderLimit) {
        this.orderLimit = orderLimit;
    }

    public Integer getAdvance() {
        return advance;
    }

    public void setAdvance(Integer advance) {
        this.advance = advance;
    }

    public Integer getIsBranch() {
        return isBranch;
    }

    public void setIsBranch(Integer isBranch) {
        this.isBranch = isBranch;
    }

    public Integer getIsToday() {
        return isToday;
    }

    public void setIsToday(Integer isToday) {
        this.isToday = isToday;
    }

    public Integer getIsPatientCard() {
        return isPatientCard;
    }

    public void setIsPatientCard(Integer isPatientCard) {
        this.isPatientCard = isPatientCard;
    }

    public Integer getSn() {
        return sn;
    }

    public void setSn(Integer sn) {
        this.sn = sn;
    }

    public BigDecimal getDistance() {
        return distance;
    }

    public void setDistance(BigDecimal distance) {
        this.distance = distance;
    }

    public Integer getCheckPatType() {
        return checkPatType;
    }

    public void setCheckPatType(Integer checkPatType) {
        this.checkPatType = checkPatType;
    }

    public String getDesignatedDept() {
        return designatedDept;
    }

    public void setDesignatedDept(String designatedDept) {
        this.designatedDept = designatedDept;
    }

    public Integer getGoToNotice() {
        return goToNotice;
    }

    public void setGoToNotice(Integer goToNotice) {
        this.goToNotice = goToNotice;
    }

    public Integer getNCPQquestionnaire() {
        return NCPQquestionnaire;
    }

    public void setNCPQquestionnaire(Integer NCPQquestionnaire) {
        this.NCPQquestionnaire = NCPQquestionnaire;
    }

    public String getNewNCPQquestionnaire() {
        return newNCPQquestionnaire;
    }

    public void setNewNCPQquestionnaire(String newNCPQquestionnaire) {
        this.newNCPQquestionnaire = newNCPQquestionnaire;
    }

    public String getDeptRemark() {
        return deptRemark;
    }

    public void setDeptRemark(String deptRemark) {
        this.deptRemark = deptRemark;
    }

    public Integer getIsRemainApp() {
        return isRemainApp;
    }

    public void setIsRemainApp(Integer isRemainApp) {
        this.isRemainApp = isRemainApp;
    }

    public String getRegistAmtName() {
        return registAmtName;
    }

    public void setRegistAmtName(String registAmtName) {
        this.registAmtName = registAmtName;
    }

    public String getNoticeInterval() {
        return noticeInterval;
    }

    public void setNoticeInterval(String noticeInterval) {
        this.noticeInterval = noticeInterval;
    }

    public Boolean getHosBranchBackgroundColor() {
        return hosBranchBackgroundColor;
    }

    public void setHosBranchBackgroundColor(Boolean hosBranchBackgroundColor) {
        this.hosBranchBackgroundColor = hosBranchBackgroundColor;
    }

    public Boolean getShowRegistrationRules() {
        return showRegistrationRules;
    }

    public void setShowRegistrationRules(Boolean showRegistrationRules) {
        this.showRegistrationRules = showRegistrationRules;
    }

    public Boolean getHasDisCount() {
        return hasDisCount;
    }

    public void setHasDisCount(Boolean hasDisCount) {
        this.hasDisCount = hasDisCount;
    }

    public boolean isNoShowNotSourceDoctor() {
        return noShowNotSourceDoctor;
    }

    public void setNoShowNotSourceDoctor(boolean noShowNotSourceDoctor) {
        this.noShowNotSourceDoctor = noShowNotSourceDoctor;
    }

    public String getOpenMajorOrDept() {
        return openMajorOrDept;
    }

    public void setOpenMajorOrDept(String openMajorOrDept) {
        this.openMajorOrDept = openMajorOrDept;
    }

    public Integer getScheduleModeSort() {
        return scheduleModeSort;
    }

    public void setScheduleModeSort(Integer scheduleModeSort) {
        this.scheduleModeSort = scheduleModeSort;
    }

    public Integer getCloseNoticeTime() {
        return closeNoticeTime;
    }

    public void setCloseNoticeTime(Integer closeNoticeTime) {
        this.closeNoticeTime = closeNoticeTime;
    }

    /**
     * Returns 0 rather than null when never set, so a zero cannot be told apart from an unset
     * count.
     */
    public int getAppointmentCount() {
        return appointmentCount;
    }

    public void setAppointmentCount(int appointmentCount) {
        this.appointmentCount = appointmentCount;
    }

    public List<HospitalBranchModel> getHosBranch() {
        return hosBranch;
    }

    public void setHosBranch(List<HospitalBranchModel> hosBranch) {
        this.hosBranch = hosBranch;
    }

    public Integer getRecentHos() {
        return recentHos;
    }

    public void setRecentHos(Integer recentHos) {
        this.recentHos = recentHos;
    }

    /**
     * Reads the is-prefixed field; the setter below assigns it without this. because its parameter
     * name differs from the field name.
     */
    public Boolean getOpenMultiAppoint() {
        return isOpenMultiAppoint;
    }

    public void setOpenMultiAppoint(Boolean openMultiAppoint) {
        isOpenMultiAppoint = openMultiAppoint;
    }

    public String getIsChooseCardBeforeAppoint() {
        return isChooseCardBeforeAppoint;
    }

    public void setIsChooseCardBeforeAppoint(String isChooseCardBeforeAppoint) {
        this.isChooseCardBeforeAppoint = isChooseCardBeforeAppoint;
    }

    public Boolean getCloudHealth() {
        return isCloudHealth;
    }

    public void setCloudHealth(Boolean cloudHealth) {
        isCloudHealth = cloudHealth;
    }
}
