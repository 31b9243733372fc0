/*
 * Presents an app update in a centered dialog whose getCancelBack returns false. The VersionEntity
 * is carried as a JSON string in the arguments and parsed back in initView. initView shows the
 * release notes and offers Ignore unless forceUpdate is "1". Update first asks for storage-write
 * permission. It then installs an APK already saved in the download directory if ConfigUtil
 * records that version as finished, and otherwise downloads again. A new download is installed and
 * recorded only if the APK's package name matches this app. Ignore stores a per-version flag in
 * ConfigUtil.
 */
package com.dratemex.registration.ui.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.dratemex.registration.BaseApp;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.VersionEntity;
import com.dratemex.registration.ui.base.BaseCenterDialog;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DownloadUtil;
import com.dratemex.registration.utils.ToastUtil;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;

/**
 * The RxPermissions subscription result is not kept, so the lint check for ignored Rx return
 * values is silenced for the class.
 */
@SuppressLint("CheckResult")
public class AppVersionUpdateDialog extends BaseCenterDialog {

    @BindView(R.id.mUpdateTV)
    TextView mUpdateTV;
    @BindView(R.id.mIgnoreTV)
    TextView mIgnoreTV;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.mContentTV)
    TextView mContentTV;

    /**
     * Serializing with fastjson means VersionEntity needs no Serializable or Parcelable support;
     * initView parses the string back with the same library.
     */
    public static AppVersionUpdateDialog newInstance(VersionEntity entity) {
        AppVersionUpdateDialog dialog = new AppVersionUpdateDialog();
        Bundle bundle = new Bundle();
        bundle.putString("entity", JSON.toJSONString(entity));
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        // Without arguments nothing is filled in and no click listeners are attached.
        if (bundle == null) {
            return;
        }
        VersionEntity entity = JSON.parseObject(bundle.getString("entity"), VersionEntity.class);
        // Turns the literal two-character sequence backslash-n in the server text into real line
        // breaks, so "fix A\nfix B" shows on two lines; the "{}" template inserts the text
        // unchanged.
        mContentTV.setText(StrUtil.format("{}", entity.getInfo().replace("\\n", "\n")));
        // Only forceUpdate exactly "1" skips this; null or any other value, such as "0", makes
        // Ignore visible.
        if (!"1".equals(entity.getForceUpdate())) {
            mIgnoreTV.setVisibility(View.VISIBLE);
        }
        mUpdateTV.setOnClickListener(v -> {
            startDownload(entity);
        });
        mIgnoreTV.setOnClickListener(v -> {
            dismiss();
            // Records the skip per version: version code 25 stores "YES" under the key
            // dversion-25.
            ConfigUtil.getInstance().put("dversion" + "-" + entity.getVersionCode(), "YES");
        });
    }

    private void startDownload(VersionEntity entity) {
        // The permission prompt is asynchronous, and the branch below runs once the user answers.
        new RxPermissions(getActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        try {
                            String downloadDir = CommonUtil.getDownloadDir();
                            File saveFile = new File(downloadDir, CommonUtil.getNameFromUrl(entity.getUrl()));
                            // This flag is set only in onDownloadSuccess after the package check
                            // passes. A file that exists but was interrupted or rejected is
                            // therefore downloaded again instead of installed.
                            boolean downloadFinish = (Boolean) ConfigUtil.getInstance().get("downloadFinish" + "-" + entity.getVersionCode(), false);
                            if (saveFile.exists() && saveFile.isFile() && downloadFinish) {
                                CommonUtil.installApk(getActivity(), saveFile.getAbsolutePath());
                            } else {
                                download(entity);
                            }
                        } catch (Exception ex) {
                            Logger.e(ex, "更新失败");
                            ToastUtil.showToast("更新失败，请重试");
                        }
                    } else {
                        ToastUtil.showToast("您拒绝了文件权限");
                    }
                });
    }

    private void download(VersionEntity versionEntity) {
        // Hiding both buttons stops a second download from starting while one runs;
        // onDownloadFailed shows them again.
        mUpdateTV.setVisibility(View.GONE);
        mIgnoreTV.setVisibility(View.GONE);
        DownloadUtil.getInstance().download(versionEntity.getUrl(), new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                // An APK with a different package name is rejected with an explanatory
                // CommonDialog. The completion flag stays unset, so the next attempt downloads
                // again.
                if (!"com.dratemex.registration".equals(CommonUtil.getApkInfo(path, BaseApp.getInstance()).getPackageName())) {
                    CommonDialog.newInstance("温馨提示", "下载安装包存在问题，请联系工程师处理后重试", "", "知道了")
                            .show(getChildFragmentManager());
                    return;
                }
                ConfigUtil.getInstance().put("downloadFinish" + "-" + versionEntity.getVersionCode(), true);
                CommonUtil.installApk(getActivity(), path);
            }

            @Override
            public void onDownloading(int progress) {
                // View updates are posted to the UI thread because progress callbacks are not
                // assumed to arrive on it.
                getActivity().runOnUiThread(() -> {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(progress);
                });
            }

            @Override
            public void onDownloadFailed() {
                // Deletes the partial file at the same path startDownload checks, so a broken file
                // is not kept for a later attempt.
                try {
                    String downloadDir = CommonUtil.getDownloadDir();
                    File saveFile = new File(downloadDir, CommonUtil.getNameFromUrl(versionEntity.getUrl()));
                    saveFile.delete();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Logger.e("下载失败");
                getActivity().runOnUiThread(() -> {
                    mUpdateTV.setVisibility(View.VISIBLE);
                    // Same rule as initView: a forced update gets only the Update button back.
                    if (!"1".equals(versionEntity.getForceUpdate())) {
                        mIgnoreTV.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_app_version_update;
    }

    @Override
    public boolean getCancelBack() {
        return false;
    }
}
