/*
 * Binds home module cards into a RecyclerView list: each card loads its picture, shows its title
 * and subtitle, and passes taps to CommonUtil.moduleNeedLogin. The card whose sign is "zyy" also
 * gets a badge. When the adapter is built with isRefresh, that card plays a one-time sequence. A
 * worker thread first counts a SquareProgress up to 100. Then the badge tilts back and forth,
 * swapping between two labels, while the icon slides out and in twice, changing to a local
 * drawable and back to the remote picture. Animation listeners chain each step to the next, and
 * the adapter-wide isEnd flag, set by the last icon step, tells the badge loop to stop.
 */
package com.dratemex.registration.ui.adapter.home;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.ModuleEntity;
import com.dratemex.registration.ui.widget.SquareProgress;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.GlideUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 我的首页(三)
 */
public class ThreeWithOutTitleAdapter extends CommonAdapter<ModuleEntity> {

    private Context mContext;
    /**
     * Fixed at construction and read only for the "zyy" card, where it decides whether the
     * progress-and-animation sequence runs on bind.
     */
    private boolean isRefresh = false;  //是否是已刷卡状态
    /**
     * One flag for the whole adapter, not one per card: it is cleared when a sequence starts and
     * set when the last icon animation ends, and the badge loop reads it to decide whether to
     * stop.
     */
    private boolean isEnd = false;

    public ThreeWithOutTitleAdapter(Context context, int layoutId, List<ModuleEntity> datas, boolean isRefresh) {
        super(context, layoutId, datas);
        mContext = context;
        this.isRefresh = isRefresh;
    }

