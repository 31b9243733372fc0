/*
 * Shows the image URLs from the "mImageUrls" extra as swipeable BigImageFragment pages, starting
 * at the "position" extra. A missing list becomes empty and an out-of-range position becomes 0. An
 * "n/total" indicator follows page changes. Save asks for write-storage permission and then starts
 * DownloadImageToAlbumService with the current page's URL.
 */
package com.dratemex.registration.ui.activity.tool;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dratemex.registration.R;
import com.dratemex.registration.ui.base.BaseActivity;
import com.dratemex.registration.ui.fragment.BigImageFragment;
import com.dratemex.registration.ui.service.DownloadImageToAlbumService;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;

/**
 * 大图浏览：左右滑动查看 mImageUrls 中的图片，从 position 开始；可保存当前图片到相册
 */
public class ImageViewPagerActivity extends BaseActivity {

    ViewPager vpPics;
    TextView tvIndicator;
    TextView tvSave;

    private ArrayList<String> mImageUrls;

    @Override
    protected int getContentView() {
        return R.layout.activity_image_view_pager;
    }

    @Override
    protected void initView() {
        mImageUrls = getIntent().getStringArrayListExtra("mImageUrls");
        // With an empty list getCount is 0, no page is shown and the indicator stays blank.
        if (mImageUrls == null) {
            mImageUrls = new ArrayList<>();
        }
        int position = getIntent().getIntExtra("position", 0);
        // For example, position 5 with 3 images falls back to 0; so does any position when the
        // list is empty.
        if (position < 0 || position >= mImageUrls.size()) {
            position = 0;
        }

        // Each page gets a new BigImageFragment that receives its URL through arguments under
        // IMG_URL.
        vpPics.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int i) {
                BigImageFragment fragment = new BigImageFragment();
                Bundle bundle = new Bundle();
                bundle.putString(BigImageFragment.IMG_URL, mImageUrls.get(i));
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return mImageUrls.size();
            }
        });
        vpPics.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                showIndicator(i);
            }
        });
        // No page-change callback fires when the target is already current (position 0), so
        // showIndicator is also called directly below.
        vpPics.setCurrentItem(position, false);
        showIndicator(position);

        //保存当前图片
        addClick(tvSave, () -> {
            if (mImageUrls.isEmpty()) {
                return;
            }
            ArrayList<String> list = new ArrayList<>();
            // The service takes a list under "img", so the single current URL is wrapped in one.
            list.add(mImageUrls.get(vpPics.getCurrentItem()));
            new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        // If permission is denied, nothing happens.
                        if (granted) {
                            Intent intent = new Intent(this, DownloadImageToAlbumService.class);
                            intent.putStringArrayListExtra("img", list);
                            startService(intent);
                        }
                    });
        });
    }

    @Override
    protected void initData() {
    }

    private void showIndicator(int position) {
        // Index 0 of 3 images shows "1/3"; an empty list shows "".
        tvIndicator.setText(mImageUrls.isEmpty() ? "" : (position + 1) + "/" + mImageUrls.size());
    }
}
