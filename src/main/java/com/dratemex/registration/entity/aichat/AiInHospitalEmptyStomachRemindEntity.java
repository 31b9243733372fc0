/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.dratemex.registration.entity.aichat;

public class AiInHospitalEmptyStomachRemindEntity {
}
