/*
 * Logs an exception's message and stack trace at error level, tag "app".
 */
package app.core.log;

import android.util.Log;

public class LogUtils {

	public static void logError(Exception ex) {
		Log.e("app", ex.getMessage(), ex);
	}
}
