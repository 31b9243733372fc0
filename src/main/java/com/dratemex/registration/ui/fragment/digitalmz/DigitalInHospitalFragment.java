/*
 * Shows the in-hospital item list in a RecyclerView and keeps it current from events on the
 * default EventBus, registered in initView and unregistered in onDestroyView. A sticky
 * SmartMedicalScheduleEvent with HOSPITAL starts InHospitalMainTask, whose callback replaces the
 * adapter list and may scroll to the last item. Any other schedule value calls
 * DigitalMzUtil.stopDigitalZyTask. InHospitalScrollBottomEvent scrolls to the end.
 * RefreshInHospitalEvent fetches the list once from the in-hospital service, using ids from
 * ConfigUtil and the stored CURRENT_INHOSPITAL_INFO model.
 */
package com.dratemex.registration.ui.fragment.digitalmz;

import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.api.model.InspatientInfoModel;
import com.dratemex.registration.api.model.param.InHospitalMainParam;
import com.dratemex.registration.entity.InHospitalItemEntity;
import com.dratemex.registration.entity.enums.SmartMedicalScheduleEnum;
import com.dratemex.registration.entity.event.BaseEvent;
import com.dratemex.registration.entity.event.InHospitalScrollBottomEvent;
import com.dratemex.registration.entity.event.RefreshInHospitalEvent;
import com.dratemex.registration.entity.event.SmartMedicalScheduleEvent;
import com.dratemex.registration.ui.activity.MainActivity;
import com.dratemex.registration.ui.adapter.digitalinhospital.DigitalInHospitalAdapter;
import com.dratemex.registration.ui.adapter.itemdecoration.NormalLinearDecoration;
import com.dratemex.registration.ui.adapter.layoutmanager.LayoutCompletedLayoutManager;
import com.dratemex.registration.ui.base.BaseFragment;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.InHospitalMainTask;
import com.dratemex.registration.utils.LogUtil;
import com.orhanobut.hawk.Hawk;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DigitalInHospitalFragment extends BaseFragment {
    private DigitalInHospitalAdapter mAdpater;
    /**
     * Kept as a field because scrollToBottom starts its smooth scroll through this manager, not
     * through the RecyclerView.
     */
    private LayoutCompletedLayoutManager layoutManager;

    public static DigitalInHospitalFragment newInstance() {
        DigitalInHospitalFragment fragment = new DigitalInHospitalFragment();
        return fragment;
    }

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @Override
    protected int getContentView() {
        return R.layout.fragment_digital_inhospital;
    }

    @Override
    protected void initView(View mainView) {
        EventBus.getDefault().register(this);
        layoutManager = new LayoutCompletedLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new NormalLinearDecoration(CommonUtil.dp2px(10.0F)));
        mAdpater = new DigitalInHospitalAdapter();
        mRecyclerView.setAdapter(mAdpater);
    }

    @Override
    protected void initData() {
    }


    /**
     * Sticky, so registering delivers the last posted event of a subscribed type at once, and the
     * HOSPITAL case runs even when the view is created after that event.
     */
    @Subscribe(sticky = true)
    public void event(BaseEvent event) {
        if (event instanceof SmartMedicalScheduleEvent) {
            SmartMedicalScheduleEnum scheduleEnum = ((SmartMedicalScheduleEvent) event).getScheduleEnum();
            if (scheduleEnum == SmartMedicalScheduleEnum.HOSPITAL) {
                boolean mIsShowLoading = Hawk.get("DIGITAL_MZ_SHOW_LOADING", false);
                // The dialog shows only when the flag was set and MainActivity.curTab equals 3,
                // both shared state outside this fragment. The flag is then reset, so a repeated
                // HOSPITAL event does not show it again.
                if (mIsShowLoading && MainActivity.curTab == 3) {
                    showLoading("加载中...");
                }
                //刷新数据
                Hawk.put("DIGITAL_MZ_SHOW_LOADING", false);
                InHospitalMainTask.getInstance().start((inHosList, type) -> {
                    // The old count is read before setList so the new size can be compared with
                    // it. With 5 old items, a 6-item list scrolls; a 5-item list scrolls only when
                    // type is 1. dismissLoading runs whether or not a dialog was shown.
                    int count = mAdpater.getItemCount();
                    mAdpater.setList(inHosList);
                    dismissLoading();
                    if (type == 1 || inHosList.size() != count) {
                        //根据type值自动滚动列表底部
                        scrollToBottom();
                    }
                });
            } else {
                // Every other schedule value, APPLY_HOSPITAL_SUCCESS included, ends here without
                // touching the list.
                DigitalMzUtil.stopDigitalZyTask();
                return;
            }
        } else if (event instanceof InHospitalScrollBottomEvent) {
            scrollToBottom();
        } else if (event instanceof RefreshInHospitalEvent) {
            refreshInHospital();
        }
    }


    private void refreshInHospital() {
        LogUtil.error("------------------getInHospitalMain-----------------------");
        InHospitalMainParam param = new InHospitalMainParam();
        param.setHospitalCode(ConfigUtil.getInstance().getHospitalCode());
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        param.setPatientId(ConfigUtil.getInstance().getPatientId());
        param.setUserId(ConfigUtil.getInstance().getUserId());
        InspatientInfoModel model = Hawk.get("CURRENT_INHOSPITAL_INFO", null);
        // With no stored model or an empty patInHosId, no request is sent and the list stays as it
        // is.
        if (model == null || StrUtil.isEmpty(model.getPatInHosId())) {
            return;
        }
        param.setPatInHosId(model.getPatInHosId());
        param.setPatId(model.getPatId());
        param.setWardId(model.getWardId());
        ApiRetrofit.getInstance().getDigitalZyService().getInHospitalMain(param)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<List<InHospitalItemEntity>>() {
                    @Override
                    public void success(List<InHospitalItemEntity> inHspList) {
                        // A null or empty result leaves the adapter content and any loading dialog
                        // unchanged; unlike the task callback, this path never scrolls.
                        if (CollUtil.isNotEmpty(inHspList)) {
                            mAdpater.setList(inHspList);
                            dismissLoading();
                        }
                    }

                    @Override
                    public void failure(String msg) {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void scrollToBottom() {
        if (mRecyclerView.getAdapter() == null) {
            return;
        }
        // Example: 8 items give target 7; an empty adapter gives -1, and the check below then
        // skips scrolling.
        int position = mAdpater.getItemCount() - 1;
        if (this.layoutManager != null && position >= 0) {
            LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(mContext) {
                @Override
                protected int getVerticalSnapPreference() {
                    // SNAP_TO_START lines up the target item's top with the list's top edge once
                    // the item comes into view.
                    return SNAP_TO_START;
                }
            };
            linearSmoothScroller.setTargetPosition(position);
            layoutManager.startSmoothScroll(linearSmoothScroller);
        }
    }
}
