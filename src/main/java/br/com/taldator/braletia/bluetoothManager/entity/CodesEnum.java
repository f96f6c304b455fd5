/*
 * Five fixed status codes, each storing its own constant name as the string getStringValue
 * returns.
 */
package br.com.taldator.braletia.bluetoothManager.entity;

public enum CodesEnum{

	SC01("SC01"),
	NA01("NA01"),
	NA02("NA02"),
	NA03("NA03"),
	ER01("ER01");

	private String stringValue;

	private CodesEnum(String toString){
		stringValue = toString;
	}

	public String getStringValue() {
		return stringValue;
	}

}