    @Override
    protected void convert(ViewHolder holder, ModuleEntity entity, int position) {
        RelativeLayout mRootLayout = holder.getView(R.id.mRootLayout);
        ImageView mIconIV = holder.getView(R.id.mIconIV);
        TextView mTitleTV = holder.getView(R.id.mTitleTV);
        TextView mSubTitleTV = holder.getView(R.id.mSubTitleTV);
        TextView mSubscriptTV = holder.getView(R.id.mSubscriptTV);
        TextView mSubscriptNormalTV = holder.getView(R.id.mSubscriptNormalTV);
        SquareProgress progress = holder.getView(R.id.progress);

        mTitleTV.setText(entity.getTitle());
        mSubTitleTV.setText(entity.getSecTitle());

        // Each tap hands the entity bound in this call to CommonUtil.moduleNeedLogin.
        RxView.clicks(mRootLayout).subscribe(o -> {
            CommonUtil.moduleNeedLogin(entity);
        });

        // The emptiness check runs first, so equals is never called on a null sign; any sign other
        // than "zyy" gets only its picture.
        if (TextUtils.isEmpty(entity.getModuleSign()) || !entity.getModuleSign().equals("zyy")) {
            GlideUtil.loadImage(mContext, entity.getPicUrl(), mIconIV);
        } else {
            GlideUtil.loadImage(mContext, entity.getPicUrl(), mIconIV);
            // The static badge shows by default; with isRefresh it is swapped below for the
            // animated badge until the sequence ends.
            mSubscriptNormalTV.setVisibility(View.VISIBLE);
            if (isRefresh) {
                mSubscriptNormalTV.setVisibility(View.GONE);
                mSubscriptTV.setVisibility(View.VISIBLE);
                isEnd = false;
                progress.setVisibility(View.VISIBLE);
                // Tilts about the view's centre from 0 to 20 degrees in one second; setFillAfter
                // holds the 20-degree pose so animation2 starts where this one stops.
                Animation animation1 = new RotateAnimation(0, 20, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation1.setDuration(1000);
                animation1.setRepeatCount(0);
                animation1.setFillAfter(true);
                Animation animation2 = new RotateAnimation(20, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation2.setDuration(1000);
                animation2.setRepeatCount(0);
                animation2.setFillAfter(true);
                mSubscriptTV.setText("线下");
                animation1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The label changes at full tilt and the badge rotates back, so each
                        // tilt-and-return cycle takes two seconds.
                        mSubscriptTV.setText("刷卡");
                        mSubscriptTV.startAnimation(animation2);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                animation2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mSubscriptTV.setText("线下");
                        // The loop stops only at the end of a return-to-upright step after isEnd
                        // is set, so the badge finishes upright with the first label before the
                        // static badge replaces it.
                        if (isEnd) {
                            mSubscriptTV.setVisibility(View.GONE);
                            mSubscriptTV.clearAnimation();
                            mSubscriptNormalTV.setVisibility(View.VISIBLE);
                        } else {
                            mSubscriptTV.startAnimation(animation1);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // The icon runs four one-second steps, about four seconds in all: slide in, change
                // to the local drawable, slide out, slide in, restore the remote picture, slide
                // out.
                Animation animation3 = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_up);
                Animation animation4 = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_down);
                Animation animation5 = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_up);
                Animation animation6 = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_down);
                animation3.setDuration(1000);
                animation4.setDuration(1000);
                animation5.setDuration(1000);
                animation6.setDuration(1000);
                animation3.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The local drawable stays in place through the next two steps, until
                        // animation5 ends.
                        mIconIV.setImageResource(R.drawable.icon_zyy_one);
                        mIconIV.startAnimation(animation4);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                animation4.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mIconIV.startAnimation(animation5);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                animation5.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Reloads the entity's own picture so the card ends on its remote image,
                        // then runs the last step.
                        GlideUtil.loadImage(mContext, entity.getPicUrl(), mIconIV);
                        mIconIV.startAnimation(animation6);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                animation6.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The last icon step is done; the next return-to-upright end in the badge
                        // loop sees this and stops the loop.
                        isEnd = true;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                // MyThread's field initializers read these adapter fields when it is constructed,
                // so they must be set before the new MyThread below.
                this.animation1 = animation1;
                this.animation3 = animation3;
                MyThread myThread = new MyThread(progress, mIconIV, mSubscriptTV);
                myThread.start();

            }
        }
    }

    /**
     * Drives the progress bar: counts from 0 to 100 in steps of 5 on its own thread and posts each
     * value to a Handler, which updates the bar and, at 100, starts both animation chains.
     */
    public class MyThread extends Thread {
        private SquareProgress pBar;
        private ImageView imageView;
        private TextView textView;

        public MyThread(SquareProgress pBar, ImageView iv, TextView tv) {
            super();
            this.pBar = pBar;
            this.imageView = iv;
            this.textView = tv;
        }

        private int index = 0;
        /**
         * Initializers run inside the constructor after super(), on the thread calling convert, so
         * they capture the animations assigned just before.
         */
        private final Animation tiltAnimation = animation1;
        private final Animation slideAnimation = animation3;

        /**
         * A Handler built with no arguments binds to the Looper of the thread constructing
         * MyThread, which is the thread running convert, so handleMessage changes views on that
         * thread and not on this worker.
         */
        private Handler handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                pBar.setCurProgress(msg.arg1);
                // Only exactly 100 triggers the hand-off; steps of 5 from 0 reach it on the
                // twentieth message.
                if (msg.arg1 == 100) {
                    pBar.setVisibility(View.GONE);
                    textView.startAnimation(tiltAnimation);
                    imageView.startAnimation(slideAnimation);
                }
            }

        };

        @Override
        public void run() {
            // Twenty iterations with a 50 ms sleep each, so the bar fills in about one second; an
            // interrupt only prints the trace and the loop carries on.
            while (index < 100) {
                index += 5;
                // obtainMessage(what 0, arg1 index, arg2 0) carries the progress value in arg1,
                // which handleMessage reads.
                handler.sendMessage(handler.obtainMessage(0, index, 0));
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * animation1 and animation3 are assigned in convert before MyThread starts; each MyThread keeps
     * its own copies for its handler at 100.
     */
    private Animation animation1;
    private Animation animation2;
    private Animation animation3;
    private Animation animation4;
    private Animation animation5;
    private Animation animation6;

}
