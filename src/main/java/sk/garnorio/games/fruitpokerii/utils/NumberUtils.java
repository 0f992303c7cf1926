/*
 * Turns numbers into display text.
 */
package sk.garnorio.games.fruitpokerii.utils;

public class NumberUtils {

	/** Groups the digits by thousands with spaces: 1234567 gives "1 234 567", -1500 gives "-1 500". */
	public static String formatNumber(long number) {
		String digits = String.valueOf(Math.abs(number));
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < digits.length(); i++) {
			// A space goes before each digit that has a multiple of three digits to its right. For
			// 1234567, seven digits long, that happens at i 1 and 4.
			if (i > 0 && (digits.length() - i) % 3 == 0) {
				sb.append(' ');
			}
			sb.append(digits.charAt(i));
		}
		return (number < 0 ? "-" : "") + sb;
	}
}
