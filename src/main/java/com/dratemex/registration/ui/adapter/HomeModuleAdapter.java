/*
 * Chooses one of four row delegates for each HomeSectionModuleEntity by its section type string.
 * "first" uses item_home_module_three, while "second", "third" and any other type use
 * item_home_module_other. The match rules do not overlap, so exactly one delegate claims each item
 * whose type is non-null. None of the convert methods binds data, so rows show their layouts as
 * inflated.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;

import com.dratemex.registration.R;
import com.dratemex.registration.entity.HomeSectionModuleEntity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HomeModuleAdapter extends MultiItemTypeAdapter<HomeSectionModuleEntity> {


    public HomeModuleAdapter(Context context, List<HomeSectionModuleEntity> datas) {
        // The match rules do not overlap, so the order of registration does not decide which
        // delegate handles an item.
        super(context, datas);
        addItemViewDelegate(new FiveWithTitleDelegate());
        addItemViewDelegate(new ThreeWithTitleDelegate());
        addItemViewDelegate(new ThreeWithOutTitleDelegate());
        addItemViewDelegate(new OtherDelegate());
    }

    /**
     * Claims only items whose type is exactly "second"; comparing from the literal means a null
     * type simply does not match here.
     */
    private class FiveWithTitleDelegate implements ItemViewDelegate<HomeSectionModuleEntity> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_home_module_other;
        }

        @Override
        public boolean isForViewType(HomeSectionModuleEntity homeSectionModuleEntity, int position) {
            return "second".equals(homeSectionModuleEntity.getSectionType());
        }

        @Override
        public void convert(ViewHolder holder, HomeSectionModuleEntity homeSectionModuleEntity, int position) {

        }
    }

    /**
     * Claims only items whose type is exactly "third"; it shares its layout with
     * FiveWithTitleDelegate and OtherDelegate.
     */
    private class ThreeWithTitleDelegate implements ItemViewDelegate<HomeSectionModuleEntity> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_home_module_other;
        }

        @Override
        public boolean isForViewType(HomeSectionModuleEntity homeSectionModuleEntity, int position) {
            return "third".equals(homeSectionModuleEntity.getSectionType());
        }

        @Override
        public void convert(ViewHolder holder, HomeSectionModuleEntity homeSectionModuleEntity, int position) {

        }
    }

    /**
     * The only delegate that uses item_home_module_three, and it claims items whose type is
     * exactly "first".
     */
    private class ThreeWithOutTitleDelegate implements ItemViewDelegate<HomeSectionModuleEntity> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_home_module_three;
        }

        @Override
        public boolean isForViewType(HomeSectionModuleEntity homeSectionModuleEntity, int position) {
            return "first".equals(homeSectionModuleEntity.getSectionType());
        }

        @Override
        public void convert(ViewHolder holder, HomeSectionModuleEntity homeSectionModuleEntity, int position) {

        }

    }

    /**
     * Fallback for every section type other than the three names above; for example, "fourth" or
     * "" lands here.
     */
    private class OtherDelegate implements ItemViewDelegate<HomeSectionModuleEntity> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_home_module_other;
        }

        @Override
        public boolean isForViewType(HomeSectionModuleEntity homeSectionModuleEntity, int position) {
            // equals is called on the section type itself, so the type must be non-null when this
            // check runs.
            return !homeSectionModuleEntity.getSectionType().equals("first")
                    && !homeSectionModuleEntity.getSectionType().equals("second")
                    && !homeSectionModuleEntity.getSectionType().equals("third");
        }

        @Override
        public void convert(ViewHolder holder, HomeSectionModuleEntity homeSectionModuleEntity, int position) {

        }
    }
}
