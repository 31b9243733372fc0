/*
 * Drives a home screen RecyclerView that lists section modules first and news entries after them.
 * getItemCount adds both list sizes, getItemViewType turns a position into a module kind by its
 * section type string or into the news kind, onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills it, giving module rows a nested grid adapter and news rows author
 * details, counters and click handlers. News entries are found by subtracting the module count
 * from the position, so both lists together fix every row's place. care posts a follow request
 * and, on success, flags the entry and rebinds all rows.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.entity.FocusDoctorEntity;
import com.dratemex.registration.entity.HomeSectionModuleEntity;
import com.dratemex.registration.entity.NewsEntity;
import com.dratemex.registration.ui.adapter.home.FiveWithTitleAdapter;
import com.dratemex.registration.ui.adapter.home.ThreeWithOutTitleAdapter;
import com.dratemex.registration.ui.adapter.home.ThreeWithTitleAdapter;
import com.dratemex.registration.ui.widget.AvatarImageView;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.GlideUtil;
import com.dratemex.registration.utils.SpannyUtil;
import com.dratemex.registration.utils.ToastUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class DynamicHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes: 0 to 2 are module layouts picked by section type, 3 is the fallback module
     * row and 4 is any news row.
     */
    private static final int TYPE_MODULE_THREE_WITHOUT_TITLE = 0;
    private static final int TYPE_MODULE_FIVE_WITH_TITLE = 1;
    private static final int TYPE_MODULE_THREE_WITH_TITLE = 2;
    private static final int TYPE_MODULE_OTHER = 3;
    private static final int TYPE_NEWS = 4;

    private Context mContext;
    private LayoutInflater mInflater;
    private List<HomeSectionModuleEntity> mModuleList;//模块列表
    private List<NewsEntity> mNewsList;//动态资讯列表

    /**
     * The given lists themselves are stored, not copies, so the add methods below clear and refill
     * the caller's lists in place.
     */
    public DynamicHomeAdapter(Context context, List<HomeSectionModuleEntity> moduleList,
                              List<NewsEntity> newsList){
        mContext=context;
        mModuleList=moduleList;
        mNewsList=newsList;
        mInflater=LayoutInflater.from(context);
    }

    /**
     * Replaces rather than appends, because the old modules are cleared first. A full refresh is
     * needed because every news row's position shifts with the module count.
     */
    public void addModuleList(List<HomeSectionModuleEntity> moduleList){
        mModuleList.clear();
        mModuleList.addAll(moduleList);
        notifyDataSetChanged();
    }

    /**
     * Also a full replacement; all rows are refreshed even though only positions from the module
     * count onward change.
     */
    public void addNewsList(List<NewsEntity> newsList){
        mNewsList.clear();
        mNewsList.addAll(newsList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType){
            case TYPE_MODULE_THREE_WITHOUT_TITLE:
                return new ThreeWithOutTitleViewHolder(mInflater.inflate(R.layout.item_home_module_three,parent,false));
            case TYPE_MODULE_FIVE_WITH_TITLE:
                return new FiveWithTitleViewHolder(mInflater.inflate(R.layout.item_home_module_five_with_title,parent,false));
            case TYPE_MODULE_THREE_WITH_TITLE:
                return new ThreeWithTitleViewHolder(mInflater.inflate(R.layout.item_home_module_three_with_title,parent,false));
            case TYPE_MODULE_OTHER:
                return new OtherModuleViewHolder(mInflater.inflate(R.layout.item_home_module_other,parent,false));
            case TYPE_NEWS:
                return new NewsViewHolder(mInflater.inflate(R.layout.item_home_module_news,parent,false));
            // Unknown view types fall back to the news layout, the same as TYPE_NEWS.
            default:
                return new NewsViewHolder(mInflater.inflate(R.layout.item_home_module_news,parent,false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from position, so the cast in each case matches the holder
        // that onCreateViewHolder built for that same type.
        int itemViewType = getItemViewType(position);
        switch (itemViewType){
            case TYPE_MODULE_THREE_WITHOUT_TITLE:
                ThreeWithOutTitleViewHolder threeWithOutTitleViewHolder = (ThreeWithOutTitleViewHolder) holder;
                HomeSectionModuleEntity sectionModuleEntitya = mModuleList.get(position);
                // Every bind sets a new three-column GridLayoutManager and a new nested adapter,
                // replacing whatever a recycled holder showed before.
                threeWithOutTitleViewHolder.mCatalogRV.setLayoutManager(new GridLayoutManager(mContext,3));
                ThreeWithOutTitleAdapter threeAdapter = new ThreeWithOutTitleAdapter(mContext, R.layout.item_home_module_top_item, sectionModuleEntitya.getList(),false);
                threeWithOutTitleViewHolder.mCatalogRV.setAdapter(threeAdapter);
                break;
            case TYPE_MODULE_FIVE_WITH_TITLE:
                FiveWithTitleViewHolder fiveWithTitleViewHolder = (FiveWithTitleViewHolder) holder;
                fiveWithTitleViewHolder.mCatalogRV.setLayoutManager(new GridLayoutManager(mContext,5));
                HomeSectionModuleEntity sectionModuleEntity = mModuleList.get(position);
                FiveWithTitleAdapter fiveAdapter = new FiveWithTitleAdapter(mContext, R.layout.item_home_module_style2_item, sectionModuleEntity.getList());
                fiveWithTitleViewHolder.mCatalogRV.setAdapter(fiveAdapter);
                fiveWithTitleViewHolder.mTitleTV.setText(sectionModuleEntity.getSectionName());
                // throttleFirst passes only the first click in each one-second window, so taps at
                // 0 s, 0.4 s and 1.2 s give two events.
                RxView.clicks(fiveWithTitleViewHolder.mMoreLayout)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(obj->{
                        });
                break;
            case TYPE_MODULE_THREE_WITH_TITLE:
                ThreeWithTitleViewHolder threeWithTitleViewHolder = (ThreeWithTitleViewHolder) holder;
                HomeSectionModuleEntity sectionModuleEntity1 = mModuleList.get(position);
                threeWithTitleViewHolder.mTitleTV.setText(sectionModuleEntity1.getSectionName());
                threeWithTitleViewHolder.mCatalogRV.setLayoutManager(new GridLayoutManager(mContext,3));
                //只取3条
                if(sectionModuleEntity1.getList().size()<=3){
                    ThreeWithTitleAdapter threeWithTitleAdapter = new ThreeWithTitleAdapter(mContext, R.layout.item_home_module_style3_item, sectionModuleEntity1.getList());
                    threeWithTitleViewHolder.mCatalogRV.setAdapter(threeWithTitleAdapter);
                }else{
                    ThreeWithTitleAdapter threeWithTitleAdapter = new ThreeWithTitleAdapter(mContext, R.layout.item_home_module_style3_item, sectionModuleEntity1.getList().subList(0,3));
                    threeWithTitleViewHolder.mCatalogRV.setAdapter(threeWithTitleAdapter);
                }
                break;
            // Fallback module rows are only inflated; nothing is bound into them.
            case TYPE_MODULE_OTHER:
                break;
            case TYPE_NEWS:
                NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
                // The news index is position minus module count: with 3 modules, position 3 is
                // news 0 and position 7 is news 4.
                NewsEntity newsEntity = mNewsList.get(position-mModuleList.size());
                // Only the first news row shows the top more link and hides its separator line.
                // Every other news row does the reverse, which also resets recycled holders.
                if(position==mModuleList.size()) {
                    //最上方的查看更多
                    newsViewHolder.mTopMoreLayout.setVisibility(View.VISIBLE);
                    RxView.clicks(newsViewHolder.mTopMoreLayout)
                            .subscribe(obj-> {
                                // Tapping it opens the news list route; unlike the follow and more
                                // clicks, this one is not throttled.
                                ARouter.getInstance().build("/ipatientservice/newsList").navigation();
                            });
                    newsViewHolder.mLineView.setVisibility(View.GONE);
                }else{
                    newsViewHolder.mTopMoreLayout.setVisibility(View.GONE);
                    newsViewHolder.mLineView.setVisibility(View.VISIBLE);
                }
                // The follow text is hidden once the author is already followed, so it can be
                // tapped only while the entry's flag is unset.
                if(newsEntity.isFlagFocus()) {
                    newsViewHolder.mCareTV.setVisibility(View.GONE);
                }else{
                    newsViewHolder.mCareTV.setVisibility(View.VISIBLE);
                }
                // Clicks are throttled to one per second, so a quick double tap sends a single
                // follow request.
                RxView.clicks(newsViewHolder.mCareTV)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(obj-> {
                            care(newsEntity);
                        });
                String smallHead = CommonUtil.getSmallHead(newsEntity.getUserHead());
                GlideUtil.loadDoctorAvatar(mContext, smallHead, newsViewHolder.mAvatarIV);
                newsViewHolder.mNameTV.setText(newsEntity.getUserName());
                newsViewHolder.mZhiChengTV.setText(newsEntity.getDoctorRole());
                newsViewHolder.mHospitalTV.setText(newsEntity.getHospitalName() +" "+ newsEntity.getDeptName());
                newsViewHolder.mTitleTV.setText(newsEntity.getContentInfo());
                // Each counter is one styled string. The read line puts the count first in one
                // colour and its suffix after in grey, while the comment and like lines put a grey
                // label first and the count after in a darker colour.
                SpannyUtil span=new SpannyUtil(newsEntity.getContentReadNum(),
                        new ForegroundColorSpan(Color.rgb(50, 144, 254)))
                        .append("人浏览", new ForegroundColorSpan(Color.rgb(160, 162, 162)));
                newsViewHolder.mSeeNumTV.setText(span);
                SpannyUtil spanComment=new SpannyUtil("评论 ", new ForegroundColorSpan(Color.rgb(160, 162, 162)))
                        .append(newsEntity.getContentCommentNum(), new ForegroundColorSpan(Color.rgb(51, 51, 51)));
                newsViewHolder.mCommentNumTV.setText(spanComment);
                SpannyUtil spanZan=new SpannyUtil("点赞 ", new ForegroundColorSpan(Color.rgb(160, 162, 162)))
                        .append(newsEntity.getContentAgreeNum(), new ForegroundColorSpan(Color.rgb(51, 51, 51)));
                newsViewHolder.mZanNumTV.setText(spanZan);
                // Tapping the row needs a logged-in user, judged by a non-empty user id from
                // ConfigUtil; otherwise it shows a toast and routes to login. A logged-in tap
                // opens the h5 route with the entry's detail URL as the url extra.
                RxView.clicks(newsViewHolder.mRootLayout)
                        .subscribe(obj-> {
                            if(TextUtils.isEmpty(ConfigUtil.getInstance().getUserId())) {
                                ToastUtil.showToast("未登录，请先登录");
                                ARouter.getInstance().build("/ipatientservice/login").navigation();
                                return;
                            }
                            ARouter.getInstance().build("/ipatientservice/h5")
                                    .withString("url", newsEntity.getDetailUrl())
                                    .navigation();
                        });
                break;
        }
    }

    /**
     * Follows the author of the news entry. It repeats the login check, then sends focusDoctor a
     * FocusDoctorEntity serialised to JSON with fastjson, holding the current user id and the
     * author's user id.
     */
    private void care(NewsEntity newsEntity){
        if(TextUtils.isEmpty(ConfigUtil.getInstance().getUserId())) {
            ToastUtil.showToast("未登录，请先登录");
            ARouter.getInstance().build("/ipatientservice/login").navigation();
            return;
        }
        FocusDoctorEntity focusDoctorEntity=new FocusDoctorEntity();
        focusDoctorEntity.setUserId(ConfigUtil.getInstance().getUserId());
        focusDoctorEntity.setDoctorId(newsEntity.getUserId());
        String focusDoctorJson= JSON.toJSONString(focusDoctorEntity);
        ApiRetrofit.getInstance().getSystemService().focusDoctor(focusDoctorJson)
                .compose(RxUtil.normalSchedulers()).subscribe(new BaseObserver<String>() {
            // On success the entry's flag is set in place and all rows rebind, which hides this
            // entry's follow text. Other entries by the same author keep their own flag.
            @Override
            public void success(String s) {
                ToastUtil.showToast("关注成功");
                newsEntity.setFlagFocus(true);
                notifyDataSetChanged();
            }

            @Override
            public void failure(String message) {
                ToastUtil.showToast("关注失败");
            }
        });
    }

    @Override
    public int getItemCount() {
        // Modules fill positions 0 to moduleCount-1 and news entries follow them; two empty lists
        // give zero rows.
        return mModuleList.size()+mNewsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions inside the module range are typed by section type: "first" gives the untitled
        // three-column row, "second" the titled five-column row and "third" the titled
        // three-column row. A null entry, an empty type or any other string gives the fallback
        // row.
        if(position<mModuleList.size()){
            HomeSectionModuleEntity moduleEntity = mModuleList.get(position);
            if(moduleEntity!=null&&!TextUtils.isEmpty(moduleEntity.getSectionType())){
                switch (moduleEntity.getSectionType()){
                    case "first":
                        return TYPE_MODULE_THREE_WITHOUT_TITLE;
                    case "second":
                        return TYPE_MODULE_FIVE_WITH_TITLE;
                    case "third":
                        return TYPE_MODULE_THREE_WITH_TITLE;
                    default:
                        return TYPE_MODULE_OTHER;
                }
            }else{
                return TYPE_MODULE_OTHER;
            }
        }else{
            return TYPE_NEWS;
        }
    }

    /**
     * Row holder for untitled three-column modules; ButterKnife.bind fills its grid field from the
     * row view.
     */
    class ThreeWithOutTitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mCatalogRV)
        RecyclerView mCatalogRV;

        public ThreeWithOutTitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Row holder for titled five-column modules; onBindViewHolder attaches the throttled click
     * subscription to mMoreLayout.
     */
    class FiveWithTitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mCatalogRV)
        RecyclerView mCatalogRV;
        @BindView(R.id.mTitleTV)
        TextView mTitleTV;
        @BindView(R.id.mMoreLayout)
        LinearLayout mMoreLayout;
        @BindView(R.id.mMoreTV)
        TextView mMoreTV;
        public FiveWithTitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Row holder for titled three-column modules. It uses the same four ids as the five-column
     * holder, but its more views are not touched during binding.
     */
    class ThreeWithTitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mCatalogRV)
        RecyclerView mCatalogRV;
        @BindView(R.id.mTitleTV)
        TextView mTitleTV;
        @BindView(R.id.mMoreLayout)
        LinearLayout mMoreLayout;
        @BindView(R.id.mMoreTV)
        TextView mMoreTV;
        public ThreeWithTitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Holder for fallback module rows; it has no bound fields, and nothing is set on it during
     * binding.
     */
    class OtherModuleViewHolder extends RecyclerView.ViewHolder {
        public OtherModuleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Holder for news rows. The adapter sets visibility on the top more layout, line view and
     * follow text for each row, and attaches click subscriptions to the top more layout, follow
     * text and root layout.
     */
    class NewsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mMoreLayout)
        LinearLayout mMoreLayout;
        @BindView(R.id.mTopMoreLayout)
        LinearLayout mTopMoreLayout;
        @BindView(R.id.mLineView)
        View mLineView;
        @BindView(R.id.mRootLayout)
        LinearLayout mRootLayout;
        @BindView(R.id.mAvatarIV)
        AvatarImageView mAvatarIV;
        @BindView(R.id.mNameTV)
        TextView mNameTV;
        @BindView(R.id.mZhiChengTV)
        TextView mZhiChengTV;
        @BindView(R.id.mHospitalTV)
        TextView mHospitalTV;
        @BindView(R.id.mCareTV)
        TextView mCareTV;
        @BindView(R.id.mTitleTV)
        TextView mTitleTV;
        @BindView(R.id.mSeeNumTV)
        TextView mSeeNumTV;
        @BindView(R.id.mCommentNumTV)
        TextView mCommentNumTV;
        @BindView(R.id.mZanNumTV)
        TextView mZanNumTV;
        public NewsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

}
