package game.client.api.data.meta;

/**
 * A version "major.minor.patch". The version code joins the three parts, two digits each, into one
 * number (1.5.0 gives 10500), so codes compare in version order.
 */
public interface Version {
	int getMajor();

	int getMinor();

	int getPatch();

	/**
	 * Two digits per part, so each part must stay below 100.
	 */
	int getVersionCode();
}
