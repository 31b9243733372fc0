/*
 * Declares no fields or methods, so its instances carry no state.
 */
package com.dratemex.registration.api.model.param;

public class DigitallMzBaseParam {
}
