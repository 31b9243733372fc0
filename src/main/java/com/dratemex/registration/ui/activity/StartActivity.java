/*
 * Launch screen that asks for privacy consent, waits for a network, loads app config, checks for a
 * forced update and then hands off to CommonUtil.doJump. Control runs onCreate, then the consent
 * dialogs, then hasAgreeAgreement, then initNetListener when offline, then initData,
 * getVersionInfo and initLayout, with each network step starting the next from its callback.
 * connectivityManager and networkCallback are shared between initNetListener and onDestroy; the
 * callback is set to null once used, so only a still-pending one is unregistered. Deep links
 * carrying a "channel=" query are saved to config, and device ids come back asynchronously through
 * onOaId.
 */
package com.dratemex.registration.ui.activity;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.heytap.msp.push.HeytapPushManager;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.BaseApp;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.SystemConfig;
import com.dratemex.registration.entity.VersionEntity;
import com.dratemex.registration.push.PushUtil;
import com.dratemex.registration.ui.dialog.UserPrivacyConfirmDialog;
import com.dratemex.registration.ui.dialog.UserPrivacyDialog;
import com.dratemex.registration.ui.receiver.NetworkCallbackImpl;
import com.dratemex.registration.utils.BaiduMtjUtil;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DemoHelper;
import com.dratemex.registration.utils.NetUtil;
import com.dratemex.registration.utils.NotificationUtil;
import com.dratemex.registration.utils.StringUtils;
import com.dratemex.registration.utils.ToastUtil;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class StartActivity extends RxAppCompatActivity implements DemoHelper.AppIdsUpdater {

	@BindView(R.id.mSkipAdTV)
	TextView mSkipAdTV;

	@BindView(R.id.mNoNetTipLayout)
	LinearLayout mNoNetTipLayout;
	private ConnectivityManager connectivityManager;
	private NetworkCallbackImpl networkCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A non-root instance started again from the launcher with ACTION_MAIN closes at once, so
		// the task that is already running comes forward instead of a second start screen; other
		// intents still reach this screen.
		if (!this.isTaskRoot()) {
			Intent intent = getIntent();
			String action = intent.getAction();
			if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
				finish();
				return;
			}
		}
		setContentView(R.layout.activity_start);
		ButterKnife.bind(this);
		BaiduMtjUtil.getInstance().onPageStart(this, "启动页");

		handlerSchemaInfo(getIntent());
		// throttleFirst drops taps that come within one second of the last accepted one, so a
		// quick double tap opens wireless settings only once.
		RxView.clicks(mNoNetTipLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(click -> startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS)));
		EventBus.getDefault().unregister(this);
		// The consent flag defaults to false, so the first run shows the privacy dialog and
		// nothing past consent starts until agree() is called.
		if (!(Boolean) ConfigUtil.getInstance().getUnDelete("has_agree_privacy", false)) {
			UserPrivacyDialog userPrivacyDialog = UserPrivacyDialog.newInstance();
			userPrivacyDialog.setListener(new UserPrivacyDialog.OnListener() {
				@Override
				public void unAgree() {
					// Declining opens a confirmation dialog whose again() shows the same privacy
					// dialog instance once more, so the user loops until they agree or the
					// activity finishes.
					UserPrivacyConfirmDialog userPrivacyConfirmDialog = UserPrivacyConfirmDialog.newInstance();
					userPrivacyConfirmDialog.setListener(new UserPrivacyConfirmDialog.OnListener() {
						@Override
						public void unAgree() {
							StartActivity.this.finish();
						}

						@Override
						public void again() {
							userPrivacyDialog.show(getSupportFragmentManager());

						}
					});
					userPrivacyConfirmDialog.show(getSupportFragmentManager());

				}

				@Override
				public void agree() {
					// The agreement is stored and the app-level setup that needs consent runs
					// before hasAgreeAgreement, which starts analytics, device ids and the network
					// path.
					ConfigUtil.getInstance().setAgree();
					BaseApp.getInstance().initAgree();
					hasAgreeAgreement();
				}
			});
			userPrivacyDialog.show(getSupportFragmentManager());
		} else {
			hasAgreeAgreement();
		}
		// 启动沉浸式状态栏
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handlerSchemaInfo(intent);
	}

	private void handlerSchemaInfo(Intent camIntent) {
		Uri uri = camIntent.getData();

		if (uri != null) {
			String schemaUrl = uri.toString();
			if (schemaUrl.contains("channel=")) {
				int index = schemaUrl.indexOf("?");
				String actionId = schemaUrl.substring(index + 1);
				if (!TextUtils.isEmpty(actionId) && actionId.contains("channel=")) {
					ConfigUtil.getInstance().put("Clipboard", actionId);
				}
			}
		}
	}

	private void hasAgreeAgreement() {
		BaiduMtjUtil.getInstance().init(this, true);

		initDemoHelper();
		// Offline shows the tip and waits for a network callback; online hides the tip and goes
		// straight to initData.
		if (!NetUtil.isConnected(this)) {
			initNetListener();
		} else {
			mNoNetTipLayout.setVisibility(View.INVISIBLE);
			initData();
		}
		if (PushUtil.getInstance().isOppoPhone()) {
			HeytapPushManager.requestNotificationPermission();
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			// Posting to the decor view puts the clipboard read on the main thread after the
			// current pass, once the window is set up.
			getWindow().getDecorView().post(CommonUtil::getClipContent);
		}
	}

	/**
	 * Device ids are requested in every case; when the stored cert name or device id is empty, app
	 * config is fetched first and the request follows whether that fetch succeeds or fails. The id
	 * then arrives in onOaId.
	 */
	private void initDemoHelper() {
		String ASSET_FILE_NAME_CERT = Hawk.get("ASSET_FILE_NAME_CERT", "");
		String device_id = Hawk.get("device_id", "");
		if (StringUtils.isEmpty(ASSET_FILE_NAME_CERT) || StringUtils.isEmpty(device_id)) {
			CommonUtil.getAppConfig(new CommonUtil.CallBack<SystemConfig>() {
				@Override
				public void success(SystemConfig result) {
					DemoHelper demoHelper = new DemoHelper(StartActivity.this, "msaoaidsec");
					demoHelper.getDeviceIds(StartActivity.this, true, false, false);
				}

				@Override
				public void error(String msg) {
					DemoHelper demoHelper = new DemoHelper(StartActivity.this, "msaoaidsec");
					demoHelper.getDeviceIds(StartActivity.this, true, false, false);
				}
			});
		} else {
			DemoHelper demoHelper = new DemoHelper(StartActivity.this, "msaoaidsec");
			demoHelper.getDeviceIds(StartActivity.this, true, false, false);
		}

	}

	private void initNetListener() {
		mNoNetTipLayout.setVisibility(View.VISIBLE);
		connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		// Without a ConnectivityManager the tip stays visible and no callback is registered, so
		// this screen goes no further on its own.
		if (connectivityManager == null) {
			return;
		}
		networkCallback = new NetworkCallbackImpl(new NetworkCallbackImpl.ChangeListener() {
			@Override
			public void lost() {

			}

			@Override
			public void available(int version) {
				// Called on the connectivity thread, and again on each capability change: the first
				// one on the main thread unregisters and starts, later ones find no callback.
				runOnUiThread(() -> {
					if (networkCallback == null) {
						return;
					}
					connectivityManager.unregisterNetworkCallback(networkCallback);
					networkCallback = null;
					initData();
				});
			}
		});
		// A request built with the default settings, so any network that matches those defaults
		// can trigger available().
		NetworkRequest request = new NetworkRequest.Builder().build();
		connectivityManager.registerNetworkCallback(request, networkCallback);
	}

	private void initData() {
		mNoNetTipLayout.setVisibility(View.INVISIBLE);
		mSkipAdTV.setVisibility(View.INVISIBLE);

		// Geo areas are fetched with no callback, so their result does not hold up the config load
		// below.
		CommonUtil.getAllGeoArea(null);
		// The version check, and so the jump onward, runs only after app config loads
		// successfully; a failure is told and the start screen stays.
		CommonUtil.getAppConfig(new CommonUtil.CallBack() {
			@Override
			public void success(Object result) {
				// The notification channel is created before the version check, so it exists
				// whichever way that check goes.
				NotificationUtil.createNotificationChannel();
				getVersionInfo();
			}

			@Override
			public void error(String msg) {
				ToastUtil.showToast(msg);
			}
		}, 1);


	}

	/**
	 * Only isUpdate "1" together with forceUpdate "1" shows the update dialog and stops here. An
	 * optional update, no update, a null flag (equalsIgnoreCase(null) is false) and a request
	 * error all carry on to initLayout.
	 */
	private void getVersionInfo() {
		CommonUtil.getVersionInfo(new CommonUtil.CallBack<VersionEntity>() {
			@Override
			public void success(VersionEntity result) {
				if ("1".equalsIgnoreCase(result.getIsUpdate())) {
					if ("1".equalsIgnoreCase(result.getForceUpdate())) {
						CommonUtil.showUpdateAppDialog(result, StartActivity.this);
					} else {
						initLayout();
					}
				} else {
					initLayout();
				}
			}

			@Override
			public void error(String msg) {
				initLayout();
			}
		});
	}

	private void initLayout() {
		mSkipAdTV.setVisibility(View.INVISIBLE);
		CommonUtil.doJump(this);

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the "启动页" page timing that onCreate opened.
		BaiduMtjUtil.getInstance().onPageEnd(this, "启动页");
		// A callback stays registered only while the offline path waits for a network, so both
		// checks are needed.
		if (connectivityManager != null && networkCallback != null) {
			connectivityManager.unregisterNetworkCallback(networkCallback);
		}
	}

	@Override
	public void onOaId(String id) {
		// The id is stored even when blank, which is how initDemoHelper later decides whether to
		// fetch config first. Activation and register uploads need a non-blank id; the login
		// upload runs every time.
		Hawk.put("device_id",id);
		if(!StringUtils.isBlank(id)){
			CommonUtil.uploadPushEquipmentActivateInfo();
			CommonUtil.uploadPushEquipmentRegisterInfo();
		}
		CommonUtil.uploadPushUserLoginInfo();
	}
}
