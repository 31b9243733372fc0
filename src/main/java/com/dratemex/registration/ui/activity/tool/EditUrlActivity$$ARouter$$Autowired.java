/*
 * Fills EditUrlActivity's url field from the "url" string extra of the intent that started it.
 */
package com.dratemex.registration.ui.activity.tool;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditUrlActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditUrlActivity substitute = (EditUrlActivity)target;
    // Left null when the intent has no such extra.
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}
