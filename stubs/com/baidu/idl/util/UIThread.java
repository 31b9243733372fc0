/* Stand-in for the Baidu IDL license library (com.baidu.idl, not served by any registry):
   main-thread check. */
package com.baidu.idl.util;

import android.os.Looper;

public class UIThread {
    public static boolean isUITread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
