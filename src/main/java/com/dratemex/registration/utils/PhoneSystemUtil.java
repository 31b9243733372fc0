package com.dratemex.registration.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * 小米、vivo 的"后台弹出界面"权限
 */
public class PhoneSystemUtil {

    /**
     * 小米：后台弹出界面权限（op 10021）；其他品牌视为允许
     */
    public static boolean canMiBackgroundStart(Context context) {
        if (!"xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        try {
            AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method method = ops.getClass().getMethod("checkOpNoThrow", int.class, int.class, String.class);
            Integer result = (Integer) method.invoke(ops, 10021, Binder.getCallingUid(), context.getPackageName());
            return result != null && result == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * vivo：读权限管理的后台弹出界面表，0 为允许；读不到视为允许
     */
    public static boolean canVivoBackgroundStart(Context context) {
        if (!"vivo".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        android.net.Uri uri = android.net.Uri.parse("content://com.vivo.permissionmanager.provider.permission/start_bg_activity");
        try (android.database.Cursor cursor = context.getContentResolver().query(uri, null, "pkgname = ?",
                new String[]{context.getPackageName()}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndex("currentstate")) == 0;
            }
        } catch (Exception ignored) {
        }
        return true;
    }
}
