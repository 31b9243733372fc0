/* Stand-in for the PDF module's remote licence server (not reachable here): it makes no network
 * call and always refuses the licence, so AccManager's refusal path runs. */
package com.galrino.accmodule;

import android.content.Context;

public class AccRemoteCheck {

    private final Context context;
    private final String licenseCode;

    public AccRemoteCheck(Context context, String licenseCode) {
        this.context = context;
        this.licenseCode = licenseCode;
    }

    public AccResult check() {
        return new AccResult(false, "许可服务器验证不通过");
    }
}
