/* Stand-in for the MSA device-id (OAID) SDK (com.bun.miitmdid, served by no registry): the ids the SDK answers. */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
