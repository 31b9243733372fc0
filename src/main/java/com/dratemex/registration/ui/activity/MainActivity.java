package com.dratemex.registration.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;

import cn.hutool.core.net.URLDecoder;
import cn.hutool.core.util.StrUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.ModuleEntity;
import com.dratemex.registration.entity.VersionEntity;
import com.dratemex.registration.entity.enums.NotifyTransferTypeEnum;
import com.dratemex.registration.entity.event.BaseEvent;
import com.dratemex.registration.entity.event.ChangeMainTabEvent;
import com.dratemex.registration.entity.event.ExitAppEvent;
import com.dratemex.registration.entity.event.HideTabEvent;
import com.dratemex.registration.entity.event.LoginSuccessEvent;
import com.dratemex.registration.entity.event.RYConnectSuccessEvent;
import com.dratemex.registration.entity.event.ReceiveNewMsgEvent;
import com.dratemex.registration.push.PushUtil;
import com.dratemex.registration.ui.activity.login.LoginActivity;
import com.dratemex.registration.ui.activity.rongyun.ConversationListActivity;
import com.dratemex.registration.ui.base.BaseActivity;
import com.dratemex.registration.ui.base.BaseFragment;
import com.dratemex.registration.ui.dialog.CommonDialog;
import com.dratemex.registration.ui.fragment.AiChatFragment;
import com.dratemex.registration.ui.fragment.MineFragment;
import com.dratemex.registration.ui.fragment.ServiceFragment;
import com.dratemex.registration.ui.widget.NoScrollViewPager;
import com.dratemex.registration.ui.widget.bottombar.BottomBarLayout;
import com.dratemex.registration.utils.BaiduMtjUtil;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.LogUtil;
import com.dratemex.registration.utils.RongYunUtil;
import com.dratemex.registration.utils.ToastUtil;
import com.dratemex.registration.utils.encrypt.CodeUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.rong.callkit.RongCallCustomerHandlerListener;
import io.rong.callkit.RongCallKit;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.TagInfo;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主页
 *
 */
public class MainActivity extends BaseActivity{

    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;

    @BindView(R.id.mBottomBarLayout)
    BottomBarLayout mBottomBarLayout;

    private final List<BaseFragment> mFragmentList = new ArrayList<>();

    private int preNextPage = -1;

