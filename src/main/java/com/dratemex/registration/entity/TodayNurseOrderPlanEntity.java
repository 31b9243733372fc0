/*
 * Pairs a TodayNurseOrderTypeEnum value with one PatNurseOrderModel, so a single order can be
 * tagged with a type.
 */
package com.dratemex.registration.entity;

import com.dratemex.registration.api.model.PatNurseOrderModel;
import com.dratemex.registration.entity.enums.TodayNurseOrderTypeEnum;

public class TodayNurseOrderPlanEntity {
    private TodayNurseOrderTypeEnum typeEnum;
    private PatNurseOrderModel orderModel;

    /**
     * Sets both parts at once with no null checks; with no no-argument constructor, tools that
     * require one cannot create this class.
     */
    public TodayNurseOrderPlanEntity(TodayNurseOrderTypeEnum typeEnum, PatNurseOrderModel orderModel) {
        this.typeEnum = typeEnum;
        this.orderModel = orderModel;
    }

    public TodayNurseOrderTypeEnum getTypeEnum() {
        return typeEnum;
    }

    public void setTypeEnum(TodayNurseOrderTypeEnum typeEnum) {
        this.typeEnum = typeEnum;
    }

    public PatNurseOrderModel getOrderModel() {
        return orderModel;
    }

    public void setOrderModel(PatNurseOrderModel orderModel) {
        this.orderModel = orderModel;
    }
}
