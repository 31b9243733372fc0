/*
 * Collects a one-to-five star rating and a text review for a consultation and sends them through
 * saveComment. initView wires the back and submit clicks, and initData reads the fromH5 flag,
 * starts the stars at five and keeps the label under them in step with the rating. submitComment
 * takes the consultation id from the intent when fromH5 is set, or else from the
 * ConsultRelationEntity stored in Hawk under current_chat_info. On success it either just closes,
 * or posts RYChatEvent(0) and opens MainActivity.
 */
package com.dratemex.registration.ui.activity.rongyun;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.entity.ConsultRelationEntity;
import com.dratemex.registration.entity.event.RYChatEvent;
import com.dratemex.registration.ui.activity.MainActivity;
import com.dratemex.registration.ui.base.BaseActivity;
import com.dratemex.registration.ui.widget.ratingstarview.RatingStarView;
import com.dratemex.registration.utils.ToastUtil;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class CommentConsuleActivity extends BaseActivity {
    @BindView(R.id.mBackIV)
    ImageView mBackIV;
    @BindView(R.id.mTitleTV)
    TextView mTitleTV;
    @BindView(R.id.mSubmitTV)
    TextView mSubmitTV;
    @BindView(R.id.mRatingStarView)
    RatingStarView mRatingStarView;
    @BindView(R.id.mRatingTV)
    TextView mRatingTV;
    @BindView(R.id.mContentET)
    EditText mContentET;

    private boolean fromH5 = false;

    /**
     * The five labels are indexed by rating minus one, so index 0 goes with one star and index 4
     * with five.
     */
    private String[] ratingArray = new String[]{"非常差", "差", "一般", "很好", "非常好"};

    @Override
    protected void initView() {
        RxView.clicks(mBackIV).subscribe(o -> finish());
        RxView.clicks(mSubmitTV).subscribe(o -> submitComment());
    }

    @Override
    protected void initData() {
        // The flag is true only when the extra is present and true; when it is absent the screen
        // takes the in-app chat path.
        fromH5 = getIntent().hasExtra("fromH5") && getIntent().getBooleanExtra("fromH5", false);
        mRatingStarView.setRating(5f);
        // The label text is the last entry of ratingArray, so it agrees with the five-star default
        // set just above.
        mRatingTV.setText("非常好");
        // The listener ignores its argument and rereads the view, truncating to int. For example,
        // a rating of 4.5 becomes 4, which gives index 3, the fourth label.
        mRatingStarView.setOnChangeListener(rating -> mRatingTV.setText(ratingArray[(int) mRatingStarView.getRating() - 1]));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_comment_consule;
    }

    private void submitComment() {
        int rating = (int) mRatingStarView.getRating();
        // The non-H5 branch casts whatever Hawk holds under current_chat_info. The H5 branch falls
        // back to id 0 when the consuleId extra is missing.
        int consuleId = fromH5 ? getIntent().getIntExtra("consuleId", 0) : ((ConsultRelationEntity) Hawk.get("current_chat_info")).getId();
        String content = mContentET.getText().toString();
        // Empty text stops here with a toast, so no request is sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("请输入评价内容");
            return;
        }
        // bindToLifecycle ties the request to this activity's lifecycle, so the callbacks below
        // run only while the subscription is kept.
        ApiRetrofit.getInstance().getSystemService().saveComment(consuleId, rating, content)
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject object = JSON.parseObject(s);
                            // A reply without a success key leaves the screen as it is and shows
                            // no toast.
                            if (object.containsKey("success")) {
                                if (object.getBoolean("success")) {
                                    ToastUtil.showToast("评价成功");
                                    if (fromH5) {
                                        finish();
                                    } else {
                                        // The event is posted before MainActivity starts and this
                                        // screen finishes.
                                        EventBus.getDefault().post(new RYChatEvent(0));
                                        Intent intent = new Intent(CommentConsuleActivity.this, MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                } else {
                                    // The server's msg is added to the failure toast only when it
                                    // is present and not empty.
                                    if (object.containsKey("msg")) {
                                        String msg = object.getString("msg");
                                        if (!TextUtils.isEmpty(msg)) {
                                            ToastUtil.showToast("评价失败:" + msg);
                                        } else {
                                            ToastUtil.showToast("评价失败");
                                        }
                                    } else {
                                        ToastUtil.showToast("评价失败");
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // An unparsable body, or any other exception while reading the reply,
                            // falls back to the plain failure toast.
                            ToastUtil.showToast("评价失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or stream errors show the throwable's message after the error
                        // prefix.
                        ToastUtil.showToast("评论出错:" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
