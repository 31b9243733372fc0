package com.dratemex.registration.entity;

/**
 * 查找医生
 */
public class FindDoctorEntity {
}
