/*
 * Pages through a fixed array of image resource ids for GuideActivity, inflating one page per id
 * and adding it to the container directly. Only the last page shows the button, and the button
 * calls startMainActivity on the context. A click will only work if the context is a
 * GuideActivity, because of the cast. Each page view is also its own key, so destroyItem and
 * isViewFromObject work on that same view object.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.dratemex.registration.R;
import com.dratemex.registration.ui.activity.GuideActivity;

public class GuideAdapter extends PagerAdapter {
    private Context context;
    private int[] guideImg;     //图片数组
    /**
     * imageView and btn hold only the views of the page created most recently, because each
     * instantiateItem call overwrites them.
     */
    private ImageView imageView;
    private View btn;

    public GuideAdapter(Context context, int[] guideImg) {
        this.context = context;
        this.guideImg = guideImg;
    }

    /**
     * 获取总共几页
     */
    @Override
    public int getCount() {
        return guideImg.length;
    }

    /**
     * 设置当前所在页的view
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With a null parent, the layout's root layout params are not resolved against the
        // container before the view is added.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_guide, null);
        container.addView(view);
        imageView = (ImageView) view.findViewById(R.id.guide_img);
        btn = view.findViewById(R.id.btn);
        // With three images, only position 2 shows the button.
        if (position == getCount() - 1) {
            btn.setVisibility(View.VISIBLE);
        } else {
            btn.setVisibility(View.GONE);
        }
        imageView.setImageResource(guideImg[position]);
        btn.setOnClickListener(view1 -> {
            ((GuideActivity) context).startMainActivity();
        });
        return view;
    }

    /**
     * 删除某页
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 判断是否由对象生成界面
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == object;
    }
}
