/*
 * Declares no fields or accessors, so an instance carries no data.
 */
package com.dratemex.registration.api.model;

public class AppPromotionMemberModel {
}
