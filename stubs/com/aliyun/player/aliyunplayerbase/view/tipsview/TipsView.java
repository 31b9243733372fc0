/* Stand-in for the Aliyun player base module (com.aliyun.player.aliyunplayerbase, not served by any registry): the tips overlay. */
package com.aliyun.player.aliyunplayerbase.view.tipsview;

import android.content.Context;
import android.widget.RelativeLayout;

public class TipsView extends RelativeLayout {

    public TipsView(Context context) {
        super(context);
    }

    public interface OnTipClickListener {
        void onContinuePlay();

        void onStopPlay();

        void onRetryPlay(int errorCode);

        void onReplay();

        void onRefreshSts();

        void onWait();

        void onExit();
    }
}
