/*
 * Builds a fixed screen: a back button, two date labels with mirrored color lists, a four-column
 * grid of eight catalog entries, and two descriptions that expand and collapse. initView sets up
 * the click, colors and grid layout. initData first renders the descriptions and then fills the
 * grid. Each description's trailing link flips its own flag and calls initText again, which
 * rebuilds both texts from the current flags.
 */
package com.dratemex.registration.ui.activity.main;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratemex.registration.R;
import com.dratemex.registration.entity.CatalogEntity;
import com.dratemex.registration.ui.adapter.YunChanFuCatalogAdapter;
import com.dratemex.registration.ui.base.BaseActivity;
import com.dratemex.registration.ui.widget.GradientTextView;
import com.dratemex.registration.utils.SpannyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 孕产妇
 */
public class YunChanFuActivity extends BaseActivity {

    @BindView(R.id.mBackIV)
    ImageView mBackIV;
    @BindView(R.id.mLeftDateTV)
    GradientTextView mLeftDateTV;
    @BindView(R.id.mRightDateTV)
    GradientTextView mRightDateTV;
    @BindView(R.id.mCatalogRV)
    RecyclerView mCatalogRV;
    @BindView(R.id.mBaobaoDescTV)
    TextView mBaobaoDescTV;
    @BindView(R.id.mMamaDescTV)
    TextView mMamaDescTV;

    /**
     * Expanded state of each description. Both start false, which shows the shortened text with a
     * 全文 link; when true, the full text is shown with a 收起 link.
     */
    private boolean baobaoOpen = false;
    private boolean mamaOpen = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_yuchanfu;
    }

    @Override
    protected void initView() {
        addClick(mBackIV, this::finish);
        // The two color arrays are reverses of each other, holding white at alpha 0x33 and opaque
        // white in opposite order.
        mLeftDateTV.setmColorList(new int[]{0x33FFFFFF, 0xFFFFFFFF});
        mRightDateTV.setmColorList(new int[]{0xFFFFFFFF, 0x33FFFFFF});
        // Four columns, so the eight entries added in initData form two rows.
        mCatalogRV.setLayoutManager(new GridLayoutManager(this, 4));



    }

    @Override
    protected void initData() {
        initText();
        // All eight entries share the same icon and the same third argument of 0.
        List<CatalogEntity> list = new ArrayList<>();
        list.add(new CatalogEntity("能不能吃", R.drawable.icon, 0));
        list.add(new CatalogEntity("孕期食谱", R.drawable.icon, 0));
        list.add(new CatalogEntity("产检时间表", R.drawable.icon, 0));
        list.add(new CatalogEntity("看懂B超单", R.drawable.icon, 0));
        list.add(new CatalogEntity("能不能做", R.drawable.icon, 0));
        list.add(new CatalogEntity("胎教音乐", R.drawable.icon, 0));
        list.add(new CatalogEntity("数胎动", R.drawable.icon, 0));
        list.add(new CatalogEntity("建档助手", R.drawable.icon, 0));
        YunChanFuCatalogAdapter adapter = new YunChanFuCatalogAdapter(this, R.layout.item_yunchanfu_catalog, list);
        mCatalogRV.setAdapter(adapter);
    }

    /**
     * Both texts are rebuilt on every call, so toggling one also sets the other again with its
     * unchanged state.
     */
    private void initText(){
        SpannyUtil baobao = new SpannyUtil(baobaoOpen ? "我的中耳骨开始硬化，听力更加敏锐，可以分辨出更多声音了，声音的信息还可以传给大脑,但是大脑还尚未发育成熟。"
                : "我的中耳骨开始硬化，听力更加敏锐，可以分辨出更多声音了，声音...", new ForegroundColorSpan(Color.rgb(0,0,0)))
                .append(baobaoOpen ? "收起" : "全文", new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        baobaoOpen = !baobaoOpen;
                        initText();
                    }
                }, new UnderlineSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.GRAY);
                        ds.setUnderlineText(false); // 去除下划线
                    }
                });
        mBaobaoDescTV.setText(baobao);
        // LinkMovementMethod is what passes taps to the ClickableSpan; without it the link label
        // would not respond.
        mBaobaoDescTV.setMovementMethod(LinkMovementMethod.getInstance());

        SpannyUtil mama = new SpannyUtil(mamaOpen ? "如果你的皮肤变得干燥、粗糙了，可以使用温和的乳液及面霜来保养皮肤哦，尽量不要化浓妆。"
                : "如果你的皮肤变得干燥、粗糙了，可以使用温和的乳液及面霜来保养...", new ForegroundColorSpan(Color.rgb(0,0,0)))
                .append(!mamaOpen ? "全文" : "收起", new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        mamaOpen = !mamaOpen;
                        initText();
                    }
                }, new UnderlineSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.GRAY);
                        ds.setUnderlineText(false); // 去除下划线
                    }
                });
        mMamaDescTV.setText(mama);
        mMamaDescTV.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
