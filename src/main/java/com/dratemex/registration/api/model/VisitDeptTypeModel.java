/*
 * Describes one visit type, with its display name, id, code and a sort number, as a plain mutable
 * bean. The class does no sorting or lookup; each field is held as set.
 */
package com.dratemex.registration.api.model;

public class VisitDeptTypeModel {
    /**
     * 就诊类型名
     */
    private String visitTypeName;

    /**
     * 就诊类型id
     */
    private String visitTypeId;

    /**
     * 就诊类型编号
     */
    private String visitTypeCode;

    /**
     * 序号
     */
    private Integer orderNo;

    public String getVisitTypeName() {
        return visitTypeName;
    }

    public void setVisitTypeName(String visitTypeName) {
        this.visitTypeName = visitTypeName;
    }

    public String getVisitTypeId() {
        return visitTypeId;
    }

    public void setVisitTypeId(String visitTypeId) {
        this.visitTypeId = visitTypeId;
    }

    public String getVisitTypeCode() {
        return visitTypeCode;
    }

    public void setVisitTypeCode(String visitTypeCode) {
        this.visitTypeCode = visitTypeCode;
    }

    /**
     * Integer, so an unset order number is null rather than 0, and a comparator that unboxes it
     * would throw on such a record.
     */
    public Integer getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(Integer orderNo) {
        this.orderNo = orderNo;
    }
}