    @Override
    protected void initView() {
        getIntentData(getIntent());
        BaiduMtjUtil.getInstance().onPageStart(this, "主页");
        mFragmentList.add(new AiChatFragment());
        mFragmentList.add(new ServiceFragment());
        mFragmentList.add(new MineFragment());

        MainTabAdapter adapter = new MainTabAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        mBottomBarLayout.setViewPager(mViewPager);
        mBottomBarLayout.setOnItemSelectedListener((bottomBarItem, previousPosition, currentPosition) -> {
            if (currentPosition > 0 && !ConfigUtil.getInstance().hasLogin()) {
                preNextPage = currentPosition;
                ARouter.getInstance().build("/ipatientservice/login").navigation();
            } else {
                curTab = currentPosition;
                preNextPage = -1;
                mBottomBarLayout.setCurrentItem(currentPosition);
            }

        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getWindow().getDecorView().post(() -> handlerData(true));
        } else {
            handlerData(true);
        }
        //版本更新
        CommonUtil.getVersionInfo(new CommonUtil.CallBack<VersionEntity>() {
            @Override
            public void success(VersionEntity entity) {
                if ("1".equalsIgnoreCase(entity.getIsUpdate())) {
                    if (TextUtils.isEmpty((String) ConfigUtil.getInstance().get("dversion" + "-" + entity.getVersionCode(), ""))) {
                        if ("1".equals(entity.getForceUpdate()) || "2".equals(entity.getForceUpdate())) {
                            CommonUtil.showUpdateAppDialog(entity, MainActivity.this);
                        }
                    }
                }
            }

            @Override
            public void error(String message) {
            }
        });
        CommonUtil.getAllGeoArea(null);
    }

    @Override
    protected void initData() {
        updateInfo();
        EventBus.getDefault().register(this);

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        getIntentData(intent);
    }

    private void getIntentData(Intent intent) {
        if (intent == null) return;
        boolean openScan = intent.getBooleanExtra("openScan", false);
        if (openScan) {
            CommonUtil.showPemReqDialog(this, "App需要使用相机权限扫描二维码，访问相机闪光灯将使用手电筒权限。", new CommonDialog.OnListener() {
                @SuppressLint("CheckResult")
                @Override
                public void positive() {
                    runOnUiThread(() -> {
                        @SuppressLint("CheckResult") RxPermissions permissions = new RxPermissions(MainActivity.this);
                        permissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
                            if (granted) {
                                ScanUtil.startScan(MainActivity.this, 301, new HmsScanAnalyzerOptions.Creator().create());
                            }
                        });
                    });
                }

                @Override
                public void negative() {

                }
            }, Manifest.permission.CAMERA);
            return;
        }
        boolean openRong = intent.getBooleanExtra("openRong", false);
        if (openRong) {
            return;
        }
        if ("patientapp".equals(intent.getScheme())) {
            String transferType = intent.getStringExtra("transferType");
            LogUtil.error("transferType: " + transferType);
            if (StrUtil.isEmpty(transferType)) return;
            NotifyTransferTypeEnum transferTypeEnum = NotifyTransferTypeEnum.getByCode(transferType);
            if (transferTypeEnum == null) return;
            String transferContent = intent.getStringExtra("transferContent");
            String chatTitle = intent.getStringExtra("chatTitle");
            switch (transferTypeEnum) {
                case MESSAGE_HOME:
                    Intent conversationListIntent = new Intent(this, ConversationListActivity.class);
                    startActivity(conversationListIntent);
                    break;
                case GROUP_CHAT:
                    if (StrUtil.isEmpty(transferContent) || StrUtil.isEmpty(chatTitle)) return;
                    RongYunUtil.handlerGroupMsg(Conversation.obtain(Conversation.ConversationType.GROUP, transferContent, chatTitle));
                    break;
                case SINGLE_CHAT:
                    if (StrUtil.isEmpty(transferContent) || StrUtil.isEmpty(chatTitle)) return;
                    RongYunUtil.handlerPrivateMsg(Conversation.obtain(Conversation.ConversationType.PRIVATE, transferContent, chatTitle));
                    break;
                case CATEGORY_LIST:
                    if (StrUtil.isNotEmpty(transferContent)) {
                        if (RongYunUtil.needToTop(transferContent)) {
                            // 类型是SYSTEM，目标id是传过来的消息id
                            RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, transferContent, null);
                            String url = PushUtil.getInstance().getSystemNotificationsUrl(transferContent);
                            ARouter.getInstance().build("/ipatientservice/h5").withString("url", url).navigation();
                        }
                    }
                    break;
                case INNER_H5:
                    if (StrUtil.isEmpty(transferContent)) return;
                    ARouter.getInstance().build("/ipatientservice/h5").withString("url", URLDecoder.decode(transferContent, StandardCharsets.UTF_8)).navigation();
                    break;
                case OUTER_H5:
                    if (StrUtil.isEmpty(transferContent)) return;
                    Intent browserIntent = new Intent();
                    browserIntent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(URLDecoder.decode(transferContent, StandardCharsets.UTF_8));
                    browserIntent.setData(uri);
                    startActivity(browserIntent);
                    break;
                case APP_HOME:
                    new Handler().postDelayed(() -> {
                        runOnUiThread(() -> {
                            mBottomBarLayout.setCurrentItem(0);
                        });
                    }, 500);
                    break;
                case APP_SERVICE:
                    new Handler().postDelayed(() -> {
                        runOnUiThread(() -> {
                            mBottomBarLayout.setCurrentItem(1);
                        });
                    }, 500);
                    break;
                default:
                    break;
            }
            String id = intent.getStringExtra("messageRequestId");
            CommonUtil.messagePushApi(id);
        }
    }

    public void handlerData(boolean isInit) {
        String clipText = (String) ConfigUtil.getInstance().get("Clipboard", "");
        if (StrUtil.isEmpty(clipText)) {
            CommonUtil.getClipContent();
            clipText = (String) ConfigUtil.getInstance().get("Clipboard", "");
            if (StrUtil.isEmpty(clipText)) {
                return;
            }
        }
        if (!ConfigUtil.getInstance().hasLogin()) {
            return;
        }
        Map<String, String> map = CommonUtil.strToMap(clipText, "&");
        String channel = map.containsKey("channel") ? map.get("channel") : "";
        String extInfo = map.containsKey("extInfo") ? map.get("extInfo") : "";
        String hospitalCode = map.containsKey("fromHospitalCode") ? map.get("fromHospitalCode") : map.containsKey("hospitalCode") ? map.get("hospitalCode") : "";
        String redirectUrl = map.containsKey("redirectUrl") ? map.get("redirectUrl") : "";
        String isLoginStr = map.containsKey("isLogin") ? map.get("isLogin") : "0";
        String patientId = map.containsKey("patientId") ? map.get("patientId") : "";
        String clinicRedirect = map.containsKey("clinicRedirect") ? map.get("clinicRedirect") : "";
        String extDuty = map.containsKey("bailingAff") ? map.get("bailingAff") : "";
        String configId = map.containsKey("configId") ? map.get("configId") : "";
        if (StrUtil.isNotEmpty(extDuty) && isInit) {
            //绑定宣传人
            DigitalMzUtil.bindAppPromotionUserId(extDuty, false);
        }
        if (isInit && StrUtil.isNotEmpty(channel)) {
            CommonUtil.saveAppStatisticInfo(channel, false);
        }
        if (StrUtil.isNotEmpty(redirectUrl)) {
            redirectUrl = URLDecoder.decode(redirectUrl, Charset.defaultCharset());
            ModuleEntity moduleEntity = new ModuleEntity();
            moduleEntity.setIsLogin("1".equals(isLoginStr) ? 1 : 0);
            moduleEntity.setJumpType(1);
            moduleEntity.setUrl(redirectUrl);
            CommonUtil.moduleNeedLogin(moduleEntity);
        }
        if (StrUtil.isNotEmpty(configId)) {
            DigitalMzUtil.jumpConifgUrl(configId, hospitalCode);
        } else if (StrUtil.isNotEmpty(hospitalCode)) {
            ConfigUtil.getInstance().put("Clipboard", "");
            CommonUtil.getHospitalByCode(hospitalCode, channel, patientId, clinicRedirect);
        } else {
            CommonUtil.getScanCodeInfo(channel, extInfo, this, null);
        }
    }

    private void updateInfo() {
        CommonUtil.getUserInfo(null);
        if (RongIM.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            CommonUtil.connetRongyun(new CommonUtil.CallBack<String>() {
                @Override
                public void success(String entity) {
                    RongCoreClient.getInstance().addTag(new TagInfo("removeTag","移除消息"), new IRongCoreCallback.OperationCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {

                        }
                    });
                    EventBus.getDefault().post(new RYConnectSuccessEvent());
                    videoCall();
                }

                @Override
                public void error(String message) {
                }
            });
        } else {
            RongIMClient.getInstance().getUnreadCount(new RongIMClient.ResultCallback<Integer>() {
                @Override
                public void onSuccess(Integer unReadNum) {
                    RongCoreClient.getInstance().getUnreadCountByTag("removeTag", false, new IRongCoreCallback.ResultCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer integer) {
                            if (mBottomBarLayout != null) {
                                mBottomBarLayout.getBottomItem(2).setUnreadNum(unReadNum - integer);
                            }
                            EventBus.getDefault().post(new ReceiveNewMsgEvent(unReadNum - integer));
                            startShowFloating();
                        }

                        @Override
                        public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {
                            if (mBottomBarLayout != null) {
                                mBottomBarLayout.getBottomItem(2).setUnreadNum(unReadNum);
                            }
                            EventBus.getDefault().post(new ReceiveNewMsgEvent(unReadNum));
                            startShowFloating();
                        }
                    });
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP, Conversation.ConversationType.SYSTEM);
        }
    }

    private void videoCall() {
        System.out.println("------------videoCall-------------");
        RongCallKit.setCustomerHandlerListener(new RongCallCustomerHandlerListener() {
            @Override
            public void onCallConnected(RongCallSession rongCallSession, SurfaceView surfaceView) {
                if (rongCallSession != null) {
                    System.out.println(rongCallSession.getTargetId() + "------userId:" + rongCallSession.getSelfUserId() + "------videoCall------sessionId:" + rongCallSession.getSessionId() + "------mediaType:" + rongCallSession.getMediaType().getValue());
                    if (rongCallSession.getMediaType().getValue() == 2) {
                        RongYunUtil.savConsultRelation(rongCallSession.getTargetId(), rongCallSession.getSelfUserId(), rongCallSession.getSessionId(), rongCallSession.getTargetId());
                    }
                }
            }

            @Override
            public void onCallDisconnected(RongCallSession rongCallSession, RongCallCommon.CallDisconnectedReason callDisconnectedReason) {

            }

            @Override
            public void onRemoteUserInvited(String s, RongCallCommon.CallMediaType callMediaType) {

            }

            @Override
            public List<String> handleActivityResult(int i, int i1, Intent intent) {
                return null;
            }

            @Override
            public void addMember(Context context, ArrayList<String> arrayList) {

            }

            @Override
            public void onCallMissed(RongCallSession rongCallSession, RongCallCommon.CallDisconnectedReason callDisconnectedReason) {

            }
        });

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!ConfigUtil.getInstance().hasLogin()) {
            if (mBottomBarLayout.getCurrentItem() > 0) {
                mBottomBarLayout.setCurrentItem(0);
                curTab = 0;
            } else {
                curTab = mBottomBarLayout.getCurrentItem();
                mBottomBarLayout.setCurrentItem(mBottomBarLayout.getCurrentItem());
            }
        } else {
            if (preNextPage != -1) {
                curTab = preNextPage;
                mBottomBarLayout.setCurrentItem(preNextPage);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getWindow().getDecorView().post(() -> handlerData(false));
        } else {
            handlerData(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaiduMtjUtil.getInstance().onPageEnd(this, "主页");
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 301) {
            if (data == null) return;
            HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
            if (obj == null) return;
            if (StrUtil.isEmpty(obj.showResult)) return;
            String content = obj.showResult;
            String patientId = ConfigUtil.getInstance().getUserId();
            LogUtil.error("扫码内容：" + content);
            //绑定宣传人
            String extDuty = DigitalMzUtil.getUrlParam(content, "bailingAff");
            if (content.contains("patientApp/promote/index.html") && StrUtil.isNotEmpty(extDuty)) {
                DigitalMzUtil.bindAppPromotionUserId(extDuty, true);
                return;
            } else {
                String configId = DigitalMzUtil.getUrlParam(content, "configId");
                String hospitalCode = DigitalMzUtil.getUrlParam(content, "hospitalCode");
                if (StrUtil.isNotEmpty(configId)) {
                    String userId = ConfigUtil.getInstance().getPatientId();
                    if (StrUtil.isEmpty(userId)) {
                        DigitalMzUtil.jumpH5NoHospital(BaseConstant.URL.ADD_USER_PATIENT_URL);
                        return;
                    }
                    DigitalMzUtil.getAppFunctionUrl(userId, configId, hospitalCode);
                } else {
                    String url = BaseConstant.URL.DOMAIN + "blapp/appView/scanCode" + "?userId=" + patientId + "&code=" + CodeUtil.str2HexStr(content);
                    if ((content.contains("isLogin=1") || content.contains("isLogin=true")) && !ConfigUtil.getInstance().hasLogin()) {
                        ARouter.getInstance().build("/ipatientservice/login").withString("jumpUrl", url).navigation();
                    } else {
                        ARouter.getInstance().build("/ipatientservice/h5").withString("url", url).navigation();
                    }
                }
            }
        }

    }

    @Override
    @Subscribe(sticky = true)
    public void event(BaseEvent event) {
        if (event instanceof LoginSuccessEvent) { // 登录成功
            updateInfo();
        } else if (event instanceof RYConnectSuccessEvent) {
            RongIMClient.getInstance().getUnreadCount(new RongIMClient.ResultCallback<Integer>() {
                @Override
                public void onSuccess(Integer unReadNum) {
                    RongCoreClient.getInstance().getUnreadCountByTag("removeTag", false, new IRongCoreCallback.ResultCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer integer) {
                            if (mBottomBarLayout != null) {
                                mBottomBarLayout.getBottomItem(2).setUnreadNum(unReadNum - integer);
                            }
                            EventBus.getDefault().post(new ReceiveNewMsgEvent(unReadNum - integer));
                            startShowFloating();
                        }

                        @Override
                        public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {
                            if (mBottomBarLayout != null) {
                                mBottomBarLayout.getBottomItem(2).setUnreadNum(unReadNum);
                            }
                            EventBus.getDefault().post(new ReceiveNewMsgEvent(unReadNum));
                            startShowFloating();
                        }
                    });
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP, Conversation.ConversationType.SYSTEM);
            RongIM.getInstance().addUnReadMessageCountChangedObserver(unReadNum -> RongCoreClient.getInstance().getUnreadCountByTag("removeTag", false, new IRongCoreCallback.ResultCallback<Integer>() {
                @Override
                public void onSuccess(Integer integer) {
                    if (mBottomBarLayout != null) {
                        mBottomBarLayout.getBottomItem(2).setUnreadNum(unReadNum - integer);
                    }
                    EventBus.getDefault().post(new ReceiveNewMsgEvent(unReadNum - integer));
                }

                @Override
                public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {
                    if (mBottomBarLayout != null) {
                        mBottomBarLayout.getBottomItem(2).setUnreadNum(unReadNum);
                    }
                    EventBus.getDefault().post(new ReceiveNewMsgEvent(unReadNum));
                }
            }), Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP, Conversation.ConversationType.SYSTEM);
        } else if (event instanceof ExitAppEvent) { // 退出应用
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else if (event instanceof ReceiveNewMsgEvent) {
            startShowFloating();
        } else if (event instanceof HideTabEvent) {
            mBottomBarLayout.setVisibility(((HideTabEvent) event).isShow() ? View.VISIBLE : View.GONE);
        } else if (event instanceof ChangeMainTabEvent) {
            ChangeMainTabEvent changeMainTabEvent = (ChangeMainTabEvent) event;
            if (changeMainTabEvent.getTabNumber() == 2) {
                mBottomBarLayout.setCurrentItem(2);
            } else if (changeMainTabEvent.getTabNumber() == 1) {
                mBottomBarLayout.setCurrentItem(1);
            } else {
                mBottomBarLayout.setCurrentItem(0);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mBottomBarLayout.getCurrentItem() != 0) {
                mBottomBarLayout.setCurrentItem(0);
            } else {
                if (System.currentTimeMillis() - exitTime > 2000) {
                    ToastUtil.showToast("再点一次退出");
                    exitTime = System.currentTimeMillis();
                } else {
                    DigitalMzUtil.clearCurrentRegister();
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    private long exitTime = 0;

    public static int curTab = 0;

    class MainTabAdapter extends FragmentStatePagerAdapter {
        MainTabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }

}
