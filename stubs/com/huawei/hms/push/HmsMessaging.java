/* Stand-in for Huawei HMS Push Kit (com.huawei.hms.push, not served by any registry): there is no
   push server; turning auto-init on hands a per-process token ("huawei-" + UUID) to the app's
   HmsMessageService (found by its intent filter). */
package com.huawei.hms.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;
import java.util.UUID;

public class HmsMessaging {
    private static final String TOKEN = "huawei-" + UUID.randomUUID();
    private final Context context;

    private HmsMessaging(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging(context);
    }

    public void setAutoInitEnabled(boolean enable) {
        if (!enable) {
            return;
        }
        Intent intent = new Intent(HmsMessageService.ACTION).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services == null || services.isEmpty()) {
            return;
        }
        intent.setComponent(new ComponentName(context.getPackageName(), services.get(0).serviceInfo.name));
        intent.putExtra(HmsMessageService.EXTRA_TOKEN, TOKEN);
        context.startService(intent);
    }
}
