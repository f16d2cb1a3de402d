/*
 * Maps connectivity states to fixed integer codes and back, so a state can travel as an int and be
 * recovered or printed.
 */
package com.elmerel.game;

public enum AndroidNetworkState {
	
	NOT_ONLINE(0), ONLINE(1), CONNECTING(2), ISLOST(3),
	WIFI(4), MOBILE_NETWORK(5), CHANGE_NETWORK(6); 
	
	private final int value;

	AndroidNetworkState(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}
	
	/**
	 * Scans every constant; an unmatched code, such as 7, throws.
	 */
	public static AndroidNetworkState valueOf(int value) {
		for (AndroidNetworkState eum: values()) 
			if (eum.value == value) 
				return eum;					
		throw new IllegalArgumentException("No enum const AndroidNetworkState with value " + value);
	}		
		
	public static String toString(int value) {
		return valueOf(value).toString();
	}
}
