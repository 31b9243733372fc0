package com.dratemex.registration.entity.enums;

/**
 * 今日护理计划类型枚举（仅作为 TodayNurseOrderPlanEntity 的类型使用）
 */
public enum TodayNurseOrderTypeEnum {
}
