/* Stand-in for the MSA device-id (OAID) SDK (com.bun.miitmdid, served by no registry; its native library is
   stubs/native/msaoaidsec.c). It answers as a device would: one OAID per installation, made at the first request
   and kept in the app's own preferences, and nothing until a certificate (PEM) has been set with InitCert. */
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.bun.miitmdid.interfaces.IIdentifierListener;

import java.util.UUID;

public final class MdidSdkHelper {

    private static String cert;

    private MdidSdkHelper() {
    }

    /** Takes the app's certificate; false when it is no PEM certificate. */
    public static boolean InitCert(Context context, String certPem) {
        boolean valid = certPem != null && certPem.contains("-----BEGIN CERTIFICATE-----")
                && certPem.contains("-----END CERTIFICATE-----");
        cert = valid ? certPem : null;
        return valid;
    }

    /** Hands the asked-for ids to the listener at once, or answers INIT_ERROR_CERT_ERROR without a certificate. */
    public static int InitSdk(Context context, boolean isSDKLogOn, boolean isGetOAID, boolean isGetVAID, boolean isGetAAID,
                              IIdentifierListener listener) {
        if (cert == null) {
            return InfoCode.INIT_ERROR_CERT_ERROR;
        }
        SharedPreferences store = context.getApplicationContext().getSharedPreferences("msa_mdid", Context.MODE_PRIVATE);
        String oaid = store.getString("oaid", null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            store.edit().putString("oaid", oaid).commit();
        }
        String answer = isGetOAID ? oaid : "";
        listener.onSupport(() -> answer);
        return InfoCode.INIT_INFO_RESULT_OK;
    }
}
