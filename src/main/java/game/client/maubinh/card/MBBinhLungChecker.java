/*
 * isBingLung is true when chi1 does not outrank chi2 or chi2 does not outrank chi3, so ties count
 * too.
 */
package game.client.maubinh.card;

public class MBBinhLungChecker {
	
	private static final MBTypeInfoComparator typeInfoComparator = new MBTypeInfoComparator();

	public static boolean isBingLung(MBTypeInfo chi1, MBTypeInfo chi2, MBTypeInfo chi3) {
		return typeInfoComparator.compare(chi1, chi2) <= 0 || typeInfoComparator.compare(chi2, chi3) <= 0;
	}

}
