/* Stand-in for the Aliyun player base module (com.aliyun.player.aliyunplayerbase, not served by any registry): back click on the tips view. */
package com.aliyun.player.aliyunplayerbase.view.tipsview;

public interface OnTipsViewBackClickListener {
    void onBackClick();
}
