/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.dratemex.registration.entity.aichat;

public class BaseExtraEntity {
}
