/*
 * Lets the user pick up to five report images, uploads them and hands their URLs back over
 * EventBus. initView builds a two-column grid whose adapter list starts with one empty entry
 * acting as the add tile, uploads any image passed in the "img" extra, and opens the picker. Album
 * and camera results arrive in onActivityResult and go through lubanCompress and then
 * uploadImageToTheme, which appends the returned server paths to the adapter list. doSubmit joins
 * those paths, each prefixed with the theme host, into a comma-separated string, posts it as an
 * AiReportModelEntity and closes the screen.
 */
package com.dratemex.registration.ui.activity.tool;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSON;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.RetrofitParameterBuilder;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.entity.ThemeUploadImageEntity;
import com.dratemex.registration.entity.aichat.AiReportModelEntity;
import com.dratemex.registration.entity.event.BaiduAsrEvent;
import com.dratemex.registration.entity.event.BaseEvent;
import com.dratemex.registration.ui.adapter.FeedBackAdapter;
import com.dratemex.registration.ui.base.BaseActivity;
import com.dratemex.registration.ui.dialog.CommonDialog;
import com.dratemex.registration.ui.dialog.SelectPhotoDialog;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.LogUtil;
import com.dratemex.registration.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 上传报告解读 图片
 */
public class ReportActivity extends BaseActivity {

    @BindView(R.id.mBackIV)
    ImageView mBackIV;
    @BindView(R.id.mPicRecyclerView)
    RecyclerView mPicRecyclerView;
    @BindView(R.id.mLeftNumberTV)
    TextView mLeftNumberTV;
    @BindView(R.id.mSubmitTV)
    TextView mSubmitTV;

    /**
     * Owns the list of image entries: empty strings mark the add tile, and other entries are
     * server paths added after upload.
     */
    private FeedBackAdapter feedBackAdapter;
    /**
     * Prefix joined to each uploaded path when submitting: the theme host from the app config.
     */
    private final String BASE_URL_DOWNLOAD = new com.dratemex.registration.api.url.ThemeUrl().getUrl();

    /**
     * Set from the launching Intent's "img" extra by ARouter injection; when present, it is
     * compressed and uploaded on start.
     */
    @Autowired(name = "img")
    String imgPath;

    @Override
    protected void initView() {

        // Registering lets event receive posts on the default EventBus.
        EventBus.getDefault().register(this);

        addClick(mBackIV, this::finish);

        addClickWithThrottle(mSubmitTV, this::doSubmit);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mPicRecyclerView.setLayoutManager(layoutManager);

        List<String> imageList = new ArrayList<>();
        imageList.add("");
        feedBackAdapter = new FeedBackAdapter(this, R.layout.item_report_image, imageList);
        feedBackAdapter.setFeedBackListener(this::doClickImage);

        // Two columns; this manager is set after the linear one, so it is the one in effect.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mPicRecyclerView.setLayoutManager(gridLayoutManager);
        mPicRecyclerView.setAdapter(feedBackAdapter);

        // An image handed in by the caller goes through the same compress-and-upload path as
        // picked images.
        if (!TextUtils.isEmpty(imgPath)){
            List<String> localImgList = new ArrayList<>();
            localImgList.add(imgPath);
            lubanCompress(localImgList);
        }

        // The screen opens with the picker showing, because entry 0 is still the empty add tile at
        // this point; uploaded paths reach the adapter only from the upload callback.
        doClickImage(0);

    }

