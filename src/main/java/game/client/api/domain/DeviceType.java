/*
 * Client platforms, each with an int code and a one-letter code; lookup by either code returns
 * null when nothing matches.
 */
package game.client.api.domain;

public enum DeviceType {
	IOS(1, "i"), ANDROID(2, "a"), WP(3, "w"), WEB(4, "h");
	private int intValue;
	private String stringValue;

	private DeviceType(int intValue, String stringValue) {
		this.intValue = intValue;
		this.stringValue = stringValue;
	}

	public String getStringValue() {
		return stringValue;
	}

	public int getIntValue() {
		return intValue;
	}

	/**
	 * E.g. 2 gives ANDROID, 5 gives null.
	 */
	public static DeviceType fromIntValue(int value) {
		for (DeviceType d : DeviceType.values()) {
			if (d.intValue == value) {
				return d;
			}
		}
		return null;
	}

	public static DeviceType fromString(String value) {
		if (value != null) {
			// Lowercased so "A" also finds ANDROID; null input returns null.
			value = value.toLowerCase();
			for (DeviceType d : DeviceType.values()) {
				if (d.stringValue.equals(value)) {
					return d;
				}
			}
		}
		return null;
	}
}
