/*
 * Reads colors and strings from resources and returns defaults instead of throwing when the
 * context is null or the lookup fails.
 */
package app.common;

import android.content.Context;

public class ResourceUtils {

	public static int getColorSafe(Context context, int resourceId) {
		// 0 is returned for a null context or a failed lookup, so a caller cannot tell it apart
		// from a real color whose value is 0.
		int color = 0;
		if (context == null) {
			return color;
		}
		try {
			color = context.getResources().getColor(resourceId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return color;
	}

	public static String getStringSafe(Context context, int resourceId) {
		// "" stands for a null context or a failed lookup.
		String str = "";
		if (context == null) {
			return str;
		}
		try {
			str = context.getResources().getString(resourceId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * 格式化字符串
	 */
	public static String getFormattedString(Context context, int resourceId, Object... values) {
		// The values fill the resource's format placeholders; unlike the other methods, a null
		// context or a bad ID throws.
		String str = context.getResources().getString(resourceId, values);
		return str;
	}

}
