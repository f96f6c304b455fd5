/*
 * Enumeration of place types, with Cowor as its only constant.
 */
package br.com.taldator.braletia.accessManagement.entity;

public enum PlaceTypeEnum {

    Cowor
}
