/*
 * Tracks the last action and whether the red packet is shown, and posts a RedPacketActionEvent
 * through EventBus on each change. Action 1 shows it after 2 seconds, and action 2 hides it only
 * when it directly follows action 0.
 */
package com.dratemex.registration.utils.service;

import android.os.Handler;

import com.dratemex.registration.entity.event.RedPacketActionEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 管理红包展示状态
 */
public class RedPacketUtil {
     private  int curAction=-1;
     /**
      * Starts at 1 (shown), so the first hide can fire without an earlier show.
      */
     private int curState=1;

     //隐藏红包
     private void hideRedPacket() {
          if (curAction == 2 && curState == 1) {
               curState=0;
               EventBus.getDefault().post(new RedPacketActionEvent(0));
          }
     }

     //延迟2s后显示红包
     private void showRedPacket() {
          // The no-argument Handler uses the calling thread's Looper, so updateState(1) must be
          // called on a thread that has one.
          new Handler().postDelayed(() -> {
               // The check runs when the delay ends, not when it is scheduled, so an action 0
               // within those 2 seconds cancels the show.
               if (curAction == 1&&curState==0) {
                    curState=1;
                    EventBus.getDefault().post(new RedPacketActionEvent(1));
               }
          }, 2000);
     }

     //动作2只在动作0之后生效
     public void updateState(int action) {

          switch (action) {
               case 0:
                    curAction=0;
                    break;
               case 1:
                    curAction=1;
                    showRedPacket();
                    break;
               case 2:
                    if (curAction == 0)   {
                         curAction=2;
                         hideRedPacket();
                    }
                    break;
          }
     }

}
