/* Stand-in for the Baidu IDL license library (com.baidu.idl, not served by any registry): there is
   no licence server on this host, so init always refuses (returns AUTH_REFUSED). */
package com.baidu.idl.license;

public class License {
    /** Status returned by init: the licence was not granted. */
    public static final int AUTH_REFUSED = -1;

    private static final License INSTANCE = new License();

    public static License getInstance() {
        return INSTANCE;
    }

    public int init(String token) {
        return AUTH_REFUSED;
    }
}
