/*
 * Helpers for a key-code array check and for opening the system's input-method settings and
 * picker.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

public class InputMethodUtils2  {

	/**
	 * Any -1 fails the check; an empty array passes.
	 */
	public static boolean areAllValid(int[] keys) {
		for (int keyCode : keys)
			if (keyCode == -1)
				return false;
		return true;
	}

	public static void openInputMethodSettings(Context context) {
		Intent intent = new Intent(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS);
		try{
			// A failure to start the activity is printed and swallowed.
			context.startActivity(intent);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static void showInputMethodChooser(Context context) {
		InputMethodManager imManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Throws NullPointerException if the input method service is not available.
		imManager.showInputMethodPicker();
	}
	
}
