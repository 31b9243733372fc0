/* Stand-in for the MSA device-id (OAID) SDK (com.bun.miitmdid, served by no registry): InitSdk's answers. */
package com.bun.miitmdid.core;

public final class InfoCode {
    /** the ids were handed to the listener during InitSdk */
    public static final int INIT_INFO_RESULT_OK = 1;
    /** the ids reach the listener later */
    public static final int INIT_INFO_RESULT_DELAY = 2;
    /** no valid certificate: the listener hears nothing */
    public static final int INIT_ERROR_CERT_ERROR = 3;

    private InfoCode() {
    }
}
