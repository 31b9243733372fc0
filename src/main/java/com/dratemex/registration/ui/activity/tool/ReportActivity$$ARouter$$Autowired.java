/*
 * Fills ReportActivity.imgPath from the "img" string extra of the activity's launching Intent when
 * ARouter performs injection; the target must be a ReportActivity, or the cast fails.
 */
package com.dratemex.registration.ui.activity.tool;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReportActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReportActivity substitute = (ReportActivity)target;
    substitute.imgPath = substitute.getIntent().getStringExtra("img");
  }
}
