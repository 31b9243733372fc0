/*
 * Bottom sheet that shares one ShareEntity as a web link to a WeChat chat, the WeChat timeline,
 * QQ, a QR code dialog or the clipboard. Callers create it with newInstance, which stores whether
 * the QR option is shown. They must call setShareEntity before any option is tapped, because the
 * share, QR and copy handlers read mEntity. initView wires each option to a throttled click stream
 * whose handler runs the action and then dismisses the sheet. The two WeChat paths build the same
 * webpage message and differ only in the target scene. When the entity has an image URL, the
 * WeChat request is sent from a Glide callback once the thumbnail loads, after dismiss() has
 * already run.
 */
package com.dratemex.registration.ui.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.BaseApp;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.ShareEntity;
import com.dratemex.registration.ui.base.BaseBottomDialog;
import com.dratemex.registration.utils.ToastUtil;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.concurrent.TimeUnit;

public class ShareDialog extends BaseBottomDialog {

    /**
     * Option rows bound by id from R.layout.dialog_share; each row is the tap target for one
     * action wired in initView.
     */
    @BindView(R.id.mRootLayout)
    LinearLayout mRootLayout;
    @BindView(R.id.mWxLayout)
    LinearLayout mWxLayout;
    @BindView(R.id.mWxCircleLayout)
    LinearLayout mWxCircleLayout;
    @BindView(R.id.mQQLayout)
    LinearLayout mQQLayout;
    @BindView(R.id.mQrCodeLayout)
    LinearLayout mQrCodeLayout;
    @BindView(R.id.mCopyUrlLayout)
    LinearLayout mCopyUrlLayout;
    @BindView(R.id.mCancleTV)
    TextView mCancleTV;


    /**
     * Link, title, description and image URL read by the share, QR and copy handlers; it is set
     * only through setShareEntity and is null until then.
     */
    private ShareEntity mEntity;

