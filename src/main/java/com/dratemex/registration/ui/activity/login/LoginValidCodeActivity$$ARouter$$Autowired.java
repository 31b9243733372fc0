/*
 * Fills LoginValidCodeActivity's phoneNo, jumpUrl and jumpType from its launching Intent's extras;
 * it must run before phoneNo is read.
 */
package com.dratemex.registration.ui.activity.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginValidCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginValidCodeActivity substitute = (LoginValidCodeActivity)target;
    substitute.phoneNo = substitute.getIntent().getStringExtra("phoneNo");
    substitute.jumpUrl = substitute.getIntent().getStringExtra("jumpUrl");
    // jumpType keeps its current value when the extra is absent.
    substitute.jumpType = substitute.getIntent().getIntExtra("jumpType", substitute.jumpType);
  }
}
