/*
 * Turns amounts and dates into display strings, shortening large amounts with B, M or K and
 * grouping thousands with a dot while using a comma for decimals.
 */
package game.client.api;

import game.client.core.CurrencyFormatter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CurrencyFormatterDefault implements CurrencyFormatter {

	@Override
	public String formatCurrency(long number) {
		// Picks the largest unit reached and formats the quotient through the float overload, so
		// 1500000 becomes 1.5 and then "1,5M"; below 1000 the plain digits come back.
		if (number >= 1000000000l) {
			return formatCurrency((float) number / 1000000000l) + "B";
		} else if (number >= 1000000l) {
			return formatCurrency((float) number / 1000000l) + "M";
		} else if (number >= 1000l) {
			return formatCurrency((float) number / 1000l) + "K";
		} else {
			return String.valueOf(number);
		}
	}
	
	@Override
	public String formatDecimal(long number) {
		char groupingSeparator = '.';
		char decimalSeperator = ',';

		DecimalFormatSymbols symbols = new DecimalFormatSymbols();
		symbols.setDecimalSeparator(decimalSeperator);
		symbols.setGroupingSeparator(groupingSeparator);

		// With the swapped symbols, 1234567 becomes "1.234.567".
		DecimalFormat decimalFormat = new DecimalFormat("#,###,###", symbols);
		return decimalFormat.format(number);
	}
	
	private String formatCurrency(float number) {
		char decimalSeperator = ',';

		// Keeps at most two decimals, so 1234 gives 1.234, then "1.23", then "1,23" before the K
		// is added.
		DecimalFormat decimalFormat = new DecimalFormat("0.##");
		return decimalFormat.format(number).replace('.', decimalSeperator);
	}

	@Override
	public String formatCurrencyWithDot(long number) {
		char groupingSeparator = ',';
		char decimalSeperator = '.';

		DecimalFormat decimalFormat = new DecimalFormat("###,###");
		return decimalFormat.format(number).replace(groupingSeparator, decimalSeperator);
	}
	
	@Override
	public String formatDateTime(Date time) {
		// The pattern puts a line break and a space between the date and the time.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy \n HH:mm:ss");
		return simpleDateFormat.format(time);
	}
	
	@Override
	public String formatDateTime(Date time, String format) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
		return simpleDateFormat.format(time);
	}
}
