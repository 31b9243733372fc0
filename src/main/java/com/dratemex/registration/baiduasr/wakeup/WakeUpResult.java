/*
 * Empty class with no fields or methods; it carries no wake-up data.
 */
package com.dratemex.registration.baiduasr.wakeup;

public class WakeUpResult {
}