    /**
     * An empty entry opens the camera/album dialog; any other entry opens ImageViewPagerActivity
     * with every non-empty entry and the tapped position. The album limit is five minus position,
     * so with the add tile at position 2, up to three more images may be chosen.
     */
    private void  doClickImage(int position){
        if (TextUtils.isEmpty(feedBackAdapter.getDatas().get(position))) { //加号
            SelectPhotoDialog photoDialog = SelectPhotoDialog.newInstance();
            photoDialog.setListener(new SelectPhotoDialog.Listener() {
                @Override
                public void camera() {
                    // The camera opens only after the positive button of the permission dialog;
                    // the negative button does nothing.
                    CommonUtil.showPemReqDialog(ReportActivity.this, "App需要使用相机权限拍照", new CommonDialog.OnListener() {
                        @Override
                        public void negative() {
                        }

                        @Override
                        public void positive() {
                            CommonUtil.selectPictureFromCamera(ReportActivity.this, "");
                        }
                    }, Manifest.permission.CAMERA);
                }

                @Override
                public void album() {
                    CommonUtil.selectPictureFromAlbum(ReportActivity.this, "", "", 5 - position, "");
                }
            });
            photoDialog.show(getSupportFragmentManager());
        } else { //放大图
            // Empty add-tile entries are left out of the list handed to the viewer.
            List<String> images = new ArrayList<>();
            for (int i = 0; i < feedBackAdapter.getDatas().size(); i++) {
                if (!TextUtils.isEmpty(feedBackAdapter.getDatas().get(i))) {
                    images.add(feedBackAdapter.getDatas().get(i));
                }
            }
            Intent intent = new Intent(this, ImageViewPagerActivity.class);
            intent.putExtra("mImageUrls", (ArrayList<String>) images);
            intent.putExtra("position", position);
            startActivity(intent);
        }

    }

    /**
     * Prefixes each non-empty entry with BASE_URL_DOWNLOAD, joins them with commas and strips the
     * last comma. For example, entries a.jpg, empty and b.jpg give host+a.jpg,host+b.jpg. With no
     * images the value is empty and is still posted.
     */
    private void doSubmit() {
        StringBuffer stringBuffer = new StringBuffer();
        List<String> images = feedBackAdapter.getDatas();
        for (int i = 0, size = images.size(); i < size; i++) {
            if (!TextUtils.isEmpty(images.get(i))) {
                stringBuffer.append(BASE_URL_DOWNLOAD + images.get(i)).append(",");
            }
        }
        String string = stringBuffer.toString();
        if (string.endsWith(",")) {
            string = string.substring(0, string.length() - 1);
        }
        String reportInterpretation = string;

        System.out.println("-------reportInterpretation------:"+reportInterpretation);

        try{
            AiReportModelEntity entity = new AiReportModelEntity();
            entity.setPdfUrl(reportInterpretation);
            entity.setReportSource("2");
            // Receivers of AiReportModelEntity on the default EventBus get the joined URLs; the
            // activity finishes either way, even if posting throws.
            EventBus.getDefault().post(entity);
        }catch (Exception e){
            e.printStackTrace();
        }

        finish();

    }


