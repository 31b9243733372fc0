/*
 * Defines an empty public class; it holds no state or behavior.
 */
package com.dratemex.registration.entity;

public class YunChanFuDateEntity {
}
