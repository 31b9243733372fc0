package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.dratemex.registration.api.JsonServiceImpl;

import java.util.Map;

/**
 * The app's providers, in the form arouter-compiler generates: the SerializationService that
 * withObject() and the Autowired injectors use.
 */
public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.alibaba.android.arouter.facade.service.SerializationService", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/ipatientservice/json", "ipatientservice", null, -1, -2147483648));
  }
}
