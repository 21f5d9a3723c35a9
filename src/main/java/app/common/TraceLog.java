/*
 * Writes caller-tagged messages to the Android log, but isEnabled returns false, so every public
 * method returns before doing any work. When enabled, each method creates a Throwable to read its
 * own stack and stores the calling method, file and line in shared static fields through
 * captureCaller before logging. The error methods split long text into chunks instead of
 * formatting it.
 */
package app.common;

import android.util.Log;

public class TraceLog {
	/**
	 * Set by captureCaller on every log call and read right after. The fields are static, so calls
	 * from several threads share them.
	 */
	public static String callerFile;
	public static int callerLine;
	public static String callerMethod;

	private TraceLog (){}

	/**
	 * Fixed at false; the guard at the start of every logging method checks it first.
	 */
	public static boolean isEnabled() {
		return false;
	}

	private static String formatMessage(String msg) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(callerMethod);
		buffer.append("(");
		buffer.append(callerFile);
		buffer.append(":");
		buffer.append(callerLine);
		buffer.append(")");
		buffer.append(msg);
		return buffer.toString();
	}

	public static void logDebug(String message) {
		if (!isEnabled()) {
			return;
		}
		Throwable throwable = new Throwable();
		StackTraceElement[] elements = throwable.getStackTrace();
		captureCaller(elements);
		Log.d(callerFile, formatMessage(message));
	}

	public static void logDebugTagged(String tag, String message) {
		if (!isEnabled()) {
			return;
		}
		Throwable throwable = new Throwable();
		StackTraceElement[] elements = throwable.getStackTrace();
		captureCaller(elements);
		Log.d(tag, formatMessage(message));
	}

	public static void logError(String message) {
		if (!isEnabled()) {
			return;
		}
		Throwable throwable = new Throwable();
		StackTraceElement[] elements = throwable.getStackTrace();
		captureCaller(elements);
		// Each chunk is 2001 minus the tag length characters long, and the tag here is the
		// caller's file name. With "Main.java" (9 chars) chunks are 1992 long, so a 4000-char
		// message logs as 1992, 1992 and 16. The text is logged raw, without the caller method or
		// line.
		int maxLogSize = 2001;
		int calledFileLength = maxLogSize - callerFile.length();
		String nextString = message;
		while (nextString.length() > calledFileLength) {
			String tempStr = nextString.substring(0, calledFileLength);
			Log.e(callerFile, tempStr);
			nextString = nextString.substring(calledFileLength);
		}
		Log.e(callerFile, nextString);
	}

	public static void logErrorTagged(String tag, String message) {
		if (!isEnabled()) {
			return;
		}
		Throwable throwable = new Throwable();
		StackTraceElement[] elements = throwable.getStackTrace();
		captureCaller(elements);
		int maxLogSize = 2001;
		// Same chunking keyed on the given tag's length; for example, tag "IME" gives
		// 1998-character pieces.
		int callerTagLength = maxLogSize - tag.length();
		String nextString = message;
		while (nextString.length() > callerTagLength) {
			String tempStr = nextString.substring(0, callerTagLength);
			Log.e(tag, tempStr);
			nextString = nextString.substring(callerTagLength);
		}
		Log.e(tag, nextString);
	}

	private static void captureCaller(StackTraceElement[] elements) {
		// Index 0 is the log method that built the Throwable, so index 1 is whoever called it.
		// Building the Throwable inside a deeper helper would shift the frames and record the
		// wrong caller.
		callerFile = elements[1].getFileName();
		callerMethod = elements[1].getMethodName();
		callerLine = elements[1].getLineNumber();
	}

	public static void logInfo(String message) {
		if (!isEnabled()) {
			return;
		}
		Throwable throwable = new Throwable();
		StackTraceElement[] elements = throwable.getStackTrace();
		captureCaller(elements);
		Log.i(callerFile, formatMessage(message));
	}

	public static void logInfoTagged(String tag, String message) {
		if (!isEnabled()) {
			return;
		}
		Throwable throwable = new Throwable();
		StackTraceElement[] elements = throwable.getStackTrace();
		captureCaller(elements);
		Log.i(tag, formatMessage(message));
	}

	public static void logVerbose(String message) {
		if (!isEnabled()) {
			return;
		}
		Throwable throwable = new Throwable();
		StackTraceElement[] elements = throwable.getStackTrace();
		captureCaller(elements);
		Log.v(callerFile, formatMessage(message));
	}

	public static void logVerboseTagged(String tag, String message) {
		if (!isEnabled()) {
			return;
		}
		Throwable throwable = new Throwable();
		StackTraceElement[] elements = throwable.getStackTrace();
		captureCaller(elements);
		Log.v(tag, formatMessage(message));
	}

	public static void logWarn(String message) {
		if (!isEnabled()) {
			return;
		}
		Throwable throwable = new Throwable();
		StackTraceElement[] elements = throwable.getStackTrace();
		captureCaller(elements);
		Log.w(callerFile, formatMessage(message));
	}

	public static void logWarnTagged(String tag, String message) {
		if (!isEnabled()) {
			return;
		}
		Throwable throwable = new Throwable();
		StackTraceElement[] elements = throwable.getStackTrace();
		captureCaller(elements);
		Log.w(tag, formatMessage(message));
	}

	public static void logWtf(String message) {
		if (!isEnabled()) {
			return;
		}
		Throwable throwable = new Throwable();
		StackTraceElement[] elements = throwable.getStackTrace();
		captureCaller(elements);
		Log.wtf(callerFile, formatMessage(message));
	}

	public static void logWtfTagged(String tag, String message) {
		if (!isEnabled()) {
			return;
		}
		Throwable throwable = new Throwable();
		StackTraceElement[] elements = throwable.getStackTrace();
		captureCaller(elements);
		Log.wtf(tag, formatMessage(message));
	}
}
