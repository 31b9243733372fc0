/*
 * Feedback form: the user picks one of three problem types, writes up to 255 characters or adds
 * dictated text, and attaches images before submitting. Each image goes through lubanCompress and
 * then uploadImageToTheme, whether it was passed in as imgPath, taken with the camera or chosen
 * from the album. Only the server paths that upload returns enter feedBackAdapter. doSubmit joins
 * the adapter's non-empty entries with commas and posts them with the type, user id and trimmed
 * text. initView registers with EventBus so event() can append BaiduAsrEvent text, and onDestroy
 * unregisters, so the two calls must stay paired.
 */
package com.dratemex.registration.ui.activity.tool;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.dratemex.registration.BaseApp;
import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RetrofitParameterBuilder;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.entity.AppConfigEntity;
import com.dratemex.registration.entity.FeedbackEntity;
import com.dratemex.registration.entity.ThemeUploadImageEntity;
import com.dratemex.registration.entity.event.BaiduAsrEvent;
import com.dratemex.registration.entity.event.BaseEvent;
import com.dratemex.registration.ui.adapter.FeedBackAdapter;
import com.dratemex.registration.ui.adapter.KefuPhoneAdapter;
import com.dratemex.registration.ui.base.BaseActivity;
import com.dratemex.registration.ui.dialog.CommonDialog;
import com.dratemex.registration.ui.dialog.CustomBaiduAsrDialog;
import com.dratemex.registration.ui.dialog.SelectPhotoDialog;
import com.dratemex.registration.utils.BaiduMtjUtil;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.LogUtil;
import com.dratemex.registration.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Description 意见反馈
 */
public class FeedbackActivity extends BaseActivity {

    /**
     * Each view field below is assigned by FeedbackActivity_ViewBinding through the matching id
     * and set back to null by its unbind, so renaming a field or id needs both sides changed.
     */
    @BindView(R.id.mBackIV)
    ImageView mBackIV;
    @BindView(R.id.mFeedbackListTV)
    TextView mFeedbackListTV;
    @BindView(R.id.mFeedbackType1TV)
    TextView mFeedbackType1TV;
    @BindView(R.id.mFeedbackType2TV)
    TextView mFeedbackType2TV;
    @BindView(R.id.mFeedbackType3TV)
    TextView mFeedbackType3TV;
    @BindView(R.id.mContentET)
    EditText mContentET;
    @BindView(R.id.mPicRecyclerView)
    RecyclerView mPicRecyclerView;
    @BindView(R.id.mLeftNumberTV)
    TextView mLeftNumberTV;
    @BindView(R.id.mAsrLayout)
    LinearLayout mAsrLayout;
    @BindView(R.id.mSubmitTV)
    TextView mSubmitTV;
    @BindView(R.id.mKefuRecyclerView)
    RecyclerView mKefuRecyclerView;

    /**
     * 意见反馈类型，未选择时为0
     */
    private String problemType = "0";
    /**
     * Backs the thumbnail row. initView seeds it with one empty string, and doClickImage treats
     * any empty entry as the slot that opens the photo picker, while non-empty entries are
     * uploaded server paths.
     */
    private FeedBackAdapter feedBackAdapter;
    /**
     * Optional image path filled from the "img" extra by FeedbackActivity$$ARouter$$Autowired,
     * which assigns the field directly, so it must not become private; initView compresses and
     * uploads it when non-empty.
     */
    @Autowired(name = "img")
    String imgPath;


    @Override
    protected int getContentView() {
        return R.layout.activity_feedback;
    }

