/*
 * Copies the launching intent's "img" string extra into FeedbackActivity's imgPath when ARouter
 * injects that activity, after looking up the router's SerializationService; any other target
 * fails the cast.
 */
package com.dratemex.registration.ui.activity.tool;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FeedbackActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FeedbackActivity substitute = (FeedbackActivity)target;
    substitute.imgPath = substitute.getIntent().getStringExtra("img");
  }
}
