/*
 * Empty class: no fields or methods, so instances carry no data.
 */
package com.dratemex.registration.api.model;

public class DrugModel {
}
