/*
 * Fills the activity's videoId field from the string extra named "videoId" on the intent that
 * started it. It first looks up a SerializationService through ARouter, then casts the target to
 * the activity and reads the extra, which is null when the extra is absent.
 */
package com.dratemex.registration.ui.activity.video;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoInformationDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoInformationDetailActivity substitute = (VideoInformationDetailActivity)target;
    substitute.videoId = substitute.getIntent().getStringExtra("videoId");
  }
}
