/*
 * Declares a plain class with no members, so it holds no constants or behavior.
 */
package com.dratemex.registration.entity.enums;

public class SaveOrderSceneEnum {
}
