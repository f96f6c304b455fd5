/*
 * Lists the recognized device kinds, each pairing an advertised name with an RSSI number, and
 * offers static lookups from a constant to its name, RSSI number or short code. The static getters
 * switch over the constants and give the same result as the instance getters. Any constant without
 * its own case, which is only NONE, falls to the default branch and gets NONE's own values.
 * getCodeByName is the only lookup that accepts null.
 */
package br.com.taldator.braletia.bluetoothManager.entity;

public enum DeviceNameEnum {

  DEVICE_NAME_BRALETIA	 ("BraleTia",-60),
  DEVICE_NAME_VIVAKEY	 ("Vivakey", -72),
  DEVICE_NAME_BRALETIA_D("Braletia_D", -80),
  /**
   * Shares the name "BraleTia" with DEVICE_NAME_BRALETIA, so the name alone cannot tell the two
   * apart; only -40 versus -60 differs.
   */
  DEVICE_NAME_BRALETIA_ULTRA_BEST_RSSI("BraleTia",-40),
  DEVICE_NAME_SMARTLOCK  ("MGK01", -65),
  DEVICE_NAME_SMARTLOCK_TTLOCK  ("TTLOCK", -65),
  
  /**
   * Fallback constant whose values the default branches of the static lookups return.
   */
  NONE							 	 ("Null", 10000);

  private String stringValue;
  private int rssiValue;


  private DeviceNameEnum(String toString, int rssi){
  	stringValue = toString;
  	rssiValue = rssi;
  }

  public int getRssiValue() {
		return rssiValue;
	}
  
  public String getStringValue() {
  	return stringValue;
  }

  /**
   * Gives the same result as en.getRssiValue() for every constant; a null en throws
   * NullPointerException when the switch reads it.
   */
  public static int getRssiValue(DeviceNameEnum en) {
		switch (en) {
		case DEVICE_NAME_BRALETIA:
			return DEVICE_NAME_BRALETIA.getRssiValue();
		case DEVICE_NAME_BRALETIA_ULTRA_BEST_RSSI:
			return DEVICE_NAME_BRALETIA_ULTRA_BEST_RSSI.getRssiValue();
		case DEVICE_NAME_VIVAKEY:
			return DEVICE_NAME_VIVAKEY.getRssiValue();
		case DEVICE_NAME_BRALETIA_D:
			return DEVICE_NAME_BRALETIA_D.getRssiValue();
		case DEVICE_NAME_SMARTLOCK:
			return DEVICE_NAME_SMARTLOCK.getRssiValue();
		case DEVICE_NAME_SMARTLOCK_TTLOCK:
			return DEVICE_NAME_SMARTLOCK_TTLOCK.getRssiValue();
		default:
			return DeviceNameEnum.NONE.getRssiValue();
		}
	}
  
  /**
   * Mirrors getRssiValue(DeviceNameEnum) for the name string, with the same fallback to NONE and
   * the same exception on null.
   */
  public static String getStringValue(DeviceNameEnum en) {
		switch (en){
		case DEVICE_NAME_BRALETIA:
			return DEVICE_NAME_BRALETIA.getStringValue();
		case DEVICE_NAME_BRALETIA_ULTRA_BEST_RSSI:
			return DEVICE_NAME_BRALETIA_ULTRA_BEST_RSSI.getStringValue();
		case DEVICE_NAME_VIVAKEY:
			return DEVICE_NAME_VIVAKEY.getStringValue();
		case DEVICE_NAME_BRALETIA_D:
			return DEVICE_NAME_BRALETIA_D.getStringValue();
		case DEVICE_NAME_SMARTLOCK:
			return DEVICE_NAME_SMARTLOCK.getStringValue();
		case DEVICE_NAME_SMARTLOCK_TTLOCK:
			return DEVICE_NAME_SMARTLOCK_TTLOCK.getStringValue();
		default:
			return DeviceNameEnum.NONE.getStringValue();
		}
	}

  /**
   * Maps a constant to a short code that starts with a space; NONE reaches the default branch and
   * gets an empty string.
   */
  public static String getCodeByName(DeviceNameEnum name){
  	
  	// Null is handled before the switch, because switching on a null enum throws
  	// NullPointerException.
  	if(name == null)
  		return " NBA";
  	
  	switch (name) {
		case DEVICE_NAME_BRALETIA:
		// Both BraleTia constants share the code " M".
		case DEVICE_NAME_BRALETIA_ULTRA_BEST_RSSI:
			return " M";
		case DEVICE_NAME_VIVAKEY:
			return " V";
		case DEVICE_NAME_BRALETIA_D:
			return " MD";
		case DEVICE_NAME_SMARTLOCK:
			return " S";
		case DEVICE_NAME_SMARTLOCK_TTLOCK:
			return " ST";
		default:
			return "";
		}
  }
}
