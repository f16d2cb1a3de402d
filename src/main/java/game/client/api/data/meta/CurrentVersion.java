/*
 * Reports the client's own version as fixed constants through a single shared instance, since the
 * constructor is private. getVersionCode turns the three parts into one comparable integer.
 */
package game.client.api.data.meta;

public class CurrentVersion implements Version{
	public final static int major = 1;
	public final static int minor = 5;
	public final static int patch = 0;
	
	public static final CurrentVersion CURRENT_VERSION = new CurrentVersion();
	
	private CurrentVersion() {
	}

	@Override
	public int getMajor() {
		return major;
	}

	@Override
	public int getMinor() {
		return minor;
	}

	@Override
	public int getPatch() {
		return patch;
	}
	
	@Override
	public String toString() {
		return String.format("%d.%d.%d",major,minor,patch);
	}

	@Override
	public int getVersionCode() {
		// Each part is padded to two digits and the parts are joined: 1.5.0 gives "010500", and
		// parseInt returns 10500. A part of 100 or more takes three digits, which shifts the parts
		// after it.
		StringBuilder builder = new StringBuilder();
		int major = getMajor();
		int minor = getMinor();
		int patch = getPatch();
		if (major < 10) {
			builder.append("0" + major);
		} else {
			builder.append(major);
		}

		if (minor < 10) {
			builder.append("0" + minor);
		} else {
			builder.append(minor);
		}

		if (patch < 10) {
			builder.append("0" + patch);
		} else {
			builder.append(patch);
		}

		return Integer.parseInt(builder.toString());
	}

}
