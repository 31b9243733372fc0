/*
 * Renders a home screen as a RecyclerView whose rows come from a list of section modules, with the
 * doctor list's size added to the item count. getItemViewType turns each module's sectionType
 * string into an integer view type and consults state set by the setters: hospital-card,
 * health-community, diagnosis-after and diagnosis-before rows use the default placeholder type
 * until their data or flag has been supplied. onCreateViewHolder inflates a ButterKnife-bound
 * holder for the type, and onBindViewHolder fills it, mostly by giving an inner RecyclerView a new
 * layout manager and a new child adapter over the module's items. The setters store data in fields
 * and notify rows, and the diagnosis click handlers read their URL and module from fields at the
 * moment of a tap.
 */
package com.dratemex.registration.ui.adapter;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.jakewharton.rxbinding2.view.RxView;
import com.zenlator.cgmlib.LogUtils;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.CityEntity;
import com.dratemex.registration.entity.GeoAreaEntity;
import com.dratemex.registration.entity.HealthCommunityEntity;
import com.dratemex.registration.entity.HomeSectionModuleEntity;
import com.dratemex.registration.entity.HospitalEntity;
import com.dratemex.registration.entity.LocationEntity;
import com.dratemex.registration.entity.MingYiEntity;
import com.dratemex.registration.entity.ModuleEntity;
import com.dratemex.registration.entity.VideoInformationEntity;
import com.dratemex.registration.ui.adapter.home.FiveWithTitleAdapter;
import com.dratemex.registration.ui.adapter.home.FourAdapter;
import com.dratemex.registration.ui.adapter.home.HomeBannerViewHolder;
import com.dratemex.registration.ui.adapter.home.PorcelianAdapter;
import com.dratemex.registration.ui.adapter.home.ThreeWithOutTitleAdapter;
import com.dratemex.registration.ui.adapter.home.ThreeWithTitleAdapter;
import com.dratemex.registration.ui.adapter.home.TwoAdapter;
import com.dratemex.registration.ui.adapter.home.TwoAdapter2;
import com.dratemex.registration.ui.adapter.itemdecoration.VideoInformationListDecoration;
import com.dratemex.registration.ui.widget.AvatarImageView;
import com.dratemex.registration.ui.widget.banner.BannerPagerAdapter;
import com.dratemex.registration.ui.widget.banner.BannerWrapperView;
import com.dratemex.registration.ui.widget.bottombar.UIUtils;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.GlideUtil;
import com.dratemex.registration.utils.StringUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NewHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type keys returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; RecyclerView only needs them to be distinct integers, and 99 is the
     * fallback for unknown sections, positions past the module list and sections whose data is not
     * yet set.
     */
    private static final int TYPE_MODULE_TOP = 0; // 首页顶部区域
    private static final int TYPE_MODULE_TWO = 1; //样式2  无title  2列
    private static final int TYPE_MODULE_TWO_WITH_TITLE = 2; //样式2  带title  2列
    private static final int TYPE_MODULE_THREE_WITH_TITLE = 4; //样式3  带title  3列
    private static final int TYPE_MODULE_FIVE_WITH_TITLE = 8; //样式5  带title  5列
    private static final int TYPE_MODULE_THREE = 3; //样式3 无title 2列
    private static final int TYPE_MODULE_FOUR_WITH_TITLE = 6; //样式4  带title  4列
    private static final int TYPE_MODULE_FOUR = 5; //样式4  4列
    private static final int TYPE_MODULE_FIVE = 7; //样式5  横向列表
    private static final int TYPE_MODULE_PORCELAIN = 11; //景泰蓝
    private static final int TYPE_MODULE_BANNER = 9; // Banner广告
    private static final int TYPE_MODULE_HOSPITAL = 10; //医院信息
    private static final int TYPE_MODULE_OTHER = 99; // 缺省类型
    private static final int TYPE_MINGYI = 12; //名医坐诊
    private static final int TYPE_MODULE_HEALTH_COMMUNITY = 13; //健康社区
    private static final int TYPE_MODULE_HEALTH_INFORMATION = 14; //健康资讯
    private static final int TYPE_MODULE_VIDEO_INFORMATION = 15; //视频资讯
    private static final int TYPE_MODULE_DIAGNOSIS_AFER = 16; //诊后管理
    private static final int TYPE_MODULE_DIAGNOSIS_BEFORE = 17; //诊前咨询
    private static final int TYPE_MODULE_HEALTH_HEALTHALL = 18; //健康商城

    private Context mContext;
    /**
     * Held by reference from the constructor; addModuleList clears and refills this same object,
     * so the caller's list changes with it, and every position below its size is a module row.
     */
    private List<HomeSectionModuleEntity> mModuleList;
    private List<VideoInformationEntity> videoList;
    /**
     * Doctor entries, held by reference; their count is added after the modules in getItemCount,
     * and addMingYiList refills this same list in place.
     */
    private List<MingYiEntity> mMingYiList;
    private LayoutInflater mInflater;
    private boolean isRefresh = false;
    /**
     * Null until setHospitalEntity is called; while null, hospital_card rows map to the default
     * type, so the hospital branch of the bind runs only when it is set.
     */
    HospitalEntity hospitalEntity;
    private HealthCommunityEntity healthCommunityEntity;
    /**
     * Set to true by setAfterCommunityEntity and never reset in this adapter; until then
     * diagnosis_after rows use the default placeholder type.
     */
    private boolean isAfter=false;
    /**
     * Set to true by setBeforeCommunityEntity and never reset in this adapter; until then
     * diagnosis_before rows use the default placeholder type.
     */
    private boolean isBefore=false;
    /**
     * Target URL of the diagnosis-after button; the click handler reads it at tap time, and it
     * keeps its previous value (initially empty) whenever a bind does not overwrite it.
     */
    private String afterUrl="";
    /**
     * JSON supplied by setAfterCommunityEntity; the after-row bind reads docImgUrl, teamName,
     * receiveStatus, patientId and teamId from it.
     */
    private JSONObject afterEntity;
    /**
     * Module whose moduleSign and secTitle are reported when a diagnosis button is tapped; one
     * field written by both the before and after binds and read at tap time, so it holds whichever
     * of those binds ran last.
     */
    ModuleEntity entityModule=null;
    /**
     * URL opened by the diagnosis-before button, set by setBeforeCommunityEntity and read at tap
     * time.
     */
    private String beforeUrl="";
    /**
     * Permission helper bound to the host activity; the hospital row asks it whether fine location
     * is granted before showing the city and hospital name.
     */
    RxPermissions rx=null;
    /**
     * The context is cast to FragmentActivity for RxPermissions, so any other Context type throws
     * ClassCastException here; both lists are stored as given, and their later in-place refills
     * are visible to the caller.
     */
    public NewHomeAdapter(Context context, List<HomeSectionModuleEntity> moduleList, List<MingYiEntity> mingYiList) {
        this.mContext = context;
        this.mModuleList = moduleList;
        this.mMingYiList = mingYiList;
        this.mInflater = LayoutInflater.from(context);
        this.rx=new RxPermissions((FragmentActivity) mContext);
    }

    /**
     * Stores the flag and requests a full redraw only when it is true; passing false just clears
     * the flag without any notify.
     */
    public void isRefresh(Boolean refresh) {
        this.isRefresh = refresh;
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    /**
     * A null field yields a fresh empty list that is not stored, so anything added to that result
     * is lost.
     */
    public List<HomeSectionModuleEntity> getModuleList() {
        if (mModuleList == null) {
            return new ArrayList<>();
        }
        return mModuleList;
    }

    /**
     * Storing the entity changes what getItemViewType returns for hospital_card rows (99 while
     * null, the hospital type otherwise), so each such row is notified and then the whole list is
     * redrawn to rebind with the new type.
     */
    public void setHospitalEntity(HospitalEntity hospitalEntity) {
        this.hospitalEntity = hospitalEntity;
        for (int i = 0; i < mModuleList.size(); i++) {
            if ("hospital_card".equals(mModuleList.get(i).getSectionType())) {
                notifyItemChanged(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Same pattern as setHospitalEntity: health_community rows switch from the default type to the
     * community type once the entity is non-null, then the matching rows and the whole list are
     * notified.
     */
    public void setHealthCommunityEntity(HealthCommunityEntity healthCommunityEntity) {
        this.healthCommunityEntity = healthCommunityEntity;
        for (int i = 0; i < mModuleList.size(); i++) {
            if ("health_community".equals(mModuleList.get(i).getSectionType())) {
                notifyItemChanged(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps the list by reference for the video child adapter, then notifies video_information
     * rows and the whole list.
     */
    public void setVideoInformationList(List<VideoInformationEntity> videoList) {
        this.videoList = videoList;
        for (int i = 0; i < mModuleList.size(); i++) {
            if ("video_information".equals(mModuleList.get(i).getSectionType())) {
                notifyItemChanged(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Precondition: entity is non-null, because the after-row bind calls isEmpty() on it once
     * isAfter is true. Setting the flag moves diagnosis_after rows from the default type to the
     * after type, which is why every matching row and the whole list are notified.
     */
    public void setAfterCommunityEntity(JSONObject entity) {
        this.afterEntity = entity;
        isAfter=true;
        for (int i = 0; i < mModuleList.size(); i++) {
            if ("diagnosis_after".equals(mModuleList.get(i).getSectionType())) {
                notifyItemChanged(i);
            }
        }
        notifyDataSetChanged();
    }
    /**
     * The string stored here is the URL the before-row button opens; setting isBefore moves
     * diagnosis_before rows out of the default type, and the rows are then notified.
     */
    public void setBeforeCommunityEntity(String beforeStatus) {
        this.isBefore=true;
        this.beforeUrl = beforeStatus;
        for (int i = 0; i < mModuleList.size(); i++) {
            if ("diagnosis_before".equals(mModuleList.get(i).getSectionType())) {
                notifyItemChanged(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * A null field yields a new empty entity that is not stored, so callers never receive null but
     * changes to that result do not reach the adapter.
     */
    public HealthCommunityEntity getHealthCommunityEntity() {
        if (healthCommunityEntity == null) {
            return new HealthCommunityEntity();
        }
        return healthCommunityEntity;
    }

    /**
     * Replaces the backing list's contents in place and redraws everything; the argument must be a
     * different list object, because clear() runs first and would leave nothing to copy.
     */
    public void addModuleList(List<HomeSectionModuleEntity> moduleList) {
        mModuleList.clear();
        mModuleList.addAll(moduleList);
        notifyDataSetChanged();
    }

    /**
     * Refills the doctor list in place and redraws; as with addModuleList, passing the same list
     * object would empty it before the copy.
     */
    public void addMingYiList(List<MingYiEntity> mingyiList) {
        mMingYiList.clear();
        mMingYiList.addAll(mingyiList);
        notifyDataSetChanged();
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches rows itself; each case
     * returns the holder class that the matching onBindViewHolder case casts to.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_MODULE_BANNER: { // Banner类型
                return new AdvertViewHolder(mInflater.inflate(R.layout.item_home_module_banner, parent, false));
            }
            case TYPE_MODULE_TOP: { //首部
                return new TopViewHolder(mInflater.inflate(R.layout.item_home_module_top, parent, false));
            }
            case TYPE_MODULE_HOSPITAL: {
                return new HospitalViewHolder(mInflater.inflate(R.layout.item_home_module_hospital, parent, false));
            }
            case TYPE_MODULE_PORCELAIN: {
                return new PorcelainViewHolder(mInflater.inflate(R.layout.item_home_module_porcelain, parent, false));
            }
            case TYPE_MODULE_TWO: { //样式2 无title
                return new TwoViewHolder(mInflater.inflate(R.layout.item_home_module_two_with_title, parent, false));
            }
            case TYPE_MODULE_THREE: { //样式3 无title
                return new ThreeWithOutTitleViewHolder(mInflater.inflate(R.layout.item_home_module_three, parent, false));
            }
            case TYPE_MODULE_TWO_WITH_TITLE: { //样式2 带title
                return new TwoWithTitleViewHolder(mInflater.inflate(R.layout.item_home_module_two_with_title, parent, false));
            }
            case TYPE_MODULE_THREE_WITH_TITLE: { //样式3 带title
                return new ThreeWithTitleViewHolder(mInflater.inflate(R.layout.item_home_module_three_with_title, parent, false));
            }
            case TYPE_MODULE_FOUR_WITH_TITLE: { //样式4 带title
                return new FourWithTitleViewHolder(mInflater.inflate(R.layout.item_home_module_four_with_title, parent, false));
            }
            case TYPE_MODULE_FOUR: { //样式4
                return new FourViewHolder(mInflater.inflate(R.layout.item_home_module_four, parent, false));
            }
            case TYPE_MODULE_FIVE_WITH_TITLE: { //样式5 带title
                return new FiveWithTitleViewHolder(mInflater.inflate(R.layout.item_home_module_five_with_title, parent, false));
            }
            case TYPE_MODULE_FIVE: { //样式5
                return new FiveViewHolder(mInflater.inflate(R.layout.item_home_module_five, parent, false));
            }
            case TYPE_MODULE_HEALTH_COMMUNITY: { //健康社区
                return new HealthCommunityViewHolder(mInflater.inflate(R.layout.item_home_module_health_community, parent, false));
            }
            case TYPE_MODULE_HEALTH_INFORMATION: { //健康资讯
                return new HealthInformationViewHolder(mInflater.inflate(R.layout.item_home_module_health_information, parent, false));
            }
            case TYPE_MODULE_VIDEO_INFORMATION: { //视频资讯
                return new VideoInformationViewHolder(mInflater.inflate(R.layout.item_home_module_video_information, parent, false));
            }
            case TYPE_MODULE_DIAGNOSIS_AFER: { //诊后管理
                return new AfterViewHolder(mInflater.inflate(R.layout.item_home_module_diagnosis_after, parent, false));
            }
            case TYPE_MODULE_DIAGNOSIS_BEFORE: { //诊前管理
                return new BeforeViewHolder(mInflater.inflate(R.layout.item_home_module_diagnosis_before, parent, false));
            }
            // Health-mall rows reuse the holder class and row layout of TYPE_MODULE_THREE;
            // onBindViewHolder casts back to ThreeWithOutTitleViewHolder and only the child item
            // layout differs.
            case TYPE_MODULE_HEALTH_HEALTHALL: { //健康商城
                return new ThreeWithOutTitleViewHolder(mInflater.inflate(R.layout.item_home_module_three, parent, false));
            }
            // Every type without its own case, including TYPE_MODULE_OTHER, gets a holder with no
            // bound views that shows the placeholder layout as inflated.
            default: {
                return new OtherModuleViewHolder(mInflater.inflate(R.layout.item_home_module_other, parent, false));
            }
        }
    }


    /**
     * The type is recomputed from the position and current adapter fields, and each case casts the
     * holder to the class created for that type. Most cases build a new layout manager and child
     * adapter on every bind, so a recycled holder does not keep the previous module's items.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_MODULE_TOP: {
                final TopViewHolder viewHolder = (TopViewHolder) holder;
                HomeSectionModuleEntity entity = mModuleList.get(position);
                viewHolder.mCatalogRV.setLayoutManager(new GridLayoutManager(mContext, 3));
                if (entity.getList() != null && entity.getList().size() > 0) {
                    ThreeWithOutTitleAdapter adapter = new ThreeWithOutTitleAdapter(mContext, R.layout.item_home_module_top_item, entity.getList(), isRefresh);
                    viewHolder.mCatalogRV.setAdapter(adapter);
                    isRefresh(false);
                }
                if (viewHolder.mLayoutListener != null) {
                    viewHolder.mCatalogRV.getViewTreeObserver().removeOnGlobalLayoutListener(viewHolder.mLayoutListener);
                }
                viewHolder.mLayoutListener = () -> {
                    int configHeight = viewHolder.mTopLayout.getHeight() + viewHolder.mCatalogRV.getHeight() / 2 + UIUtils.dip2Px(mContext, 20);
                    ConfigUtil.getInstance().put("dialog_height", configHeight);
                };
                viewHolder.mCatalogRV.getViewTreeObserver().addOnGlobalLayoutListener(viewHolder.mLayoutListener);
                if (entity.getList() != null && entity.getList().size() > 0) {
                    ModuleEntity moduleEntity = entity.getList().get(0);
                    viewHolder.mTitle1TV.setText(moduleEntity.getTitle());
                    viewHolder.mDesc1TV.setText(moduleEntity.getSecTitle());
                    RxView.clicks(viewHolder.mModule1Layout).subscribe(o -> {
                        CommonUtil.moduleNeedLogin(moduleEntity);
                    });
                }
                if (entity.getList() != null && entity.getList().size() > 1) {
                    ConfigUtil.getInstance().getConfig();
                    ModuleEntity moduleEntity = entity.getList().get(1);
                    viewHolder.mTitle2TV.setText(moduleEntity.getTitle());
                    viewHolder.mDesc2TV.setText(moduleEntity.getSecTitle());
                    RxView.clicks(viewHolder.mModule2Layout).subscribe(o -> {
                        CommonUtil.moduleNeedLogin(moduleEntity);
                    });
                }
                break;
            }
            // Used for sectionType "five": the section name becomes the header and the module's
            // items fill a two-column grid through TwoAdapter.
            case TYPE_MODULE_TWO_WITH_TITLE: {
                final TwoWithTitleViewHolder viewHolder = (TwoWithTitleViewHolder) holder;
                HomeSectionModuleEntity entity = mModuleList.get(position);
                viewHolder.mModuleNameTV.setText(entity.getSectionName());
                viewHolder.mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                TwoAdapter twoAdapter = new TwoAdapter(mContext, R.layout.item_home_module_two_with_title_item, entity.getList());
                viewHolder.mRecyclerView.setAdapter(twoAdapter);
                break;
            }
            // Used for sectionType "second2": a two-column grid of the module's items through
            // TwoAdapter2 with the plain two-item layout.
            case TYPE_MODULE_THREE: {
                final ThreeWithOutTitleViewHolder viewHolder = (ThreeWithOutTitleViewHolder) holder;
                HomeSectionModuleEntity entity = mModuleList.get(position);
                viewHolder.mCatalogRV.setLayoutManager(new GridLayoutManager(mContext, 2));
                TwoAdapter2 threeWithOutTitleAdapter = new TwoAdapter2(mContext, R.layout.item_home_module_two_item, entity.getList());
                viewHolder.mCatalogRV.setAdapter(threeWithOutTitleAdapter);
                break;
            }
            case TYPE_MODULE_THREE_WITH_TITLE: {
                final ThreeWithTitleViewHolder viewHolder = (ThreeWithTitleViewHolder) holder;
                HomeSectionModuleEntity entity = mModuleList.get(position);
                viewHolder.mTitleTV.setText(entity.getSectionName());
                viewHolder.mCatalogRV.setLayoutManager(new GridLayoutManager(mContext, 3));
                if (entity.getList().size() <= 3) {
                    ThreeWithTitleAdapter adapter = new ThreeWithTitleAdapter(mContext, R.layout.item_home_module_style3_item, entity.getList());
                    viewHolder.mCatalogRV.setAdapter(adapter);
                } else {
                    ThreeWithTitleAdapter adapter = new ThreeWithTitleAdapter(mContext, R.layout.item_home_module_style3_item, entity.getList().subList(0, 3));
                    viewHolder.mCatalogRV.setAdapter(adapter);
                }
                break;

            }
            case TYPE_MODULE_FOUR_WITH_TITLE: {
                final FourWithTitleViewHolder viewHolder = (FourWithTitleViewHolder) holder;
                HomeSectionModuleEntity entity4 = mModuleList.get(position);
                viewHolder.mModuleNameTV.setText(entity4.getSectionName());
                viewHolder.mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
                FourAdapter fourAdapter = new FourAdapter(mContext, R.layout.item_home_module_four_with_title_item, entity4.getList());
                viewHolder.mRecyclerView.setAdapter(fourAdapter);

                break;
            }
            case TYPE_MODULE_FOUR: {
                final FourViewHolder viewHolder = (FourViewHolder) holder;
                HomeSectionModuleEntity entity4 = mModuleList.get(position);
                viewHolder.mCatalogRV.setLayoutManager(new GridLayoutManager(mContext, 4));
                FourAdapter fourAdapter = new FourAdapter(mContext, R.layout.item_home_module_four_item, entity4.getList());
                viewHolder.mCatalogRV.setAdapter(fourAdapter);
                break;
            }
            // Used for sectionType "porcelain_area": a two-column grid through PorcelianAdapter
            // over the module's items.
            case TYPE_MODULE_PORCELAIN: {
                final PorcelainViewHolder viewHolder = (PorcelainViewHolder) holder;
                HomeSectionModuleEntity entity4 = mModuleList.get(position);
                viewHolder.mCatalogRV.setLayoutManager(new GridLayoutManager(mContext, 2));
                PorcelianAdapter porcelianAdapter = new PorcelianAdapter(mContext, R.layout.item_home_module_porcelain_item, entity4.getList());
                viewHolder.mCatalogRV.setAdapter(porcelianAdapter);
                break;
            }
            // Used for sectionType "third": a horizontal, non-reversed list; FiveWithTitleAdapter
            // is reused here with the plain five-item layout.
            case TYPE_MODULE_FIVE: {
                final FiveViewHolder viewHolder = (FiveViewHolder) holder;
                LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                viewHolder.mCatalogRV.setLayoutManager(manager);
                HomeSectionModuleEntity entity4 = mModuleList.get(position);
                FiveWithTitleAdapter adapter = new FiveWithTitleAdapter(mContext, R.layout.item_home_module_five_item, entity4.getList());
                viewHolder.mCatalogRV.setAdapter(adapter);
                break;
            }
            case TYPE_MODULE_FIVE_WITH_TITLE: {
                final FiveWithTitleViewHolder viewHolder = (FiveWithTitleViewHolder) holder;
                viewHolder.mCatalogRV.setLayoutManager(new GridLayoutManager(mContext, 5));
                HomeSectionModuleEntity entity5 = mModuleList.get(position);
                FiveWithTitleAdapter adapter = new FiveWithTitleAdapter(mContext, R.layout.item_home_module_style2_item, entity5.getList());
                viewHolder.mCatalogRV.setAdapter(adapter);
                viewHolder.mTitleTV.setText(entity5.getSectionName());
                RxView.clicks(viewHolder.mMoreLayout).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {

                        });
                break;
            }
            // Used for sectionType "four": the module's items are handed to the banner view with a
            // factory that creates one HomeBannerViewHolder per page.
            case TYPE_MODULE_BANNER: {
                HomeSectionModuleEntity entity = mModuleList.get(position);
                AdvertViewHolder bannerVH = (AdvertViewHolder) holder;
                bannerVH.mBannerLayout.setDataAdapter(entity.getList(), new BannerPagerAdapter() {
                    @Override
                    public BaseBannerViewHolder createViewHolder(ViewGroup parent) {
                        return new HomeBannerViewHolder();
                    }
                });
                break;
            }
            // Reached only when hospitalEntity is non-null, because getItemViewType returns the
            // default type for hospital_card rows otherwise.
            case TYPE_MODULE_HOSPITAL: { //医院信息
                final HospitalViewHolder viewHolder = (HospitalViewHolder) holder;
                // Without fine-location permission the location and name fields show fixed
                // placeholder texts instead of the resolved city and the hospital name; the level
                // line below is filled in both cases.
                if (!rx.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    viewHolder.mHospitalLocationTV.setText("未开启");
                    viewHolder.mHospitalNameTV.setText("距离最近的医院");
                }else {
                    setCityName(viewHolder.mHospitalLocationTV);
                    viewHolder.mHospitalNameTV.setText(hospitalEntity.getHospitalName());
                }
                // Concatenates grade, level and type with no separator, passing each through
                // nullToEmpty; for example grade "X", level "Y" and type "Z" give "XYZ".
                viewHolder.mHospitalLevelTV.setText(CommonUtil.nullToEmpty(hospitalEntity.getHospitalGrade())
                        + CommonUtil.nullToEmpty(hospitalEntity.getHospitalLevel())
                        + CommonUtil.nullToEmpty(hospitalEntity.getHospitalType()));
                // City info is read once per bind and captured by all four click callbacks, so a
                // tap uses the city that was current when the row was bound, not when it is
                // tapped.
                CityEntity cityInfo = CommonUtil.getCurrentCityInfo();
                // The four entries all open the same location dialog and differ only in the
                // callback, each of which receives this adapter and the captured city.
                RxView.clicks(viewHolder.mChangeHospitalLayout).subscribe(o -> {
                    CommonUtil.showLocationDialog((FragmentActivity) mContext, new ChangeHospitalCallback(NewHomeAdapter.this, cityInfo));
                });
                RxView.clicks(viewHolder.mJiuZhenMaLayout).subscribe(o -> {
                    CommonUtil.showLocationDialog((FragmentActivity) mContext, new JiuZhenMaCallback(NewHomeAdapter.this, cityInfo));
                });
                RxView.clicks(viewHolder.mChaBaoGaoLayout).subscribe(o -> {
                    CommonUtil.showLocationDialog((FragmentActivity) mContext, new ChaBaoGaoCallback(NewHomeAdapter.this, cityInfo));
                });
                RxView.clicks(viewHolder.mGengDuoLayout).subscribe(o -> {
                    CommonUtil.showLocationDialog((FragmentActivity) mContext, new GengDuoCallback(NewHomeAdapter.this, cityInfo));
                });
                break;
            }
            case TYPE_MINGYI: { //名医坐诊
                final MingYiViewHolder viewHolder = (MingYiViewHolder) holder;
                MingYiEntity doctorInfoEntity = mMingYiList.get(position - mModuleList.size());
                if (position == mModuleList.size()) {
                    viewHolder.mTopMoreLayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mTopMoreLayout.setVisibility(View.GONE);
                }
                GlideUtil.loadDoctorAvatar(mContext, doctorInfoEntity.getHeadImageUrl(), viewHolder.mAvatarIV);
                viewHolder.mNameTV.setText(doctorInfoEntity.getName());
                viewHolder.mZhiChengTV.setText(doctorInfoEntity.getJobTitleName());
                if (TextUtils.isEmpty(doctorInfoEntity.getSecondClinicalName())) {
                    viewHolder.mKeShiTV.setVisibility(View.GONE);
                } else {
                    viewHolder.mKeShiTV.setVisibility(View.VISIBLE);
                    viewHolder.mKeShiTV.setText(doctorInfoEntity.getSecondClinicalName());
                }
                viewHolder.mXuChengTV.setVisibility(View.GONE);
                viewHolder.mHospitalLevelTV.setText("三甲");
                viewHolder.mHospitalNameTV.setText(doctorInfoEntity.getHospitalName());
                viewHolder.mDoctorDescTV.setText(doctorInfoEntity.getExpertise());
                viewHolder.mDoctorStarTV.setText("★" + doctorInfoEntity.getFavorableAverage());
                viewHolder.mFuwuPersonNumberTV.setText("服务人数：" + doctorInfoEntity.getClinicalCount());
                viewHolder.mHaoPingLvTV.setText("好评率：" + doctorInfoEntity.getFavorableRate() + "%");
                break;
            }
            // Reached only when healthCommunityEntity is non-null, because getItemViewType returns
            // the default type for health_community rows until it is set.
            case TYPE_MODULE_HEALTH_COMMUNITY: {
                final HealthCommunityViewHolder viewHolder = (HealthCommunityViewHolder) holder;
                RxView.clicks(viewHolder.mAllTaskTV).subscribe(o -> {

                });
                RxView.clicks(viewHolder.mCommunityIV).subscribe(o -> {

                });
                // Fills the two %d slots with the service count then the join count; for example
                // 120 and 8 give "社区已服务120人次,8位家人加入社区". String.format needs integral values for
                // %d.
                viewHolder.mCommunityNumTV.setText(String.format("社区已服务%d人次,%d位家人加入社区", healthCommunityEntity.getServiceCount(), healthCommunityEntity.getJoinCount()));
                // The task section is shown with a vertical list of items only when the list is
                // non-null and non-empty; otherwise the whole task layout is hidden.
                if (healthCommunityEntity.getItems() != null && healthCommunityEntity.getItems().size() > 0) {
                    viewHolder.mTaskLayout.setVisibility(View.VISIBLE);
                    viewHolder.mTaskRV.setLayoutManager(new LinearLayoutManager(mContext));
                    HealthCommunityAdapter healthCommunityAdapter = new HealthCommunityAdapter(mContext, R.layout.item_health_community_task, healthCommunityEntity.getItems());
                    viewHolder.mTaskRV.setAdapter(healthCommunityAdapter);
                } else {
                    viewHolder.mTaskLayout.setVisibility(View.GONE);
                }
                break;
            }
            case TYPE_MODULE_VIDEO_INFORMATION: {
                final VideoInformationViewHolder viewHolder = (VideoInformationViewHolder) holder;
                HomeSectionModuleEntity entity = mModuleList.get(position);
                viewHolder.mModuleNameTV.setText(entity.getSectionName());
                if (viewHolder.mRecyclerView.getItemDecorationCount() == 0) {
                    viewHolder.mRecyclerView.addItemDecoration(new VideoInformationListDecoration(CommonUtil.dp2px(10)));
                }
                viewHolder.mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                HomeVideoInformationAdapter healthInformationAdapter = new HomeVideoInformationAdapter(mContext, R.layout.item_home_module_video_information_item, videoList);
                viewHolder.mRecyclerView.setAdapter(healthInformationAdapter);
                RxView.clicks(viewHolder.mMoreVideoLayout).subscribe(o -> {
                    ARouter.getInstance().build("/ipatientservice/videoInformationList").navigation();
                });
                break;
            }
            // Diagnosis-before row, reached only after setBeforeCommunityEntity set isBefore; its
            // button opens the h5 route with beforeUrl as read at tap time.
            case TYPE_MODULE_DIAGNOSIS_BEFORE: {
                holder.itemView.setBackgroundResource(R.drawable.bg_home_module_after_background);
                BeforeViewHolder beforeViewHolder = (BeforeViewHolder) holder;
                HomeSectionModuleEntity entity=mModuleList.get(position);
                // The module list must be non-empty, since get(0) throws IndexOutOfBoundsException
                // otherwise; the first item becomes the shared entityModule that the tap handler
                // reports.
                entityModule=entity.getList().get(0);
                RxView.clicks(beforeViewHolder.mInquiryBT).subscribe(o->{
                    ARouter.getInstance().build("/ipatientservice/h5").
                            withString("url", beforeUrl).navigation();
                    if (entityModule != null && !StringUtils.isBlank(entityModule.getModuleSign())) {
                        LogUtils.i("channelAdd-埋点-moduleSign : " + entityModule.getModuleSign());
                        CommonUtil.channelAdd(entityModule.getModuleSign(), entityModule.getSecTitle());
                    }
                });
                break;
            }
            // Diagnosis-after row, reached only after setAfterCommunityEntity set isAfter;
            // receiveStatus decides the button label, the target URL and which module is reported
            // on tap.
            case TYPE_MODULE_DIAGNOSIS_AFER: {
                holder.itemView.setBackgroundResource(R.drawable.bg_home_module_after_background);
                AfterViewHolder afterViewHolder = (AfterViewHolder) holder;
                HomeSectionModuleEntity entity=mModuleList.get(position);
                // An empty JSON object skips all filling, so label, title, team name and afterUrl
                // keep whatever the layout or an earlier bind left.
                if(!afterEntity.isEmpty()){
                    // fastjson's getString returns null for a missing key; a blank avatar URL
                    // skips the image load, and blank ids become empty strings when the URL is
                    // built.
                    String docImgUrl=afterEntity.getString("docImgUrl");
                    String teamName=afterEntity.getString("teamName");
                    String receiveStatus=afterEntity.getString("receiveStatus");
                    String patientId=afterEntity.getString("patientId");
                    String teamId=afterEntity.getString("teamId");
                    try {
                        if (!StringUtils.isBlank(docImgUrl)) {
                            GlideUtil.loadImage(mContext,docImgUrl,afterViewHolder.mDoctorAvatarIV);
                        }
                        // setAfterStatus switches on the string, so a null receiveStatus is passed
                        // as empty and treated like any other unknown status.
                        if(setAfterStatus(CommonUtil.nullToEmpty(receiveStatus)).equals("1")){
                            // Reached when setAfterStatus returns "1", i.e. for receiveStatus "4",
                            // any unknown value, or null passed in as empty; the sign-up label
                            // goes with the first module's URL and the first module is the one
                            // reported on tap.
                            afterViewHolder.mInquiryBT.setText("去签约");
                            afterUrl=entity.getList().get(0).getUrl();
                            entityModule=entity.getList().get(0);
                        }else{
                            // Reached for receiveStatus "1" or "2"; the URL and reported module
                            // change only when a second module exists, otherwise afterUrl and
                            // entityModule keep their previous values.
                            afterViewHolder.mInquiryBT.setText("问医生");
                            if (entity.getList().size() > 1) {
                                String patId = StringUtils.isBlank(patientId) ? "" : patientId;
                                String teamIdV = StringUtils.isBlank(teamId) ? "" : teamId;
                                // Fills the second module's URL template. For example,
                                // "…?pid=${patientId}&tid=${teamId}" with patientId "12" and a
                                // blank teamId becomes "…?pid=12&tid=". A null URL becomes empty.
                                afterUrl=CommonUtil.nullToEmpty(entity.getList().get(1).getUrl()).replace("${patientId}", patId).replace("${teamId}", teamIdV);
                                entityModule=entity.getList().get(1);
                            }
                        }
                        afterViewHolder.mTitleNameTV.setText("诊后管理");
                        afterViewHolder.mTeamNameTV.setText(teamName);
                    } catch (Exception e) {
                        // Any exception in the block above is logged here, and the steps after the
                        // throwing one, such as the title and team name, are skipped for this
                        // bind.
                        Log.e("afterEntity:{}","诊后管理错误："+e.getMessage());
                    }
                }
                // The handler reads afterUrl and entityModule at tap time, so the reported module
                // is whichever of the before or after binds wrote entityModule last; moduleSign is
                // reported only when it is not blank.
                RxView.clicks(afterViewHolder.mInquiryBT).subscribe(o->{
                    ARouter.getInstance().build("/ipatientservice/h5").
                            withString("url", afterUrl).navigation();
                    if (entityModule != null && !StringUtils.isBlank(entityModule.getModuleSign())) {
                        LogUtils.i("channelAdd-埋点-moduleSign : " + entityModule.getModuleSign());
                        CommonUtil.channelAdd(entityModule.getModuleSign(), entityModule.getSecTitle());
                    }
                });
                break;
            }
            // Used for sectionType "health_healthmall": same holder and two-column grid as
            // "second2", with the health-mall item layout.
            case TYPE_MODULE_HEALTH_HEALTHALL: {
                final ThreeWithOutTitleViewHolder viewHolder = (ThreeWithOutTitleViewHolder) holder;
                HomeSectionModuleEntity entity = mModuleList.get(position);
                viewHolder.mCatalogRV.setLayoutManager(new GridLayoutManager(mContext, 2));
                TwoAdapter2 healthMallAdapter = new TwoAdapter2(mContext, R.layout.item_home_module_two_item_healthmall, entity.getList());
                viewHolder.mCatalogRV.setAdapter(healthMallAdapter);
                break;
            }
            // Placeholder rows, including unknown sections and positions past the module list,
            // have nothing to bind.
            case TYPE_MODULE_OTHER: {

                break;
            }
        }
    }
    /**
     * Picks the shown city in priority order: a selected area with a non-empty area code gives its
     * area name; otherwise a location with a non-empty city code gives its city; otherwise the
     * fixed fallback name.
     */
    private void setCityName(TextView city) {
        String cityName = "";
        GeoAreaEntity geoAreaEntity = ConfigUtil.getInstance().getCurrentSelectArea();
        if (geoAreaEntity != null && !TextUtils.isEmpty(geoAreaEntity.getAreaCode())) {
            cityName = geoAreaEntity.getAreaName();
        } else {
            LocationEntity entity = ConfigUtil.getInstance().getCurrentLocationInfo();
            if (entity != null && !TextUtils.isEmpty(entity.getCityAdCode())) {
                cityName = entity.getCity();
            } else {
                cityName = "济南市";
            }
        }

        city.setText(cityName);
    }
    /**
     * Module rows come first, then one position per doctor entry; for example 6 modules and 3
     * doctors give 9 positions, with positions 6 to 8 lying past the module list.
     */
    @Override
    public int getItemCount() {
        return mModuleList.size() + mMingYiList.size();
    }

    /**
     * Positions past the module list, null modules, empty section types and unrecognised strings
     * all return TYPE_MODULE_OTHER. Four section types also depend on adapter state: hospital_card
     * and health_community need their entity set, diagnosis_after and diagnosis_before need their
     * flag; for example "hospital_card" gives 99 before setHospitalEntity and 10 after.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < mModuleList.size()) {
            HomeSectionModuleEntity entity = mModuleList.get(position);
            // TextUtils.isEmpty treats null and "" alike, so a module without a section type falls
            // to the default type before the string switch, which would throw on null.
            if (entity != null && !TextUtils.isEmpty(entity.getSectionType())) {
                String type = entity.getSectionType();
                switch (type) {
                    case "second2": {
                        return TYPE_MODULE_THREE;
                    }
                    case "third": {
                        return TYPE_MODULE_FIVE;
                    }
                    case "four": {
                        return TYPE_MODULE_BANNER;
                    }
                    case "hospital_card": {
                        // This guard is what lets the hospital bind read hospitalEntity without a
                        // null check.
                        if (hospitalEntity == null) {
                            return TYPE_MODULE_OTHER;
                        }
                        return TYPE_MODULE_HOSPITAL;
                    }
                    case "porcelain_area": {
                        return TYPE_MODULE_PORCELAIN;
                    }
                    case "five": { //样式2  带title  2列
                        return TYPE_MODULE_TWO_WITH_TITLE;
                    }
                    case "health_community": {
                        if (healthCommunityEntity == null) {
                            return TYPE_MODULE_OTHER;
                        }
                        return TYPE_MODULE_HEALTH_COMMUNITY;
                    }
                    case "health_information": {
                        return TYPE_MODULE_HEALTH_INFORMATION;
                    }
                    case "diagnosis_after": {
                        // isAfter is the only condition here; whether afterEntity has content is
                        // checked later in the bind.
                        if(isAfter){
                            return TYPE_MODULE_DIAGNOSIS_AFER;
                        }
                        return TYPE_MODULE_OTHER;
                    }
                    case "diagnosis_before": {
                        if(isBefore){
                            return TYPE_MODULE_DIAGNOSIS_BEFORE;
                        }
                        return TYPE_MODULE_OTHER;
                    }
                    case "health_healthmall": {
                        return TYPE_MODULE_HEALTH_HEALTHALL;
                    }
                }
                return TYPE_MODULE_OTHER;
            } else {
                return TYPE_MODULE_OTHER;
            }
        } else {
            return TYPE_MODULE_OTHER;
        }
    }
    /**
     * Collapses receiveStatus into two codes: "1" and "2" give "0" (ask-doctor path), while "4"
     * and every other string give "1" (sign-up path); for example "2" → "0" and "7" → "1".
     */
    private String setAfterStatus(String receiveStatus){
        switch (receiveStatus){
            case "1":
                return "0";
            case "2":
                return "0";
            case "4":
                return "1";
            default:
                return "1";
        }
    }
    //首页顶部view holder
    class TopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mModule2Layout)
        LinearLayout mModule2Layout;
        @BindView(R.id.mModule1Layout)
        LinearLayout mModule1Layout;
        @BindView(R.id.mDesc2TV)
        TextView mDesc2TV;
        @BindView(R.id.mDesc1TV)
        TextView mDesc1TV;
        @BindView(R.id.mTitle2TV)
        TextView mTitle2TV;
        @BindView(R.id.mTitle1TV)
        TextView mTitle1TV;
        @BindView(R.id.mCatalogRV)
        RecyclerView mCatalogRV;
        @BindView(R.id.mTopLayout)
        LinearLayout mTopLayout;
        ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

        public TopViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //景泰蓝 view holder
    class PorcelainViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mCatalogRV)
        RecyclerView mCatalogRV;

        public PorcelainViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //医院信息 view holder
    class HospitalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mRootLayout)
        LinearLayout mRootLayout;
        @BindView(R.id.mHospitalLevelTV)
        TextView mHospitalLevelTV;
        @BindView(R.id.mHospitalNameTV)
        TextView mHospitalNameTV;
        @BindView(R.id.mHospitalLocationTV)
        TextView mHospitalLocationTV;
        @BindView(R.id.mChangeHospitalLayout)
        LinearLayout mChangeHospitalLayout;
        @BindView(R.id.mJiuZhenMaLayout)
        LinearLayout mJiuZhenMaLayout;
        @BindView(R.id.mChaBaoGaoLayout)
        LinearLayout mChaBaoGaoLayout;
        @BindView(R.id.mGengDuoLayout)
        LinearLayout mGengDuoLayout;

        public HospitalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //名医坐诊 view holder
    class MingYiViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mTopMoreLayout)
        LinearLayout mTopMoreLayout;
        @BindView(R.id.mAvatarIV)
        AvatarImageView mAvatarIV;
        @BindView(R.id.mNameTV)
        TextView mNameTV;
        @BindView(R.id.mKeShiTV)
        TextView mKeShiTV;
        @BindView(R.id.mZhiChengTV)
        TextView mZhiChengTV;
        @BindView(R.id.mXuChengTV)
        TextView mXuChengTV;
        @BindView(R.id.mHospitalLevelTV)
        TextView mHospitalLevelTV;
        @BindView(R.id.mHospitalNameTV)
        TextView mHospitalNameTV;
        @BindView(R.id.mDoctorDescTV)
        TextView mDoctorDescTV;
        @BindView(R.id.mDoctorStarTV)
        TextView mDoctorStarTV;
        @BindView(R.id.mFuwuPersonNumberTV)
        TextView mFuwuPersonNumberTV;
        @BindView(R.id.mHaoPingLvTV)
        TextView mHaoPingLvTV;

        public MingYiViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //广告viewholder
    class AdvertViewHolder extends RecyclerView.ViewHolder {

        /**
         * Banner container; onBindViewHolder supplies its pages through setDataAdapter on every
         * bind.
         */
        @BindView(R.id.mBannerLayout)
        BannerWrapperView mBannerLayout;

        public AdvertViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //样式2 带title viewholder
    class TwoWithTitleViewHolder extends RecyclerView.ViewHolder {

        /**
         * Shows the section name for sectionType "five" rows.
         */
        @BindView(R.id.mModuleNameTV)
        TextView mModuleNameTV;
        @BindView(R.id.mModuleMoreTV)
        TextView mModuleMoreTV;
        @BindView(R.id.mMoreLayout)
        LinearLayout mMoreLayout;
        /**
         * Receives a two-column grid and a new TwoAdapter on every bind.
         */
        @BindView(R.id.mRecyclerView)
        RecyclerView mRecyclerView;

        public TwoWithTitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //样式2 无title viewholder
    class TwoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mRecyclerView)
        RecyclerView mRecyclerView;

        public TwoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //样式3 无title viewholder
    class ThreeWithOutTitleViewHolder extends RecyclerView.ViewHolder {

        /**
         * Shared by sectionType "second2" and "health_healthmall" rows; both binds replace its
         * layout manager and adapter.
         */
        @BindView(R.id.mCatalogRV)
        RecyclerView mCatalogRV;

        public ThreeWithOutTitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //样式3 带title viewholder
    class ThreeWithTitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mTitleTV)
        TextView mTitleTV;
        @BindView(R.id.mMoreTV)
        TextView mMoreTV;
        @BindView(R.id.mMoreLayout)
        LinearLayout mMoreLayout;
        @BindView(R.id.mCatalogRV)
        RecyclerView mCatalogRV;

        public ThreeWithTitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    //样式5 viewholder
    class FiveViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mCatalogRV)
        RecyclerView mCatalogRV;

        public FiveViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //样式5 带title viewholder
    class FiveWithTitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mTitleTV)
        TextView mTitleTV;
        @BindView(R.id.mMoreTV)
        TextView mMoreTV;
        @BindView(R.id.mMoreLayout)
        LinearLayout mMoreLayout;
        @BindView(R.id.mCatalogRV)
        RecyclerView mCatalogRV;

        public FiveWithTitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //样式4
    class FourViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mCatalogRV)
        RecyclerView mCatalogRV;

        public FourViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //样式4 带title viewholder
    class FourWithTitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mModuleNameTV)
        TextView mModuleNameTV;
        @BindView(R.id.mRecyclerView)
        RecyclerView mRecyclerView;

        public FourWithTitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //其它 viewholder
    class OtherModuleViewHolder extends RecyclerView.ViewHolder {

        public OtherModuleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //健康社区 viewholder
    class HealthCommunityViewHolder extends RecyclerView.ViewHolder {
        /**
         * Hidden when the community entity has no task items, shown with a vertical task list
         * otherwise.
         */
        @BindView(R.id.mTaskLayout)
        LinearLayout mTaskLayout;
        @BindView(R.id.mTaskRV)
        RecyclerView mTaskRV;
        @BindView(R.id.mCommunityNumTV)
        TextView mCommunityNumTV;
        @BindView(R.id.mCommunityIV)
        ImageView mCommunityIV;
        @BindView(R.id.mAllTaskTV)
        TextView mAllTaskTV;

        public HealthCommunityViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //健康资讯 viewholder
    class HealthInformationViewHolder extends RecyclerView.ViewHolder {

        /**
         * Created for health_information rows; onBindViewHolder has no case for that type, so the
         * row shows its layout as inflated.
         */
        public HealthInformationViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    //视频资讯 viewholder
    class VideoInformationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mModuleNameTV)
        TextView mModuleNameTV;
        @BindView(R.id.mMoreVideoLayout)
        LinearLayout mMoreVideoLayout;
        @BindView(R.id.mRecyclerView)
        RecyclerView mRecyclerView;
        public VideoInformationViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Views of the diagnosis-after row; mInquiryBT's label and target depend on the receiveStatus
     * read during bind.
     */
    class AfterViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.mDoctorAvatarIV)
        ImageView mDoctorAvatarIV;
        @BindView(R.id.mInquiryBT)
        Button mInquiryBT;
        @BindView(R.id.mTitleNameTV)
        TextView mTitleNameTV;
        @BindView(R.id.mTeamNameTV)
        TextView mTeamNameTV;
        @BindView(R.id.mAfterLayout)
        LinearLayout mAfterLayout;
        /**
         * ButterKnife.bind requires each listed id to exist in item_home_module_diagnosis_after.
         */
        public AfterViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Views of the diagnosis-before row; onBindViewHolder sets a background on the row and wires
     * mInquiryBT to open beforeUrl.
     */
    class BeforeViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.mInquiryBT)
        Button mInquiryBT;
        @BindView(R.id.mRecordTV)
        TextView mRecordTV;
        @BindView(R.id.mBeforeLayout)
        LinearLayout mBeforeLayout;
        /**
         * ButterKnife.bind requires each listed id to exist in item_home_module_diagnosis_before.
         */
        public BeforeViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
