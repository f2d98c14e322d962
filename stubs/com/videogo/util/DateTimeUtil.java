/* Stand-in for the camera cloud SDK's date helper: the current time. */
package com.videogo.util;

import java.util.Date;

public class DateTimeUtil {

	public static Date getNow() {
		return new Date();
	}
}
