/*
 * Pairs a doctor name with a head image address in a Serializable bean; both strings are stored
 * and returned unchanged.
 */
package com.dratemex.registration.entity;

import java.io.Serializable;

public class RongYunUserInfo implements Serializable {
    private String docName;
    private String headAddress;

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getHeadAddress() {
        return headAddress;
    }

    public void setHeadAddress(String headAddress) {
        this.headAddress = headAddress;
    }
}
