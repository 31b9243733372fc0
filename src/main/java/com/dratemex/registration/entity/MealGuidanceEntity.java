/*
 * Pairs a mealType label with a tip string; both start as null and are set independently.
 */
package com.dratemex.registration.entity;

public class MealGuidanceEntity {
    private String mealType;
    private String tip;

    public String getMealType() {
        return mealType;
    }

    public void setMealType(String mealType) {
        this.mealType = mealType;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
