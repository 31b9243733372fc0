/*
 * Admission application screen: it loads the current patient's application, fills in the ward,
 * doctor and contact labels and a notice HTML page, lets the user pick a deposit, and then
 * confirms and pays. The path runs getApplyHospitalInfo, then refreshState, then the apply tap,
 * then applyHospital when confirmation is needed, then preparePay and pay, which opens a web page
 * and finishes the screen. payFee is shared state, written by selectPayFee and read by preparePay.
 * applicationIsPay chooses the deposit rules: 0 pays without a deposit, 1 needs a chosen amount,
 * and 2 asks for confirmation before paying with none.
 */
package com.dratemex.registration.ui.activity.digitalmz;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.hutool.core.util.StrUtil;

import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.api.model.ApplyHospitalModel;
import com.dratemex.registration.ui.base.BaseActivity;
import com.dratemex.registration.ui.dialog.CommonDialog;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.ToastUtil;

public class ApplyHospitalActivity extends BaseActivity {

	@BindView(R.id.mBackIV)
	ImageView mBackIV;
	@BindView(R.id.mDeptNameTV)
	TextView mDeptNameTV;
	@BindView(R.id.mWardNameTV)
	TextView mWardNameTV;
	@BindView(R.id.mApplyDoctorTV)
	TextView mApplyDoctorTV;
	@BindView(R.id.mContractTV)
	TextView mContractTV;
	@BindView(R.id.mTelphoneTV)
	TextView mTelphoneTV;
	@BindView(R.id.mDepositTipTV)
	TextView mDepositTipTV;
	@BindView(R.id.mDepositLayout)
	LinearLayout mDepositLayout;
	@BindView(R.id.mDeposit1TV)
	TextView mDeposit1TV;
	@BindView(R.id.mDeposit2TV)
	TextView mDeposit2TV;
	@BindView(R.id.mDeposit3TV)
	TextView mDeposit3TV;
	@BindView(R.id.mDeposit4TV)
	TextView mDeposit4TV;
	@BindView(R.id.mApplyTV)
	TextView mApplyTV;
	@BindView(R.id.mWebView)
	WebView mWebView;
	/**
	 * Selected deposit in whole units: 0 when nothing is chosen, otherwise 500, 1000, 1500 or
	 * 2000.
	 */
	private int payFee = 0;

	@Override
	protected int getContentView() {
		return R.layout.activity_apply_in_hospital;
	}

	@Override
	protected void initView() {
		mBackIV.setOnClickListener(view -> finish());
	}

