/* Stand-in for Baidu Mobile Stats (com.baidu.mobstat): the served SDK sends its statistics to Baidu's servers
   and its bytecode fails Robolectric's verifier. A plain analytics stand-in: it keeps the consent and the
   page that is open, and sends nothing. */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    private static boolean authorized;
    private static String currentPage;

    public static void setAuthorizedState(Context context, boolean enable) {
        authorized = enable;
    }

    public static void autoTrace(Context context) {
    }

    public static void onPageStart(Context context, String pageName) {
        currentPage = pageName;
    }

    public static void onPageEnd(Context context, String pageName) {
        if (pageName != null && pageName.equals(currentPage)) {
            currentPage = null;
        }
    }
}
