/*
 * Shows a centered dialog with a hospital count title and a map image, both read from its argument
 * bundle and later replaceable through refresh. The close icon is revealed only after a
 * three-second timer fires on a background thread and hands the change to the UI thread. Tapping
 * the icon fades the window dim and slides the content out at the same time. When the 200 ms slide
 * ends, a CloseDialogEvent is posted on the default EventBus and the dialog dismisses.
 */
package com.dratemex.registration.ui.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.MapInfoEntity;
import com.dratemex.registration.entity.event.CloseDialogEvent;
import com.dratemex.registration.ui.base.BaseCenterDialog;
import com.dratemex.registration.utils.GlideUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Timer;
import java.util.TimerTask;

public class NearbyHospitalDialog extends BaseCenterDialog {
    @BindView(R.id.mCloseIV)
    ImageView mCloseIV;
    @BindView(R.id.mTitleTV)
    TextView mTitleTV;
    @BindView(R.id.mMapIV)
    ImageView mMapIV;
    @BindView(R.id.mLL)
    LinearLayout mLL;
    private OnListener mListener;


    /**
     * Stores both values under the keys "hospitalNum" and "mapPicUrl", which initView reads back,
     * so the two sets of keys must stay in step.
     */
    public static NearbyHospitalDialog newInstance(String hospitalNum, String mapPicUrl) {
        NearbyHospitalDialog dialog = new NearbyHospitalDialog();
        Bundle bundle = new Bundle();
        bundle.putString("hospitalNum", hospitalNum);
        bundle.putString("mapPicUrl", mapPicUrl);
        dialog.setArguments(bundle);
        return dialog;
    }

    public interface OnListener {
        void next();
    }

    public void setListener(OnListener listener) {
        mListener = listener;
    }


    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        String hospitalNum = bundle.getString("hospitalNum");
        String mapPicUrl = bundle.getString("mapPicUrl");
        // A null count gives an empty title; otherwise the character 家 is appended, so "12" shows
        // as "12家".
        mTitleTV.setText(hospitalNum == null ? "" : hospitalNum + "家");
        // A null or empty URL leaves the map view as the layout set it.
        if (!TextUtils.isEmpty(mapPicUrl)) {
            GlideUtil.loadImage(getActivity(), mapPicUrl, mMapIV);
        }

        // 3 秒后才显示关闭按钮
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling inside run ends the timer's thread once this one-shot task has fired.
                timer.cancel();
                Activity activity = getActivity();
                // After three seconds the dialog may already be detached, and with no activity
                // there is nothing to show the icon on.
                if (activity == null) {
                    return;
                }
                // The task runs on the timer's own thread, so the visibility change is posted to
                // the UI thread.
                activity.runOnUiThread(()->{
                    mCloseIV.setVisibility(View.VISIBLE);
                });
            }
        }, 3000);

        RxView.clicks(mCloseIV).subscribe(o -> {
            // The dim goes from 0.6 to 0 over 1000 ms, with each frame's value passed to
            // setDimAmout. This runs alongside the 200 ms slide, so the dialog dismisses before
            // the fade reaches 0.
            ValueAnimator alphaAnim = ValueAnimator.ofFloat(0.6f, 0.0f);
            alphaAnim.addUpdateListener(aAnim -> {
                setDimAmout((float) aAnim.getAnimatedValue());
            });
            alphaAnim.setDuration(1000);
            alphaAnim.start();

            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_out);
            animation.setDuration(200);
            mLL.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The event is posted before dismiss, so subscribers hear of the close while
                    // the dialog is still attached.
                    EventBus.getDefault().post(new CloseDialogEvent());
                    dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        });


    }

    /**
     * Needs the views bound before initView, so call it only after the dialog's view exists. A
     * null entity changes nothing, and an empty map URL keeps the current image while the title
     * still updates.
     */
    public void refresh(MapInfoEntity mapInfoEntity) {
        if (mapInfoEntity != null) {
            mTitleTV.setText(mapInfoEntity.getHospitalNum() == null ? "" : mapInfoEntity.getHospitalNum() + "家");
            if (!TextUtils.isEmpty(mapInfoEntity.getMapPicUrl())) {
                GlideUtil.loadImage(getActivity(), mapInfoEntity.getMapPicUrl(), mMapIV);
            }
        }
    }

    @Override
    public boolean getCancelBack() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_nearby_hospital;
    }
}