	@Override
	protected void initData() {
		getApplyHospitalInfo();
		// Lets the notice HTML load resources over plain http under any base URL, and lets its
		// images load.
		if (Build.VERSION.SDK_INT > 21) {
			mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		mWebView.getSettings().setBlockNetworkImage(false);
		mWebView.getSettings().setLoadsImagesAutomatically(true);
	}

	private void refreshState(ApplyHospitalModel model) {
		// Deposit tip and options are hidden only when applicationIsPay is 0; any other value
		// shows them.
		mDepositTipTV.setVisibility(model.getApplicationIsPay() == 0 ? View.GONE : View.VISIBLE);
		mDepositLayout.setVisibility(model.getApplicationIsPay() == 0 ? View.GONE : View.VISIBLE);
		mDeptNameTV.setText(CommonUtil.getShowText(model.getDeptName(), ""));
		mWardNameTV.setText(CommonUtil.getShowText(model.getWardName(), ""));
		mApplyDoctorTV.setText(CommonUtil.getShowText(model.getApplyDoctor(), ""));
		mContractTV.setText(CommonUtil.getShowText(model.getOthersContacts(), ""));
		// Relative links and images in the notice resolve against DOMAIN plus "blapp/".
		mWebView.loadDataWithBaseURL(BaseConstant.URL.DOMAIN + "blapp/", CommonUtil.getShowText(model.getInHospitalNotice(), ""), "text/html", "UTF-8", "");
		String tel = CommonUtil.getShowText(model.getHideTel(), "");
		// The masked phone number is shown when present, otherwise outPhoneNo.
		mTelphoneTV.setText(StrUtil.isEmpty(tel) ? CommonUtil.getShowText(model.getOutPhoneNo(), "") : tel);
		// Each listener captures this model, so a later refreshState replaces them all with ones
		// bound to the newer data.
		mDeposit1TV.setOnClickListener(view -> selectPayFee(model, (TextView) view, 500));
		mDeposit2TV.setOnClickListener(view -> selectPayFee(model, (TextView) view, 1000));
		mDeposit3TV.setOnClickListener(view -> selectPayFee(model, (TextView) view, 1500));
		mDeposit4TV.setOnClickListener(view -> selectPayFee(model, (TextView) view, 2000));
		mApplyTV.setOnClickListener(view -> {
			// A non-empty block reason stops the application and shows that reason.
			if (StrUtil.isNotEmpty(model.getNoUseAdmissionApplicationCause())) {
				ToastUtil.showCenterToast(model.getNoUseAdmissionApplicationCause());
				return;
			}
			if (model.isAffirmHospitalizedApply()) {
				applyHospital(model);
			} else {
				preparePay(model);
			}
		});
		// When a deposit is required and none is chosen yet, the 500 option is pre-selected, so
		// mode 1 starts with a valid amount.
		if (payFee == 0 && model.getApplicationIsPay() == 1) {
			selectPayFee(model, mDeposit1TV, 500);
		}
	}

	/**
	 * applicationIsPay values other than 0, 1 and 2 fall through and do nothing.
	 */
	private void preparePay(ApplyHospitalModel model) {
		if (model.getApplicationIsPay() == 0) {
			pay(model);
		} else if (model.getApplicationIsPay() == 1) {
			if (payFee == 0) {
				ToastUtil.showToast("请选择住院押金缴费金额");
			} else {
				pay(model);
			}
		} else if (model.getApplicationIsPay() == 2) {
			if (payFee == 0) {
				// In mode 2 with no amount chosen, paying without a deposit needs the dialog's
				// positive button; the negative button just closes it.
				CommonDialog dialog = CommonDialog.newInstance("温馨提示", " 您将不缴费入院", "", "我知道了");
				dialog.setListener(new CommonDialog.OnListener() {
					@Override
					public void positive() {
						pay(model);
					}

					@Override
					public void negative() {

					}
				});
				dialog.show(getSupportFragmentManager());
			} else {
				pay(model);
			}
		}
	}

	/**
	 * On success, a non-empty data string is opened as the next page. Otherwise the new-settlement
	 * flag chooses between the success URL, with its prepay placeholder filled in, and the record
	 * URL, and the screen then finishes. A failure keeps the screen open and shows the error.
	 */
	private void pay(ApplyHospitalModel model) {
		showLoading("请稍后...");
		ApiRetrofit.getInstance().getDigitalMzService().payHospital(ConfigUtil.getInstance().getHospitalCode(), ConfigUtil.getInstance().getPublicNoCode(), ConfigUtil.getInstance().getUserId(), ConfigUtil.getInstance().getPatientId(),
				model.getOutPatCode(), model.getDeptName(), model.getOutPatId(), model.getPatIdCard(), model.getWardName(), model.getDeptAddress(), model.getAdmissionCardId(), true, "", "")
				.compose(bindToLifecycle())
				.compose(RxUtil.normalSchedulers()).subscribe(new BaseObserver<String>() {
			@Override
			public void success(String data) {
				dismissLoading();
				if (StrUtil.isNotEmpty(data)) {
					DigitalMzUtil.jumpH5(data);
				} else {
					if (model.getOpenNewSettlePay()) {
						// A null limit fills the placeholder with an empty string rather than
						// "null".
						String prepayAmount = model.getPrepayLimitAmount() == null ? "" : model.getPrepayLimitAmount().toString();
						String url = BaseConstant.URL.APPLY_HOSPITAL_SUCCESS_URL.replace("${prepayLimitAmount}", prepayAmount);
						DigitalMzUtil.jumpH5(url);
					} else {
						DigitalMzUtil.jumpH5(BaseConstant.URL.HOSPITAL_RECORD_URL);
					}

				}
				finish();
			}

			@Override
			public void failure(String error) {
				dismissLoading();
				ToastUtil.showCenterToast(error);
			}
		});
	}

	/**
	 * The server must accept the confirmation before preparePay runs; a failure shows a fixed
	 * message and no payment starts.
	 */
	private void applyHospital(ApplyHospitalModel model) {
		ApiRetrofit.getInstance().getDigitalMzService().applyHospital(ConfigUtil.getInstance().getHospitalCode(), model.getAdmissionCardId(), model.getOutPatId())
				.compose(bindToLifecycle())
				.compose(RxUtil.normalSchedulers()).subscribe(new BaseObserver<String>() {
			@Override
			public void success(String data) {
				preparePay(model);
			}

			@Override
			public void failure(String error) {
				ToastUtil.showCenterToast("住院信息确认失败,暂时无法进行入院");
			}
		});
	}

	/**
	 * Toggles the tapped option and clears all its siblings. In mode 1 a selected option cannot be
	 * turned off, so an amount is always kept; in mode 2, tapping a selected 1000 turns it off and
	 * sets payFee to 0. Tapping 1500 while 500 is selected sets payFee to 1500 and clears 500.
	 */
	private void selectPayFee(ApplyHospitalModel model, TextView view, int fee) {
		if (view.isSelected() && model.getApplicationIsPay() == 1) {
			return;
		}
		view.setSelected(!view.isSelected());
		payFee = view.isSelected() ? fee : 0;
		// Each child of mDepositLayout is cast to TextView and matched by id, so every child must
		// be a TextView with its own id.
		for (int i = 0; i < mDepositLayout.getChildCount(); i++) {
			TextView textView = (TextView) mDepositLayout.getChildAt(i);
			if (textView.getId() != view.getId()) {
				textView.setSelected(false);
			}
		}
	}

	private void getApplyHospitalInfo() {
		ApiRetrofit.getInstance().getDigitalMzService().getApplyHospitalInfo(ConfigUtil.getInstance().getHospitalCode(), ConfigUtil.getInstance().getUserId(), ConfigUtil.getInstance().getPatientId(), ConfigUtil.getInstance().getPublicNoCode(), true)
				.compose(bindToLifecycle())
				.compose(RxUtil.normalSchedulers()).subscribe(new BaseObserver<ApplyHospitalModel>() {
			@Override
			public void success(ApplyHospitalModel data) {
				dismissLoading();
				// A null payload and a failure both end in a dialog that closes the screen.
				if (data == null) {
					showNoHospitalRecordTip();
				} else {
					refreshState(data);
				}
			}

			@Override
			public void failure(String error) {
				dismissLoading();
				showNoHospitalRecordTip();
			}
		});
	}

	private void showNoHospitalRecordTip() {
		CommonDialog dialog = CommonDialog.newInstance("温馨提示", "暂未获取到入院申请信息", "", "知道了");
		// Both buttons finish, so the screen cannot stay open without application data.
		dialog.setListener(new CommonDialog.OnListener() {
			@Override
			public void positive() {
				finish();
			}

			@Override
			public void negative() {
				finish();
			}
		});
		dialog.show(getSupportFragmentManager());
	}
}
