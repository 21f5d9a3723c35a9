/*
 * Performs float arithmetic through BigDecimal, rounding back to float only once at the end of
 * each operation.
 */
package app.common;

import java.math.BigDecimal;

public final class FloatMath {
	// 相加
	public static float addFloat(float v1, float v2) {
		// Each float is widened to double and becomes its exact binary value, e.g. 0.1f becomes
		// 0.100000001490116…; the sum is exact and then rounded to float. NaN or infinity throws
		// NumberFormatException.
		return new BigDecimal(Float.valueOf(v1)).add(
				new BigDecimal(Float.valueOf(v2))).floatValue();
	}

	// 相减
	public static float subtractFloat(float v1, float v2) {
		return new BigDecimal(Float.valueOf(v1)).subtract(
				new BigDecimal(Float.valueOf(v2))).floatValue();
	}

	// 相乘
	public static float multiplyFloat(float v1, float v2) {
		return new BigDecimal(Float.valueOf(v1)).multiply(
				new BigDecimal(Float.valueOf(v2))).floatValue();
	}

	/**
	 * A zero divisor returns 0. Otherwise the quotient is rounded half-up to 4 decimals, so 1/3
	 * gives 0.3333.
	 */
	public static float divideFloat(float v1, float v2) {
		BigDecimal b1 = new BigDecimal(Float.valueOf(v1));
		BigDecimal b2 = new BigDecimal(Float.valueOf(v2));

		if (b2.floatValue() == 0) {
			return 0;
		}

		return b1.divide(b2, 4, BigDecimal.ROUND_HALF_UP).floatValue();
	}

	/**
	 * The quotient is rounded to 4 decimals, then intValue truncates, so 7/2 gives 3. A zero
	 * divisor throws ArithmeticException.
	 */
	public static int divideToInt(float v1, float v2) {
		return new BigDecimal(Float.valueOf(v1)).divide(
				new BigDecimal(Float.valueOf(v2)), 4, BigDecimal.ROUND_HALF_UP)
				.intValue();
	}

}
