/*
 * Fills MoreModuleActivity's two intent-borne fields. selectList is parsed from the "list" string
 * extra by whatever SerializationService ARouter resolves, and sectionId is copied straight from
 * the "sectionId" extra. inject must run before the activity reads either field. With no
 * serialization service, selectList is left as it was and only an error is logged.
 */
package com.dratemex.registration.ui.activity.module;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratemex.registration.entity.ModuleEntity;

import java.util.List;

public class MoreModuleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MoreModuleActivity substitute = (MoreModuleActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass carries the full List<ModuleEntity> type at runtime,
      // which a plain class literal cannot express.
      substitute.selectList = serializationService.parseObject(substitute.getIntent().getStringExtra("list"), new TypeWrapper<List<ModuleEntity>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'selectList' in class 'MoreModuleActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    substitute.sectionId = substitute.getIntent().getStringExtra("sectionId");
  }
}
