/*
 * Shows one image full screen in a zoomable PhotoView and closes its host activity when the photo
 * is tapped. The image URL comes from the fragment arguments under IMG_URL and is loaded through
 * GlideUtil.
 */
package com.dratemex.registration.ui.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.dratemex.registration.R;
import com.dratemex.registration.ui.base.BaseFragment;
import com.dratemex.registration.utils.GlideUtil;

/**
 * 大图浏览
 */
public class BigImageFragment extends BaseFragment {

    /**
     * Arguments key for the image URL. The caller must store the URL under this key.
     */
    public static final String IMG_URL = "imgUrl";
    @BindView(R.id.pv_pic)
    PhotoView pvPic;

    @Override
    protected void initView(View view) {
        // A tap anywhere on the photo finishes the activity held in mContext, not just this
        // fragment.
        pvPic.setOnPhotoTapListener((view1, x, y) -> mContext.finish());
    }

    @Override
    protected void initData() {
        // The arguments are read without a null check. The fragment must be created with a bundle,
        // or this line throws.
        Bundle bundle = getArguments();
        String url = bundle.getString(IMG_URL);
        GlideUtil.loadImage(mContext, url, pvPic);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_big_image;
    }
}