    @Override
    protected boolean keyboardEnable() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The page name must match the one passed to onPageEnd in onDestroy so the statistics
        // start and end are paired.
        BaiduMtjUtil.getInstance().onPageStart(this, "意见反馈页");
        // Required for event() to receive BaiduAsrEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        addClick(mBackIV, this::finish);
        addClick(mFeedbackType1TV, () -> changeFeedbackType(1));
        addClick(mFeedbackType2TV, () -> changeFeedbackType(2));
        addClick(mFeedbackType3TV, () -> changeFeedbackType(3));
        //点击用户反馈内容，向服务器提交请求
        addClickWithThrottle(mSubmitTV, this::doSubmit);
        addClick(mFeedbackListTV, () -> {
            //跳转到意见反馈列表
            AppConfigEntity configEntity = ConfigUtil.getInstance().getConfig();
            // With no loaded config or an empty feedback URL the tap does nothing; otherwise the
            // URL is opened on the /ipatientservice/h5 route.
            if (configEntity != null && !TextUtils.isEmpty(configEntity.getUserFeedbackUrl())) {
                ARouter.getInstance().build("/ipatientservice/h5").withString("url", configEntity.getUserFeedbackUrl()).navigation();
            }
        });
        //意见反馈语音输入
        RxView.clicks(mAsrLayout).subscribe(aVoid ->
                runOnUiThread(() -> CommonUtil.showPemReqDialog(FeedbackActivity.this, "App需要使用录音权限进行语音识别", new CommonDialog.OnListener() {
                    @Override
                    public void positive() {
                        // Permissions are requested only after the user accepts the explanation
                        // dialog. request emits a single boolean that is true only if all four are
                        // granted, and only then is the speech dialog shown.
                        RxPermissions rxPermissions = new RxPermissions(FeedbackActivity.this);
                        rxPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                            if (aBoolean) {
                                CustomBaiduAsrDialog customBaiduAsrDialog = CustomBaiduAsrDialog.newInstance();
                                customBaiduAsrDialog.setInput(BaseApp.getInstance().getInput());
                                customBaiduAsrDialog.show(getSupportFragmentManager());
                            } else {
                                ToastUtil.showToast("您拒绝了语音识别相关权限");
                            }
                        });
                    }

                    @Override
                    public void negative() {

                    }
                }, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE)));
        // Keeps the submit button and the counter in step with the text. Input over 255 characters
        // is cut with setText, which fires this subscriber again with the cut text, so pasting 300
        // characters ends with 255 kept and the label "255/255". The counter reads the field
        // rather than charSequence so it shows the length after cutting.
        RxTextView.textChanges(mContentET).subscribe(charSequence -> {
            // Any non-empty text, even only spaces, enables submit; doSubmit trims, so spaces
            // alone are sent as empty content.
            mSubmitTV.setEnabled(charSequence.length() > 0);
            if (charSequence.length() > 255) {
                mContentET.setText(charSequence.subSequence(0, 255));
            }
            mLeftNumberTV.setText(StrUtil.format("{}/255", mContentET.getText().length()));
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Thumbnails scroll sideways in a single row.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mPicRecyclerView.setLayoutManager(linearLayoutManager);
        List<String> list = new ArrayList<>();
        // This empty entry is the add-image slot; without it doClickImage could never open the
        // picker.
        list.add("");
        feedBackAdapter = new FeedBackAdapter(this, R.layout.item_feed_back_image, list);
        feedBackAdapter.setFeedBackListener(position -> doClickImage(position));
        mPicRecyclerView.setAdapter(feedBackAdapter);
        mKefuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        AppConfigEntity configEntity = ConfigUtil.getInstance().getConfig();
        if (configEntity != null) {
            if (StrUtil.isNotEmpty(configEntity.getServicePhoneList())) {
                // The config holds phones as one comma-separated string, so "a,b" gives two rows;
                // pieces are not trimmed, and with no config or an empty string no adapter is set
                // and the list stays blank.
                List<String> mlist = Arrays.asList(configEntity.getServicePhoneList().split(","));
                mKefuRecyclerView.setAdapter(new KefuPhoneAdapter(this, R.layout.item_kefu_phone, mlist));
            }
        }
        // A path handed in by the launcher is treated like a freshly picked photo: compressed,
        // uploaded, then added to the adapter.
        if (!TextUtils.isEmpty(imgPath)) {
            List<String> listImg = new ArrayList<>();
            listImg.add(imgPath);
            lubanCompress(listImg);

        }
    }

    /**
     * Routes a thumbnail tap: an empty entry opens the camera or album choice, and a filled one
     * opens ImageViewPagerActivity over the filled entries.
     */
    private void doClickImage(int position) {
        if (TextUtils.isEmpty(feedBackAdapter.getDatas().get(position))) {
            SelectPhotoDialog dialog = SelectPhotoDialog.newInstance();
            dialog.setListener(new SelectPhotoDialog.Listener() {
                @Override
                public void camera() {
                    CommonUtil.showPemReqDialog(FeedbackActivity.this, "App需要使用相机权限拍照", new CommonDialog.OnListener() {
                        @Override
                        public void negative() {
                        }

                        @Override
                        public void positive() {
                            CommonUtil.selectPictureFromCamera(FeedbackActivity.this, "");
                        }
                    }, Manifest.permission.CAMERA);
                }

                @Override
                public void album() {
                    // Limits the album to 3 - position photos: tapping the add slot at index 1,
                    // after one image, allows two more, which keeps three in total when the slot
                    // follows the images.
                    CommonUtil.selectPictureFromAlbum(FeedbackActivity.this, "", "", 3 - position, "");
                }
            });
            dialog.show(getSupportFragmentManager());
        } else {
            // Only filled entries are passed to the viewer, but position stays the tapped index in
            // the full adapter list.
            List<String> imageUrlList = new ArrayList<>();
            for (int i = 0; i < feedBackAdapter.getDatas().size(); i++) {
                if (!TextUtils.isEmpty(feedBackAdapter.getDatas().get(i))) {
                    imageUrlList.add(feedBackAdapter.getDatas().get(i));
                }
            }
            Intent intent = new Intent(FeedbackActivity.this, ImageViewPagerActivity.class);
            intent.putExtra("mImageUrls", (ArrayList<String>) imageUrlList);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    /**
     * 点击提交，向服务器发送用户反馈
     */
    private void doSubmit() {
        // Builds the comma-joined list of uploaded paths: entries "a", "" and "b" give "a,b," and
        // the trailing comma is dropped to leave "a,b"; with no images the path is the empty
        // string.
        StringBuffer stringBuffer = new StringBuffer();
        List<String> data = feedBackAdapter.getDatas();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            if (!TextUtils.isEmpty(data.get(i))) {
                stringBuffer.append(data.get(i) + ",");
            }
        }
        String path = stringBuffer.toString();
        if (path.endsWith(",")) {
            path = path.substring(0, path.length() - 1);
        }
        FeedbackEntity feedbackEntity = new FeedbackEntity();
        // Stays "0" when the user never chose a type.
        feedbackEntity.setProblemType(problemType);
        feedbackEntity.setImagePath(path);
        feedbackEntity.setUserId(ConfigUtil.getInstance().getUserId());
        feedbackEntity.setProblemContent(mContentET.getText().toString().trim());
        // bindToLifecycle ties the request to this activity's lifecycle; a failure only shows a
        // toast and keeps the form filled so the user can submit again.
        ApiRetrofit.getInstance().getSystemService().saveFeedBack(feedbackEntity)
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String backData) {
                        ToastUtil.showToast("反馈成功");
                        //提交成功后延时1s关闭页面
                        new Handler().postDelayed(FeedbackActivity.this::finish, 1000);
                    }

                    @Override
                    public void failure(String msg) {
                        ToastUtil.showToast("提交失败：" + msg);
                    }
                });
    }

    /**
     * 切换反馈类型
     *
     * @param position 当前点击的按钮标记
     */
    private void changeFeedbackType(int position) {
        // All three are re-enabled first so exactly one ends disabled, marking the current choice;
        // a position outside 1 to 3 leaves all enabled and problemType unchanged.
        mFeedbackType1TV.setEnabled(true);
        mFeedbackType2TV.setEnabled(true);
        mFeedbackType3TV.setEnabled(true);
        switch (position) {
            case 1:
                problemType = "1";
                mFeedbackType1TV.setEnabled(false);
                break;
            case 2:
                problemType = "2";
                mFeedbackType2TV.setEnabled(false);
                break;
            case 3:
                problemType = "3";
                mFeedbackType3TV.setEnabled(false);
                break;
            default:
                break;
        }
    }

    @Override
    @Subscribe
    public void event(BaseEvent baseEvent) {
        // Other BaseEvent types are ignored. Dictated text is appended after the current text and
        // the cursor moved to the end; setText also runs the 255-character watcher, so long
        // dictation is cut.
        if (baseEvent instanceof BaiduAsrEvent) {
            String contentAsr = ((BaiduAsrEvent) baseEvent).getContent();
            String s = mContentET.getText().toString();
            mContentET.setText(s + contentAsr);
            mContentET.setSelection(mContentET.getText().toString().length());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Album result: the EasyPhotos photo list is read from the "keyOfEasyPhotosResult"
                // extra, and each Photo's path is compressed and uploaded as one batch; an empty
                // list does nothing.
                case 304:
                    if (data == null) {
                        return;
                    }
                    ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    LogUtil.error(resultPhotos.toString());
                    if (CollUtil.isNotEmpty(resultPhotos)) {
                        List<String> mPathList = new ArrayList<>(resultPhotos.size());
                        for (int i = 0; i < resultPhotos.size(); i++) {
                            mPathList.add(resultPhotos.get(i).path);
                        }
                        LogUtil.error(mPathList.toString());
                        lubanCompress(mPathList);
                    }
                    break;
                // The path is read from the "camera_path" config entry rather than from data, so a
                // null data is not checked here; a missing entry gives an empty string.
                case 305:
                    String cameraPath = (String) ConfigUtil.getInstance().get("camera_path", "");
                    List<String> listImg = new ArrayList<>();
                    listImg.add(cameraPath);
                    lubanCompress(listImg);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Shows the loading indicator and compresses every path with Luban into the Luban directory,
     * skipping compression for files under 100 KB and for paths that are empty or end in .gif in
     * any case. onSuccess fires per file, and the upload starts only when the result count equals
     * the input count, so three paths upload together after the third result. An onError dismisses
     * the loading, and that batch is then not uploaded because its count stays short.
     */
    private void lubanCompress(List<String> mPathList) {
        showLoading("正在上传");
        List<String> localImgList = new ArrayList<>();
        Luban.with(FeedbackActivity.this)
                .load(mPathList)
                .ignoreBy(100)
                .setTargetDir(CommonUtil.getLubanPath())
                .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        localImgList.add(file.getAbsolutePath());
                        if (localImgList.size() == mPathList.size()) {//图片处理完成
                            //上传图片到主题
                            uploadImageToTheme(localImgList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                    }
                }).launch();
    }

    /**
     * Sends each compressed file as a part named file[0], file[1] and so on. The response string
     * is parsed with fastjson. Only a success flag with at least one result adds the returned
     * paths to feedBackAdapter; any other reply, a parse exception or a network error shows the
     * same failure toast. Loading is dismissed in both onNext and onError.
     */
    private void uploadImageToTheme(List<String> localImgList) {
        RetrofitParameterBuilder rb = RetrofitParameterBuilder.newBuilder();
        for (int i = 0; i < localImgList.size(); i++) {
            rb.addParameter("file[" + i + "]", new File(localImgList.get(i)));
        }
        ApiRetrofit.getInstance().getSystemService().uploadSomeFileOrImage(rb.bulider())
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String o) {
                        dismissLoading();
                        try {
                            ThemeUploadImageEntity entity = JSON.parseObject(o, ThemeUploadImageEntity.class);
                            if (entity != null && entity.isSuccess() && entity.getResult().size() > 0) {
                                List<String> mImgList = new ArrayList<>();
                                int size = entity.getResult().size();
                                for (int i = 0; i < size; i++) {
                                    mImgList.add(entity.getResult().get(i).getPath());
                                }
                                feedBackAdapter.addImageList(mImgList);
                            } else {
                                ToastUtil.showToast("图片上传失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast("图片上传失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ToastUtil.showToast("图片上传失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the page statistics and unregisters from EventBus, undoing the two calls at the
        // start of initView.
        BaiduMtjUtil.getInstance().onPageEnd(this, "意见反馈页");
        EventBus.getDefault().unregister(this);
    }
}