    /**
     * Keeps the QR flag in the arguments bundle rather than a field, and initView reads it back
     * under the same "showQRCode" key, so the key string must match in both places.
     */
    public static ShareDialog newInstance(boolean showQrCode) {
        ShareDialog dialog = new ShareDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showQRCode", showQrCode);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setShareEntity(ShareEntity entity) {
        this.mEntity = entity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    protected void initView(View view) {
        // The flag controls only visibility: with false the QR row is GONE, takes no space and
        // cannot be tapped.
        boolean showQrCode = getArguments().getBoolean("showQRCode");
        mQrCodeLayout.setVisibility(showQrCode ? View.VISIBLE : View.GONE);
        // throttleFirst lets the first tap through and drops further taps for one second. For
        // example, taps at 0 ms and 400 ms run shareToWX once, and a tap at 1200 ms starts a new
        // window and runs it again.
        RxView.clicks(mWxLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    shareToWX();
                    dismiss();
                });
        RxView.clicks(mWxCircleLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    shareToWXCircle();
                    dismiss();
                });
        RxView.clicks(mQQLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    shareToQQ();
                    dismiss();
                });

        RxView.clicks(mQrCodeLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Passes only the URL to the QR dialog and shows it on this fragment's manager
                    // before dismissing the sheet itself.
                    QRCodeDialog qrCodeDialog = QRCodeDialog.newInstance();
                    qrCodeDialog.setUrl(mEntity.getUrl());
                    qrCodeDialog.show(getFragmentManager());
                    dismiss();
                });
        RxView.clicks(mCopyUrlLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Copies the bare URL as plain text with a fixed label, replacing the current
                    // clipboard content, then confirms with a toast.
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", mEntity.getUrl());
                    cm.setPrimaryClip(mClipData);
                    ToastUtil.showToast("成功复制到剪切板");

                    dismiss();
                });
        RxView.clicks(mCancleTV)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> dismiss());
    }

    /**
     * Shares to a one-to-one WeChat chat. Two guards return early with a toast and send nothing:
     * WeChat is not installed, or its supported API level is below the fixed threshold.
     */
    private void shareToWX() {
        IWXAPI iwxapi = BaseApp.getInstance().getIwxapi();
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtil.showToast("微信未安装");
            return;
        }

        // 判断当前微信版本是否过低
        if (iwxapi.getWXAppSupportAPI() < 0x22010003) {
            ToastUtil.showToast("请升级微信到最新版本");
            return;
        }

        // The message wraps the entity URL as a webpage object; title and description come
        // straight from mEntity.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = mEntity.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = mEntity.getTitle();
        msg.description = mEntity.getDesc();
        // With a null or empty image URL, the bundled app icon is decoded as the thumbnail and the
        // request is sent at once.
        if (TextUtils.isEmpty(mEntity.getImgUrl())) {
            Bitmap thumb = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.icon);
            msg.setThumbImage(thumb);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds, as a string, becomes the transaction id that tags
            // this request.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;  // 目标场景
            BaseApp.getInstance().getIwxapi().sendReq(req);
        } else {
            // Otherwise Glide loads the remote image into a 200x200 bitmap target. The send
            // happens only in onResourceReady, so if the load never succeeds, nothing is sent.
            RequestOptions options = new RequestOptions().placeholder(R.drawable.icon);
            Glide.with(getActivity())
                    .asBitmap()
                    .load(mEntity.getImgUrl())
                    .apply(options)
                    .into(new SimpleTarget<Bitmap>(200, 200) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            msg.setThumbImage(resource);
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            req.scene = SendMessageToWX.Req.WXSceneSession;  // 目标场景
                            BaseApp.getInstance().getIwxapi().sendReq(req);
                        }
                    });
        }

    }

    /**
     * Same flow and guards as shareToWX; the only difference is the scene WXSceneTimeline, which
     * posts to the timeline instead of a chat.
     */
    private void shareToWXCircle() {
        IWXAPI iwxapi = BaseApp.getInstance().getIwxapi();
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtil.showToast("微信未安装");
            return;
        }

        // 判断当前微信版本是否过低
        if (iwxapi.getWXAppSupportAPI() < 0x22010003) {
            ToastUtil.showToast("请升级微信到最新版本");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = mEntity.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = mEntity.getTitle();
        msg.description = mEntity.getDesc();
        if (TextUtils.isEmpty(mEntity.getImgUrl())) {
            Bitmap thumb = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.icon);
            msg.setThumbImage(thumb);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;  // 目标场景
            BaseApp.getInstance().getIwxapi().sendReq(req);

        } else {
            RequestOptions options = new RequestOptions().placeholder(R.drawable.icon);
            Glide.with(getActivity())
                    .asBitmap()
                    .load(mEntity.getImgUrl())
                    .apply(options)
                    .into(new SimpleTarget<Bitmap>(200, 200) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            msg.setThumbImage(resource);
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;  // 目标场景
                            BaseApp.getInstance().getIwxapi().sendReq(req);
                        }
                    });
        }
    }


    /**
     * Shares through the QQ SDK. The params bundle carries the entity's title, description, link
     * and image URL plus the app name. The outcome arrives through the IUiListener callbacks, and
     * each callback logs and shows a toast.
     */
    private void shareToQQ() {
        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity());
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", mEntity.getTitle());
        params.putString("summary", mEntity.getDesc());
        params.putString("targetUrl", mEntity.getUrl());
        params.putString("imageUrl", mEntity.getImgUrl());
        params.putString("appName", getActivity().getResources().getString(R.string.app_name));
        // If createInstance returned null, the method returns without sharing and without a toast.
        if (mTencent == null) {
            return;
        }
        mTencent.shareToQQ(getActivity(), params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                Logger.e("分享成功");
                ToastUtil.showToast("分享完成");
            }

            @Override
            public void onError(UiError uiError) {
                Logger.e("分享失败");
                ToastUtil.showToast("分享失败");
            }

            @Override
            public void onCancel() {
                Logger.e("取消分享");
                ToastUtil.showToast("取消分享");
            }


        });

    }

    /**
     * Unlike TcmConsultQuestionDialog, this sheet answers true here.
     */
    @Override
    public boolean getCancelOutside() {
        return true;
    }
}
