/*
 * Declares formatting of long money amounts, plain or dotted, and of dates, optionally with a
 * pattern.
 */
package game.client.core;

import java.util.Date;

public interface CurrencyFormatter {
    String formatCurrency(long amount);

    String formatCurrencyWithDot(long amount);

    String formatDecimal(long amount);

    String formatDateTime(Date date);

    String formatDateTime(Date date, String pattern);
}
