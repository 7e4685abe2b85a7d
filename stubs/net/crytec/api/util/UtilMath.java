// Stand-in for CT-Core's UtilMath: number checks and rounding.
package net.crytec.api.util;

public final class UtilMath {

	public static boolean isDouble(final String text) {
		try {
			Double.parseDouble(text);
			return true;
		} catch (final NumberFormatException e) {
			return false;
		}
	}

	public static double unsafeRound(final double value, final int places) {
		final double factor = Math.pow(10, places);
		return Math.round(value * factor) / factor;
	}

}
