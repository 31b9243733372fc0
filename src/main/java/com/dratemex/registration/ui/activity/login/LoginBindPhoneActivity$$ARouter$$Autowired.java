/*
 * Fills LoginBindPhoneActivity's wxCode, jumpUrl and jumpType from the extras of the Intent that
 * started it, so inject must run before those fields are read.
 */
package com.dratemex.registration.ui.activity.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginBindPhoneActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginBindPhoneActivity substitute = (LoginBindPhoneActivity)target;
    substitute.wxCode = substitute.getIntent().getStringExtra("wxCode");
    substitute.jumpUrl = substitute.getIntent().getStringExtra("jumpUrl");
    // An absent jumpType extra leaves the field's current value, 0 unless set earlier.
    substitute.jumpType = substitute.getIntent().getIntExtra("jumpType", substitute.jumpType);
  }
}
