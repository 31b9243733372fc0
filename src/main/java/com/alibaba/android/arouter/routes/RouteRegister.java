package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.core.LogisticsCenter;

import java.lang.reflect.Method;

/**
 * Registers the route tables the way arouter's auto-register plugin does: the plugin writes calls
 * to LogisticsCenter.register(className) into the library at build time; here they are made
 * before ARouter.init(), because the library's own lookup scans the APK's dex files, which do not
 * exist on this host. Covers the app's tables and arouter-api's own (AutowiredService,
 * InterceptorService).
 */
public class RouteRegister {
  private static final String[] TABLES = {
      "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
      "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
      "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
      "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
  };

  public static void registerAll() {
    try {
      Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
      register.setAccessible(true);
      for (String table : TABLES) {
        register.invoke(null, table);
      }
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("ARouter route tables not registered", e);
    }
  }
}
