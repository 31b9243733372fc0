/*
 * Declares an empty class with no fields or methods.
 */
package com.dratemex.registration.entity;

public class YiXinCaKeyEntity {
}
