/* Stand-in for the MSA device-id (OAID) SDK (com.bun.miitmdid, served by no registry): the listener the ids are handed to. */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
