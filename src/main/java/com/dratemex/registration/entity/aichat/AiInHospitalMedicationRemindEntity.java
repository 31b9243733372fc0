package com.dratemex.registration.entity.aichat;

/**
 * 住院用药提醒
 */
public class AiInHospitalMedicationRemindEntity {
}