    /**
     * Called by EventBus for each posted BaseEvent while this activity is registered; only
     * BaiduAsrEvent instances are unpacked.
     */
    @Override
    @Subscribe
    public void event(BaseEvent baseEvent) {
        if (baseEvent instanceof BaiduAsrEvent) {
            BaiduAsrEvent orderEvent = (BaiduAsrEvent) baseEvent;
            String text = orderEvent.getContent();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 304:
                    if (data == null) {
                        return;
                    }
                    ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    LogUtil.error(resultPhotos.toString());
                    if (CollUtil.isNotEmpty(resultPhotos)) {
                        // Only the file paths are kept from the Photo objects for compression.
                        List<String> imgPaths = new ArrayList<>(resultPhotos.size());
                        for (int i = 0; i < resultPhotos.size(); i++) {
                            imgPaths.add(resultPhotos.get(i).path);
                        }
                        LogUtil.error(imgPaths.toString());
                        //获取相册图片后执行压缩
                        lubanCompress(imgPaths);
                    }
                    // The submit state and counter reflect this pick plus the images already in
                    // the adapter list.
                    int pickedTotal = resultPhotos.size();
                    // For example, two earlier images and three picked ones give pickedTotal 5 and
                    // the text "5/5".
                    for (String uploaded : feedBackAdapter.getDatas()) {
                        if (!TextUtils.isEmpty(uploaded)) {
                            pickedTotal++;
                        }
                    }
                    mSubmitTV.setEnabled(pickedTotal > 0);
                    mLeftNumberTV.setText(StrUtil.format("{}/5", pickedTotal));
                    break;
                case 305:
                    String cameraPath = (String) ConfigUtil.getInstance().get("camera_path", "");
                    List<String> imgPaths = new ArrayList<>();
                    imgPaths.add(cameraPath);
                    //获取相机图片后执行压缩
                    lubanCompress(imgPaths);
                    // The count is the size of the adapter list as it stands, taken before the
                    // camera image has been compressed and uploaded.
                    List<String> datas = feedBackAdapter.getDatas();
                    mSubmitTV.setEnabled(datas.size() > 0);
                    mLeftNumberTV.setText(StrUtil.format("{}/5", datas.size()));
                    break;
                default:
                    break;

            }

        }
    }

    /**
     * Compresses each path into CommonUtil.getLubanPath(), leaving files under 100 KB as they are.
     * It uploads the whole batch once the number of results equals the number of input paths, so
     * for three paths the upload starts on the third onSuccess. localImgList is local to this
     * call, so each batch is counted separately.
     */
    private void lubanCompress(List<String> mPathList) {
        showLoading("正在上传");
        List<String> localImgList = new ArrayList<>();
        Luban.with(this)
                //传人要压缩的图片列表
                .load(mPathList)
                //忽略不压缩图片的大小
                .ignoreBy(100)
                .setTargetDir(CommonUtil.getLubanPath())
                .filter(path -> {
                    // Empty paths and GIFs are not compressed.
                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        localImgList.add(file.getAbsolutePath());
                        if (localImgList.size() == mPathList.size()) {//压缩完成上传到专题
                            uploadImageToTheme(localImgList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed file never reaches onSuccess, so its batch falls short of the
                        // count and is not uploaded; only the loading indicator is closed.
                        dismissLoading();
                    }
                }).launch();
    }


    /**
     * Sends all files in one request, named file[0], file[1] and so on; bindToLifecycle ties the
     * subscription to this activity's lifecycle.
     */
    private void uploadImageToTheme(List<String> imgList) {
        RetrofitParameterBuilder builder = RetrofitParameterBuilder.newBuilder();
        for (int i = 0; i < imgList.size(); i++) {
            builder.addParameter("file[" + i + "]", new File(imgList.get(i)));
        }
        ApiRetrofit.getInstance().getSystemService()
                .uploadSomeFileOrImage(builder.bulider())
                .compose(bindToLifecycle()).compose(RxUtil.normalSchedulers())
                .subscribe(new Observer<String>() {


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String resultJson) {
                        // Loading is closed for every response, before parsing.
                        dismissLoading();
                        ThemeUploadImageEntity entity;
                        try {
                            entity = JSON.parseObject(resultJson, ThemeUploadImageEntity.class);
                            // Only a successful response with a non-empty result adds images to
                            // the adapter; anything else is told as a failed upload.
                            if (entity != null && entity.isSuccess() && entity.getResult().size() > 0) {
                                List<String> imgUrlList = new ArrayList<>();
                                for (int i = 0, size = entity.getResult().size(); i < size; i++) {
                                    imgUrlList.add(entity.getResult().get(i).getPath());
                                }
                                // Paths are stored as returned; doSubmit later prefixes each one
                                // with BASE_URL_DOWNLOAD.
                                feedBackAdapter.addImageList(imgUrlList);
                            } else {
                                ToastUtil.showToast("图片上传失败");
                            }
                        }catch (Exception e){
                            // Parse errors and a null result list end up here and are reported the
                            // same way as a failed upload.
                            e.printStackTrace();
                            ToastUtil.showToast("图片上传失败");
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Network or server errors close the loading indicator and leave the
                        // adapter list unchanged.
                        dismissLoading();
                        ToastUtil.showToast("图片上传失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_report;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean keyboardEnable() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
