/*
 * A search screen that fills two flow layouts with fixed lists of terms, one for history and one
 * for suggestions. initView makes the cancel label close the screen. It makes the extend label
 * switch the history layout between full and collapsed display and update its own text to match.
 * initData supplies the terms. It shows the extend label only when the history layout reports a
 * height value above two.
 */
package com.dratemex.registration.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.ui.base.BaseActivity;
import com.dratemex.registration.ui.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.mCancleTV)
    TextView mCancleTV;
    @BindView(R.id.mSearchContentET)
    EditText mSearchContentET;
    @BindView(R.id.mHistoryFlowLayout)
    FlowLayout mHistoryFlowLayout;
    @BindView(R.id.mHistoryLayout)
    LinearLayout mHistoryLayout;
    @BindView(R.id.mExtendTV)
    TextView mExtendTV;
    @BindView(R.id.mFindFlowLayout)
    FlowLayout mFindFlowLayout;
    @BindView(R.id.mFindLayout)
    LinearLayout mFindLayout;

    @Override
    protected int getContentView() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        RxView.clicks(mCancleTV).subscribe(o -> {
            finish();
        });
        RxView.clicks(mExtendTV).subscribe(o -> {
            // The label follows the layout's state after the toggle: while everything is shown it
            // offers to collapse the history, otherwise it offers more history.
            mHistoryFlowLayout.changeMode();
            if (mHistoryFlowLayout.isShowAll())
                mExtendTV.setText("收起搜索历史");
            else
                mExtendTV.setText("更多搜索历史");
        });
    }

    @Override
    protected void initData() {
        List<String> list = new ArrayList<>();
        list.add("医院");
        list.add("主治医生");
        list.add("主治医生");
        list.add("感冒发烧的症状");
        list.add("医院");
        list.add("主治医生");
        list.add("主治医生");
        list.add("感冒发烧的症状");
        list.add("示例诊所");
        mHistoryFlowLayout.setFlowLayout(list, new FlowLayout.ItemListener() {
            @Override
            public void loadFinish(int height) {
                // This is called once the history items are laid out. A reported value of 3 shows
                // the extend label, while 2 or less removes it from the layout with GONE.
                mExtendTV.setVisibility(height > 2 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void click(String s) {

            }
        });
        List<String> list2 = new ArrayList<>();
        list2.add("医院");
        list2.add("主治医生");
        list2.add("主治医生");
        list2.add("感冒发烧的症状");
        mFindFlowLayout.setFlowLayout(list2, new FlowLayout.ItemListener() {
            @Override
            public void loadFinish(int height) {
            }

            @Override
            public void click(String s) {

            }
        });
    }
}
